package syrinor.internal;

import syrinor.box.GlyphInterface;
import syrinor.error.ErrorHandlerInterface;
import syrinor.format.AlternativeInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.resource.ASCIIResourceFactory;
import syrinor.resource.AWTResourceFactory;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.ResourceFactoryInterface;

import java.net.URL;

/**
 * The version of the algorithms and resources a facade is built with: text
 * (ASCII resources, widths in characters) or graphic (AWT resources, widths
 * in pixels). Each facade has its own instance, which holds the context of
 * this facade and the incremental strategies bound to it.
 */
public final class AvailableVersion {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/AvailableVersion.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Return a new text version: ASCII resources, a width of 80 characters.
     *
     * @return a version for one facade.
     */
    public static AvailableVersion newASCIIVersion() {
        return new AvailableVersion(false);
    }

    /**
     * Return a new graphic version: AWT resources, a width of 500 pixels.
     *
     * @return a version for one facade.
     */
    public static AvailableVersion newAWTVersion() {
        return new AvailableVersion(true);
    }

    /**
     * Construct a version.
     *
     * @param graphic true for the graphic version, false for the text one.
     */
    private AvailableVersion(boolean graphic) {
        _graphic = graphic;
    }

    /**
     * Return the formatting width used when the initializer gives none.
     *
     * @return 500 pixels for the graphic version, 80 characters for the text one.
     */
    public int getDefaultFormattingWidth() {
        return _graphic ? 500 : 80;
    }

    /**
     * Create the resource factory of this version.
     *
     * @param owner the error handler of the factory.
     * @param portableFontLibrary the directory of the portable fonts, or null.
     * @return an AWT resource factory for the graphic version, an ASCII one for the text one.
     */
    public ResourceFactoryInterface newResourceFactory(ErrorHandlerInterface owner,
                                                       URL portableFontLibrary) {
        if (_graphic) return new AWTResourceFactory(owner, portableFontLibrary);
        return new ASCIIResourceFactory(owner, portableFontLibrary);
    }

    /**
     * Set the context of the facade, and bind own copies of the incremental
     * strategies to it, so that the shared singletons stay untouched.
     *
     * @param context the context of the facade.
     */
    public void setContext(ContextInterface context) {
        _context = context;
        _setOrigin = StrategySetOrigin.INCREMENTAL.clone(context);
        _setSize = StrategySetSize.INCREMENTAL.clone(context);
    }

    /**
     * Format the root glyph in the context of the facade and place it at the
     * origin. The size estimation is not improved on the way, since the glyphs
     * being formatted are not in the proceed state this needs.
     *
     * @param root the root glyph.
     * @param fontMetric the metric of the initial font.
     * @param alternative the alternative used to break lines.
     * @param distance the formatting width.
     */
    public void reFormat(GlyphInterface root, FontMetricInterface fontMetric,
                         AlternativeInterface alternative, DistanceInterface distance) {
        try {
            root.format2D(_context, fontMetric, alternative, distance,
                          StrategyImproveSizeEstimation.INACTIVE, _setOrigin, _setSize, false);
        } catch (StopFormattingSonsException exception) {
            // No glyph above the root can catch it: the formatting simply stops there.
        }
        // The root places its only child with itself; an empty root has nothing to place.
        if (root.numberOfChildren() == 1) root.setOrigin(0, 0);
    }

    /**
     * True for the graphic version.
     */
    private boolean _graphic;

    /**
     * The context of the facade, null until set.
     */
    private ContextInterface _context;

    /**
     * The incremental origin strategy bound to the context.
     */
    private StrategySetOrigin _setOrigin;

    /**
     * The incremental size strategy bound to the context.
     */
    private StrategySetSize _setSize;
}
