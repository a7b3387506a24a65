package syrinor.geometry;

/**
 * Point as a vector.
 * Origin needed for computations in the context of a glyph.
 *
 */
public abstract class Position {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/geometry/Position.java,v $ $revision$ $Date: 1998/11/23 14:51:39 $ Copyright 1998 INRIA.";




   /**
    * Offsets from either the father or the previous brother. The subclass decides which, and
    * isRelativeToFather reports it.
    */
   private int _dx;
   private int _dy;




   /**
    * One should not call this method.
    */
   protected Position(int dx, int dy) {
      _dx = dx;
      _dy = dy;
   }




   /**
    * One should not call this method.
    */
   protected Position() {
      _dx = 0;
      _dy = 0;
   }


   /**
    * Copy constructor.
    */
   protected Position(Position p) {
      // Copies only the offsets, so a subclass can build a brother-relative position from a
      // father-relative one.
      _dx = p._dx;
      _dy = p._dy;
   }




   /**
    * Returns the horizontal displacement relative to the ancestor.
    */
   public final int getDx() {
      return _dx;
   }


   /**
    * Modify this position by considering a displacement 
    * relative to the ancestor.
    */
   public final void setDx(int dx) {
      _dx = dx;
   }


   /**
    * Returns the vertical displacement relative to the ancestor.
    */
   public final int getDy() {
      return _dy;
   }


   /**
    * Modifies this position by considering a displacement 
    * relative to the ancestor.
    */
   public final void setDy(int dy) {
      _dy = dy;
   }


   /**
    * Change dimensions by considering the specified position.
    */
   public final void setLocation(Position p) {
      // Takes the offsets from any kind of Position; this object keeps its own kind.
      _dx = p._dx;
      _dy = p._dy;
   }


   /**
    * Indicate if it is a position relative to the father or to the previous brother.
    */
   public abstract boolean isRelativeToFather();


   /**
    * Textual drawing of this position.
    */
   public final String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Position<").append(_dx).append("/").append(_dy).append(";");
      if ( this.isRelativeToFather() ) {
         buffer.append("father>");
      } else {
         buffer.append("brother>");
      }
      return buffer.toString();
   }




}
