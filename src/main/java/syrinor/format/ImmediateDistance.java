/*
 * A Distance whose value is a stored int rather than something computed, so getValue and
 * getEagerValue return it directly. It is built with a null decalage. setValue stores a new value
 * and sends an eager change notice. Every distance created through lowerLevel is registered as a
 * dependent, so it hears about such changes. Operations that only make sense for a derived
 * distance, such as getDistance and newBrother, throw.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.error.ImplementationError;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.internal.ContextInterface;

/**
 * A distance that is perfectly accurate. Simply wraps a constant int and
 * implements the DistanceInterface API.
 */
public final class ImmediateDistance extends Distance {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/ImmediateDistance.java,v $ $revision$ $Date: 1998/11/23 14:51:33 $ Copyright 1998 Example Institute.";

  /**
   * _value is positive.
   */
  private int _value;

  public ImmediateDistance(int value) {
    // No decalage is attached; the offset is already included in the stored value.
    super(null);
    _value = value;
  }


  @Override
  public final DistanceInterface getDistance() {
    throw new ImplementationError("Unexpected");
  }


  public final void setValue(int value) {
    _value = value;
    notifyEagerChange();
  }

  @Override
  public final int getValue() {
    return _value;
  }

  @Override
  public final int getEagerValue() {
    return _value;
  }

  @Override
  public final void upperLevel(ContextInterface context) {
  }


  @Override
  public final DistanceInterface lowerLevel(ContextInterface context, GlyphInterface g) {
     DistanceInterface n = super.lowerLevel(context, g);
     // Registering the new lower-level distance lets a later setValue reach it through
     // notifyEagerChange. The cast throws ClassCastException if the inherited lowerLevel returns
     // something that is not a ComputedValueInterface.
     this.addDependent((ComputedValueInterface)n);
     return n;
  }


  @Override
  public final void newBrother(ContextInterface context, GlyphInterface g) {
    throw new ShouldNotBeCalledError();
  }


  /** Empty method. */
  @Override
  public final void clearDependent() {
  }

  /** Empty method. */
  @Override
  public final void tryAlternative(AlternativeInterface a) {
  }


  @Override
  public final void dispose(ContextInterface context) {
     // Sets -1, outside the positive range documented for the field, before the inherited dispose
     // runs.
     _value = -1;
     super.dispose(context);
  }


  @Override
  public final String toString() {
     StringBuffer sb = new StringBuffer("ImmediateDistance<");
     sb.append(_value).append(">");
     return sb.toString();
  }


}
