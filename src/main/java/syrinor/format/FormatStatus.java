/*
 * Base of the format states a glyph passes through. Every state predicate answers false here, and
 * each size accessor throws ImplementationError naming the status. A state therefore answers true
 * only for the predicates it overrides and supports only the size operations it overrides. Only
 * getEstimatedSize has no default.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.error.ImplementationError;
import syrinor.geometry.Dimension;
import syrinor.geometry.Size;

/**
 * Abstract glyph format status.
 * <p>
 * A glyph as long as the format process occurs may have different format
 * status.
 *
 * @see FormatStatusClean
 * @see FormatStatusDirty
 * @see FormatStatusNew
 */
public abstract class FormatStatus
implements FormatStatusInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/FormatStatus.java,v $ $revision$ $Date: 1998/11/23 14:51:31 $ Copyright 1998 Example Institute.";

  protected FormatStatus() {
  }

  /**
   * A status class overrides the predicate that describes it; for example, FormatStatusClean makes
   * isClean true.
   */
  public boolean isClean() { return false; }
  public boolean isProceed() { return false; }
  public boolean isDirty() { return false; }
  public boolean isUnstable() { return false; }
  public boolean isNew() { return false; }
  public Size getCurrentSize() {
    // Calling an unsupported operation is treated as an implementation error, and the message
    // starts with the status's toString, such as Status<Clean>.
    throw new ImplementationError(toString() + ": Can't get current size");
  }
  public boolean setCurrentSizeAndCheckAwake(Size size) {
    throw new ImplementationError(toString() + ": Can't set current size");
  }
  public boolean improveEstimatedHeightAndCheckAwake(int height) {
    throw new ImplementationError(toString() + ": Can't improve estimated height");
  }
  public void setEstimatedSize(Dimension size) {
    throw new ImplementationError(toString() + ": Can't set estimated size");
  }
  public Dimension expandEstimatedSize(int width, int height) {
    throw new ImplementationError(toString() + ": Can't expand estimated size");
  }
  public abstract Dimension getEstimatedSize(GlyphInterface glyph);

}
