/*
 * Enumerates line-thickness kinds as shared constants and lets a thickness measure be attached to
 * them. getNameXML reads that measure to produce an attribute value, either as a keyword or as a
 * pixel count. valueOf never returns null and falls back to AUTOMATIC.
 */
package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;

public final class TypeLineThickness {

    private int _enum;
    private String _name;
    /**
     * Set only through the setters and null until then; each constant is a single shared instance,
     * so a value set on NUMBER is seen by every holder of NUMBER.
     */
    private MeasureInterface _valueThickness;

    // Constructor
    private TypeLineThickness(String toXmlAttribute, int toEnum) {
        // The argument order here is name then code, the reverse of the sibling types.
        this._enum = toEnum;
        this._name = toXmlAttribute;
    }

    // Constant values
    static final int NUMBER_ENUM = 0;
    static final int AUTOMATIC_ENUM = 1;
    static final int THIN_ENUM = 2;
    static final int MEDIUM_ENUM = 3;
    static final int THICK_ENUM = 4;

    // Access methods
    public final int getEnum() { return _enum ; }
    public String getName() { return _name ; }
    public String getNameXML() {
        String answer = null;
	// THIN, MEDIUM and THICK map to fixed lower-case keywords. NUMBER and AUTOMATIC both take the
	// default branch and print the attached measure in pixels, so a thickness must be set on them
	// first or the call throws NullPointerException.
	switch (_enum) {
	    case THIN_ENUM: answer = "thin"; break;
	    case MEDIUM_ENUM: answer = "medium"; break;
	    case THICK_ENUM: answer = "thick"; break;
	    case NUMBER_ENUM: 
	    default : answer = Integer.toString(getValueThickness().getValueInPixel());
	}
	return answer;
    }
    public MeasureInterface getValueThickness() { return _valueThickness; }
    public void setValueThickness(MeasureInterface toValuethickness) { 
        this._valueThickness = toValuethickness ; 
    }

    public void setValueThicknessInPixel(int toValuethickness) { 
        // Wraps the count in a pixel Measure, replacing any earlier measure held by this shared
        // constant.
        this.setValueThickness(new Measure(toValuethickness, UnitInterface.PIXEL)); 
    }

    public static final TypeLineThickness valueOf(String value) {
	// Case-insensitive; unknown text yields AUTOMATIC rather than null, but a null argument throws
	// NullPointerException.
	if (value.equalsIgnoreCase("Number")) {
	    return NUMBER;
	} else if (value.equalsIgnoreCase("Automatic")) {
	    return AUTOMATIC;
	} else if (value.equalsIgnoreCase("Thin")) {
	    return THIN;
	} else if (value.equalsIgnoreCase("Medium")) {
	    return MEDIUM;
	} else if (value.equalsIgnoreCase("Thick")) {
	    return THICK;
	}
    	return AUTOMATIC;
    }

    public final String toString() {
      StringBuffer theStringBuffer = new StringBuffer("TypeLineThickness");
      theStringBuffer.append('<').append(_name).append('>');
      return theStringBuffer.toString();
    }

    // Constants
    public static final TypeLineThickness NUMBER = new TypeLineThickness("Number", NUMBER_ENUM);
    public static final TypeLineThickness AUTOMATIC = new TypeLineThickness("Automatic", AUTOMATIC_ENUM);
    public static final TypeLineThickness THIN = new TypeLineThickness("Thin", THIN_ENUM);
    public static final TypeLineThickness MEDIUM = new TypeLineThickness("Medium", MEDIUM_ENUM);
    public static final TypeLineThickness THICK = new TypeLineThickness("Thick", THICK_ENUM);
}
