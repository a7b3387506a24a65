/*
 * Turns requested colors and fonts into AWT-backed wrappers and caches most of them, so a repeated
 * request returns the same object. Basic colors map onto AWT constants and are built fresh on each
 * call. RGB colors and fonts are looked up in their own tables by a computeKey string before
 * anything is built. Portable fonts are cached by name, dpi and scale, and they all share one
 * frame that is created lazily. The plain color, font and style tables and the default style are
 * only held here for the base class, through protected accessors.
 */
package syrinor.resource;

import syrinor.custom.ConfigurationInterface;
import syrinor.error.ErrorHandlerInterface;
import syrinor.error.ImplementationError;

import java.awt.Frame;
import java.net.URL;
import java.util.Hashtable;

/**
 *	AWT resource factory.
 */

public final class AWTResourceFactory extends ResourceFactory {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/AWTResourceFactory.java,v $ $revision$ $Date: 2001/03/23 15:01:00 $ Copyright 1998 INRIA.";

	private Hashtable	_colorRegistry;
	private Hashtable	_fontRegistry;
	private Hashtable	_styleRegistry;
	private StyleInterface	_defaultStyle;

	/**
	 * Caches of built AWT colors, AWT fonts and portable fonts, each keyed by a computeKey string.
	 */
	private Hashtable	_awtColorRegistry;
	private Hashtable	_awtFontRegistry;
	private Hashtable	_portableFontRegistry;

	/**
	 * Passed unchanged to every PortableFont this factory builds.
	 */
	private URL	_portableFontUrl;
	private Frame	_componentForResolution;


public
AWTResourceFactory(ErrorHandlerInterface errorHandler, URL url) {
	super(errorHandler);
	_colorRegistry = new Hashtable(50, 0.1f);
	_fontRegistry = new Hashtable(50, 0.25f);
	_styleRegistry = new Hashtable(40, 0.1f);
	_defaultStyle = null;
	_awtColorRegistry = new Hashtable(50, 0.1f);
	_awtFontRegistry = new Hashtable(50, 0.25f);
	_portableFontRegistry = new Hashtable(50, 0.25f);
	_portableFontUrl = url;
	_componentForResolution = null;
}
/**
 * Basic colors are never cached, so two calls with BLACK give two distinct AWTColor objects that
 * wrap the same AWT constant.
 */
public final ColorInterface
createColor(String name, BasicColor color) throws WrongResourceException {
	java.awt.Color aColor = null;

	switch (color.getEnum()) {
	case BasicColor.ENUM_BLACK:
		aColor = java.awt.Color.black;
		break;
	case BasicColor.ENUM_WHITE:
		aColor = java.awt.Color.white;
		break;
	case BasicColor.ENUM_RED:
		aColor = java.awt.Color.red;
		break;
	case BasicColor.ENUM_GREEN:
		aColor = java.awt.Color.green;
		break;
	case BasicColor.ENUM_BLUE:
		aColor = java.awt.Color.blue;
		break;
	case BasicColor.ENUM_GRAY:
		aColor = java.awt.Color.gray;
		break;
	case BasicColor.ENUM_LIGHT_GRAY:
		aColor = java.awt.Color.lightGray;
		break;
	case BasicColor.ENUM_DARK_GRAY:
		aColor = java.awt.Color.darkGray;
		break;
	case BasicColor.ENUM_CYAN:
		aColor = java.awt.Color.cyan;
		break;
	case BasicColor.ENUM_MAGENTA:
		aColor = java.awt.Color.magenta;
		break;
	case BasicColor.ENUM_ORANGE:
		aColor = java.awt.Color.orange;
		break;
	case BasicColor.ENUM_PINK:
		aColor = java.awt.Color.pink;
		break;
	case BasicColor.ENUM_YELLOW:
		aColor = java.awt.Color.yellow;
		break;
	// Reached only by a code outside the thirteen BasicColor cases, which is an internal error and
	// not a resource failure.
	default:
		throw new ImplementationError("Unknown basic color: " + color.toString());
	}

	return new AWTColor(aColor, name);
}
public final ColorInterface
createColor(String name, int red, int green, int blue) throws WrongResourceException {
	// Look for the color in the AWT color registry. The key is
	// based on the color indices.
	String key = computeKey(red, green, blue);
	// A hit ignores the name argument: createColor("a",255,0,0) followed by
	// createColor("b",255,0,0) returns the color named "a".
	ColorInterface color = (ColorInterface)_awtColorRegistry.get(key);
	if (color != null) {
		return color;
	}

	// New AWT color building.
	java.awt.Color awtColor = new java.awt.Color(red, green, blue);
	if (awtColor == null) {
		throw new WrongResourceException("Can't allocate color: " + red + " " + blue + " " + green);
	}

	AWTColor aColor = new AWTColor(awtColor, name);

	// Put the color into the registry for further use and return it.
	_awtColorRegistry.put(key, aColor);

	return aColor;
}
public final FontInterface
createFont(String name, FontFamily family, FontStyle style, int size, boolean underlined) throws WrongResourceException {
	// Look for the font in the AWT font registry. The key is
	// based on the font attributes.
	String key = computeKey(family, style, size, underlined);
	// As with colors, a cached font keeps the name from the first request that had the same
	// family, style, size and underline flag.
	FontInterface font = (FontInterface)_awtFontRegistry.get(key);
	if (font != null) {
		return font;
	}

	// New AWT font building.
	java.awt.Font awtFont = ConfigurationInterface.INSTANCE.newAwtFont(family, decode(style), size);
	// When the configuration cannot supply a font, nothing is cached, so a later call with the
	// same attributes tries again.
	if (awtFont == null) {
		throw new WrongResourceException("Can't allocate font: " + family + style.toString() + size);
	}
	// Underlining is not passed to the AWT font; it is recorded only on the wrapper.
	AWTFont aFont = new AWTFont(awtFont, name, key, family, style, size, underlined);

	// Put the font into the registry for further use and return it.
	_awtFontRegistry.put(key, aFont);

	return aFont;
}

/**
 *	Map a font style enumeration value to the AWT style flags.
 */

private final int
decode(FontStyle style) {
	// Codes 0 to 3 map to plain, italic, bold, and bold plus italic; since AWT BOLD is 1 and
	// ITALIC is 2, code 3 yields 3. Any other code throws ImplementationError.
	switch (style.getEnum()) {
	case 2: 
		return java.awt.Font.BOLD;
	case 1:
		return java.awt.Font.ITALIC;
	case 0:
		return java.awt.Font.PLAIN;
	case 3:
		return java.awt.Font.BOLD + java.awt.Font.ITALIC;
	}

	throw new ImplementationError("Unknown font style: " + style.toString());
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
	// The lookup key comes from the font name, dpi and scaling factor, so the same triple always
	// returns the same PortableFont.
	String registryKey = computeKey(fontName, dpi, scalingFactor);
	PortableFontInterface font = (PortableFontInterface)_portableFontRegistry.get(registryKey);
	if (font != null) {
		return font;
	}
	// Lazily create the frame handed to the portable fonts.
	if (_componentForResolution == null) {
		// A single frame is made displayable with addNotify but never shown, and it is shared by
		// every portable font from this factory.
		_componentForResolution = new Frame();
		_componentForResolution.addNotify();
	}
	PortableFont portableFont = new PortableFont(_componentForResolution, _portableFontUrl, fontName, dpi, scalingFactor);
	_portableFontRegistry.put(registryKey, portableFont);
	return portableFont;
}
public final void
dispose() {
	// Each table is cleared and set to null, so any create call after dispose fails on a null
	// table; the factory must not be reused.
	_colorRegistry.clear();
	_colorRegistry = null;

	_fontRegistry.clear();
	_fontRegistry = null;

	_styleRegistry.clear();
	_styleRegistry = null;
	_defaultStyle = null;

	_awtColorRegistry.clear();
	_awtColorRegistry = null;

	_awtFontRegistry.clear();
	_awtFontRegistry = null;

	_portableFontRegistry.clear();
	_portableFontRegistry = null;

	_portableFontUrl = null;

	// A frame exists only if a portable font was ever created, and disposing it releases its
	// native resources.
	if (_componentForResolution != null) {
		_componentForResolution.dispose();
		_componentForResolution = null;
	}
	// The base class is disposed last, after this factory's own state is gone.
	super.dispose();
}
} // AWTResourceFactory
