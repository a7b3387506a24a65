package syrinor.event;

import java.awt.event.KeyEvent;

/**
 * Interface for <code>KeyEvent</code> listeners.
 *
 * @see KeyEvent
 */
public interface KeyListenerInterface
extends EventListenerInterface {

  /**
   * Version identifier.
   */
  String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/event/KeyListenerInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:25 $ Copyright 1998 Example Institute.";

  /**
   * Receives the AWT key event itself, not a syrinor event, so no facade comes with it.
   */
  void keyTyped(KeyEvent event);

  void keyPressed(KeyEvent event);

  void keyReleased(KeyEvent event);

}
