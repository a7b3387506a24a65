/*
 * Tracks a current size, an estimated size and an estimated height for a format pass that is still
 * going on, and reports when enough growth has built up to trigger an "awake". Two checks run
 * independently. setCurrentSizeAndCheckAwake compares full sizes against _previousAwakeSize.
 * improveEstimatedHeightAndCheckAwake adds height increments and compares the total against
 * _previousAwakeHeight. Each check moves its own baseline only when it fires. expandEstimatedSize
 * also moves the size baseline, so later size checks count from the expanded estimate.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Size;

public final class FormatStatusProceed extends FormatStatus {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/FormatStatusProceed.java,v $ $revision$ $Date: 1998/11/23 14:51:32 $ Copyright 1998 Example Institute.";

  Size _currentSize = new Size();
  Size _previousAwakeSize = new Size();
  Dimension _estimatedSize = new Size();
  int _estimatedHeight = 0;
  int _previousAwakeHeight = 0;

  @Override
  public final boolean isProceed() {
    return true;

  }

  public final Size getCurrentSize() {
    return _currentSize;

  }

   public final boolean setCurrentSizeAndCheckAwake(Size size) {
    // Awake once the height has grown by at least 900 since the last awake.
    boolean b = ((size.getHeight() - _previousAwakeSize.getHeight()) >= 900);
    _currentSize.setBounds(size);
    if (b) {
        _previousAwakeSize.setBounds(_currentSize);
    }
    return b;

  }

  public final boolean improveEstimatedHeightAndCheckAwake(int h) {
      _estimatedHeight += h;
      // The test here is strictly greater than 900, unlike the >= used for sizes. For example,
      // increments of 500 then 400 total 900 and give no awake; one more increment of 1 gives 901,
      // fires, and sets the baseline to 901.
      boolean b = (_estimatedHeight - _previousAwakeHeight) > 900;
      if (b) {
          _previousAwakeHeight = _estimatedHeight;
      }
      return b;

  }

  /**
   * The glyph argument is ignored; the single stored estimate is returned for every glyph.
   */
  public final Dimension getEstimatedSize(GlyphInterface g) {
    return _estimatedSize;
  }


  /**
   * Set the size estimation.
   */
  public final void setEstimatedSize(Dimension size) {
    _estimatedSize.setBounds(size);
  }


  /**
   * Expand the size estimation. Return the new size estimation.
   */
  public final Dimension expandEstimatedSize(int w, int h) {
     _estimatedSize.setWidth(w);
     _estimatedSize.setHeight(h);
     // Resetting the awake baseline to the new estimate means the next size awake needs 900 more
     // height beyond the expanded estimate.
     _previousAwakeSize.setBounds(_estimatedSize);
     return _estimatedSize;
  }

  @Override
  public final String toString() {
     StringBuffer sb = new StringBuffer("Status<Proceed:");
     sb.append(_currentSize);
     sb.append(">");
     return sb.toString();
  }

}
