package syrinor.format;

/**
 * Super interface for all computed values.
 *
 * @see Value
 * @see DecalageInterface
 * @see DistanceInterface
 */
public interface ComputedValueInterface
extends ValueInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/ComputedValueInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:29 $ Copyright 1998 Example Institute.";

  /**
   * Indicates that this object needs an update process.
   */
  void update();

  /**
   * Performs an eager update process.
   */
  void updateEager();

}
