package syrinor.resource;

//========= IDFIGURE BEGINPRIVSECTION =========
/**
 * This class is represents the font used in a text.
 *
 * <br><br><i>Version  : </i> 
 * $Source: /net/croap/CVSROOT/syrinor/java/resource/FontStyle.java,v $ 
 * $Date: 1998/11/23 14:52:08 $ 
 *
 * @see syrinor.resource.FontFamily
 * @see syrinor.resource.FontInterface
 */
//========= IDFIGURE ENDPRIVSECTION =========
public final class FontStyle {
    
    public static final String VERSION_ID = 
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/FontStyle.java,v $ $revision$ $Date: 1998/11/23 14:52:08 $ Copyright 1998 INRIA.";
    
    /**
     * These are the values returned by getEnum. They differ from java.awt.Font's style constants,
     * where BOLD is 1 and ITALIC is 2, so they cannot be handed to the AWT unchanged.
     */
    final static int ENUM_PLAIN = 0;
    final static int ENUM_ITALIC = 1;
    final static int ENUM_BOLD = 2;
    final static int ENUM_BOLD_ITALIC = 3;


    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Construct a font style. 
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    private FontStyle(String name, int value){
        // The constructor is private, so the four constants below are the only instances and can
        // be compared with ==.
        _style = name;
	_enum = value;
    }
    
    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Plain font style. 
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    public static final FontStyle PLAIN =
    new FontStyle("Plain", ENUM_PLAIN);
    
    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Italic font style. 
     */    
	//========= IDFIGURE ENDPRIVSECTION =========
    public static final FontStyle ITALIC =
    new FontStyle("Italic", ENUM_ITALIC);
    
    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Bold font style. 
     */    
	//========= IDFIGURE ENDPRIVSECTION =========
    public static final FontStyle BOLD =
    new FontStyle("Bold", ENUM_BOLD);
    
    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Bold Italic font style. 
     */    
	//========= IDFIGURE ENDPRIVSECTION =========
    public static final FontStyle BOLD_ITALIC =
    new FontStyle("BoldItalic",ENUM_BOLD_ITALIC);

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Return the font style name.
     *
     * @return Name of these font style.
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    public final String getName(){ 
        // Same string as toString.
        return _style;
    }
    
    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Return a font style enum. 
     *
     * @return number of this font style.
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    public final int getEnum(){ 
        return _enum;
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Return a representation of this font style.
     *
     * @return A string description of this font style.
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    public final String toString(){
        // The name returned here is one valueOf accepts, so BoldItalic round-trips to BOLD_ITALIC.
        return _style; 
    }
    
    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Returns the FontStyle object with the given name.
     *
     * @param   name  The name of a FontStyle.
     * @return  One of FontStyle objects or null it does not exist.
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    public static final FontStyle valueOf(String name){
	// Case is ignored, so BOLD gives BOLD, but Bold Italic with a space gives null. A null name
	// throws NullPointerException.
	if (name.equalsIgnoreCase("Plain"))
	    return PLAIN;
	else if (name.equalsIgnoreCase("Italic"))
	    return ITALIC;
	else if (name.equalsIgnoreCase("Bold"))
	    return BOLD;
	else if (name.equalsIgnoreCase("BoldItalic"))
	    return BOLD_ITALIC;
	else
	    return null;
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * The Name of this font style.
     *
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    private String _style;

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * The value of this font style.
     *
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    private int _enum;
}
