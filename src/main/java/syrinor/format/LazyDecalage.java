package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.internal.ContextInterface;

/**
 * Decalage computed on demand and cached in _lastValue, where -1 means not computed. Instances are
 * pooled: init resets them for reuse and dispose hands them back to the context.
 */
public class LazyDecalage
   extends Value
   implements DecalageInterface,
              ComputedValueInterface {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/LazyDecalage.java,v $ $revision$ $Date: 1998/11/23 14:51:33 $ Copyright 1998 Example Institute.";

  private int _lastValue = -1;
  private GlyphInterface _father;
  private DecalageInterface _decalage;

  public LazyDecalage(GlyphInterface father, DecalageInterface decalage) {
    _father = father;
     _decalage = decalage;
  }

  /**
   * Call constructor on a father just created. Decalage is absolute.
   */
  public LazyDecalage(GlyphInterface father) {
     this(father, null);
  }


  /**
   * Init a decalage (reuse).
   */
  public void init(GlyphInterface father, DecalageInterface decalage) {
     // Resets the same state a fresh construction sets, plus the Value state.
     super.init();
     _lastValue = -1;
     _father = father;
     _decalage = decalage;
  }


  public final int getValue() {
     // A computed result of -1 cannot be cached and is recomputed on every call.
     if (_lastValue == -1) {
         update();
     }
     return _lastValue;
  }


  public final int getEagerValue() {
     // Always recomputes and notifies, whereas getValue serves the cache without notifying.
     updateEager();
     return _lastValue;
  }

  /**
   * Method called by getValue when no value is cached.
   * @spec evaluate value and set _lastValue.
   */
  public final void update() {
     _lastValue = evalValue();
  }

  /**
   * Get eager value.
   * @spec evaluate value and (of course) set _lastValue. Notify immediatly.
   */
  public final void updateEager() {
     _lastValue = evalValue();
     notifyEagerChange();
  }


  /**
   * Evaluation of decalage value. Implemented here for an absolute one.
   */
  protected int evalValue() {
     // Absolute case: the father computes the initial decalage itself. Subclasses override this.
     return _father.computeInitialDecalage2D(this);
  }


  public final GlyphInterface getFather() {
      return _father;
  }

  public final DecalageInterface getDecalage() {
     return _decalage;
  }


  public final void setDecalage(DecalageInterface decalage) {
    _decalage = decalage;
  }


  /**
   * Should not be called.
   */
  public void setBrother(GlyphInterface g) {
      throw new ShouldNotBeCalledError();
  }

  /**
   * Return false.
   */
  public boolean hasBrother() {
    return false;
  }


  /**
   * Should not be called.
   */
  public GlyphInterface getBrother() {
    // hasBrother returns false here, so toString never reaches this.
    throw new ShouldNotBeCalledError();
  }

  /**
   * Call "tryAlternativeForInitial".
   */
  public void tryAlternative(AlternativeInterface an) {
     getFather().tryAlternativeForInitial(an);
  }


  public void dispose(ContextInterface c) {
      // References are cleared before the object goes back to the pool.
      reinit();
      c.disposeLazyDecalage(this);
  }

  final void reinit() {
     _lastValue = -1;
     _father = null;
     _decalage = null;
  }


  @Override
  public final String toString() {
     StringBuffer sb = new StringBuffer("LazyDecalage<");
     sb.append(_lastValue);
     if (hasBrother()) {
        sb.append(", brother " + getBrother().toString());
     }
     if (_decalage != null) {
         sb.append(_decalage);
     }
     sb.append(">");
     return sb.toString();
  }



}
