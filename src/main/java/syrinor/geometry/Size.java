package syrinor.geometry;

/**
 * Dimension of rectangular shape.
 * <TABLE BORDER="0">
 * <TR><TD>
 * Extension used in {@link syrinor.format} to have exit 
 * positions in dimensions.
 * </TD></TR>
 * <TR><TD></TD></TR>
 * </TABLE>
 *
 */
public final class Size extends Dimension {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/geometry/Size.java,v $ $revision$ $Date: 1998/12/15 08:19:51 $ Copyright 1998 INRIA.";


   /**
    * Horizontal exit position.
    */
   private int _exitX;

   /**
    * Vertical exit position.
    */
   private int _exitY;


   /**
    * Size of an area with:
    * <UL>
    * <LI>
    * a left bound at {@code -left},
    * <LI>
    * an upper bound at {@code -top},
    * <LI>
    * a width of {@code left+right}, 
    * <LI>
    * a height of {@code top+bottom}.
    * </UL>
    *
    * Used when it is an internal reference point 
    * relative to the upper left corner.
    */
   public Size(int left, int top, int right, int bottom, 
	       int exit_x, int exit_y) {
      // The exit point is stored apart from the bounds and is not adjusted when the bounds later
      // change.
      super(left,top,right,bottom);
      _exitX = exit_x;
      _exitY = exit_y;
   }


   /**
    * Idem {@link Dimension#Dimension()}.
    */
   public Size() {
      // The bounds are left at zero and the exit point at 0/0.
      _exitX = 0;
      _exitY = 0;
   }


   /**
    * Idem object copy.
    */
   public Size(Dimension d) {
      super(d);
      // Copying a plain Dimension takes its default exit point: bottom-right x and y 0.
      _exitX = d.getExitPointX();
      _exitY = d.getExitPointY();
   }


   public final int getExitPointX() {
      return _exitX;
   }


   public final int getExitPointY() {
      return _exitY;
   }


   public final void setExitPointX(int exit_x) {
      _exitX = exit_x;
   }


   public final void setExitPointY(int exit_y) {
      _exitY = exit_y;
   }


   /**
    * Indicates if the two objects are equivalent in value (dimension and exit positions).
    */
   public final boolean equals(Object obj){
      if ( this == obj ) {
	 return true;
      }
      if ( !super.equals(obj) ) {
	 return false;
      }
      if ( getClass() != obj.getClass() ) {
	 return false;
      }
      Size d = (Size)obj;
      if ( (_exitX==d._exitX) && (_exitY==d._exitY) ) {
	 return true;
      } else {
	 return false;
      }
   }


   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Size<");
      internalToString(buffer);
      buffer.append(">");
      return buffer.toString();
   }


}
