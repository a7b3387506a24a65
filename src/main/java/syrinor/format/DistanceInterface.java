/*
 * Contract for a value measured against a decalage. It reports the value, tests whether it is wide
 * enough for a size, runs the reformat loops checkBefore and checkAfter, and links to son, brother
 * and upper levels through a pool.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.internal.ContextInterface;

/**
 * Distance is a computed value dependent to a decalage.
 *
 * @see DecalageInterface
 * @see LazyDistance
 */
public interface DistanceInterface
extends ValueInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/DistanceInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:30 $ Copyright 1998 Example Institute.";

  DistanceInterface getDistance();

  int getValue();
  int getEagerValue();

  void setDecalage(DecalageInterface decalage);
  DecalageInterface getDecalage();

  /**
   * In Distance, true when the value is at least the size's width.
   */
  boolean isSufficientFor(Dimension size);

  void checkBefore(AlternativeInterface alternative)
    throws StopFormattingSonsException;
  void checkAfter(GlyphInterface glyph,
                  AlternativeInterface alternative)
    throws StopFormattingSonsException;

  /**
   * Distance creates, from the pool, a lazy decalage and a lazy distance for the given glyph.
   */
  DistanceInterface lowerLevel(ContextInterface pool, GlyphInterface glyph);

  void newBrother(ContextInterface pool, GlyphInterface brotherGlyph);
  void upperLevel(ContextInterface pool);

  void clearDependent();

  void dispose(ContextInterface pool);

}
