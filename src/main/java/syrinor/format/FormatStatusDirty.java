package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;

/**
 * Format status used during the format process.
 * <p>
 * It mean that some sons of the linked glyph are not in
 * the requested format stated.
 *
 * @see FormatStatusInterface
 */
public class FormatStatusDirty
extends FormatStatus {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/FormatStatusDirty.java,v $ $revision$ $Date: 1998/11/23 14:51:31 $ Copyright 1998 Example Institute.";

  private Dimension _estimatedSize;

  /**
   * Not private so FormatStatusNew can extend it. Each instance gets its own Dimension.
   */
  protected FormatStatusDirty() {
    _estimatedSize = new Dimension();
  }

  public final boolean isDirty() { return true; }

  public final Dimension getEstimatedSize(GlyphInterface glyph) {
    // Returns the shared object itself, so a change through it is seen by every glyph holding
    // INSTANCE.
    return _estimatedSize;
  }

  public String toString() {
    return "Status<Dirty>";
  }

  /**
   * Unique instance in the JVM.
   */
  public final static FormatStatusDirty INSTANCE = new FormatStatusDirty();

}
