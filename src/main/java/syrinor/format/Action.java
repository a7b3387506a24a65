/*
 * Base of the format actions, each a kind of reformatting that an alternative can choose for a
 * glyph. Which of two actions wins is settled by double dispatch. A subclass's isBetterThan asks
 * the current action whether it beats a candidate of the subclass's own kind. The base class
 * answers from the four flags given at construction.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;

/**
 * Format action.
 *
 * @see Alternative
 * @see ActionNewLine
 * @see ActionNone
 * @see ActionShrink
 * @see ActionShrinkSon
 */
public abstract class Action
implements ActionInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/Action.java,v $ $revision$ $Date: 1998/11/23 14:51:27 $ Copyright 1998 Example Institute.";

  private String _name;

  /**
   * Each flag says whether this action, when it is the current one, holds against a candidate of
   * that kind. For example, ActionNone's flags are true only for None, so any compliant Shrink,
   * ShrinkSon or NewLine candidate displaces it.
   */
  private boolean _betterThanNone;
  private boolean _betterThanShrink;
  private boolean _betterThanShrinkSon;
  private boolean _betterThanNewLine;

  protected Action(String name,
                   boolean betterThanNone,
                   boolean betterThanShrink,
                   boolean betterThanShrinkSon,
                   boolean betterThanNewLine) {
    _name = name;

    _betterThanNone = betterThanNone;
    _betterThanShrink = betterThanShrink;
    _betterThanShrinkSon = betterThanShrinkSon;
    _betterThanNewLine = betterThanNewLine;
  }

  public abstract boolean isComplient(GlyphInterface glyph);

  public abstract boolean isBetterThan(ActionInterface action);

  public final boolean isBetterThanNone(ActionNone action) {
    return _betterThanNone;
  }

  public final boolean isBetterThanShrink(ActionShrink action) {
    return _betterThanShrink;
  }

  public final boolean isBetterThanShrinkSon(ActionShrinkSon action) {
    return _betterThanShrinkSon;
  }

  /**
   * Not final, so ActionNewLine can compare costs here instead of returning the flag.
   */
  public boolean isBetterThanNewLine(ActionNewLine action) {
    return _betterThanNewLine;
  }

  public abstract void execute(GlyphInterface glyph,
                               DecalageInterface decalage,
                               AlternativeInterface alternative)
    throws TooSmallPageException,
           StopFormattingSonsException;

  public String toString() {
    StringBuffer buffer = new StringBuffer("Action<");
    buffer.append(_name).append(">");
    return buffer.toString();
  }

}
