package syrinor.geometry;

/**
 * Point as a vector.
 * PositionToBrother comes from adding the displacement relative to the previous 
 * brother to the origin of this previous brother.
 *
 */
public final class PositionToBrother extends Position {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/geometry/PositionToBrother.java,v $ $revision$ $Date: 1998/11/23 14:51:39 $ Copyright 1998 INRIA.";

   /**
    * Create a relative position with respect to the previous brother.
    */
   public PositionToBrother(int dx, int dy) {
      super(dx,dy);
   }


   /**
    * Create a relative position without dimension.
    */
   public PositionToBrother() {
   }


   /**
    * Create a new relative position with respect to the previous brother at 
    * the location specified.
    */
   public PositionToBrother(Position pos) {
      super(pos);
   }


   /**
    * Move the point specified by the displacement of this position.
    */
   public final void movePointToPosition(Point fixed_pos) {
      // Changes fixed_pos in place. A point at 10/4 with offset 3/-1 becomes 13/3.
      fixed_pos.translate(getDx(),getDy());
   }




   public final boolean isRelativeToFather() {
      return false;
   }


}
