/*
 * A single shared ModificationInterface that reports no change. Every is*Modified query returns
 * false, and getOrigin and getSize return null. The setters and the son-rank and son-clean
 * accessors throw ShouldNotBeCalledError. The private constructor leaves INSTANCE as the only
 * object. dispose does nothing, so disposing it never passes it to a context.
 */
package syrinor.format;

import syrinor.error.ShouldNotBeCalledError;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.internal.ContextInterface;

/**
 * A modification that records nothing.
 * It stays empty.
 */
public final class NoModification
    implements ModificationInterface {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/NoModification.java,v $ $revision$ $Date: 1998/11/23 14:51:35 $ Copyright 1998 Example Institute.";


  /** 
   * False !!!
   */
  public final boolean isModified() {
    return false;
  }


  /** 
   * False !!!
   */
  public final boolean isOriginModified() {
    return false;
  }


  /** 
   * False !!!
   */
  public final boolean isSizeModified() {
    return false;
  }


  /** 
   * False !!!
   */
  public final boolean isSonModified() {
    return false;
  }


  /**
   * Null matches isOriginModified returning false; callers that check the flag first never get
   * here.
   */
  public final Point getOrigin() {
    return null;
  }


  /**
   * Recording a change requires a Modification; this shared object must stay empty.
   */
  public final void setOrigin(int x, int y) {
     throw new ShouldNotBeCalledError();
  }


  public final Dimension getSize() {
    return null;
  }


  public final void setSize(Dimension size) {
     throw new ShouldNotBeCalledError();
  }

  /** 
   * Should not be called.
   */
  public final int getSonModifiedRank() {
    // Modification returns NO_RANK_SPECIFIED when no rank is set, but this throws. Since
    // isSonModified is false here, code that asks for the rank only after that check never reaches
    // this.
    throw new ShouldNotBeCalledError();
  }
  /** 
   * Should not be called.
   */
  public final void setSonModifiedRank(int sonRank) {
   throw new ShouldNotBeCalledError();
  }
  /** 
   * Should not be called.
   */
  public final boolean isSonClean() {
    throw new ShouldNotBeCalledError();
  }
  /** 
   * Should not be called.
   */
  public final void setSonClean(boolean b) {
   throw new ShouldNotBeCalledError();
  }

  /** 
   * Does nothing.
   */
  public final void dispose(ContextInterface c) {
     // Nothing.
  }


  @Override
  public final String toString() {
    return "noModification<>";
  }



  // Constants ---------------------------------------------

  public final static NoModification INSTANCE = new NoModification();


  private NoModification() {
     ;
  }


}
