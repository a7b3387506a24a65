package syrinor.event;

/**
 * Interface for <code>PointingEvent</code> listeners.
 *
 * @see PointingEvent
 */
public interface PointingListenerInterface
extends EventListenerInterface {

  /**
   * Version identifier.
   */
  String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/event/PointingListenerInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:26 $ Copyright 1998 Example Institute.";

  /**
   * Notifies that the pointer has entered on a pointing glyph.
   */
  void mouseEntered(PointingEvent event);

  /**
   * Notifies that the pointer has exited from a pointing glyph.
   */
  void mouseExited(PointingEvent event);

  /**
   * Signals the beginning of a drag operation by pushing down
   * the mouse button over a responding glyph
   */
  void mousePressed(PointingEvent event);

  /**
   * Signals the end of a drag operation by releasing the mouse button
   * at any position (the button had been pushed down earlier over
   * a respnding glyph).
   */
  void mouseReleased(PointingEvent event);

  /**
   * Signals a press and a release of the mouse button
   * at the same position on a repsonding glyph.
   */
  void mouseClicked(PointingEvent event);

}
