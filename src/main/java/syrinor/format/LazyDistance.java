/*
 * Computes a distance on demand through a glyph. getValue caches the result of computeDistance2D
 * in _lastValue, with -1 meaning "not computed", while getEagerValue recomputes on every call.
 * newBrother puts a LazyDecalageToBrother in front of the current decalage, so the distance is
 * measured from the new brother glyph. Changes in the old decalage and in the brother then flow
 * through that decalage into this distance. upperLevel disposes the whole decalage chain and then
 * this object, whereas dispose alone leaves the decalage untouched.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.internal.ContextInterface;

public final class LazyDistance
   extends Distance
   implements ComputedValueInterface {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/LazyDistance.java,v $ $revision$ $Date: 1998/11/23 14:51:33 $ Copyright 1998 Example Institute.";

  /**
   * Glyph that needs computation.
   */
  private GlyphInterface _glyph;


  /**
   * The last valid value.
   */
  private int _lastValue;


  private DistanceInterface _distance;



  /**
   * Normal use.
   */
  public LazyDistance(GlyphInterface glyph, DistanceInterface distance, DecalageInterface decalage) {
    super(decalage);
    _glyph = glyph;
    _lastValue = -1;
    _distance = distance;
  }


  /**
   * Re use.
   */
  public void init(GlyphInterface glyph, DistanceInterface distance, DecalageInterface decalage) {
    super.init(decalage);
    _glyph = glyph;
    _lastValue = -1;
    _distance = distance;
  }


  @Override
  public final DistanceInterface getDistance() {
    return _distance;
  }


  @Override
  public final int getValue() {
    // -1 is the "not computed" mark, so a real computed value of -1 would be recomputed on every
    // call.
    if (_lastValue == -1) {
      update();
    }
    return _lastValue;
  }


  @Override
  public final int getEagerValue() {
    updateEager();
    return _lastValue;
  }


  @Override
  public void update() {
    // After dispose, _glyph is null, so update leaves _lastValue at -1 and getValue keeps
    // returning -1 without calling anything.
    if (_glyph != null) {
       _lastValue = _glyph.computeDistance2D(_distance, getDecalage());
       // The lazy path uses notifyChange, while updateEager uses notifyEagerChange.
       notifyChange();
    }
  }


  @Override
  public void updateEager() {
    if (_glyph != null) {
        _lastValue = _glyph.computeDistance2D(_distance, getDecalage());
        notifyEagerChange();
    }
  }


  @Override
  public final void upperLevel(ContextInterface context) {
    // Order matters: dispose nulls _distance, so dependents must be cleared and the decalage chain
    // released before this object is disposed.
    _distance.clearDependent();
    disposeDecalage(context, getDecalage());
    this.dispose(context);
  }


  @Override
  public final void newBrother(ContextInterface context, GlyphInterface g) {
    // Clearing the cache makes the next getValue recompute against the new decalage.
    _lastValue = -1;
    LazyDecalageToBrother d = context.newLazyDecalageToBrother(_glyph, g, getDecalage());
    // Computes the new decalage's value once before any dependents are attached to it.
    d.getValue();
    d.addDependent(this);
    // This must come before setDecalage, because afterwards getDecalage returns d itself. The old
    // decalage, which is also d's inner decalage, must notify d when it changes.
    getDecalage().addDependent(d);
    setDecalage(d);
    // Changes in the brother glyph now mark d as changed, and through d this distance.
    g.addDependent(d);
  }


  @Override
  public final void tryAlternative(AlternativeInterface a) {
    _glyph.tryAlternativeForDistance(this, a);
  }


  @Override
  public final void clearDependent() {
     _distance.removeDependent();
  }


  private final void disposeDecalage(ContextInterface context, DecalageInterface decalage) {
    DecalageInterface previous = decalage;
    // Walks the chain through getDecalage links until one is null. The next link is read before
    // dispose because a LazyDecalage's dispose clears its _decalage through reinit.
    while (previous != null) {
       DecalageInterface current = previous.getDecalage();
       previous.dispose(context);
       previous = current;
    }
  }


  @Override
  public final void dispose(ContextInterface context) {
    _glyph = null;
    _lastValue = -1;
    _distance = null;
    // Do not dispose decalage, never.
    context.disposeLazyDistance(this);
  }



  @Override
  public final String toString() {
    StringBuffer sb = new StringBuffer("LazyDistance<");
    sb.append(_lastValue);
    if (_glyph != null) {
        sb.append(", ").append(_glyph.toString());
    }
    if (_distance != null) {
        sb.append(", ").append(_distance);
    }
    if (getDecalage() != null) {
        sb.append(", ").append(getDecalage());
    }
    sb.append(">");
    return sb.toString();
  }



}
