/*
 * A checked exception that carries the glyph which stopped formatting of sons; getTarget returns
 * that glyph to the code that catches the exception.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;

/**
 * Exception thrown to stop formatting sons.
 */
public final class StopFormattingSonsException extends Exception {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/StopFormattingSonsException.java,v $ $revision$ $Date: 1998/11/23 14:51:35 $ Copyright 1998 Example Institute.";

  /**
   * Glyph stopping the formatting.
   */
  private GlyphInterface _glyph;


  public StopFormattingSonsException(GlyphInterface g) {
     _glyph = g;
  }


  public GlyphInterface getTarget() {
    return _glyph;
  }


}
