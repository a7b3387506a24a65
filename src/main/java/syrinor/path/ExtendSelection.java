package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;
import syrinor.selection.SelectionInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Extend a selection.
 * <P>
 * The glyph identified by the path on which this operation is attached is
 * added to a selection.
 * <DL>
 * <DT><B>Overview</B> : <DD> Extend a selection.
 * <DT><B>Use</B> : <DD> The glyph identified by the path on which this
 * operation is attached is added to a selection.
 * </DL>
 */
public final class ExtendSelection implements PathOperationInterface {
    
    /** Version identifier.		     */
    public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/ExtendSelection.java,v $ $revision$ $Date: 2000/02/08 16:42:27 $ Copyright 1998 Example Institute.";

    /**
     * Clones share this reference rather than a copy, so every clone extends the same selection
     * object.
     */
    private SelectionInterface _selection;
    
    public ExtendSelection(final SelectionInterface selection) {
        _selection = selection;
    }

    public final SelectionInterface getSelection() {
        return _selection;
    }

    //--------- PathOperationInterface interface ---------
    
    public final Object clone() {
        return new ExtendSelection(_selection);
    }

    /**
     * Dispatch goes back to the visitor, which decides how the glyph is added. This class only
     * carries the target selection.
     */
    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph,
                             final SelectionPathInterface path) {
        visitor.extendSelection(this, glyph, path);
    }

    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph) {
        visitor.extendSelection(this, glyph);
    }
    
    /**
     * toString and writeState both read the selection's name, so the selection must not be null
     * for either of them.
     */
    public final String toString() {
        final StringBuffer output = new StringBuffer("ExtendSelection<");
        output.append(_selection.getName()).append(">");
        return output.toString();
    }

    /*
      <ExtendSelection Name="..."/>
      */

    public final void writeState(final Writer output, final String prefix)
        throws IOException {
        // With a null prefix the element stays inline. The element name is ExtendSelection, the
        // same one ExtendNamedSelection writes.
        if (prefix != null) {
            output.write(prefix);
        }

        output.write("<ExtendSelection Name=\"");
        output.write(_selection.getName());
        output.write("\"/>");
        
        if (prefix != null) {
            output.write("\n");
        }
    }
}
