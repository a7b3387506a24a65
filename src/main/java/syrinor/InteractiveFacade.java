package syrinor;

import syrinor.event.EventMulticaster;
import syrinor.event.HyperlinkListenerInterface;
import syrinor.event.KeyListenerInterface;
import syrinor.event.PointingEvent;
import syrinor.event.PointingListenerInterface;
import syrinor.event.PointingMotionListenerInterface;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.AvailableVersion;
import syrinor.internal.ContextInterface;
import syrinor.internal.InteractiveClientInterface;
import syrinor.internal.InteractiveContext;
import syrinor.internal.PairGlyphPath;
import syrinor.io.ParsingException;
import syrinor.path.PathInterface;
import syrinor.resource.WrongResourceException;

import java.awt.Graphics;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A facade displayed in an interactive component (AWT or Swing).
 * It holds the scroll settings of the component, the chains of listeners
 * the component notifies, and paints the glyph hierarchy on the Graphics
 * the component gives.
 */
public abstract class InteractiveFacade extends Facade {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/InteractiveFacade.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Scrollbar thickness, in pixels, when the initializer gives none.
     */
    private static final int DEFAULT_SCROLLBAR_THICKNESS = 16;

    /**
     * Time between two automatic scrolls, in ms, when the initializer gives none.
     */
    private static final int DEFAULT_AUTOSCROLL_RATE = 100;

    /**
     * Margin, in pixels, near the edges where a drag scrolls, when the initializer gives none.
     */
    private static final int DEFAULT_AUTOSCROLL_MARGIN = 20;

    /**
     * Delay, in ms, before a drag starts scrolling, when the initializer gives none.
     */
    private static final int DEFAULT_AUTOSCROLL_DELAY = 500;

    /**
     * Scrollbar thickness.
     */
    private int _scrollbarThickness;

    /**
     * Horizontal scrollbar policy.
     */
    private ScrollbarPolicy _horizontalScrollbarPolicy;

    /**
     * Vertical scrollbar policy.
     */
    private ScrollbarPolicy _verticalScrollbarPolicy;

    /**
     * Insure visible policy.
     */
    private InsureVisiblePolicy _insureVisiblePolicy;

    /**
     * Autoscroll rate.
     */
    private int _autoScrollRate;

    /**
     * Autoscroll margin.
     */
    private int _autoScrollMargin;

    /**
     * Autoscroll delay.
     */
    private int _autoScrollDelay;

    /**
     * Chain of key listeners, or null.
     */
    private KeyListenerInterface _keyListeners;

    /**
     * Chain of pointing listeners, or null.
     */
    private PointingListenerInterface _pointingListeners;

    /**
     * Chain of pointing motion listeners. Its last element is the listener
     * that passes drags to the client.
     */
    private PointingMotionListenerInterface _pointingMotionListeners;

    /**
     * Chain of hyperlink listeners, or null.
     */
    private HyperlinkListenerInterface _hyperlinkListeners;

    /***************************************************************************
     * Creates an empty facade.
     * @param initializer initialization parameters.
     */
    protected InteractiveFacade(FacadeInitializer initializer) {
        super(AvailableVersion.newAWTVersion(), initializer);
        internalInit(initializer);
    }

    /***************************************************************************
     * Creates a facade and loads a figure read from the given stream.
     * @param initializer initialization parameters.
     * @param inputStream stream to read from.
     */
    protected InteractiveFacade(FacadeInitializer initializer, InputStream inputStream)
    throws ParsingException, IOException {
        super(AvailableVersion.newAWTVersion(), initializer, inputStream);
        internalInit(initializer);
    }

    /***************************************************************************
     * Creates a facade and loads a figure contained in the given URL.
     * @param initializer initialization parameters.
     * @param url URL to read from.
     */
    protected InteractiveFacade(FacadeInitializer initializer, URL url)
    throws ParsingException, IOException {
        super(AvailableVersion.newAWTVersion(), initializer, url);
        internalInit(initializer);
    }

    /***************************************************************************
     * Creates a facade with copies of the resources and of the tree of
     * another facade.
     * @param initializer initialization parameters.
     * @param facadeToClone facade to clone.
     */
    protected InteractiveFacade(FacadeInitializer initializer, FacadeInterface facadeToClone)
    throws WrongResourceException, CloneNotSupportedException {
        super(AvailableVersion.newAWTVersion(), initializer, facadeToClone);
        internalInit(initializer);
    }

    /**
     * Copies the scroll settings of the initializer, putting a default in
     * place of each one it leaves unset (-1 or null), and starts the motion
     * chain with the listener that passes drags to the client.
     */
    private final void internalInit(FacadeInitializer initializer) {
        _scrollbarThickness = initializer.getScrollbarThickness();
        if (_scrollbarThickness < 0) _scrollbarThickness = DEFAULT_SCROLLBAR_THICKNESS;

        _horizontalScrollbarPolicy = initializer.getHorizontalScrollbarPolicy();
        if (_horizontalScrollbarPolicy == null) _horizontalScrollbarPolicy = ScrollbarPolicy.AS_NEEDED;

        _verticalScrollbarPolicy = initializer.getVerticalScrollbarPolicy();
        if (_verticalScrollbarPolicy == null) _verticalScrollbarPolicy = ScrollbarPolicy.AS_NEEDED;

        _insureVisiblePolicy = initializer.getInsureVisiblePolicy();
        if (_insureVisiblePolicy == null) _insureVisiblePolicy = InsureVisiblePolicy.DEFAULT;

        // The rate is a sleep time, so it must be positive.
        _autoScrollRate = initializer.getAutoScrollRate();
        if (_autoScrollRate <= 0) _autoScrollRate = DEFAULT_AUTOSCROLL_RATE;

        _autoScrollMargin = initializer.getAutoScrollMargin();
        if (_autoScrollMargin < 0) _autoScrollMargin = DEFAULT_AUTOSCROLL_MARGIN;

        _autoScrollDelay = initializer.getAutoScrollDelay();
        if (_autoScrollDelay < 0) _autoScrollDelay = DEFAULT_AUTOSCROLL_DELAY;

        _keyListeners = null;
        _pointingListeners = null;
        _hyperlinkListeners = null;
        _pointingMotionListeners = new DragListener();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Scroll settings

    /***************************************************************************
     * Gets the scrollbar thickness, in pixels.
     */
    public final int getScrollbarThickness() {
        return _scrollbarThickness;
    }

    /***************************************************************************
     * Gets the horizontal scrollbar policy.
     */
    public final ScrollbarPolicy getHorizontalScrollbarPolicy() {
        return _horizontalScrollbarPolicy;
    }

    /***************************************************************************
     * Gets the vertical scrollbar policy.
     */
    public final ScrollbarPolicy getVerticalScrollbarPolicy() {
        return _verticalScrollbarPolicy;
    }

    /***************************************************************************
     * Gets the insure visible policy.
     */
    public final InsureVisiblePolicy getInsureVisiblePolicy() {
        return _insureVisiblePolicy;
    }

    /***************************************************************************
     * Gets the time between two automatic scrolls, in ms.
     */
    public final int getAutoScrollRate() {
        return _autoScrollRate;
    }

    /***************************************************************************
     * Gets the margin near the edges where a drag scrolls, in pixels.
     */
    public final int getAutoScrollMargin() {
        return _autoScrollMargin;
    }

    /***************************************************************************
     * Gets the delay before a drag starts scrolling, in ms.
     */
    public final int getAutoScrollDelay() {
        return _autoScrollDelay;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Listeners

    /***************************************************************************
     * Adds a key listener. The last added is called first.
     * @param listener key listener.
     */
    public final void addKeyListener(KeyListenerInterface listener) {
        _keyListeners = EventMulticaster.addKeyListener(listener, _keyListeners);
    }

    /***************************************************************************
     * Gets the chain of key listeners, or <code>null</code>.
     */
    public final KeyListenerInterface getKeyListeners() {
        return _keyListeners;
    }

    /***************************************************************************
     * Adds a pointing listener. The last added is called first.
     * @param listener pointing listener.
     */
    public final void addPointingListener(PointingListenerInterface listener) {
        _pointingListeners = EventMulticaster.addPointingListener(listener, _pointingListeners);
    }

    /***************************************************************************
     * Gets the chain of pointing listeners, or <code>null</code>.
     */
    public final PointingListenerInterface getPointingListeners() {
        return _pointingListeners;
    }

    /***************************************************************************
     * Adds a pointing motion listener. The last added is called first; the
     * listener passing drags to the client is always called last.
     * @param listener pointing motion listener.
     */
    public final void addPointingMotionListener(PointingMotionListenerInterface listener) {
        _pointingMotionListeners =
            EventMulticaster.addPointingMotionListener(listener, _pointingMotionListeners);
    }

    /***************************************************************************
     * Gets the chain of pointing motion listeners.
     */
    public final PointingMotionListenerInterface getPointingMotionListeners() {
        return _pointingMotionListeners;
    }

    /***************************************************************************
     * Adds a hyperlink listener. The last added is called first.
     * @param listener hyperlink listener.
     */
    public final void addHyperlinkListener(HyperlinkListenerInterface listener) {
        _hyperlinkListeners = EventMulticaster.addHyperlinkListener(listener, _hyperlinkListeners);
    }

    /***************************************************************************
     * Gets the chain of hyperlink listeners, or <code>null</code>.
     */
    public final HyperlinkListenerInterface getHyperlinkListeners() {
        return _hyperlinkListeners;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Display

    /***************************************************************************
     * Paints the zone of the graphics clip: hands the graphics to the
     * context, fills the zone with the background and draws the root glyph.
     * The graphics is in content coordinates (the viewer has already
     * translated it by the scroll offsets).
     * @param g graphics to paint on.
     */
    public void update(Graphics g) {
        ContextInterface context = getContext();
        // Nothing to paint once disposed.
        if ((context == null) || (getRootGlyph() == null)) return;

        Rectangle clip;
        java.awt.Rectangle awtClip = g.getClipBounds();
        if (awtClip != null) {
            clip = new Rectangle(awtClip.x, awtClip.y, awtClip.width, awtClip.height);
        } else {
            clip = new Rectangle(getClient().getVisibleZone());
        }

        InteractiveContext interactiveContext = (InteractiveContext) context;
        interactiveContext.setGraphics(g);
        try {
            context.fillRectangle(clip.getX(), clip.getY(), clip.getWidth(), clip.getHeight());
            // RootGlyph moves the rectangles it receives, so it gets its own copies.
            getRootGlyph().draw2D(context, new Transformer(), getSelectionPath(),
                                  new Rectangle(clip), new Rectangle(clip));
        } finally {
            // The graphics belongs to the caller and is disposed after this call.
            interactiveContext.setGraphics(null);
        }
    }

    /***************************************************************************
     * Gets the deepest glyph containing a point of the viewer, and its path.
     * @param x abscissa in the viewer.
     * @param y ordinate in the viewer.
     * @param delta receives the offset of the point from the origin of the glyph found.
     * @return the glyph and its path, or <code>null</code> if no glyph is there.
     */
    public final PairGlyphPath getDeepestContains(int x, int y, Point delta) {
        return getViewer().getDeepestContains(x, y, getRootGlyph(), new Rectangle(), delta,
                                              getContext());
    }

    /***************************************************************************
     * Gives the keyboard focus to the display area.
     */
    public final void requestFocus() {
        getClient().requestFocus();
    }

    /***************************************************************************
     * Redisplays the display area.
     * @param timeout maximum time to wait, in ms.
     */
    public final void refresh(long timeout) {
        getClient().refresh(timeout);
    }

    /***************************************************************************
     * Redisplays a zone of the display area, given in content coordinates.
     */
    public final void refresh(int x, int y, int width, int height, long timeout) {
        getClient().refresh(x, y, width, height, timeout);
    }

    /***************************************************************************
     * Scrolls so that the glyphs marked in the path are displayed.
     * Does nothing if <code>path</code> is <code>null</code>.
     * @param path path marking glyphs (MarkGlyph), given from the root glyph.
     */
    public final void insureVisible(PathInterface path) {
        if (path == null) return;

        InteractiveClientInterface client = getClient();
        // The selection visitor adds the box of each marked glyph to its zone.
        Rectangle zone = new Rectangle(interactiveUpdateSelection(path,
                                                                  new Rectangle(client.getVisibleZone())));
        if (!zone.isEmpty()) client.insureVisible(zone);
    }

    /***************************************************************************
     * Gets the component the facade is displayed in, as an interactive client.
     */
    public abstract InteractiveClientInterface getClient();

    /***************************************************************************
     * Gets the component the facade is displayed in.
     */
    public abstract java.awt.Component getAwtComponent();

    /***************************************************************************
     * Disposes the listeners and the objects held by the facade.
     */
    public void dispose() {
        _keyListeners = null;
        _pointingListeners = null;
        _pointingMotionListeners = null;
        _hyperlinkListeners = null;
        super.dispose();
    }

    /**
     * Passes drags to the client, so that a drag near the edges of the
     * display area scrolls it.
     */
    private final class DragListener implements PointingMotionListenerInterface {

        /**
         * Moves without a button pushed do not concern the client.
         */
        public final void moving(PointingEvent event) {
        }

        /**
         * Starts the drag of the client.
         */
        public final void startDragging(PointingEvent event) {
            getClient().beginDrag(event);
        }

        /**
         * Tells the client where the pointer is.
         */
        public final void dragging(PointingEvent event) {
            getClient().drag(event);
        }

        /**
         * Ends the drag of the client.
         */
        public final void stopDragging(PointingEvent event) {
            getClient().endDrag(event);
        }
    }
}
