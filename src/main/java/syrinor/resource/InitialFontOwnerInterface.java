package syrinor.resource;

//========= IDFIGURE BEGINPRIVSECTION =========
/**
 * This interface is implemented by each class having 
 * a default font.
 *
 * <br><br><i>Version  : </i> 
 * $Source: /net/croap/CVSROOT/syrinor/java/resource/InitialFontOwnerInterface.java,v $
 * $Date: 1998/11/23 14:52:08 $
 *
 * @see syrinor.resource.FontInterface
 */
//========= IDFIGURE ENDPRIVSECTION =========
public interface InitialFontOwnerInterface extends ResourceOwnerInterface {

    /**
     * Interface fields are implicitly public, static and final. setInitialFont takes the default
     * font, kept apart from the one FontOwnerInterface.setFont receives.
     */
    static final String VERSION_ID = 
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/InitialFontOwnerInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:08 $ Copyright 1998 INRIA.";

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Sets the default font of this class. 
     *
     * @param font          Font of this initial font owner class.
     */   
	//========= IDFIGURE ENDPRIVSECTION =========
    public void setInitialFont(FontInterface font);

}
