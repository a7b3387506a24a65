package syrinor.geometry;

/**
 * Point as a vector.
 * PositionToFather comes from adding the displacement relative to the ancestor 
 * to the origin of this ancestor.
 *
 */
public final class PositionToFather extends Position {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/geometry/PositionToFather.java,v $ $revision$ $Date: 1998/11/23 14:51:39 $ Copyright 1998 INRIA.";

   /**
    * Create a relative position with respect to the father.
    */
   public PositionToFather(int dx, int dy) {
      super(dx,dy);
   }


   /**
    * Create a relative position without dimension.
    */
   public PositionToFather() {
   }


   /**
    * Create a new relative position with respect to the father 
    * at the specified location.
    */
   public PositionToFather(Position pos) {
      super(pos);
   }

   
   /**
    * Modify the specified point by considering the position of the 
    * ancestor and the position relative to the ancestor.
    */
   public final void movePointToPosition(Point pos, Point fixed_pos) {
      // Overwrites pos and leaves fixed_pos unchanged. Base 10/4 with offset 3/-1 gives 13/3.
      pos.setLocation(fixed_pos.getX()+getDx(),fixed_pos.getY()+getDy());
   }




   public final boolean isRelativeToFather() {
      return true;
   }
   
   
}
