/*
 * Defines a closed set of bracket kinds as shared constant instances, each pairing an int code
 * with a lower-case name. The codes drive switch statements such as opposedOf, and the names feed
 * toString and writeStringAsXml. valueOf turns a bracket symbol, or a word such as "underbrace",
 * into the matching constant. The constructor is private, so the fifteen public constants are the
 * only instances and can be compared with ==.
 */
package syrinor.box;

public final class TypeBracket {

  /**
   * Code from the *_ENUM set below, fixed at construction and never changed afterwards.
   */
  private int _enum;
  /**
   * Name that writeStringAsXml uses to choose the output text, e.g. "hook_left".
   */
  private String _name;

  // Constructor
  private TypeBracket(int toEnum, String toXmlAttribute) {
    this._enum = toEnum;
    this._name = toXmlAttribute;
  }

    // constant values
    static final int PARENTHESE_LEFT_ENUM = 0;
    /**
     * These are compile-time constants, which is what lets opposedOf use them as case labels; the
     * left and right forms of a pair sit on adjacent codes, e.g. 0 and 1.
     */
    static final int PARENTHESE_RIGHT_ENUM = 1;
    static final int HOOK_LEFT_ENUM = 2;
    static final int HOOK_RIGHT_ENUM = 3;
    static final int BRACE_LEFT_ENUM = 4;
    static final int BRACE_RIGHT_ENUM = 5;
    static final int BAR_ENUM = 6;
    static final int UNDER_BRACE_ENUM = 7;
    static final int UNDER_BAR_ENUM = 8;
    static final int UNDER_PARENTHESIS_ENUM = 9;
    static final int UNDER_BRACKET_ENUM = 10;
    static final int OVER_BRACE_ENUM = 11;
    static final int OVER_BAR_ENUM = 12;
    static final int OVER_PARENTHESIS_ENUM = 13;
    static final int OVER_BRACKET_ENUM = 14;

    // Access methods
    public final int getEnum() { return _enum ; }

    public String getName() { return _name ; }

    // constants
    public static final TypeBracket PARENTHESE_LEFT = new TypeBracket(PARENTHESE_LEFT_ENUM, "parenthese_left");
    /**
     * Every constant gets a distinct code, so getEnum alone identifies it.
     */
    public static final TypeBracket PARENTHESE_RIGHT = new TypeBracket(PARENTHESE_RIGHT_ENUM, "parenthese_right");
    public static final TypeBracket BRACE_LEFT = new TypeBracket(BRACE_LEFT_ENUM, "brace_left");
    public static final TypeBracket BRACE_RIGHT = new TypeBracket(BRACE_RIGHT_ENUM, "brace_right");
    public static final TypeBracket HOOK_LEFT = new TypeBracket(HOOK_LEFT_ENUM, "hook_left");
    public static final TypeBracket HOOK_RIGHT = new TypeBracket(HOOK_RIGHT_ENUM, "hook_right");
    public static final TypeBracket BAR = new TypeBracket(BAR_ENUM, "bar");
    public static final TypeBracket UNDER_BRACE = new TypeBracket(UNDER_BRACE_ENUM, "under_brace");
    public static final TypeBracket UNDER_BAR = new TypeBracket(UNDER_BAR_ENUM, "under_bar");
    public static final TypeBracket UNDER_PARENTHESIS = new TypeBracket(UNDER_PARENTHESIS_ENUM, "under_parenthesis");
    public static final TypeBracket UNDER_BRACKET = new TypeBracket(UNDER_BRACKET_ENUM, "under_bracket");
    public static final TypeBracket OVER_BRACE = new TypeBracket(OVER_BRACE_ENUM, "over_brace");
    public static final TypeBracket OVER_BAR = new TypeBracket(OVER_BAR_ENUM, "over_bar");
    public static final TypeBracket OVER_PARENTHESIS = new TypeBracket(OVER_PARENTHESIS_ENUM, "over_parenthesis");
    public static final TypeBracket OVER_BRACKET = new TypeBracket(OVER_BRACKET_ENUM, "over_bracket");

    public static final TypeBracket valueOf(String value) {
      if (value.equalsIgnoreCase("overbrace")) return OVER_BRACE;
      else if (value.equalsIgnoreCase("overbar") || value.equalsIgnoreCase("\u00af")) return OVER_BAR;
      else if (value.equalsIgnoreCase("overparenthesis")) return OVER_PARENTHESIS;
      else if (value.equalsIgnoreCase("overbracket")) return OVER_BRACKET;
      else if (value.equalsIgnoreCase("underbrace")) return UNDER_BRACE;
      else if (value.equalsIgnoreCase("underbar")) return UNDER_BAR;
      else if (value.equalsIgnoreCase("underparenthesis")) return UNDER_PARENTHESIS;
      else if (value.equalsIgnoreCase("underbracket")) return UNDER_BRACKET;
      else if (value.equalsIgnoreCase("(")) return PARENTHESE_LEFT;
      else if (value.equalsIgnoreCase(")")) return PARENTHESE_RIGHT;
      else if (value.equalsIgnoreCase("[")) return HOOK_LEFT;
      else if (value.equalsIgnoreCase("]")) return HOOK_RIGHT;
      else if (value.equalsIgnoreCase("{")) return BRACE_LEFT;
      else if (value.equalsIgnoreCase("}")) return BRACE_RIGHT;
      else if (value.equalsIgnoreCase("|")) return BAR;
      else return null;
    }

    /**
     * Returns the partner of a left/right pair, e.g. HOOK_LEFT (code 2) gives HOOK_RIGHT, and BAR
     * is its own partner. BRACE_RIGHT shares the default branch, so every code not listed,
     * including all the over and under kinds, also yields BRACE_LEFT. A null argument throws
     * NullPointerException.
     */
    public static final TypeBracket opposedOf(TypeBracket value) {
      switch (value.getEnum()) {
      case PARENTHESE_LEFT_ENUM : 
	return PARENTHESE_RIGHT; 
      case PARENTHESE_RIGHT_ENUM: 
	return PARENTHESE_LEFT; 
      case HOOK_LEFT_ENUM : 
	return HOOK_RIGHT; 
      case HOOK_RIGHT_ENUM: 
	return HOOK_LEFT; 
      case BRACE_LEFT_ENUM: 
	return BRACE_RIGHT; 
      case BAR_ENUM: 
	return BAR; 
      case BRACE_RIGHT_ENUM:
      default: 
	return BRACE_LEFT; 
      }
    }

    /**
     * Takes a bracket name as returned by getName, compared case-insensitively, and writes it as a
     * hexadecimal XML character reference, except "bar", which is written as a literal vertical
     * bar. Names without a branch, such as the under_* ones, and any other text are written
     * unchanged; for example, "under_bar" comes out as under_bar.
     */
    public static final void writeStringAsXml(java.io.Writer theDestination, String theSource) throws java.io.IOException {
      if (theSource.equalsIgnoreCase("parenthese_left"))
	theDestination.write("&#x28;");
      else if (theSource.equalsIgnoreCase("parenthese_right"))
	theDestination.write("&#x29;");
      else if (theSource.equalsIgnoreCase("brace_left"))
	theDestination.write("&#x7B;");
      else if (theSource.equalsIgnoreCase("brace_right"))
	theDestination.write("&#x7D;");
      else if (theSource.equalsIgnoreCase("hook_left"))
	theDestination.write("&#x5B;");
      else if (theSource.equalsIgnoreCase("hook_right"))
	theDestination.write("&#x5D;");
      else if (theSource.equalsIgnoreCase("bar"))
	theDestination.write("|");
      else if (theSource.equalsIgnoreCase("over_brace"))
	theDestination.write("&#xf612;");
      else if (theSource.equalsIgnoreCase("over_bar"))
	theDestination.write("&#xaf;");
      else if (theSource.equalsIgnoreCase("over_parenthesis"))
	theDestination.write("&#xf610;");
      else if (theSource.equalsIgnoreCase("over_bracket"))
	theDestination.write("&#xf614;");
      else theDestination.write(theSource);
    }

    /**
     * Produces e.g. "TypeBracket<hook_left>".
     */
    public final String toString() {
      StringBuffer theStringBuffer = new StringBuffer("TypeBracket");
      theStringBuffer.append('<').append(_name).append('>');
      return theStringBuffer.toString();
    }
}
