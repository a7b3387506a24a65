package syrinor.resource;

//========= IDFIGURE BEGINPRIVSECTION =========
/**
 * This class is the implementation of font resource initializer.
 *
 * <br><br><i>Version  : </i> 
 * $Source: /net/croap/CVSROOT/syrinor/java/resource/FontInitializer.java,v $ 
 * $Date: 1999/11/17 14:48:44 $  
 *
 * @see syrinor.resource.FontInterface
 */
//========= IDFIGURE ENDPRIVSECTION ========= 
public final class FontInitializer extends ResourceInitializer implements FontInitializerInterface {

    public static final String VERSION_ID = 
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/FontInitializer.java,v $ $revision$ $Date: 1999/11/17 14:48:44 $ Copyright 1998 INRIA.";

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Initializes a font resource initializer.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public FontInitializer(FontOwnerInterface owner) {
        _owner = owner;
    }
    
    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the owner of the font resource.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public final ResourceOwnerInterface getOwner() {
        // Returned under the wider ResourceOwnerInterface type.
        return _owner;
    }
    
    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Instantiates a font from its system name.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public FontInterface initResource(String name) {
        // Every call goes through newFont again, and this class keeps no font between calls.
        FontInterface font =  newFont(_owner, name);
	// SyrinorDefaultFont is returned without being handed to the owner, so the owner keeps its
	// current font; any other name replaces it. A null name throws NullPointerException.
	if(!name.equals("SyrinorDefaultFont")){
            _owner.setFont(font);
	}
        return font;
    }
    
    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the name of the resource kind handled by this initializer.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public final String getName() {
        return "Font";
    }

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Font owner.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    private FontOwnerInterface _owner;

}
