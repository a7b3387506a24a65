package syrinor.box;

/**
 Justification of all the sons in the given line of the document tree.
 */
public final class RowJustification {

   //=========
   // DATA
   //=========
   private int       _enum;
   private String    _name;

   /**
    * The codes are distinct, from 0 to 4, and returned by getEnum.
    */
   static final int TOP_ENUM         = 0;
   static final int CENTER_ENUM      = 1;
   static final int BOTTOM_ENUM      = 2;
   static final int BASELINE_ENUM    = 3;
   static final int AXIS_ENUM        = 4;
   //=========
   // PUBLIC
   //=========

   //------------\_/----------
   // Creation.
   //------------/*\----------

   /** Creation: must have same name has its fields to automatize thinks.
    */
   private RowJustification(int theEnum, String name) {
      // Instances are created only by the static fields below, so they can be compared by
      // reference.
      _enum = theEnum;
      _name = name;
   }
   
   //------------\_/----------
   //  Accessors.
   //------------/*\----------

   public final int getEnum() {
      return _enum;
   }
   public String getName() {
      return _name;
   }

   public static final RowJustification valueOf(String name) {
      // Matching ignores case. An unknown name gives null, and a null name throws
      // NullPointerException.
      if (name.equalsIgnoreCase("TOP")) {
         return TOP;
      } else if (name.equalsIgnoreCase("CENTER")) {
         return CENTER;
      } else if (name.equalsIgnoreCase("BOTTOM")) {
         return BOTTOM;
      } else if (name.equalsIgnoreCase("BASELINE")) {
         return BASELINE;
      } else if (name.equalsIgnoreCase("AXIS")) {
         return AXIS;
      } else {
         return null;
      }
   }
   
   /** Concise description for debugging.
    */
   public final String toString() {
      StringBuffer buff = new StringBuffer("rowJustification<");
      buff.append(_name).append('>');
      return buff.toString();
   }

   //=========
   // Static.
   //=========

   /**
    Flushes the lines flush the top.
    */
   public static final RowJustification TOP = new RowJustification(TOP_ENUM,
         "Top");

   /**
    Centers the sons in the lines.
    */
   public static final RowJustification CENTER = new RowJustification(
         CENTER_ENUM, "Center");

   /**
    Flushes the sons in the line flush the bottom.
    */
   public static final RowJustification BOTTOM = new RowJustification(
         BOTTOM_ENUM, "Bottom");

   /**
    Flushes the sons to mathematic baseline (horizontal).
    */
   public static final RowJustification BASELINE = new RowJustification(
         BASELINE_ENUM, "Baseline");

   /**
    Flushes the sons relatively to their intrisic axis (vertical).
    */
   public static final RowJustification AXIS = new RowJustification(AXIS_ENUM,
         "Axis");

}
