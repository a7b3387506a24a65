package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Glyph insertion.
 * <P>
 * A glyph is inserted at a given position in a child list of a glyph.
 * <DL>
 * <DT><B>Overview</B> : <DD> Glyph insertion.
 * <DT><B>Use</B> : <DD> A glyph is inserted at a given position in a child
 *                        list of a glyph.
 * </DL>
 */
public final class InsertGlyph implements PathOperationInterface {
    
    /** Version identifier.		     */
    public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/InsertGlyph.java,v $ $revision$ $Date: 2000/02/08 16:42:27 $ Copyright 1998 Example Institute.";

    /**
     * Clones share this glyph rather than a copy. _rank is the position in the child list at which
     * the glyph goes.
     */
    private GlyphInterface _glyph;
    private int _rank;
    
    public InsertGlyph(GlyphInterface glyph, int rank) {
        _glyph = glyph;
        _rank = rank;
    }

    //--------- PathOperationInterface interface ---------
    
    public final Object clone() {
        return new InsertGlyph(_glyph, _rank);
    }

    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph,
                             final SelectionPathInterface path) {
        visitor.insertGlyph(this, glyph, path);
    }

    public final void accept(final PathVisitorInterface visitor,
                             final GlyphInterface glyph) {
        visitor.insertGlyph(this, glyph);
    }

    public final GlyphInterface getGlyph() {
        return _glyph;
    }
    
    public final int getRank() {
        return _rank;
    }
    
    /**
     * The glyph must not be null here or in writeState.
     */
    public final String toString() {
        final StringBuffer output = new StringBuffer("InsertGlyph<");
        output.append(_rank).append(":").append(_glyph.toString()).append(">");
        return output.toString();
    }
    
  /*
    <InsertGlyph Rank="...">
     <... Glyph ...>
    </InsertGlyph>
  */

  public final void writeState(final Writer output, final String prefix)
       throws IOException {

    // The inserted glyph's own XML is nested between the opening and closing tags, two spaces
    // deeper than this element. With a null prefix the glyph also gets null, so the whole element
    // is written inline.
    if (prefix != null) {
      output.write(prefix);
    }

    output.write("<InsertGlyph Rank=\"");
    output.write(Integer.toString(_rank));
    output.write("\">");

    if (prefix != null) {
      output.write("\n");
    }

    _glyph.writeState(output,
                      ((prefix == null)
                       ? (null)
                       : (new StringBuffer().append(prefix).append("  ").toString())));

    if (prefix != null) {
      output.write(prefix);
    }
    output.write("</InsertGlyph>");

    if (prefix != null) {
      output.write("\n");
    }
  }
}
