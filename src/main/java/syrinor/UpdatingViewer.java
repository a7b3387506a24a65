package syrinor;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.internal.ContextInterface;
import syrinor.internal.GlyphViewerInterface;
import syrinor.internal.PairGlyphPath;
import syrinor.path.PathInterface;

/**
 * The viewer of a facade with no display area (text, paper): it applies the
 * updates to the glyph structure and the selections, with an empty visible
 * zone.
 */
final class UpdatingViewer implements GlyphViewerInterface {

    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/UpdatingViewer.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * The facade updated.
     */
    private Facade _facade;

    /**
     * Builds the viewer of a facade.
     */
    UpdatingViewer(Facade facade) {
        _facade = facade;
    }

    /**
     * Applies a path of modifications to the glyphs.
     */
    public void updateAndRedisplay(PathInterface path) {
        _facade.interactiveUpdateGlyphStructure(path, new Rectangle());
    }

    /**
     * Applies a path of selection changes.
     */
    public void updateSelectionAndRedisplay(PathInterface path) {
        _facade.interactiveUpdateSelection(path, new Rectangle());
    }

    /**
     * Returns the deepest glyph containing a point, in content coordinates.
     */
    public PairGlyphPath getDeepestContains(int x, int y, GlyphInterface within,
                                            Rectangle withinRegion, Point delta,
                                            ContextInterface context) {
        return within.getDeepestContains(x, y, withinRegion, delta, context);
    }
}
