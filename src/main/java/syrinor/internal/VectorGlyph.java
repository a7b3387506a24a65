package syrinor.internal;

import syrinor.box.GlyphInterface;

import java.util.Vector;

/**
 * A vector of glyphs: the children of a composite glyph. elementAt answers
 * a GlyphInterface, so no cast is needed by the callers.
 */
public final class VectorGlyph extends Vector {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/VectorGlyph.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct an empty vector of glyphs.
     */
    public VectorGlyph() {
        super();
    }

    /**
     * Construct an empty vector of glyphs.
     *
     * @param initialCapacity the initial capacity.
     * @param capacityIncrement the amount the capacity grows by when it is full.
     */
    public VectorGlyph(int initialCapacity, int capacityIncrement) {
        super(initialCapacity, capacityIncrement);
    }

    /**
     * Return the glyph at an index.
     *
     * @param index the index.
     * @return the glyph at this index.
     */
    public final GlyphInterface elementAt(int index) {
        return (GlyphInterface) super.elementAt(index);
    }
}
