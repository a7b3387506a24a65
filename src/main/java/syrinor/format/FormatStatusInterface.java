package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Size;

/**
 * Glyph format status.
 * <p>
 * A glyph as long as the format process occurs may have different format
 * status: isClean(), isProceed(), isDirty(), isUnstable(), isNew().
 *
 * @see FormatStatusClean
 * @see FormatStatusDirty
 * @see FormatStatusNew
 */
public interface FormatStatusInterface {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/FormatStatusInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:31 $ Copyright 1998 Example Institute.";

  /**
   * The queries are not exclusive: FormatStatusNew answers true to both isNew and isDirty.
   */
  boolean isClean();

  boolean isProceed();

  boolean isDirty();

  boolean isUnstable();

  boolean isNew();

  Size getCurrentSize();
  boolean setCurrentSizeAndCheckAwake(Size size);
  boolean improveEstimatedHeightAndCheckAwake(int height);

  void setEstimatedSize(Dimension size);
  /**
   * FormatStatus names these parameters (width, height). In Java, arguments bind by position, not
   * by name.
   */
  Dimension expandEstimatedSize(int width, int height);
  Dimension getEstimatedSize(GlyphInterface glyph);

}
