package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * This class describes a path operation which touches a
 * glyph (more precisely, marks a glyph as modified without re-instantiating
 * it).
 *
 * @see PathOperationInterface
 * @see GlyphInterface
 */
public final class TouchGlyph implements PathOperationInterface
{
    
    public static final String VERSION_ID =
        "@(#) $Source: " +
        "/net/croap/CVSROOT/syrinor/java/path/TouchGlyph.java," +
        "v $ $revision$ $Date: 2000/02/08 16:42:29 $ Copyright 1998 INRIA.";

    /**
     * Private Constructor.
     * <p>
     * Use the shared <tt>INSTANCE</tt> instead,
     * which will avoid useless creation of objects.
     *</p>
     */
    private TouchGlyph()
    {
    }

    public final void accept(PathVisitorInterface pvi, GlyphInterface gi)
    {
        pvi.touchGlyph(this, gi);
    }

    public final void accept(PathVisitorInterface pvi,
                             GlyphInterface gi,
                             SelectionPathInterface sp)
    {
        pvi.touchGlyph(this, gi, sp);
    }

    public final Object clone()
    {
        // The operation has no state, so the shared instance is returned instead of a copy.
        return this;
    }

    public final String toString()
    {
        return "TouchGlyph<>";
    }

    /**
     * The private constructor and clone make this the only TouchGlyph object ever created, so
     * every TouchGlyph in a path is this one.
     */
    public final static PathOperationInterface INSTANCE = new TouchGlyph();
    
    public final void writeState(Writer w, String prefix) throws IOException
    {
        /*
          <TouchGlyph/>
          */

        if (prefix != null)
        {
            w.write(prefix);
        }
        // Nothing but the tag is written, because the operation holds no data.
        w.write("<TouchGlyph/>");
        if (prefix != null)
        {
            w.write("\n");
        }
    }
}
