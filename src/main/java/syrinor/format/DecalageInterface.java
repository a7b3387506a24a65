/*
 * Computed value giving a glyph's position on the previous brother. It is linked to a father
 * glyph, to another decalage and to the brother glyph.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.internal.ContextInterface;

/**
 * Glyph position on the previous brother.
 */
public interface DecalageInterface
extends ComputedValueInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/DecalageInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:30 $ Copyright 1998 Example Institute.";

  GlyphInterface getFather();

  DecalageInterface getDecalage();
  void setDecalage(DecalageInterface decalage);

  int getValue();
  int getEagerValue();

  boolean hasBrother();
  /**
   * ActionNewLine.execute passes this brother to the glyph it reformats.
   */
  GlyphInterface getBrother();
  void setBrother(GlyphInterface brother);

  void dispose(ContextInterface pool);

}
