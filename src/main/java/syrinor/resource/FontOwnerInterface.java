package syrinor.resource;

//========= IDFIGURE BEGINPRIVSECTION =========
/**
 * This interface is implemented by each class having 
 * a FontInterface object.
 *
 * <br><br><i>Version  : </i> 
 * $Source: /net/croap/CVSROOT/syrinor/java/resource/FontOwnerInterface.java,v $
 * $Date: 1998/11/23 14:52:07 $
 *
 * @see syrinor.resource.FontInterface
 */
//========= IDFIGURE ENDPRIVSECTION =========
public interface FontOwnerInterface extends ResourceOwnerInterface {
    
    /**
     * FontInitializer.initResource passes each font it instantiates to setFont, except the one
     * named SyrinorDefaultFont.
     */
    static final String VERSION_ID = 
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/FontOwnerInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:07 $ Copyright 1998 INRIA.";
    
    //========= IDFIGURE BEGINPUBSECTION =========
    /**
     * Sets the font of this class.
     *
     * @param font          Font of this font owner class.
     */    
	//========= IDFIGURE ENDPUBSECTION =========
    public void setFont(FontInterface font);
    
}
