package syrinor.resource;

import syrinor.error.ErrorHandlerInterface;

import java.net.URL;
import java.util.Hashtable;

/**
 *	ASCII resource factory.
 */

public final class ASCIIResourceFactory extends ResourceFactory {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ASCIIResourceFactory.java,v $ $revision$ $Date: 2000/01/27 13:25:38 $ Copyright 1998 INRIA.";

	private Hashtable	_colorRegistry;
	private Hashtable	_fontRegistry;
	private Hashtable	_styleRegistry;
	private StyleInterface	_defaultStyle;

	private Hashtable	_asciiColorRegistry;
	private Hashtable	_asciiFontRegistry;
	private Hashtable	_portableFontRegistry;

/**
 *	Create a new ASCII resource factory.
 *	@param	errorHandler	error handler for the resource factory.
 */

public
ASCIIResourceFactory(ErrorHandlerInterface errorHandler, URL portableFontURL) {
	super(errorHandler);
	// Hashtable grows once its count reaches capacity times load factor. Here 50 x 0.1 gives 5
	// entries and 50 x 0.25 gives 12.
	_colorRegistry = new Hashtable(50, 0.1f);
	_fontRegistry = new Hashtable(50, 0.25f);
	_styleRegistry = new Hashtable(40, 0.1f);
	_defaultStyle = null;
	_asciiColorRegistry = new Hashtable(50, 0.1f);
	_asciiFontRegistry = new Hashtable(50, 0.25f);
	_portableFontRegistry = new Hashtable(50, 0.25f);
}
public final ColorInterface
createColor(String name, BasicColor color) throws WrongResourceException {
	// A new ASCII color is built on each call.
	return new ASCIIColor(name);
}
/**
 * Colors are cached by RGB only. The first name given for a triple stays with it, and a later call
 * with another name gets the cached color back unchanged.
 */
public final ColorInterface
createColor(String name, int red, int green, int blue) throws WrongResourceException {
	// Look for the color in the ASCII color registry. The key is
	// based on the color indices.
	String key = computeKey(red, green, blue);
	ColorInterface color = (ColorInterface)_asciiColorRegistry.get(key);
	if (color != null) {
		return color;
	}

	// New ASCII color building.
	ASCIIColor aColor = new ASCIIColor(name);

	// Put the color into the registry for further use and return it.
	_asciiColorRegistry.put(key, aColor);

	return aColor;
}
/**
 * Fonts are cached the same way by family, style, size and underline flag, and the name passed on
 * a cache hit is ignored.
 */
public final FontInterface
createFont(String name, FontFamily family, FontStyle style, int size, boolean underlined) throws WrongResourceException {
	// Look for the font in the ASCII font registry. The key is
	// based on the font attributes.
	String key = computeKey(family, style, size, underlined);
	FontInterface font = (FontInterface)_asciiFontRegistry.get(key);
	if (font != null) {
		return font;
	}

	// New ASCII font building.
	ASCIIFont aFont = new ASCIIFont(name, key, family, style, size, underlined);

	// Put the font into the registry for further use and return it.
	_asciiFontRegistry.put(key, aFont);

	return aFont;
}
protected final Hashtable
getColorRegistry() {
	return _colorRegistry;
}
protected final Hashtable
getFontRegistry() {
	return _fontRegistry;
}
protected final Hashtable
getStyleRegistry() {
	return _styleRegistry;
}
protected final StyleInterface
getDefaultStyle() {
	return _defaultStyle;
}
protected final void
setDefaultStyle(StyleInterface aStyle) {
	_defaultStyle = aStyle;
}
protected final Hashtable
getPortableFontRegistry() {
	return _portableFontRegistry;
}
public final PortableFontInterface
createPortableFont(String key, String fontName, int dpi, double scalingFactor) throws WrongResourceException {
	// Portable fonts are not cached here, so each call returns a new font. The key argument is not
	// passed on.
	return new ASCIIPortableFont(key, fontName, dpi, scalingFactor);
}
public final void
dispose() {
	// Once the registries are cleared and nulled, the color and font create calls on this factory
	// fail.
	_colorRegistry.clear();
	_colorRegistry = null;

	_fontRegistry.clear();
	_fontRegistry = null;

	_styleRegistry.clear();
	_styleRegistry = null;

	_asciiColorRegistry.clear();
	_asciiColorRegistry = null;

	_asciiFontRegistry.clear();
	_asciiFontRegistry = null;

	_portableFontRegistry.clear();
}
} // ASCIIResourceFactory
