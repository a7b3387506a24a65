/*
 * Path operation that carries the glyph meant to replace another. Both accept overloads pass the
 * operation itself to the visitor's matching replaceGlyph method, and the visitor can read the new
 * glyph back through getGlyph. clone makes a new operation around the same glyph reference, and
 * writeState wraps the glyph's own serialized state in a ReplaceGlyph element.
 */
package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * This class describes a path operation which replaces
 * a glyph by an other one.
 *
 * @see PathOperationInterface
 * @see GlyphInterface
 */
public final class ReplaceGlyph implements PathOperationInterface
{
    
    public static final String VERSION_ID =
        "@(#) $Source: " +
        "/net/croap/CVSROOT/syrinor/java/path/ReplaceGlyph.java," +
        "v $ $revision$ $Date: 2000/02/08 16:42:28 $ Copyright 1998 INRIA.";

    private GlyphInterface _glyph;

    public ReplaceGlyph(GlyphInterface gi)
    {
       // The glyph is stored as given, but toString and writeState both call methods on it, so it
       // must be non-null before either runs.
       this._glyph = gi;
    }

    public final void accept(PathVisitorInterface pvi, GlyphInterface gi)
    {
        pvi.replaceGlyph(this, gi);
    }

    public final void accept(PathVisitorInterface pvi,
                             GlyphInterface gi,
                             SelectionPathInterface sp)
    {
        pvi.replaceGlyph(this, gi, sp);
    }

    public final Object clone()
    {
        return new ReplaceGlyph(_glyph);
    }

    public final String toString()
    {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("ReplaceGlyph")
            .append("<")
            .append(_glyph.toString())
            .append(">");
        return sbuf.toString();
    }

    public final GlyphInterface getGlyph()
    {
        return _glyph;
    }

    public final void writeState(Writer w, String prefix) throws IOException
    {
        /*
          <ReplaceGlyph>
          <...Glyph.../>
          </ReplaceGlyph>
          */

        if (prefix != null)
        {
            w.write(prefix);
        }
        w.write("<ReplaceGlyph>");
        // A null prefix keeps the whole element on one line; otherwise the glyph is written two
        // spaces deeper, so a prefix of two spaces gives it four.
        _glyph.writeState(w, (prefix==null) ? null : prefix + "  ");
        w.write("</ReplaceGlyph>");
        if (prefix != null)
        {
            w.write("\n");
        }
    }
}
