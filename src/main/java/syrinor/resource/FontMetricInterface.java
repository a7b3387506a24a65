package syrinor.resource;

//========= IDFIGURE BEGINPUBSECTION =========
/**
 * This interface represents the Font Metrics Interface
 *
 * <br><br><i>Version  : </i>
 * $Source: /net/croap/CVSROOT/syrinor/java/resource/FontMetricInterface.java,v $
 * $Date: 2000/01/27 13:26:27 $
 *
 */
 //========= IDFIGURE ENDPUBSECTION =========
public interface FontMetricInterface {

    /**
     * Interface fields are implicitly public, static and final. Widths, ascent, descent and height
     * are whole pixels. In PortableFont's metric, bytesWidth, charsWidth and charWidth all turn
     * their argument into a String and measure it with stringWidth, with bytes decoded using the
     * platform default charset. There, getFont always throws ShouldNotBeCalledError.
     */
    static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/FontMetricInterface.java,v $ $revision$ $Date: 2000/01/27 13:26:27 $ Copyright 1998 INRIA.";

    //========= IDFIGURE BEGINPUBSECTION =========
    /**
     * Gets the font ascent of this font metric.
     *
     * @return		The font ascent in pixels.
     */
    //========= IDFIGURE ENDPUBSECTION =========
    public int         getAscent();

    //========= IDFIGURE BEGINPUBSECTION =========
    /**
     * Gets the maximum descent of characters in this font.
     *
     * @return		The font descent in pixels.
     */
	//========= IDFIGURE ENDPUBSECTION =========
    public int         getDescent();


    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the width of the specified array
     * of bytes in this font of this font metric.
     *
     * @param bytes		The array of byte which we want to get the width.
     * @return			The width of the specified byte array.
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    public int         bytesWidth(byte bytes[]);

    //========= IDFIGURE BEGINPUBSECTION =========
    /**
     * Gets the width of the specified character array
     * in this font of this font metric.
     *
     * @param chars			The array of character 
	 *						which we want to get the width.
     * @return				The width of the specified character array.
     */
	//========= IDFIGURE ENDPUBSECTION =========
    public int         charsWidth(char chars[]);

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the width of the specified character
     * in this font of this font metric.
     *
     * @param c			The character which we want to get the width.
     * @return			The width of the specified character.
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    public int         charWidth(char c);

    //========= IDFIGURE BEGINPUBSECTION =========
    /**
     * Gets the width of the specified string
     * in this font of this font metricz.
     *
     * @param s			The string which we want to get the width.
     * @return			The width of the specified string. 
	 */
	 //========= IDFIGURE ENDPUBSECTION =========
    public int         stringWidth(String s);

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the font height of this font metric.
     * Warning : the height of non english font is calculate 
     * like english font.
     *
     * @return		The font height in pixels.
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    public int         getHeight();

    //========= IDFIGURE BEGINPRIVSECTION =========
    /**
     * Gets the font corresponding to this font metric.
     *
     * @return		The font corresponding to this font metric.
     */
	//========= IDFIGURE ENDPRIVSECTION =========
    public FontInterface         getFont();

    //========= IDFIGURE BEGINPUBSECTION =========
    /**
     * Compares this metric with an other object.
     *
     * @param obj          The object which we want to compare.
     * @returns            True if the specified parameter correspond
     *                     to this font metric, False else.
     */
	//========= IDFIGURE ENDPUBSECTION =========
    public boolean     equals(Object obj);

}
