package syrinor.geometry;

/**
 * Dimension of rectangular shape.
 * As for {@link Rectangle} classes {@code syrinor.java}, 
 * all glyphs are rectangle.
 * Unlike Rectangle, Dimension has an exit position, 
 * used for instance in mechanisms used to list or write glyphs. 
 *
 */
public class Dimension extends Rectangle {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/geometry/Dimension.java,v $ $revision$ $Date: 1998/12/22 13:28:09 $ Copyright 1998 INRIA.";

   /**
    * Dimension of a rectangle of area with:
    * <UL>
    * <LI>
    * an external left bound at {@code -left},
    * <LI>
    * an internal upper bound at {@code -top},
    * <LI>
    * a width of {@code left+right}, 
    * <LI>
    * a height of {@code top+bottom}.
    * </UL>
    *
    * Used when it is an intern reference point relative to the upper left corner.
    * The exit point is at {@code (right,0)}.
    */
   public Dimension(int left, int top, int right, int bottom) {
      // The bounds are stored shifted by (-left,-top), so the reference point sits at local 0/0.
      // For example, Dimension(3,2,5,4) stores x -3, y -2, width 8, height 6.
      super(-left,-top,left+right,top+bottom);
   }

   /**
    * Dimension of a rectangle of area with:
    * <UL>
    * <LI>
    * an intern upper bound at {@code -top}, 
    * <LI>
    * a width of {@code width},
    * <LI>
    * a height of {@code top+bottom}.
    * </UL>
    *
    * Used when it is an intern reference line.
    * The exit point is at {@code (width,0)}.
    */
   public Dimension(int top, int width, int bottom) {
      // The left edge is at the reference line, x 0. For example, Dimension(2,10,4) stores x 0, y
      // -2, width 10, height 6.
      super(0,-top,width,top+bottom);
   }


   /**
    * Idem {@link #Dimension(int,int,int,int) Dimension(0,0,0,0)}.
    *
    * The exit point is at {@code (0,0)}.
    */
   public Dimension() {
   }


   /**
    * Idem object copy.
    */
   public Dimension(Dimension d) {
      super(d);
   }


   /**
    * Horizontal position of upper left corner (unlike parent class no x dimension).
    */
   public final int getUpperLeftX() {
      // The stored x is the negated left extent, so x -3 reads back as 3.
      return -getX();
   }


   /**
    * Modify horizontal position of upper left corner (unlike parent class no x dimension).
    */
   public final void setUpperLeftX(int p) {
      // Stores the negated value; only x changes, so the right edge moves too unless
      // setBottomRightX follows.
      setX(-p);
   }


   /**
    * Vertical position of upper left corner.
    */
   public final int getUpperLeftY() {
      return -getY();
   }


   /**
    * Modify vertical position of upper left corner.
    */
   public final void setUpperLeftY(int p) {
      setY(-p);
   }


   /**
    * Horizontal position of bottom right corner.
    */
   public final int getBottomRightX() {
      return getX()+getWidth();
   }


   /**
    * Modify horizontal position of bottom right corner.
    */
   public final void setBottomRightX(int p) {
      // The width is derived from the current x, so any setUpperLeftX must come first.
      setWidth(p-getX());
   }


   /**
    * Vertical position of bottom right corner.
    */
   public final int getBottomRightY() {
      return getY()+getHeight();
   }


   /**
    * Modify vertical position of bottom right corner.
    */
   public final void setBottomRightY(int p) {
      setHeight(p-getY());
   }


   /**
    * Horizontal position of the exit point.
    * By default it is the horizontal position of the dimension's 
    * bottom right corner.
    */
   public int getExitPointX() {
      // Size overrides this with its stored exit point.
      return getBottomRightX();
   }


   /**
    * Vertical position of the exit point.
    * By default it is 0.
    */
   public int getExitPointY() {
      return 0;
   }


   /**
    * Enlarge this dimension to include the given dimension at the 
    * specified position.
    *
    * The exit point of this dimension is not modified.
    */
   public final void growToIncludeSizeAt(Dimension newChild, Point childPosition){
      // add the child dimensions to the father dimensions position
      int pX = childPosition.getX();
      int pY = childPosition.getY();
      // Upper-left values are distances left of and above the reference, so the child offset is
      // subtracted. For example, a child extent of 2 at pX 5 gives -3, and the father's own value
      // wins.
      int ulX =        Math.max(getUpperLeftX(),newChild.getUpperLeftX()-pX);
      int ulY =        Math.max(getUpperLeftY(),newChild.getUpperLeftY()-pY);
      // Bottom-right values are coordinates, so the child offset is added. A child edge at 4 at pX
      // 5 reaches 9.
      int brX = Math.max(getBottomRightX(),newChild.getBottomRightX()+pX);
      int brY = Math.max(getBottomRightY(),newChild.getBottomRightY()+pY);
      // modify the father's size
      setUpperLeftX(ulX);
      setUpperLeftY(ulY);
      // The width and height are computed from the x and y just set, so the two upper-left setters
      // must stay before these.
      setBottomRightX(brX);
      setBottomRightY(brY);
   }


   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Dimension<");
      internalToString(buffer);
      buffer.append(">");
      return buffer.toString();
   }

   /**
    * Add to given buffer a description of this dimension.
    */
   protected void internalToString(StringBuffer buffer) {
      buffer.append("in(").append(getUpperLeftX()).append("/").append(getUpperLeftY())
	 .append("),out(").append(getExitPointX()).append("/").append(getExitPointY())
	 .append(");")
         .append(getWidth()).append("x").append(getHeight());
   }


}
