package syrinor.box;

/**
 * The history of the hyperlinks followed.
 */
public interface HyperlinkHistoryInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/HyperlinkHistoryInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Forget every link followed.
     */
    public void clear();

    /**
     * Tell whether a link was followed.
     *
     * @param link the link.
     * @return true if it was followed.
     */
    public boolean isVisited(Hyperlink link);

    /**
     * Record that a link was followed.
     *
     * @param link the link.
     */
    public void setVisited(Hyperlink link);
}
