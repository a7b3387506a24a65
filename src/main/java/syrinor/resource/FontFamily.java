package syrinor.resource;

//========= IDFIGURE BEGINPRIVSECTION =========
/**
 * This class gives fonts systems name and generic font name.
 * These names are use as parameters to creates a font by toolkit. 
 *
 * Version  : $Source: /net/croap/CVSROOT/syrinor/java/resource/FontFamily.java,v $ $revision$ $Date: 1998/11/23 14:52:06 $
 *
 * @see syrinor.resource.FontStyle
 * @see syrinor.resource.FontInterface
 */
//========= IDFIGURE ENDPRIVSECTION =========
public final class FontFamily {

    public static final String VERSION_ID = 
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/FontFamily.java,v $ $revision$ $Date: 1998/11/23 14:52:06 $ Copyright 1998 INRIA.";

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Construct a font family
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    private FontFamily(String name, String familyName, String systemNameForNT){
        _name = name;
        _family = familyName;
        _systemNameForNT = systemNameForNT;
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Construct a font family
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    private FontFamily(String name, String familyName){
        // Families built through this constructor have a null NT system name. Only SYMBOL gets
        // one, from the static block below.
        this(name, familyName, null);
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Helvetica font 
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public static final FontFamily HELVETICA = 
      new FontFamily("HELVETICA", "SansSerif");

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Times Roman font. 
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public static final FontFamily TIMES_ROMAN = 
      new FontFamily("TIMES_ROMAN", "Serif");

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Curier font.
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public static final FontFamily COURIER = 
      new FontFamily("COURIER", "Monospaced");

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Dialog font.
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public static final FontFamily DIALOG = 
      new FontFamily("DIALOG", "Dialog");

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Dialog Input font.
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public static final FontFamily DIALOG_INPUT = 
      new FontFamily("DIALOG_INPUT", "DialogInput");

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instance Symbol font. 
     * Warning : presentation may be difficults on windows plateforme.
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public static final FontFamily SYMBOL = 
    new FontFamily("SYMBOL", "figuesymbol");

    /**
     * DEFAULT is accepted by valueOf even though it is not among the family names listed in
     * FontInterface.
     */
    public static final FontFamily DEFAULT = 
      new FontFamily("DEFAULT", "Default");

    // The NT system name of the symbol font comes from the "figuesymbol"
    // property, falling back to "Symbol".
    static {
        // This block must stay after the SYMBOL declaration. Static initializers run in textual
        // order, so SYMBOL would still be null above it.
        String fontname = "";
	try {
	    // getProperty can throw a SecurityException under a security manager. The exception is
	    // swallowed so class loading still succeeds, and fontname is left empty.
	    fontname = System.getProperty("figuesymbol");
	} catch (Throwable t) {
	}
        // Null means the property is unset. Empty covers both an empty value and a failed lookup.
        if (fontname == null || fontname.equals("")) {
            fontname = "Symbol";
        }
        SYMBOL._systemNameForNT = fontname;
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Return the font family name.
     *
     * @return System or logical name of these font family.
     */
    //========= IDFIGURE ENDPRIVSECTION =========
    public final String getFamilyName(){ 
        return _family;
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Return a font family name.
     *
     * @return Font name.
     */
    //========= IDFIGURE ENDPRIVSECTION =========
    public final String getName(){
        return _name;
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Return a font system name for NT specific issue.
     *
     * @return Font NT name.
     */
    //========= IDFIGURE ENDPRIVSECTION =========
    public final String getFontSystemNameForNT(){
	// Null for every family except SYMBOL.
	return _systemNameForNT;
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Return a representation of this font family.
     *
     * @return A string description of this font family.
     */
    //========= IDFIGURE ENDPRIVSECTION =========
    public final String toString(){
      // Returns the family name, not the constant name. HELVETICA prints SansSerif, which valueOf
      // does not recognise, while DIALOG prints Dialog, which it does.
      return getFamilyName(); 
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Returns the FontFamily object with the given name.
     *
     * @param   name  The name of a FontFamily.
     * @return  One of FontFamily objects or null it does not exist.
     */
    //========= IDFIGURE ENDPRIVSECTION =========
    public static final FontFamily valueOf(String name) {
	// Matches constant names ignoring case, so helvetica gives HELVETICA but SansSerif gives null.
	// A null name throws NullPointerException.
	if (name.equalsIgnoreCase("HELVETICA"))
	    return HELVETICA;
	else if (name.equalsIgnoreCase("TIMES_ROMAN"))
	    return TIMES_ROMAN;
	else if (name.equalsIgnoreCase("COURIER"))
	    return COURIER;
	else if (name.equalsIgnoreCase("DIALOG"))
	    return DIALOG;
	else if (name.equalsIgnoreCase("DIALOG_INPUT"))
	    return DIALOG_INPUT;
	else if (name.equalsIgnoreCase("SYMBOL"))
	    return SYMBOL;
	else if (name.equalsIgnoreCase("DEFAULT"))
	    return DEFAULT;
	else 
	    return null;    
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * The font family name.
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    private String _family;

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * The Name of this font family.
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    private String _name;

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * The Name of this font for Win32 System.
     *
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    private String _systemNameForNT;
}
