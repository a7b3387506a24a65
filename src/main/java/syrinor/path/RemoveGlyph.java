package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Glyph deletion.
 * <P>
 * A glyph is detached at a given position from a child list.
 * <DL>
 * <DT><B>Overview</B> : <DD> Glyph deletion.
 * <DT><B>Use</B> : <DD> A glyph is detached at a given position from a child
 *                        list.
 * </DL>
 */
public final class RemoveGlyph implements PathOperationInterface {
    
    /** Version identifier.		     */
    public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/RemoveGlyph.java,v $ $revision$ $Date: 2000/02/08 16:42:28 $ Copyright 1998 Example Institute.";

    /**
     * The position in the visited glyph's child list from which a glyph is detached. Clones copy
     * the value.
     */
    private int _rank;
    
    public RemoveGlyph(final int rank) {
        _rank = rank;
    }

    //--------- PathOperationInterface interface ---------
    
    public final Object clone() {
        return new RemoveGlyph(_rank);
    }

    /**
     * The visitor's removeGlyph does the detaching. This class only carries the position.
     */
    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph,
                             final SelectionPathInterface path) {
        visitor.removeGlyph(this, glyph, path);
    }

    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph) {
        visitor.removeGlyph(this, glyph);
    }

    public final int getRank() {
        return _rank;
    }
    
    public final String toString() {
        return new StringBuffer().append("removeGlyph<").append(_rank).append(">").toString();
    }
    
    /*
      <RemoveGlyph Rank="..."/>
    */
    
    public final void writeState(final Writer output, final String prefix)
        throws IOException {
        
        // With a null prefix the element is written inline. Otherwise it is indented by the prefix
        // and ends with a newline.
        if (prefix != null) {
            output.write(prefix);
        }
        
        output.write("<RemoveGlyph Rank=\"");
        output.write(Integer.toString(_rank));
        output.write("\"/>");
        
        if (prefix != null) {
            output.write("\n");
        }
    }
}
