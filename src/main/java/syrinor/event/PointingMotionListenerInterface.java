package syrinor.event;

/**
 * Interface for <code>PointingEvent</code> listeners.
 *
 * @see PointingEvent
 */
public interface PointingMotionListenerInterface
extends EventListenerInterface {

  /**
   * Version identifier.
   */
  String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/event/PointingMotionListenerInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:26 $ Copyright 1998 Example Institute.";

  /**
   * Notifies that the mouse is moving <b>without any button pushed</b>.
   */
  void moving(PointingEvent event);

  /**
   * Notifies the beginning of a drag operation
   * (mouse pressed followed by a motion)
   */
  void startDragging(PointingEvent event);

  /**
   * Notifies a drag operation is going
   */
  void dragging(PointingEvent event);

  /**
   * Notifies the end of a drag operation
   */
  void stopDragging(PointingEvent event);

}
