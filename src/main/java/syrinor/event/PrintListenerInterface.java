package syrinor.event;

/**
 * Interface for <code>PrintEvent</code> listeners.
 *
 * @see PrintEvent
 */
public interface PrintListenerInterface
extends EventListenerInterface {

  /**
   * Version identifier.
   */
  String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/event/PrintListenerInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:27 $ Copyright 1998 Example Institute.";

  /**
   * Notifies when a print operation starts.
   */
  void printInitiate(PrintEvent event);

  /**
   * Notifies the advance of the print operation.
   */
  void printAdvance(PrintEvent event);

  /**
   * Notifies when a print operation ends.
   */
  void printDone(PrintEvent event);

}
