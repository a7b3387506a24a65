/*
 * Contract for format actions: a compliance test against a glyph, an execution step, and a
 * comparison done by double dispatch.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;

/**
 * Format action description.
 *
 * @see Action
 */
public interface ActionInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/ActionInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:27 $ Copyright 1998 Example Institute.";

  void execute(GlyphInterface glyph,
               DecalageInterface decalage,
               AlternativeInterface alternative)
    throws TooSmallPageException,
           StopFormattingSonsException;

  boolean isComplient(GlyphInterface glyph);

  /**
   * A candidate's isBetterThan calls the current action's isBetterThanX for the candidate's own
   * kind X and negates the answer, so false from the current action means the candidate wins.
   */
  boolean isBetterThan(ActionInterface action);

  boolean isBetterThanNewLine(ActionNewLine action);
  boolean isBetterThanNone(ActionNone action);
  boolean isBetterThanShrink(ActionShrink action);
  boolean isBetterThanShrinkSon(ActionShrinkSon action);

}
