package syrinor.box;

/**
 * Walks the children of a glyph whose size is not empty.
 */
public class NonEmptySizeIterator extends Iterator {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/NonEmptySizeIterator.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct an iterator over the children of a glyph.
     *
     * @param aGlyph the glyph.
     */
    public NonEmptySizeIterator(GlyphInterface aGlyph) {
        super(aGlyph);
    }

    /**
     * Accept only the children with a non-empty size.
     *
     * @param aGlyph a child.
     * @return true if its size is not empty.
     */
    protected boolean isValid(GlyphInterface aGlyph) {
        return aGlyph != null && aGlyph.getSizeValue() != null && !aGlyph.getSizeValue().isEmpty();
    }
}
