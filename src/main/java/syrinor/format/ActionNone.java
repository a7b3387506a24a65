/*
 * Empty format action, shared as the single INSTANCE, that an alternative starts from and is reset
 * to. Ending with it means no reformatting was found.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;

/**
 * Format action replacement.
 *
 * @see Action
 */
public final class ActionNone
extends Action {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/ActionNone.java,v $ $revision$ $Date: 1998/11/23 14:51:28 $ Copyright 1998 Example Institute.";

  private ActionNone() {
    // A None candidate never displaces a current None, while any compliant Shrink, ShrinkSon or
    // NewLine candidate does.
    super("None", true, false, false, false);
  }

  public final boolean isComplient(GlyphInterface glyph) {
    return glyph.isActionNoneComplient();
  }

  public final boolean isBetterThan(ActionInterface action) {
    return !action.isBetterThanNone(this);
  }

  public final void execute(GlyphInterface glyph,
                            DecalageInterface decalage,
                            AlternativeInterface alternative)
    throws TooSmallPageException,
           StopFormattingSonsException {
    // Running it only signals that nothing could be done, and Distance.checkBefore and checkAfter
    // catch this to leave their loops.
    throw TooSmallPageException.INSTANCE;
  }

  /**
   * Unique instance in the JVM.
   */
  public final static ActionNone INSTANCE = new ActionNone();

}
