/*
 * Path operation that names one selection to drop; SelectionPath.computeUnselectPath emits one for
 * each node that holds the selection being unselected. Both accept overloads hand the operation to
 * the visitor's matching shrinkSelection method, and clone wraps the same selection reference in a
 * new operation.
 */
package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;
import syrinor.selection.SelectionInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * This class describes the shrink selection of a glyph.
 *
 * @see PathOperationInterface
**/
public final class ShrinkSelection implements PathOperationInterface
{
    public static final String VERSION_ID =
        "@(#) $Source: " +
        "/net/croap/CVSROOT/syrinor/java/path/ShrinkSelection.java," +
        "v $ $revision$ $Date: 2000/02/08 16:42:29 $ Copyright 1998 INRIA.";

    private SelectionInterface _selection;

    public ShrinkSelection (SelectionInterface which)
    {
        // toString and writeState call getName on the selection, so it must be non-null before
        // either runs.
        this._selection = which;
    }

    public final void accept(PathVisitorInterface v, GlyphInterface gi)
    {
        v.shrinkSelection(this, gi);
    }

    public final void accept(PathVisitorInterface v,
                             GlyphInterface gi,
                             SelectionPathInterface sp)
    {
        v.shrinkSelection(this, gi, sp);
    }

    public final Object clone()
    {
        return new ShrinkSelection (_selection);
    }

    public final String toString()
    {
        // Uses the selection's name rather than its toString, matching the Name attribute that
        // writeState produces.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("ShrinkSelection")
            .append("<")
            .append(_selection.getName())
            .append(">");
        return sbuf.toString();
    }

    public final SelectionInterface getSelection()
    {
        return _selection;
    }

    public final void writeState(Writer w, String prefix) throws IOException
    {
        /*
          <ShrinkSelection Name="{selectionName}"/>
          */

        if(prefix != null)
        {
            w.write(prefix);
        }
        // Always a single self-closing element; with a null prefix, no indentation or trailing
        // newline is written.
        w.write("<ShrinkSelection Name=\"");
        w.write(_selection.getName());
        w.write("\"/>");
        if(prefix != null)
        {
            w.write("\n");
        }
    }

}
