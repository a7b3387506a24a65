package syrinor.geometry;

/**
 * Point for use as a vector.
 * Used to compute positions relative to another position.
 *
 */
public final class Transformer {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/geometry/Transformer.java,v $ $revision$ $Date: 1998/11/23 14:51:40 $ Copyright 1998 INRIA.";


   /**
    * An offset added to coordinates; unlike Point, it offers no getters, only translate and apply.
    */
   private int _x;
   private int _y;


   /**
    * Create a transformer with the given position.
    */
    public Transformer(Point p) {
	_x = p.getX();
	_y = p.getY();
    }


   /**
    * Create a transformer with the given position.
    */
   public Transformer(int x, int y) {
      _x = x;
      _y = y;
   }


   /**
    * Create a transformer at origin.
    */
   public Transformer() {
      _x = 0;
      _y = 0;
   }


   /**
    * Modify this transformer by considering the given position.
    */
   public final void setLocation(Transformer pos) {
      _x = pos._x;
      _y = pos._y;
   }


   /**
    * Modify this transformer by considering the given position.
    */
   public final void setLocation(int x, int y) {
      _x = x;
      _y = y;
   }


   /**
    * Move this transformer by the given offsets.
    */
   public final void translate(int x, int y) {
      _x += x;
      _y += y;
   }


   /**
    * Move this transformer by the offset of the given transformer.
    */
   public final void translate(Transformer pos) {
      _x += pos._x;
      _y += pos._y;
   }


   /**
    * Move this transformer by the location of the given enclosure.
    */
   public final void translate(Rectangle pos) {
      // Only the location of pos is added and its size is ignored. For a Dimension that location
      // is the negated upper-left extent.
      _x += pos.getX();
      _y += pos.getY();
   }


   /**
    * Apply transformation to given horizontal position.
    */
   public final int applyToX(int pos) {
      // With an offset of 5/-2, x 3 maps to 8.
      return pos + _x;
   }
   

   /**
    * Apply transformation to given vertical position.
    */
   public final int applyToY(int pos) {
      return pos + _y;
   }
   

   /**
    * Apply transformation to given enclosure.
    */
   public final void applyTo(Rectangle box) {
      // Moves the given box in place; no copy is made.
      box.translate(_x, _y);
   }
   

   /**
    * Return a textual drawing of this transformer.
    */
   public final String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Transformer<");
      buffer.append(_x).append("/").append(_y).append(">");
      return buffer.toString();
   }


}
