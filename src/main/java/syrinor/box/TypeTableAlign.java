/*
 * Represents table alignment either as one of five shared keyword constants or as an instance
 * created per call that carries a row number. The keyword constants leave the row number at 0.
 * Row-number instances all share code ROWNUMBER_ENUM, so compare them by getEnum and getRowNumber
 * rather than by identity.
 */
package syrinor.box;

public final class TypeTableAlign {

    private int _enum;
    private String _name;
    /**
     * Meaningful only when the code is ROWNUMBER_ENUM; otherwise it stays at its default of 0.
     */
    private int _rowNumber;

    // Constructor
    private TypeTableAlign(int toEnum, String toXmlAttribute) {
        this._enum = toEnum;
        this._name = toXmlAttribute;
    }
    /**
     * Each call makes a new instance named "rowNumber"; e.g. new TypeTableAlign(3) has code 5 and
     * row 3.
     */
    public TypeTableAlign(int toRowNumber) {
        this(ROWNUMBER_ENUM, "rowNumber");
        this._rowNumber = toRowNumber;
    }

    // Constant values
    static final int TOP_ENUM = 0;
    static final int BOTTOM_ENUM = 1;
    static final int CENTER_ENUM = 2;
    static final int BASELINE_ENUM = 3;
    static final int AXIS_ENUM = 4;
    static final int ROWNUMBER_ENUM = 5;

    // Access methods
    public final int getEnum() { return _enum ; }
    public String getName() { return _name ; }
    public int getRowNumber() { return _rowNumber; }

    public static final TypeTableAlign valueOf(String value) {
        // Case-insensitive over the five keywords only; "rowNumber" or a number gives null, and a
        // null argument throws NullPointerException.
        if (value.equalsIgnoreCase("TOP")) return TOP;
        else if (value.equalsIgnoreCase("BOTTOM")) return BOTTOM;
        else if (value.equalsIgnoreCase("CENTER")) return CENTER;
        else if (value.equalsIgnoreCase("BASELINE")) return BASELINE;
        else if (value.equalsIgnoreCase("AXIS")) return AXIS;
        else return null;
    }

    public final String toString() {
      StringBuffer theStringBuffer = new StringBuffer("TypeTableAlign");
      theStringBuffer.append('<').append(_name).append('>');
      return theStringBuffer.toString();
    }

    // Constants
    public static final TypeTableAlign TOP = new TypeTableAlign(TOP_ENUM, "top");
    public static final TypeTableAlign BOTTOM = new TypeTableAlign(BOTTOM_ENUM, "bottom");
    public static final TypeTableAlign CENTER = new TypeTableAlign(CENTER_ENUM, "center");
    public static final TypeTableAlign BASELINE = new TypeTableAlign(BASELINE_ENUM, "baseline");
    public static final TypeTableAlign AXIS = new TypeTableAlign(AXIS_ENUM, "axis");
}
