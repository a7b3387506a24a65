package syrinor.internal;

import syrinor.error.ErrorHandlerInterface;
import syrinor.geometry.Rectangle;

/**
 * The scroll component of an interactive facade, as seen by the facade,
 * its context and the keyboard commands: moves of the visible zone,
 * refreshes, cursor and error handling.
 */
public interface InteractiveClientInterface extends ErrorHandlerInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/InteractiveClientInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Show the beginning of the document.
     */
    public void actionGoHome();

    /**
     * Show the end of the document.
     */
    public void actionGoEnd();

    /**
     * Scroll one line up.
     */
    public void actionGoUp();

    /**
     * Scroll one line down.
     */
    public void actionGoDown();

    /**
     * Scroll one step to the left.
     */
    public void actionGoLeft();

    /**
     * Scroll one step to the right.
     */
    public void actionGoRight();

    /**
     * Scroll one page up.
     */
    public void actionGoPageUp();

    /**
     * Scroll one page down.
     */
    public void actionGoPageDown();

    /**
     * Ask for the keyboard focus.
     */
    public void requestFocus();

    /**
     * Repaint a zone of the display.
     *
     * @param x left of the zone.
     * @param y top of the zone.
     * @param width width of the zone.
     * @param height height of the zone.
     * @param timeout maximum delay before the repaint, in milliseconds.
     */
    public void refresh(int x, int y, int width, int height, long timeout);

    /**
     * Repaint the whole display.
     *
     * @param timeout maximum delay before the repaint, in milliseconds.
     */
    public void refresh(long timeout);

    /**
     * Tell the component that the glyphs changed: scrollbars and display are updated.
     */
    public void touch();

    /**
     * Change the mouse cursor.
     *
     * @param cursor the new cursor.
     */
    public void setCursor(Cursor cursor);

    /**
     * Scroll so that a rectangle (in document coordinates) is visible.
     *
     * @param rectangle the zone to show.
     */
    public void insureVisible(Rectangle rectangle);

    /**
     * Return the visible zone, in document coordinates.
     *
     * @return the visible zone.
     */
    public Rectangle getVisibleZone();

    /**
     * Update the scrollbars from the size of the document and the visible zone.
     */
    public void updateScrollbars();

    /**
     * Start a drag: the pointer was pressed and moved.
     */
    public void beginDrag(syrinor.event.PointingEvent event);

    /**
     * The pointer moved during a drag; past the edge, the view scrolls.
     */
    public void drag(syrinor.event.PointingEvent event);

    /**
     * End a drag.
     */
    public void endDrag(syrinor.event.PointingEvent event);
}
