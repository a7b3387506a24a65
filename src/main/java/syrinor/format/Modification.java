/*
 * A mutable record of how a glyph changed during formatting. The modified queries are delegated to
 * a ModificationStatus. setOrigin and setSize store the new value and move the status to its next
 * state. For son modifications it also carries a son rank and a clean flag. Objects are reused:
 * init resets every field, and dispose passes the object to the context's disposeModification.
 */
package syrinor.format;

import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.internal.ContextInterface;

public final class Modification
    implements ModificationInterface {

  public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/Modification.java,v $ $revision$ $Date: 1998/11/23 14:51:34 $ Copyright 1998 Example Institute.";

  private Point _origin = null;
  private Dimension _size = null;
  private ModificationStatus _status;
  private int _sonRank;
  private boolean _sonCleanFlag;

  /**
   * No rank specified by a son
   */
  public static final int NO_RANK_SPECIFIED = -2;

  public Modification(ModificationStatus status) {
    _status = status;
    // NO_RANK_SPECIFIED (-2) means no son has set a rank; toString then prints just "son", without
    // a rank or clean note.
    _sonRank = NO_RANK_SPECIFIED;
    _sonCleanFlag = false;
  }

  public final void init(ModificationStatus status) {
    _origin = null;
    _size = null;
    _status = status;
    _sonRank = NO_RANK_SPECIFIED;
    _sonCleanFlag = false;
  }


  public final void dispose(ContextInterface context) {
     context.disposeModification(this);
  }


  @Override
  public final boolean isModified() {
     return _status.isModified();
  }


  @Override
  public final boolean isOriginModified() {
     return _status.isOriginModified();
  }


  @Override
  public final boolean isSizeModified() {
     return _status.isSizeModified();
  }


  @Override
  public final boolean isSonModified() {
     return _status.isSonModified();
  }


  @Override
  public final int getSonModifiedRank() {
    return _sonRank;
  }


  @Override
  public final void setSonModifiedRank(int sonRank) {
    _sonRank = sonRank;
  }


  @Override
  public final boolean isSonClean() {
    return _sonCleanFlag;
  }


  @Override
  public final void setSonClean(boolean b) {
    _sonCleanFlag = b;
  }


  @Override
  public final Point getOrigin() {
    return _origin;
  }


  @Override
  public final void setOrigin(int x, int y) {
    // The point is created on the first call and updated in place on later calls.
    if (_origin == null) {
        _origin = new Point(x, y);
     } else {
        _origin.setLocation(x, y);
     }
     // Status moves by the transition table. For example, SIZE becomes ORIGIN_AND_SIZE, NONE
     // becomes ORIGIN, and SON becomes ORIGIN, which drops the son flag.
     _status = _status.originModified();
  }


  @Override
  public final Dimension getSize() {
    return _size;
  }


  @Override
  public final void setSize(Dimension dimension) {
    if (_size == null) {
        // The dimension is created from the argument on the first call; later calls update it
        // through setBounds.
        _size = new Dimension(dimension);
     } else {
        _size.setBounds(dimension);
     }
    _status = _status.sizeModified();
  }


  @Override
  public final String toString() {
     StringBuffer sb = new StringBuffer("Modification<");
     boolean comma = false;
     // Origin and size are printed only when the status flags say so. For example, origin plus son
     // with rank 3 not clean prints "Modification<origin, son 3 not clean>".
     if (isOriginModified()) {
        sb.append(_origin);
        comma = true;
     }
     if (isSizeModified()) {
         if (comma) {
            sb.append(", ");
         } else {
            comma = true;
         }
        sb.append(_size);
     }
     if (isSonModified()) {
          if (comma) { sb.append(", "); }
          sb.append("son");
          // The clean note appears only when a rank is set, since an unset rank prints just "son".
          if (getSonModifiedRank() != NO_RANK_SPECIFIED) {
               sb.append(" ").append(getSonModifiedRank());
              if (!isSonClean()) { sb.append(" not clean"); }
          }
     }
    sb.append(">");
    return sb.toString();
  }



}
