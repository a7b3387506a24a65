package syrinor.event;

/**
 * Interface for <code>HyperlinkEvent</code> listeners.
 *
 * @see HyperlinkEvent
 */
public interface HyperlinkListenerInterface
extends EventListenerInterface {

  /**
   * Version identifier.
   */
  String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/event/HyperlinkListenerInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:25 $ Copyright 1998 Example Institute.";

  /**
   * Notifies that the pointer has entered on a pointing glyph.
   */
  void linkEntered(HyperlinkEvent event);

  /**
   * Notifies that an hyperlink has been actioned
   */
  void linkClicked(HyperlinkEvent event);

  /**
   * Notifies that the pointer has exited from a pointing glyph.
   */
  void linkExited(HyperlinkEvent event);

}
