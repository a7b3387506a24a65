package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * This class describes a path operation which touches a
 * selection (more precisely, marks a selection as modified without
 * re-instantiating it).
 *
 * @see PathOperationInterface
 * @see syrinor.selection.SelectionInterface
 */
public final class TouchSelection implements PathOperationInterface
{
    
    public static final String VERSION_ID =
        "@(#) $Source: " +
        "/net/croap/CVSROOT/syrinor/java/path/TouchSelection.java," +
        "v $ $revision$ $Date: 2000/02/08 16:42:29 $ Copyright 1998 INRIA.";

    /**
     * Private Constructor.
     * <p>
     * Use the shared <tt>INSTANCE</tt> instead,
     * which will avoid useless creation of objects.
     *</p>
     */
    private TouchSelection()
    {
    }

    public final void accept(PathVisitorInterface pvi, GlyphInterface gi)
    {
        pvi.touchSelection(this, gi);
    }

    public final void accept(PathVisitorInterface pvi,
                             GlyphInterface gi,
                             SelectionPathInterface sp)
    {
        pvi.touchSelection(this, gi, sp);
    }

    public final Object clone()
    {
        // The operation has no state, so the shared instance is returned instead of a copy.
        return this;
    }

    public final String toString()
    {
        return "TouchSelection" + "<>";
    }

    /**
     * This is the only TouchSelection object, since the constructor is private and clone returns
     * it. It is typed as TouchSelection, whereas TouchGlyph.INSTANCE is typed as the interface.
     */
    public final static TouchSelection INSTANCE = new TouchSelection();

    public final void writeState(Writer w, String prefix) throws IOException
    {
        /*
          <TouchSelection/>
          */
        
        if (prefix != null)
        {
            w.write(prefix);
        }
        // Nothing but the tag is written; with a null prefix the element is also written without a
        // newline.
        w.write("<TouchSelection/>");
        if (prefix != null)
        {
            w.write("\n");
        }
    }
}
