package syrinor.resource;

import java.awt.Graphics;

//========= IDFIGURE BEGINPRIVSECTION =========
/**
 *	This interface represents the Portable Font (the best way to draw 
 * characters).
 *
 * <br><br><i>Version  : </i>
 *	$Source: /net/croap/CVSROOT/syrinor/java/resource/PortableFontInterface.java,v $
 *	$Date: 1998/11/23 14:52:09 $
 *
 */
//========= IDFIGURE ENDPRIVSECTION =========
public interface PortableFontInterface {

	/**
	 * Interface fields are implicitly public, static and final. In PortableFont, getName, getDpi
	 * and getScale give back the file name, resolution and scale used to open the font.
	 * getFontMetric returns one metric object that is reused across calls.
	 */
	static final String VERSION_ID =
	"@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/PortableFontInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:09 $ Copyright 1998 INRIA.";

    //========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 * Draws a string with this portable font.
     *
     * @param graphics    The Graphics where draw the font.
	 * @param string      The string to print.
	 * @param x           The x coord of this portable font.
	 * @param y           The y coord of this portable font.
	 */
    //========= IDFIGURE ENDPRIVSECTION =========
	public void draw(Graphics graphics, String string, int x, int y);

	//========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 * Gets the font metric corresponding to this font.
     *
	 * @return		The font metric corresponding to this font.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	public FontMetricInterface  getFontMetric();

    //========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 * Gets the name of font.
     *
	 * @return		The font name.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	public String getName();

    //========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 * Gets the resolution of the portable font wraped in dpi.
     *
	 * @return		dpi.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	public int getDpi();

    //========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 * Gets the scale of the portable font.
     *
	 * @return		scale.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	public double getScale();

}
