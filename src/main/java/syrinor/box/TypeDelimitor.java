/*
 * Typesafe enumeration of three delimiter sides (left, right and both), each a shared constant
 * with an int code and a lower-case name, looked up either by name or by code.
 */
package syrinor.box;

public final class TypeDelimitor {

    private int _enum;
    private String _name;

    // Constructor
    private TypeDelimitor(int toEnum, String toXmlAttribute) {
        this._enum = toEnum;
        this._name = toXmlAttribute;
    }

    // Constant values
    static final int LEFT_ENUM = 0;
    static final int RIGHT_ENUM = 1;
    static final int LEFT_RIGHT_ENUM = 2;

    // Access methods
    public final int getEnum() { return _enum ; }
    public String getName() { return _name ; }

    // Main selectors
    public static final TypeDelimitor valueOf(String value) {
	// Case-insensitive, so "LEFT" also matches "left"; unknown text gives null, and a null
	// argument throws NullPointerException.
	if (value.equalsIgnoreCase("LEFT")) return LEFT;
	else if (value.equalsIgnoreCase("RIGHT")) return RIGHT;
 	else if (value.equalsIgnoreCase("LEFT_RIGHT")) return LEFT_RIGHT;
 	else return null;
    }

    public static final TypeDelimitor valueOf(int value) {
	// Never returns null: code 2 and every unknown code, e.g. 7 or -1, fall to LEFT_RIGHT.
	switch (value) {
	    case LEFT_ENUM: return LEFT;
	    case RIGHT_ENUM: return RIGHT;
	    default: return LEFT_RIGHT;
	}
    }

    public final String toString() {
      StringBuffer theStringBuffer = new StringBuffer("TypeDelimitor");
      theStringBuffer.append('<').append(_name).append('>');
      return theStringBuffer.toString();
    }

    // Constants
    public static final TypeDelimitor LEFT = new TypeDelimitor(LEFT_ENUM, "left");
    public static final TypeDelimitor RIGHT = new TypeDelimitor(RIGHT_ENUM, "right");
    public static final TypeDelimitor LEFT_RIGHT = new TypeDelimitor(LEFT_RIGHT_ENUM, "left_right");
}
