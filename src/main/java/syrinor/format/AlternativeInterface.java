/*
 * Contract for the holder of the best reformatting choice: reset it with setAction, offer
 * candidates with tryBetter, then call execute.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;

/**
 * Alternative to format a superior glyph match it's decalage occurences.
 *
 * @see Alternative
 */
public interface AlternativeInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/AlternativeInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:29 $ Copyright 1998 Example Institute.";

  void execute() throws TooSmallPageException,
                        StopFormattingSonsException;
  void tryBetter(ActionInterface action,
                 GlyphInterface glyph,
                 DecalageInterface decalage);
  void setAction(ActionInterface action);
  /**
   * Alternative rejects this call with ShouldNotBeCalledError.
   */
  void preComputeActionCostNewLine(ActionNewLine action);
  /**
   * Alternative's dispose drops all three references.
   */
  void dispose();

}
