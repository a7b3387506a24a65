/*
 * Marks a format result as unstable and carries no state, so everyone shares the single INSTANCE;
 * the private constructor prevents any other instance. Because an unstable result has no size
 * estimate, getEstimatedSize throws ShouldNotBeCalledError instead of returning one.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.geometry.Dimension;

public final class FormatStatusUnstable extends FormatStatus {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/FormatStatusUnstable.java,v $ $revision$ $Date: 1998/11/23 14:51:32 $ Copyright 1998 Example Institute.";

  @Override
  public boolean isUnstable() {
     return true;
  }


  public final Dimension getEstimatedSize(GlyphInterface g) {
    throw new ShouldNotBeCalledError();
  }


  @Override
  public final String toString() {
    return "Status<Unstable>";
  }

  // Constants --------------------------------------

  public final static FormatStatusUnstable INSTANCE = new FormatStatusUnstable();


  private FormatStatusUnstable() {
    ;
  }



}
