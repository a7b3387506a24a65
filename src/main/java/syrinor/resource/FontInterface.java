package syrinor.resource;

import syrinor.io.ExternalizableInterface;

//========= IDFIGURE BEGINPRIVSECTION =========
/**
 *	 This interface represents the Font's Interface .
 *
 *	 <br><br><i>Version  :
 *  $Source: /net/croap/CVSROOT/syrinor/java/resource/FontInterface.java,v $
 *  $Date: 2001/03/23 15:01:00 $ </i>
 *
 *	 @see syrinor.resource.FontDefered
 */
//========= IDFIGURE ENDPRIVSECTION =========
public interface FontInterface extends ExternalizableInterface {

    /**
     * Interface fields are implicitly public, static and final. FontDefered answers getName and
     * toString from its stored name and passes every other call, setSize and equals included, to
     * the font its initializer returns. On a deferred font, any of those calls therefore
     * instantiates the real font. FontFamily and FontStyle have private constructors, so getFamily
     * can only yield one of the FontFamily constants or null, and getStyle one of the four
     * FontStyle constants or null. Sizes are whole points, one point being 1/72 inch.
     */
    static final String VERSION_ID = 
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/FontInterface.java,v $ $revision$ $Date: 2001/03/23 15:01:00 $ Copyright 1998 INRIA.";

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the system name of this Font.
     *
     * @returns		This font system name.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public String getName();

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the font family name of this font :<BR>
     * <UL>
     * <LI> COURIER, 
     * <LI> DIALOG, 
     * <LI> DIALOG_INPUT, 
     * <LI> HELVETICA, 
     * <LI> SYMBOL, 
     * <LI> TIMES_ROMAN, 
     * </UL>
     *
     * @returns		The font family name.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public FontFamily getFamily();

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the font style of this font :<BR>
     * <UL>
     * <LI> PLAIN,
     * <LI> BOLD, 
     * <LI> ITALIC, 
     * <LI> BOLD_ITALIC.
     * </UL>
     *
     * @returns		The font style name.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public FontStyle getStyle();

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the font size in pt 
     * (<i>1pt=1/72inch</i>) of this font.
     *
     * @returns		The font size in pt.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public int	getSize();

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the underline capable of this font.
     *
     * @returns		The underline capable of this font.
     *			true : underline drawing is capable with this font.
     *			false : underline drawing isn't needed with this font.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public boolean	isUnderlined();

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Compares the current font with an other font.
     *
     * For FontDefered object, this method calls initResource.
     *
     * @return		<code>true</code> if the two fonts 
	 *					are equal, <code>false</code> otherwise.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public boolean	equals(Object obj); 

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the key. The key is an unique identifier 
     * based on the characteristics of this resource.
     *
     * @return		The key.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public String		getKey();

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets awt Font of this font family, using family, style and size.
     *
     * @return		The awt font of this font family.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public java.awt.Font getAwtFont();

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Sets the font size in pt (<i>1pt=1/72inch</i>).
     *
     * @param size		The font size in pt.
     */
    //========= IDFIGURE ENDPRIVSECTION ========= 
    public void setSize(int size);

}
