package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;

/**
 * Format status.
 * <p>
 * It can be used in some cases: when the father format process has been
 * stopped and the given glyph has never leave the clean state
 * or just when a glyph leave a dirty state.
 *
 * @see FormatStatusInterface
 */
public final class FormatStatusClean
extends FormatStatus {

  /**
   * Version identifier.
   */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/format/FormatStatusClean.java,v $ $revision$ $Date: 1998/11/23 14:51:31 $ Copyright 1998 Example Institute.";

  /**
   * Holds no state, so one shared instance serves every glyph.
   */
  private FormatStatusClean() {
  }

  public final boolean isClean() { return true; }

  public final Dimension getEstimatedSize(GlyphInterface glyph) {
    // A clean glyph's estimate is its actual size, so the glyph argument is needed here. Dirty
    // ignores it.
    return glyph.getSizeValue();
  }

  public final String toString() {
    return "Status<Clean>";
  }

  /**
   * Unique instance in the JVM.
   */
  public final static FormatStatusClean INSTANCE = new FormatStatusClean();

}
