package syrinor.resource;

import syrinor.error.ShouldNotBeCalledError;
import syrinor.jape.PKFace;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

//========= IDFIGURE BEGINPRIVSECTION =========
/**
 * This class represents fonts used for drawing in images.
 *
 * <br><br><i>Version  : </i> 
 * $Source: /net/croap/CVSROOT/syrinor/java/resource/PortableFont.java,v $ 
 * $Date: 2001/03/23 15:01:00 $
 *
 * @see syrinor.resource.FontInterface
 */
//========= IDFIGURE ENDPRIVSECTION =========
public final class PortableFont implements PortableFontInterface {

	public static final String VERSION_ID = 
	"@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/PortableFont.java,v $ $revision$ $Date: 2001/03/23 15:01:00 $ Copyright 1998 INRIA.";

	//========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 * Opens a portable font stored in a file.
     *
     * @param component   Component where is draw the font.
     * @param location   Location of the font.
	 * @param filename    The name of the PK font file.
	 * @param dpi         Dots per inch.
	 * @param scale       Scale factor.
	 **/
    //========= IDFIGURE ENDPRIVSECTION =========
	public PortableFont(Component component,
                        URL location,
                        String filename,
                        int dpi,
                        double scale)
	throws WrongResourceException {
		_name = filename;
		_dpi = dpi;
		_scale = scale;
		// PKFace.open returns null when the face cannot be opened. The constructor then throws, so
		// every PortableFont built holds a non-null _font.
		PKFace face = PKFace.open(component, location, filename, dpi, scale);
		if (face == null) {
			_font = null;
            // Name, dpi and scale are joined with no separators, so f, 300 and 1.5 give f3001.5.
            throw new WrongResourceException
			("Can't allocate portable font: " 
             + filename + dpi + scale);
		} 
		else {
			_font = face.getFont();
        }
	}

	//========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 * Draws a string with this font.
     *
	 * @param graphics    The Graphics where draw the font.
	 * @param string      The string to print.
	 * @param x           The x coord of this portable font.
	 * @param y           The y coord of this portable font.
	 */
    //========= IDFIGURE ENDPRIVSECTION =========
	public final void draw(Graphics graphics, String string, int x, int y) {
	// Relies on the non-null _font guaranteed by the constructor.
	_font.draw(graphics, string, x, y);
	}

    //========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 * Gets the font metric corresponding to this font.
     *
     * @return		The font metric corresponding to this font.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	public final FontMetricInterface  getFontMetric() {
		// The metric is created on first request, and the same object is returned afterwards.
		if (_metric == null) 
			_metric =  new PortableFontMetric();
		return _metric;
	}

	/**
	 * Returns the file name given to the constructor, not a font family name.
	 */
	public final String getName() {
		return _name;
	}
		
	public final int getDpi() {
		return _dpi;
	}
		
	/**
	 * Scale and dpi are the values passed to PKFace.open, kept unchanged.
	 */
	public final double getScale() {
		return _scale;
	}

    //========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 * Font metric class for the portable font.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	final class PortableFontMetric implements FontMetricInterface {
			
		
		/**
		 * As an inner class it reads the enclosing font's _font, so every measurement reflects
		 * that font.
		 */
		public PortableFontMetric() {
		}
		/**
		 *
		 * @return		The ascent of this font.
		 */
		public final int getAscent() {
			return _font.getAscent();
		}

		/**
		 *
		 * @return		The descent of this font.
		 */
		public final int getDescent() {
			return _font.getDescent();
		}

		/**
		 * 
		 * @param argumentbyte        Hold the string.
		 * @return		The width of the byte array.
		 */
		public final int bytesWidth(byte[] argumentbyte) {
		// Should check if things work well with alphabets != iso 8859-1
			return stringWidth(new String(argumentbyte));
		}

		/**
		 * 
		 * @param argumentchar        Hold the string.
		 * @return		The width of the char array.
		 */
		public final int charsWidth(char[] argumentchar) {
		// Should check if things work well with alphabets != iso 8859-1
			return stringWidth(new String(argumentchar));
		}

		/**
		 *
		 * @param argumentchar        The character.
		 * @return		The width of the character. 
		 */
		public final int charWidth(char argumentchar) {
		// Should check if things work well with alphabets != iso 8859-1
			return stringWidth(new Character(argumentchar).toString());
		}

		/**
		 *
		 * @param s        The string.
		 * @return		The width of the string.
		 */
		public final int stringWidth(String s) {
			// bytesWidth, charsWidth and charWidth all end here after turning their argument into
			// a String. Bytes are decoded with the platform default charset, so widths of
			// non-ASCII bytes can vary by platform.
			return _font.getWidth(s);
		}

		/**
		 *
		 * @return		The height of this font.
		 */
		public final int getHeight() {
			return _font.getHeight();
		}

		/**
		 * Not supported for portable fonts.
		 */
		public final FontInterface getFont() {
            // Always throws, because a portable font has no FontInterface to return.
            throw new ShouldNotBeCalledError();
		}
	
		/**
		 * Compares this portable font metric.
		 * with an other portable font metric.
		 *
		 * @param obj      The font metric to compare.
		 * @return		Returns true if the two fonts are equal;
		 *			false otherwise.
		 */
		public final boolean equals(Object obj){
           if (this == obj) {
               return true;
           }
           if (obj == null || getClass() != obj.getClass()) {
               return false;
           }
           PortableFontMetric fm = (PortableFontMetric)obj;
		
		   return _font.equals(fm.font());

		}

		private syrinor.jape.Font font() {
			return _font;
		}

			
	}

	//========= IDFIGURE BEGINPRIVSECTION =========
	/** 
	 * The name of font.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	private String _name;

	//========= IDFIGURE BEGINPRIVSECTION =========
	/** 
	 * The resolution of the portable font wraped in dpi.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	private int	_dpi;

	//========= IDFIGURE BEGINPRIVSECTION =========
	/** 
	 * The scale of the portable font.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	private double _scale;

	//========= IDFIGURE BEGINPRIVSECTION =========
	/** 
	 * The jape.Font's object.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	private syrinor.jape.Font _font;

	//========= IDFIGURE BEGINPRIVSECTION =========
	/** 
	 * The font metrics of the portable font.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	private FontMetricInterface _metric;

}
