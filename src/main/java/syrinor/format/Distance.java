/*
 * Base of the distances that depend on a decalage and drive reformatting when space runs short.
 * checkBefore and checkAfter loop over tryAnotherReformat, which resets the alternative to
 * ActionNone, lets the subclass offer candidates in tryAlternative and executes the winner. When
 * none wins, the TooSmallPageException thrown by ActionNone ends the loop quietly, while
 * StopFormattingSonsException passes through to the caller. lowerLevel builds a lazy distance for
 * a son glyph from the pool.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.internal.ContextInterface;

/**
 * Abstract distance dependent to a decalage.
 *
 * @see LazyDistance
 */
public abstract class Distance
extends Value
implements DistanceInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/Distance.java,v $ $revision$ $Date: 2001/03/23 14:58:47 $ Copyright 1998 Example Institute.";

  private DecalageInterface _decalage;

  protected Distance(DecalageInterface decalage) {
    _decalage = decalage;
  }
  /**
   * Re-initializes an instance for reuse: the inherited value state is reset before the new
   * decalage is attached.
   */
  protected void init(DecalageInterface decalage) {
    super.init();
    _decalage = decalage;
  }

  public abstract DistanceInterface getDistance();

  public final DecalageInterface getDecalage() {
    return _decalage;
  }
  public void setDecalage(DecalageInterface decalage) {
    _decalage = decalage;
  }

  public abstract int getValue();
  public abstract int getEagerValue();

  /**
   * Equal is enough: a value of 50 suffices for a width of 50, but 49 does not.
   */
  public final boolean isSufficientFor(Dimension size) {
    return getValue() >= size.getWidth();
  }

  public final void checkBefore(AlternativeInterface alternative)
    throws StopFormattingSonsException {
    try {
      // A negative value means the content already overflows. A round that raises it, for example
      // from -3 to 2, ends the loop.
      while (getValue() < 0) {
        tryAnotherReformat(alternative);
      }
    } catch(TooSmallPageException e) {
    }
  }

  public final void checkAfter(GlyphInterface glyph,
                               AlternativeInterface alternative)
    throws StopFormattingSonsException {
    try {
      // The glyph is updated after each reformat so that the next test reads its new size.
      while (!isSufficientFor(glyph.getSizeValue())) {
        tryAnotherReformat(alternative);
        glyph.update();
      }
    } catch(TooSmallPageException e) {
    }
  }

  /** Get the downless distance. */
  public DistanceInterface lowerLevel(ContextInterface pool,
                                      GlyphInterface glyph) {
    LazyDecalage decalage = pool.newLazyDecalage(glyph);
    LazyDistance distance = pool.newLazyDistance(glyph, this, decalage);

    // Makes the distance a dependent of the new decalage, and the decalage a dependent of the
    // glyph.
    decalage.addDependent(distance);
    glyph.addDependent(decalage);
    return distance;
  }
  public void dispose(ContextInterface pool) {
    // Only the decalage is handed back to the pool.
    _decalage.dispose(pool);
  }

  public abstract void newBrother(ContextInterface pool,
                                  GlyphInterface brotherGlyph);
  public abstract void upperLevel(ContextInterface pool);

  public abstract void clearDependent();

  private final void tryAnotherReformat(AlternativeInterface alternative)
    throws TooSmallPageException,
           StopFormattingSonsException {
    // Resetting to ActionNone first keeps an earlier winner from being reused. If tryAlternative
    // offers nothing better, execute throws TooSmallPageException.
    alternative.setAction(ActionNone.INSTANCE);
    tryAlternative(alternative);
    alternative.execute();
  }

  public abstract void tryAlternative(AlternativeInterface alternative);

}
