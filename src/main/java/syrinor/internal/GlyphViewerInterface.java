package syrinor.internal;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.path.PathInterface;

/**
 * The component that displays the glyphs of a facade.
 */
public interface GlyphViewerInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/GlyphViewerInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Apply a path of modifications to the glyphs and redisplay.
     *
     * @param path the modifications.
     */
    public void updateAndRedisplay(PathInterface path);

    /**
     * Apply a path of selection changes and redisplay.
     *
     * @param path the selection changes.
     */
    public void updateSelectionAndRedisplay(PathInterface path);

    /**
     * Return the deepest glyph containing a point of the display, with its path.
     *
     * @param x abscissa of the point.
     * @param y ordinate of the point.
     * @param within the glyph searched.
     * @param withinRegion the region of this glyph.
     * @param delta receives the offset of the point from the origin of the glyph found.
     * @param context the drawing context.
     * @return the glyph and its path, or null.
     */
    public PairGlyphPath getDeepestContains(int x, int y, GlyphInterface within,
                                            Rectangle withinRegion, Point delta,
                                            ContextInterface context);
}
