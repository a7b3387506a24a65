package syrinor.internal;

import syrinor.box.GlyphInterface;
import syrinor.path.PathInterface;

/**
 * A glyph and the path that leads to it, the answer of the searches for the
 * glyph under a point. Instances come from ContextInterface.newPairGlyphPath
 * and go back to the context with dispose.
 */
public final class PairGlyphPath {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/PairGlyphPath.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct a pair with a glyph and no path.
     *
     * @param glyph the glyph.
     */
    public PairGlyphPath(GlyphInterface glyph) {
        _glyph = glyph;
        _path = null;
    }

    /**
     * Return the glyph.
     *
     * @return the glyph.
     */
    public final GlyphInterface getGlyph() {
        return _glyph;
    }

    /**
     * Change the glyph.
     *
     * @param glyph the new glyph.
     */
    public final void setGlyph(GlyphInterface glyph) {
        _glyph = glyph;
    }

    /**
     * Return the path leading to the glyph.
     *
     * @return the path, or null.
     */
    public final PathInterface getPath() {
        return _path;
    }

    /**
     * Change the path leading to the glyph.
     *
     * @param path the new path, may be null.
     */
    public final void setPath(PathInterface path) {
        _path = path;
    }

    /**
     * Give this pair back to the pool of a context. It must not be used afterwards.
     *
     * @param context the context that owns the pool.
     */
    public final void dispose(ContextInterface context) {
        _glyph = null;
        _path = null;
        context.disposePairGlyphPath(this);
    }

    /**
     * The glyph.
     */
    private GlyphInterface _glyph;

    /**
     * The path leading to the glyph.
     */
    private PathInterface _path;
}
