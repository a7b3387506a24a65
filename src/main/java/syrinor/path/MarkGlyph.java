/*
 * Operation that asks a path visitor to mark the glyph reached by the path, exposed as the single
 * shared INSTANCE because the constructor is private. It carries no fields, so clone returns the
 * same object and writeState writes an empty <MarkGlyph/> element.
 */
package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Glyph marking.
 * <P>
 * A glyph is marked.
 * <DL>
 * <DT><B>Overview</B> : <DD> Glyph marking.
 * <DT><B>Use</B> : <DD> A glyph is marked.
 * </DL>
 */
public final class MarkGlyph implements PathOperationInterface {
    
    /** Version identifier.		     */
    public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/MarkGlyph.java,v $ $revision$ $Date: 2000/02/08 16:42:28 $ Copyright 1998 Example Institute.";

    private MarkGlyph() {
    }

    public final void dispose() {
    }
    
    //--------- PathOperationInterface interface ---------
    
    public final Object clone() {
        // Holds no state, so returning itself behaves like a copy; addOperationOnLeaves therefore
        // puts this same instance on every leaf.
        return this;
    }

    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph,
                             final SelectionPathInterface path) {
        visitor.markGlyph(this, glyph, path);
    }

    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph) {
        visitor.markGlyph(this, glyph);
    }
    
    public final String toString() {
      return "MarkGlyph<>";
    }
    
    /*
      <MarkGlyph/>
    */
    
    public final void writeState(final Writer output, final String prefix)
        throws IOException {
        if (prefix != null) {
            output.write(prefix);
        }
        
        output.write("<MarkGlyph/>");
        
        if (prefix != null) {
            output.write("\n");
        }
    }
    
    /**
     * Created during class initialization; it is the only instance, since the constructor is
     * private.
     */
    public final static MarkGlyph INSTANCE = new MarkGlyph();
}
