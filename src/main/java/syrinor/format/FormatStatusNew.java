package syrinor.format;

/**
 * Initial and undetermined format status, with have the characteristics of dirty.
 *
 * @see FormatStatusInterface
 */
public final class FormatStatusNew
extends FormatStatusDirty {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/FormatStatusNew.java,v $ $revision$ $Date: 1998/11/23 14:51:32 $ Copyright 1998 Example Institute.";

  /**
   * Gets its own estimated-size Dimension from the Dirty constructor, separate from the one in
   * FormatStatusDirty.INSTANCE.
   */
  private FormatStatusNew() {
  }

  public final boolean isNew() { return true; }

  public final String toString() {
    return "Status<New>";
  }

  /**
   * Unique instance in the JVM.
   */
  public final static FormatStatusNew INSTANCE = new FormatStatusNew();

}
