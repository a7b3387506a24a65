/*
 * Keeps the best action found so far, with the glyph and decalage it applies to. A round starts
 * with setAction, candidates arrive through tryBetter, and execute runs the winner. With no
 * winner, the stored ActionNone throws TooSmallPageException.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.error.ShouldNotBeCalledError;

/**
 * Alternative to format a superior glyph match it's decalage occurences.
 *
 * @see Distance#checkBefore(AlternativeInterface)
 * @see Distance#checkAfter(GlyphInterface,AlternativeInterface)
 */
public final class Alternative
implements AlternativeInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/Alternative.java,v $ $revision$ $Date: 2001/03/23 14:58:47 $ Copyright 1998 Example Institute.";

  private GlyphInterface _glyph = null;
  private DecalageInterface _decalage = null;
  private ActionInterface _action = ActionNone.INSTANCE;

  public final void execute()
    throws TooSmallPageException,
           StopFormattingSonsException {
    _action.execute(_glyph, _decalage, this);
  }
  public final void tryBetter(ActionInterface action,
                              GlyphInterface glyph,
                              DecalageInterface decalage) {
    // Compliance is checked first, so a candidate the glyph rejects never replaces anything.
    // Example: with a NewLine of cost 5 current, a NewLine of cost 5 or 3 replaces it, but one of
    // cost 7 does not.
    if (action.isComplient(glyph)) {
      if (action.isBetterThan(_action)) {
        _glyph = glyph;
        _decalage = decalage;
        _action = action;
      }
    }
  }
  /**
   * Changes only the action; the glyph and decalage of an earlier winner stay stored.
   */
  public final void setAction(ActionInterface action) {
    _action = action;
  }
  public final void preComputeActionCostNewLine(ActionNewLine action) {
    throw new ShouldNotBeCalledError();
  }
  public final void dispose() {
    _glyph = null;
    _decalage = null;
    _action = null;
  }

  public final String toString() {
    StringBuffer buffer = new StringBuffer("Alternative<");
    // _action is null after dispose.
    if (_action != null) {
      buffer.append(_action);
    }
    if (_glyph != null) {
      buffer.append("\n   ").append(_glyph.toString());
    }
    if (_decalage != null) {
      buffer.append("\n   ").append(_decalage);
    }
    buffer.append(">");
    return buffer.toString();
  }

}
