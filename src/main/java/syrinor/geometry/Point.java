package syrinor.geometry;

/**
 * Point that be modified.
 * Necessary for glyphs, since they have a body called 
 * "origin" which must be modified when a rotation or an order change is asked
 *
 */
public final class Point {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/geometry/Point.java,v $ $revision$ $Date: 1998/11/23 14:51:39 $ Copyright 1998 INRIA.";


   /**
    * Mutable: translate and setLocation change this instance in place, so a shared Point moves for
    * every holder.
    */
   private int _x;
   private int _y;


   /**
    * Create a point at the given position.
    */
   public Point(int x, int y) {
      _x = x;
      _y = y;
   }


   /**
    * Create a point at origin.
    */
   public Point() {
      this(0,0);
   }

   /**
    * Create a new point at the location of the given point.
    */
   public Point(Point p) {
      // Copies the coordinates; later changes to p do not affect the new point.
      this(p.getX(),p.getY());
   }


   /**
    * Return the horizontal position of this point.
    */
   public final int getX() {
      return _x;
   }


   /**
    * Return the vertical position of this point.
    */
   public final int getY() {
      return _y;
   }


   /**
    * Change the horizontal position of this point.
    */
   public final void setX(int x) {
      _x = x;
   }


   /**
    * Change the vertical position of this point.
    */
   public final void setY(int y) {
      _y = y;
   }


   /**
    * Modify this point by considering the given point.
    */
   public final void setLocation(Point p) {
      // Copies the values of p rather than keeping p itself.
      _x = p.getX();
      _y = p.getY();
   }


   /**
    * Modify this point by considering the given position.
    */
   public final void setLocation(int x, int y) {
      _x = x;
      _y = y;
   }


   /**
    * Add the position of given point to those of this point.
    */
   public final void translate(Point p) {
      // Adds in place with plain int arithmetic, with no overflow check.
      _x += p.getX();
      _y += p.getY();
   }


   /**
    * Add the given horizontal and vertical positions to those of this point.
    */
   public final void translate(int x, int y) {
      _x += x;
      _y += y;
   }


   /**
    * Return a textual drawing of this point.
    */
   public final String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Point<");
      buffer.append(getX()).append("/").append(getY()).append(">");
      return buffer.toString();
   }


}
