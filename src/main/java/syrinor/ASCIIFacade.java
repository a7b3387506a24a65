package syrinor;

import syrinor.error.Warning;
import syrinor.geometry.Dimension;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ASCIIContext;
import syrinor.internal.AvailableVersion;
import syrinor.internal.ContextInterface;
import syrinor.internal.GlyphViewerInterface;
import syrinor.path.PathInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * A text implementation for the facade: the glyphs are laid out in
 * characters, with a formatting width in columns, and written as lines of
 * text by <code>update</code>.
 */
public final class ASCIIFacade extends Facade {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/ASCIIFacade.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct an empty facade.
     *
     * @param initializer initialization parameters.
     */
    public ASCIIFacade(FacadeInitializer initializer) {
        super(AvailableVersion.newASCIIVersion(), initializer);
        _context = new ASCIIContext(this, initializer.getInitialFont(),
                                    initializer.getInitialColor(),
                                    initializer.getInitialBackground());
        _viewer = new UpdatingViewer(this);
        getVersion().setContext(_context);
        init();
    }

    /**
     * Write the glyphs as text, formatting them first if needed, then flush
     * the writer. An error of the writer is reported as a warning.
     *
     * @param writer the writer.
     */
    public void update(Writer writer) {
        if (!getRootGlyph().isClean()) buildComplete();
        Dimension size = getRootGlyphSizeEstimation();
        Rectangle clip = new Rectangle(0, 0, size.getWidth(), size.getHeight());

        _context.newGrid(size.getWidth(), size.getHeight());
        getRootGlyph().draw2D(_context, new Transformer(), getSelectionPath(), clip,
                              new Rectangle(clip));
        try {
            _context.writeGrid(writer);
            writer.flush();
        } catch (IOException exception) {
            report(new Warning(exception.getMessage()));
        }
    }

    /**
     * Gets the context of the text output.
     */
    public ContextInterface getContext() {
        return _context;
    }

    /**
     * Gets the viewer, which applies the updates.
     */
    GlyphViewerInterface getViewer() {
        return _viewer;
    }

    /**
     * Text is written by <code>update</code> only: nothing to redisplay.
     */
    public void refresh(long timeout) {
    }

    /**
     * Text is written by <code>update</code> only: nothing to redisplay.
     */
    public void refresh(int x, int y, int width, int height, long timeout) {
    }

    /**
     * Text output has no display area: every glyph is written.
     */
    public void insureVisible(PathInterface path) {
    }

    /**
     * Disposes the context and the objects held by this facade.
     */
    public void dispose() {
        _context.dispose();
        _context = null;
        _viewer = null;
        super.dispose();
    }

    /**
     * The context of the text output.
     */
    private ASCIIContext _context;

    /**
     * The viewer.
     */
    private GlyphViewerInterface _viewer;
}
