package syrinor.box;

/**
 * A lightweight AWT component shown in a glyph through a
 * LightweightComponentAdapter.
 */
public interface LightweightInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/LightweightInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Set the adapter that shows this component.
     *
     * @param parent the adapter.
     */
    public void setParent(LightweightComponentAdapter parent);
}
