package syrinor.event;

import syrinor.FacadeInterface;
import syrinor.box.Hyperlink;

/**
 * Events relative to interactions between the user and
 * hyperlinks displayed in graphical objects.
 *
 * @see HyperlinkListenerInterface
 */
public final class HyperlinkEvent
extends Event {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/event/HyperlinkEvent.java,v $ $revision$ $Date: 1998/11/23 14:51:24 $ Copyright 1998 Example Institute.";

  /**
   * Set once in the constructor and never changed, so the event always reports the hyperlink it
   * was built with. It is null if the caller passed null.
   */
  private Hyperlink _hyperlink;

  /**
   * Creates an event relative to
   * interactions between the user and
   * an hyperlink displayed in a graphical object.
   *
   * @param facade the figure facade to which this event is relative
   * @param hyperlink the hyperlink to which this event is relative
   * @see HyperlinkListenerInterface
   */
  public HyperlinkEvent(FacadeInterface facade, Hyperlink hyperlink) {
    super(facade);

    _hyperlink = hyperlink;
  }

  /**
   * Returns the hyperlink to which this event is relative.
   */
  public final Hyperlink getHyperlink() {
    return _hyperlink;
  }

}
