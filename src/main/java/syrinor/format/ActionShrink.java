/*
 * Format action that asks the glyph to shrink itself, shared as the single INSTANCE. It takes over
 * only from a current ActionNone.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;

/**
 * Format actions.
 *
 * @see Action
 */
public final class ActionShrink
extends Action {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/ActionShrink.java,v $ $revision$ $Date: 1998/11/23 14:51:28 $ Copyright 1998 Example Institute.";

  private ActionShrink() {
    // All flags true: once current, no candidate of any kind replaces it until the alternative is
    // reset with setAction.
    super("Shrink", true, true, true, true);
  }

  public final boolean isComplient(GlyphInterface glyph) {
    return glyph.isActionShrinkComplient();
  }

  public final boolean isBetterThan(ActionInterface action) {
    return !action.isBetterThanShrink(this);
  }
  public final void execute(GlyphInterface glyph,
                            DecalageInterface decalage,
                            AlternativeInterface alternative)
    throws TooSmallPageException,
           StopFormattingSonsException {
    // Delegates entirely to the glyph, ignoring the decalage and the alternative.
    glyph.executeActionShrink();
  }

  /**
   * Unique instance in the JVM.
   */
  public final static ActionShrink INSTANCE = new ActionShrink();

}
