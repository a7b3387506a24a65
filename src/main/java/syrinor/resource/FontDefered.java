package syrinor.resource;

import syrinor.error.ShouldNotBeCalledError;

import java.io.IOException;
import java.io.Writer;

//========= IDFIGURE BEGINPUBSECTION =========
/**
 *	This class represents fonts that will be instantiated only 
 *	when it will be used by its owner. It allows to postpone 
 *	the creation of these objects.
 *
 *	<br><br><i>Version  : </i> 
 *	$Source: /net/croap/CVSROOT/syrinor/java/resource/FontDefered.java,v $ 
 *	$Date: 2001/03/23 15:01:00 $ 
 *
 *	@see syrinor.resource.FontInterface
 */
//========= IDFIGURE ENDPUBSECTION =========
public final class FontDefered implements FontInterface {

	/**
	 * Only the name and the initializer are kept. No font is created here, and this object never
	 * holds the font the initializer returns.
	 */
	public static final String VERSION_ID = 
	"@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/FontDefered.java,v $ $revision$ $Date: 2001/03/23 15:01:00 $ Copyright 1998 INRIA.";

	//========= IDFIGURE BEGINPUBSECTION =========
	/**
	 *	Initialises a defered font object with the name of the font 
	 *	to instantiate and the object that would instantiate it 
	 *	when it will be used.
	 *
	 *	@param name 		The system name of the font to instantiate.
	 *	@param initializer	The object that would instantiate 
	 *							this defered object.
	 */
	//========= IDFIGURE ENDPUBSECTION =========
	public FontDefered(String name, FontInitializerInterface initializer) {
		_name = name;
		_resourceInitializer = initializer;
	}

	//========= IDFIGURE BEGINPUBSECTION =========
	/**
	 *	Gets the system name of this font.
	 *
	 *	@return 		The system name of this font.
	 */
	//========= IDFIGURE ENDPUBSECTION =========
	public final String getName() {
		// Answers from the stored name without calling the initializer, so it never instantiates
		// the font.
		return _name;
	}

	//========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 *	Gets the key. The key is an unique identifier based
	 *	on the characteristics of this resource.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	public final String	getKey() {
		// Like every delegating method below, this calls initResource on each use and keeps no
		// result, so each call asks the initializer for the font again.
		return _resourceInitializer.initResource(_name).getKey();
	}

	//========= IDFIGURE BEGINPUBSECTION =========
	/**
	 *	Gets the font family name of this font :<BR>
	 *		<UL>
	 *		<LI> COURIER,
	 *		<LI> DIALOG, 
	 *		<LI> DIALOG_INPUT, 
	 *		<LI> HELVETICA, 
	 *		<LI> SYMBOL, 
	 *		<LI> TIMES_ROMAN, 
	 *		</UL>
	 *
	 *	@return 		The font family name.
	 */
	//========= IDFIGURE ENDPUBSECTION =========
	public final FontFamily getFamily() {
		return _resourceInitializer.initResource(_name).getFamily();
	}

	//========= IDFIGURE BEGINPUBSECTION =========
	/**
	 *	Gets the font style of this font :
	 *		<UL>
	 *		<LI> PLAIN,
	 *		<LI> BOLD, 
	 *		<LI> ITALIC, 
	 *		<LI> BOLD_ITALIC.
	 *		</UL>
	 *
	 *	@returns 		The font style.
	 */
	//========= IDFIGURE ENDPUBSECTION =========
	public final FontStyle getStyle() {
		return _resourceInitializer.initResource(_name).getStyle();
	}

	//========= IDFIGURE BEGINPUBSECTION =========
	/**
	 *	Gets the font size in unit : 1pt = 1/72 inch.
	 *
	 *	@return 		The font size.
	 */
	//========= IDFIGURE ENDPUBSECTION =========
	public final int getSize() {
		return _resourceInitializer.initResource(_name).getSize();
	}

	//========= IDFIGURE BEGINPUBSECTION =========
	/**
	 *	Sets the font size in unit : 1pt = 1/72 inch.
	 *
	 *	@param size 	The font size.
	 */
	//========= IDFIGURE ENDPUBSECTION =========
	public final void setSize(int size) {
		// The size is set on the font returned by this call. This deferred object stores no size
		// of its own.
		_resourceInitializer.initResource(_name).setSize(size);
	}

	//========= IDFIGURE BEGINPUBSECTION =========
	/**
	 *	Gets the underline capable of this font.
	 *
	 *	@return		The underline capable of this font.
	 *				true : underline drawing is capable with this font.
	 *				false : underline drawing isn't needed with this font.
	 */
	//========= IDFIGURE ENDPUBSECTION =========
	public final boolean isUnderlined() {
		return _resourceInitializer.initResource(_name).isUnderlined();
	}

	//========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 *	Compares the current font with an other font.
	 *
	 *	For FontDefered object, this method calls initResource.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	public final boolean equals(Object object) {
	// Equality is that of the instantiated font with the argument, so comparing also instantiates
	// the font.
	return _resourceInitializer.initResource(_name).equals(object);
	}

	//========= IDFIGURE BEGINPRIVSECTION =========
	/**
	 *	Gets the awt font of this font, instantiating it first.
	 */
	//========= IDFIGURE ENDPRIVSECTION =========
	public final java.awt.Font getAwtFont() {
		return _resourceInitializer.initResource(_name).getAwtFont();
	}

	//========= IDFIGURE BEGINPUBSECTION =========
	/**
	 *	Returns the representation as string of this font.
	 *
	 *	@return		The representation as string of this font.
	 */
	//========= IDFIGURE ENDPUBSECTION =========
	public final String toString() {
		// Uses only the stored name, so printing never instantiates the font. A name of Courier
		// gives FontDefered<Courier>.
		StringBuffer stringbuffer = new StringBuffer("FontDefered<");
		stringbuffer.append(_name).append(">");
		return stringbuffer.toString();
	}

	public void writeState(Writer writer, String header) 
		throws IOException {
		// Always throws, because a deferred font is never written out by itself.
		throw new ShouldNotBeCalledError();
	}

	/**
	 *	The system name of whom resource initializer object.
	 */
	private String _name;

	/**
	 *	The resource initializer object.
	 */
	private FontInitializerInterface _resourceInitializer;
}
