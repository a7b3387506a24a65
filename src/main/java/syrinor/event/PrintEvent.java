package syrinor.event;

import syrinor.PSFacade;

/**
 * Events relative to printing operations.
 *
 * @see PrintListenerInterface
 */
public final class PrintEvent
extends Event {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/event/PrintEvent.java,v $ $revision$ $Date: 1998/11/23 14:51:26 $ Copyright 1998 Example Institute.";

  private int _pageNumber;
  /**
   * Passed through unchecked. Nothing keeps it within 0 to 100 or ties it to the page number.
   */
  private int _percentDone;

  /**
   * Creates an event relative to
   * print operation.
   *
   * @param facade the figure facade to which this event is relative
   * @param pageNumber the page number
   * @param percentDone the print advance in percent
   * @see PrintListenerInterface
   */
  public PrintEvent(PSFacade facade, int pageNumber, int percentDone) {
    // Only a PSFacade can be given, so print events come only from that facade type.
    super(facade);

    _pageNumber = pageNumber;
    _percentDone = percentDone;
  }

  /**
   * Returns the number of the page.
   */
  public final int getPageNumber() {
    return _pageNumber;
  }

  /**
   * Returns the print advance in percent.
   */
  public final int getPercentDone() {
    return _percentDone;
  }

}
