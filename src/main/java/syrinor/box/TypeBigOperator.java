package syrinor.box;

/**
 * A enumerator for type of <code>OperatorLimits</code> glyph, i.e.
 * the possible operators.
 */

public final class TypeBigOperator {
  
    /**
     * Private constructor. All attibutes are constant.
     * @param enumeration The enumeration number.
     * @param name The string name.
     */
    private TypeBigOperator(int enumeration, String name) {
        // Only the three constants below are ever built, so instances can be compared by identity.
        _enum = enumeration;
        _name = name;
    }

    /**
     * Returns the enumeration number.
     * @return The enumeration number.
     */
    public final int getEnum() {
        return _enum; 
    }

    /**
     * Returns the string name.
     * @return The string name.
     */
    public String getName() {
        return _name; 
    }

    /**
     * Build an operator from it string name.
     */
    public static final TypeBigOperator valueOf( String name ) {
        // Matching ignores case and accepts only "int", "sum" and "pi", not the names getName
        // returns. Any other name gives null, and a null name throws NullPointerException.
        if (name.equalsIgnoreCase("int")) {
            return INTEGRAL;
        } else if (name.equalsIgnoreCase("sum")) {
            return SUMMATION; 
        } else if (name.equalsIgnoreCase("pi")) {
            return PRODUCT; 
        } else {
            return  null;
        } 
    }

    /**
     * Returns the a debug string.
     * @return The a debug string.
     */
    public final String toString() {
        StringBuffer buffer = new StringBuffer("TypeBigOperator<");
        buffer.append(_name).append('>');
        return buffer.toString();
    }

    /** The enumerator. */
    private int _enum;

    /** The string. */
    private String _name;

    /**
     * These are the values getEnum returns for each constant.
     */
    static final int INTEGRAL_ENUM = 0;
    static final int SUMMATION_ENUM = 1;
    static final int PRODUCT_ENUM = 2;


    /**
     * The integral typographical representation.
     */
    public final static TypeBigOperator INTEGRAL =
        new TypeBigOperator(INTEGRAL_ENUM, "integral");

    /**
     * The summation  symbol typographical representation.
     */
    public final static TypeBigOperator SUMMATION =
        new TypeBigOperator(SUMMATION_ENUM, "summation");

    /**
     * The product  symbol typographical representation.
     */
    public final static TypeBigOperator PRODUCT =
        new TypeBigOperator(PRODUCT_ENUM, "product");

}
