package syrinor.resource;

/**
 *	AWT encapsulation of an application font.
 */

final class AWTFont extends Font {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/AWTResourceFactory.java,v $ $revision$ $Date: 2001/03/23 15:01:00 $ Copyright 1998 INRIA.";

	private java.awt.Font	_font;

/**
 *	Create a new AWT font.
 *	@param	font			font to encapsulate.
 *	@param	name			name of the font.
 *	@param	key				lookup key in the registry.
 *	@param	family			font family.
 *	@param	style			font style.
 *	@param	size			size of the font.
 *	@param	underlined		flag which control if the font is underlined.
 */

public
AWTFont(java.awt.Font font, String name, String key, FontFamily family, FontStyle style, int size, boolean underlined) {
	super(name, key, family, style, size, underlined);
	// The factory builds one instance per key, so the wrapped AWT font is shared by every caller
	// asking for those attributes.
	_font = font;
}
public final java.awt.Font
getAwtFont() {
	return _font;
}
public final boolean
equals(Object aFont) {
	if (this == aFont) {
		return true;
	}
	if (aFont == null || getClass() != aFont.getClass()) {
		return false;
	}
	// Only registry keys are compared, so fonts with the same family, style, size and underline
	// flag are equal whatever their names.
	return getKey().equals(((AWTFont)aFont).getKey());
}
public void setSize(int size) {
	super.setSize(size);

}

} // AWTFont
