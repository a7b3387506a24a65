package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;
import syrinor.selection.SelectionInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Inverse a selection.
 * <P>
 * A glyph is inverted in a selection.  If necessary, it is added to the
 * selection.
 * <DL>
 * <DT><B>Overview</B> : <DD> Inverse a selection.
 * <DT><B>Use</B> : <DD> A glyph is inverted in a selection.  If necessary, it
 *              is added to the selection.
 * </DL>
 */
public final class InverseSelection implements PathOperationInterface {
    
    /** Version identifier.		     */
    public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/InverseSelection.java,v $ $revision$ $Date: 2000/02/08 16:42:27 $ Copyright 1998 Example Institute.";

    /**
     * Clones share this reference, so every clone inverts the same selection object.
     */
    private SelectionInterface _selection;
    
    public InverseSelection(final SelectionInterface selection) {
        _selection = selection;
    }

    //--------- PathOperationInterface interface ---------
    
    public final Object clone() {
        return new InverseSelection(_selection);
    }

    public final SelectionInterface getSelection() {
        return _selection;
    }

    /**
     * The visitor's inverseSelection decides whether the glyph is added or toggled. This class
     * only names the target selection.
     */
    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph,
                             final SelectionPathInterface path) {
        visitor.inverseSelection(this, glyph, path);
    }

    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph) {
        visitor.inverseSelection(this, glyph);
    }
    
    /**
     * The selection must not be null here or in writeState, because both read its name.
     */
    public final String toString() {
        final StringBuffer output = new StringBuffer("InverseSelection<");
        output.append(_selection.getName()).append(">");
        return output.toString();
    }

    /*
     <InverseSelection Name="..."/>
     */

    public final void writeState(final Writer output, final String prefix)
        throws IOException {
        // With a null prefix the element is written inline, with no indentation and no newline.
        if (prefix != null) {
            output.write(prefix);
        }

        output.write("<InverseSelection Name=\"");
        output.write(_selection.getName());
        output.write("\"/>");

        if (prefix != null) {
            output.write("\n");
        }
    }
}
