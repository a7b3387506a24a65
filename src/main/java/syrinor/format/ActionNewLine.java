package syrinor.format;

import syrinor.box.GlyphInterface;

/**
 * Format action.
 *
 * @see Action
 */
public final class ActionNewLine
extends Action {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/ActionNewLine.java,v $ $revision$ $Date: 2000/11/07 14:30:51 $ Copyright 1998 Example Institute.";

  private GlyphInterface _place;
  private int _location;
  private int _cost;

  public ActionNewLine(GlyphInterface place, int location, int cost) {
    // With all flags true, no other kind can displace a current ActionNewLine. Only another
    // ActionNewLine whose cost is not higher can.
    super("NewLine", true, true, true, true);
    _place = place;
    _location = location;
    _cost = cost;
  }
  public ActionNewLine(GlyphInterface place) {
    // -1 marks location and cost as unset, and toString then leaves both out.
    this(place, -1, -1);
  }
  public ActionNewLine(int location, int cost) {
    this(null, location, cost);
  }

  public final boolean isComplient(GlyphInterface glyph) {
    return glyph.isActionNewLineComplient(this);
  }

  public final boolean isBetterThan(ActionInterface action) {
    return !action.isBetterThanNewLine(this);
  }

  /**
   * Example: this cost 5 and other cost 7 gives true, so the other is not better. Other cost 5 or
   * 3 gives false, so it is.
   */
  public final boolean isBetterThanNewLine(ActionNewLine action) {
    return (_cost < action._cost);
  }
  public final void execute(GlyphInterface glyph,
                            DecalageInterface decalage,
                            AlternativeInterface alternative)
    throws TooSmallPageException,
           StopFormattingSonsException {
    glyph.executeActionNewLine(decalage.getBrother());
  }

  public GlyphInterface getPlace() {
    return _place;
  }

  public final int getIndex() {
    return _location;
  }

  public final int getCost() {
    return _cost;
  }
  public final void setCost(int cost) {
    _cost = cost;
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer("Action<NewLine");
    if (_place != null) {
      buffer.append(";").append(_place.toString());
    }
    if (_location != -1) {
      buffer.append(";").append(_location).append(";").append(_cost);
    }
    buffer.append(">");
    return buffer.toString();
  }

}
