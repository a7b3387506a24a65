package syrinor;

import syrinor.error.Warning;
import syrinor.event.EventMulticaster;
import syrinor.event.PrintEvent;
import syrinor.event.PrintListenerInterface;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.AvailableVersion;
import syrinor.internal.ContextInterface;
import syrinor.internal.GlyphViewerInterface;
import syrinor.internal.InteractiveContext;
import syrinor.path.PathInterface;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;

/**
 * A facade printed through a <code>java.awt.PrintJob</code>. The glyph
 * hierarchy is drawn with the AWT fonts and colours on the page graphics
 * of the print job, inside the margins, over as many pages as its height
 * needs.
 */
public final class PSFacade extends Facade {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/PSFacade.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Resolution assumed when there is no print job, in pixels per inch.
     */
    private static final int DEFAULT_RESOLUTION = 72;

    /**
     * The print job, or null if none could be obtained.
     */
    private PrintJob _printJob;

    /**
     * The context drawing on the page graphics.
     */
    private InteractiveContext _context;

    /**
     * The viewer applying updates, with no display area.
     */
    private GlyphViewerInterface _viewer;

    /**
     * Chain of print listeners, or null.
     */
    private PrintListenerInterface _printListeners;

    /**
     * Margins, in page pixels.
     */
    private int _topMargin;
    private int _bottomMargin;
    private int _leftMargin;
    private int _rightMargin;

    /**
     * True if the initializer gave the formatting width.
     */
    private boolean _formattingWidthGiven;

    /***************************************************************************
     * Creates an empty facade printing through a print job. Unless the
     * initializer gives one, the formatting width is the width of the page.
     * @param printJob print job, or <code>null</code>: then nothing is printed.
     * @param initializer initialization parameters.
     */
    public PSFacade(PrintJob printJob, FacadeInitializer initializer) {
        super(AvailableVersion.newAWTVersion(), initializer);
        _printJob = printJob;
        _printListeners = null;
        _topMargin = 0;
        _bottomMargin = 0;
        _leftMargin = 0;
        _rightMargin = 0;
        _formattingWidthGiven = (initializer.getFormattingWidth() > 0);
        // No component displays the facade: the context has no client.
        _context = new InteractiveContext(this,
                                          initializer.getInitialFont(),
                                          initializer.getInitialColor(),
                                          initializer.getInitialBackground(),
                                          null);
        getVersion().setContext(_context);
        _viewer = new UpdatingViewer(this);
        init();
        updateFormattingWidth();
    }

    /***************************************************************************
     * Sets the margins of the pages, in centimetres, and, unless the
     * initializer gave the formatting width, sets it to the width of the
     * page less the side margins.
     * @param top space above the drawing.
     * @param bottom space below the drawing.
     * @param left space to the left of the drawing.
     * @param right space to the right of the drawing.
     */
    public void setMargins(int top, int bottom, int left, int right) {
        _topMargin = toPixels(top);
        _bottomMargin = toPixels(bottom);
        _leftMargin = toPixels(left);
        _rightMargin = toPixels(right);
        updateFormattingWidth();
    }

    /**
     * Converts centimetres to page pixels.
     */
    private int toPixels(int centimetres) {
        int resolution = DEFAULT_RESOLUTION;
        if ((_printJob != null) && (_printJob.getPageResolution() > 0))
            resolution = _printJob.getPageResolution();
        return (int) Math.round(centimetres * resolution / 2.54);
    }

    /**
     * Sets the formatting width to the width between the side margins, unless
     * the initializer gave one or there is no print job.
     */
    private void updateFormattingWidth() {
        if (_formattingWidthGiven || (_printJob == null)) return;
        int width = _printJob.getPageDimension().width - _leftMargin - _rightMargin;
        if (width > 0) setFormattingWidth(width);
    }

    /***************************************************************************
     * Adds a print listener. The last added is called first.
     * @param listener print listener.
     */
    public void addPrintListener(PrintListenerInterface listener) {
        _printListeners = EventMulticaster.addPrintListener(listener, _printListeners);
    }

    /***************************************************************************
     * Prints the glyph hierarchy: one page after the other, each translated
     * and clipped inside the margins. The listeners are told when printing
     * starts, after each page (page number and percent done) and when it is
     * done. Without a print job, the error handler is told and nothing is
     * printed.
     */
    public void print() {
        if (_printJob == null) {
            report(new Warning("No print job: nothing is printed."));
            return;
        }

        if (_printListeners != null) _printListeners.printInitiate(new PrintEvent(this, 0, 0));

        Dimension page = _printJob.getPageDimension();
        int width = Math.max(1, page.width - _leftMargin - _rightMargin);
        int height = Math.max(1, page.height - _topMargin - _bottomMargin);
        int total = Math.max(1, getRootGlyphSizeEstimation().getHeight());
        int pages = (total + height - 1) / height;

        int pageNumber = 0;
        while (pageNumber < pages) {
            Graphics g = _printJob.getGraphics();
            // The job was cancelled.
            if (g == null) break;
            int top = pageNumber * height;

            g.translate(_leftMargin, _topMargin);
            g.clipRect(0, 0, width, height);
            g.translate(0, -top);

            Rectangle clip = new Rectangle(0, top, width, height);
            _context.setGraphics(g);
            try {
                // RootGlyph moves the rectangles it receives, so it gets its own copies.
                getRootGlyph().draw2D(_context, new Transformer(), getSelectionPath(),
                                      clip, new Rectangle(clip));
            } finally {
                _context.setGraphics(null);
                g.dispose();
            }

            pageNumber++;
            if (_printListeners != null)
                _printListeners.printAdvance(new PrintEvent(this, pageNumber, pageNumber * 100 / pages));
        }

        _printJob.end();
        if (_printListeners != null) _printListeners.printDone(new PrintEvent(this, pageNumber, 100));
    }

    ////////////////////////////////////////////////////////////////////////////
    // Facade

    /***************************************************************************
     * Gets the context drawing on the pages.
     */
    public ContextInterface getContext() {
        return _context;
    }

    /**
     * Gets the viewer applying updates.
     */
    GlyphViewerInterface getViewer() {
        return _viewer;
    }

    /***************************************************************************
     * Nothing to redisplay on paper.
     * @param timeout maximum time to wait, in ms.
     */
    public void refresh(long timeout) {
    }

    /***************************************************************************
     * Nothing to redisplay on paper.
     */
    public void refresh(int x, int y, int width, int height, long timeout) {
    }

    /***************************************************************************
     * Nothing to scroll on paper.
     * @param path path of the glyph component, given from the root glyph.
     */
    public void insureVisible(PathInterface path) {
    }

    /***************************************************************************
     * Disposes the context, the listeners and the objects held by the facade.
     */
    public void dispose() {
        _context.dispose();
        _context = null;
        _viewer = null;
        _printListeners = null;
        _printJob = null;
        super.dispose();
    }
}
