package syrinor.geometry;

/**
 * Rectangular surface.
 * <UL>
 * <LI>
 * The x-position is regarded as expanding to the right, 
 * and the y-position is regarded as expanding downwards, 
 * as happens for example in display devices, but the opposite 
 * is more natural for Cartesian coordinates.
 * </UL> 
 *
 */
public class Rectangle {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/geometry/Rectangle.java,v $ $revision$ $Date: 1998/11/23 14:51:40 $ Copyright 1998 INRIA.";


   /**
    * x of the upper left corner.
    */
   private int _x;



   /**
    * y of the upper left corner.
    */
   private int _y;



   /**
    * Width of the plane.
    */
   private int _width;



   /**
    * Height of the plane.
    */
   private int _height;



   /**
    * Create a rectangle with the given location and size.
    */
   public Rectangle(int x, int y, int width, int height) {
      // The sizes are not checked; Dimension relies on this when it passes sums such as
      // left+right.
      _x = x;
      _y = y;
      _width = width;
      _height = height;
   }


   /**
    * Create a rectangle at the origin with the given width and height.
    */
   public Rectangle(int width, int height) {
      this(0,0,width,height);
   }


   /**
    * Create an empty rectangle at the origin.
    */
   public Rectangle() {
      this(0,0,0,0);
   }


   /**
    * Create a rectangle with the same location and shape as given rectangle.
    */
   public Rectangle(Rectangle p) {
      this(p.getX(),p.getY(),p.getWidth(),p.getHeight());
   }


   /**
    * Return the x position of this rectangle.
    */
   public final int getX() {
      return _x;
   }


   /**
    * Change the x position of this rectangle.
    */
   public final void setX(int X) {
      _x = X;
   }


   /**
    * Return the y position of this rectangle.
    */
   public final int getY() {
      return _y;
   }


   /**
    * Change the y position of this rectangle.
    */
   public final void setY(int Y) {
      _y = Y;
   }


   /**
    * Return the width of this rectangle.
    */
   public final int getWidth() {
      return _width;
   }


   /**
    * Change the width of this rectangle.
    */
   public final void setWidth(int W) {
      _width = W;
   }


   /**
    * Return the height of this rectangle.
    */
   public final int getHeight() {
      return _height;
   }


   /**
    * Change the height of this rectangle.
    */
   public final void setHeight(int H) {
      _height = H;
   }


   /**
    * Change the location of the upper left corner of this rectangle.
    */
   public final void setLocation(Point p) {
      setLocation(p.getX(), p.getY());
   }


   /**
    * Change the location of the upper left corner of this rectangle.
    */
   public final void setLocation(int X, int Y) {
      _x = X;
      _y = Y;
   }


   /**
    * Move the enclosure by adding the point specified to its position.
    */
   public final void translate(Point p) {
      translate(p.getX(), p.getY());
   }


   /**
    * Move the enclosure by adding the value get in parameters to the position of the enclosure.
    */
   public final void translate(int X, int Y) {
      _x += X;
      _y += Y;
   }


   /**
    * Change the size of the enclosure.
    */
   public final void setSize(int width, int height) {
      _width = width;
      _height = height;
   }


   /**
    * Change the rectangular enclosure.
    */
   public final void setBounds(Rectangle p) {
      setBounds(p.getX(),p.getY(),p.getWidth(),p.getHeight());
   }

   
   /**
    * Change the rectangular enclosure.
    */
   public final void setBounds(int X, int Y, int width, int height) {
      _x = X;
      _y = Y;
      _width = width;
      _height = height;
   }


   /**
    * Says the point specified is included in the enclosure.
    */
   public final boolean contains(Point p) {
      return contains(p.getX(), p.getY());
   }


   /**
    * Says the point specified is included in the enclosure.
    */
   public final boolean contains(int X, int Y) {
      // Both far edges are inclusive. For example, 0/0;10x10 contains 10/10.
      return (X >= getX() && (getX() + getWidth()) >= X &&
	      Y >= getY() && (getY() + getHeight()) >=Y);
   }


   /**
    * Says the enclosure specified is included in this enclosure.
    */
   public final boolean contains(Rectangle p) {
      // the union equals this enclosure when p lies inside it
      Rectangle u = union(p);
      // p lies inside this rectangle exactly when the union with it leaves this rectangle
      // unchanged.
      return (u.getX()==_x && u.getY()==_y &&
	      u.getWidth()==_width && u.getHeight()==_height);
   }


   /**
    * Says this rectangle has same width and same height as given rectangle.
    */
   public final boolean sameShape(Rectangle p) {
      return (this.getWidth()==p.getWidth()) && (this.getHeight()==p.getHeight());
   }


   /**
    * Says this rectangle has null width and null height.
    */
   public final boolean isEmpty() {
      // True only when both sides are zero; a 0x5 rectangle is not empty here.
      return (this.getWidth()==0) && (this.getHeight()==0);
   }


   /**
    * Returns the smaller enclosure including the enclosure 
    * specified and this enclosure. 
    *
    *<B>Warning :</B> There is no guarantee this enclosure includes 
    * the enclosure specified and is just included in the result. 
    */
   public final Rectangle union(Rectangle p) {
      // Spans both rectangles even when they are far apart. For example, 0/0;4x4 and 6/1;2x2 give
      // 0/0;8x4.
      int U1X = Math.min(_x,p.getX());
      int U2X = Math.max(_x+_width, p.getX()+p.getWidth());
      int U1Y = Math.min(_y,p.getY());
      int U2Y = Math.max(_y+_height, p.getY()+p.getHeight());
      return new Rectangle(U1X,U1Y,U2X-U1X,U2Y-U1Y);
   }


   /**
    * Return the intersection of two enclosures.
    */
   public final Rectangle intersection(Rectangle p) {
      // -- creation of the enclosure 
      // -- generated by the intersection
      // -- of OBJET and P
      int I1X = Math.max(_x,p.getX());
      int I2X = Math.min(_x+_width, p.getX()+p.getWidth());
      int I1Y = Math.max(_y,p.getY());
      int I2Y = Math.min(_y+_height, p.getY()+p.getHeight());
      // For disjoint rectangles a side comes out negative rather than zero. For example, 0/0;2x2
      // and 5/0;2x2 give width -3.
      return new Rectangle(I1X, I1Y, I2X-I1X, I2Y-I1Y);
   }


   /**
    * Says an intersection exists between the enclosure specified and this enclosure.
    */
   public final boolean intersects(Rectangle p) {
      // Strict comparisons, so rectangles that only share an edge do not intersect, unlike
      // contains(int,int), which counts border points.
      return ( (p.getX()+p.getWidth() > _x) &&
	       (p.getY()+p.getHeight() > _y) &&
	       (p.getX() < _x+this.getWidth()) &&
	       (p.getY() < _y+this.getHeight()) );
   }


   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Rectangle<");
      internalToString(buffer);
      buffer.append(">");
      return buffer.toString();
   }


   /**
    * Add to given buffer a description of this rectangle.
    */
   void internalToString(StringBuffer buffer) {
      buffer.append(getX()).append("/").append(getY()).append(";")
         .append(getWidth()).append("x").append(getHeight());
   }


}
