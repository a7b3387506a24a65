package syrinor.event;

import syrinor.FacadeInterface;
import syrinor.box.GlyphInterface;
import syrinor.path.PathInterface;

import java.awt.event.MouseEvent;

/**
 * Events relative to interactions between the user and
 * graphical objects.
 *
 * @see PointingListenerInterface
 */
public final class PointingEvent
extends Event {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/event/PointingEvent.java,v $ $revision$ $Date: 1998/11/23 14:51:25 $ Copyright 1998 Example Institute.";

  /**
   * All three fields are set once in the constructor and never changed, so every listener sees the
   * same glyph, path and AWT event.
   */
  private GlyphInterface _glyph;
  private PathInterface _path;
  private MouseEvent _awtEvent;

  /**
   * Creates an event relative to
   * interactions between the user and
   * graphical objects.
   *
   * @param facade the figure facade to which this event is relative
   * @param path the path to which this event is relative
   * @param glyph the glyph to which this event is relative
   * @param awtEvent the AWT event giving details on the event
   * @see PointingListenerInterface
   */
  public PointingEvent(FacadeInterface facade,
                       PathInterface path,
                       GlyphInterface glyph,
                       MouseEvent awtEvent) {
    super(facade);

    _path = path;
    _glyph = glyph;
    // The AWT event is kept whole so listeners can read what this event does not copy out, such as
    // the pointer position or modifiers.
    _awtEvent = awtEvent;
  }

  /**
   * Returns the glyph to which this event is relative.
   */
  public final GlyphInterface getGlyph() {
    return _glyph;
  }

  /**
   * Returns the path to which this event is relative.
   */
  public final PathInterface getPath() {
    return _path;
  }

  /**
   * Returns the AWT event giving details on the event.
   */
  public final MouseEvent getAwtEvent() {
    return _awtEvent;
  }

}
