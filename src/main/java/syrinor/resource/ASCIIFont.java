package syrinor.resource;

/**
 *	ASCII font resource.
 */

final class ASCIIFont extends Font {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ASCIIResourceFactory.java,v $ $revision$ $Date: 2000/01/27 13:25:38 $ Copyright 1998 INRIA.";

/**
 *	Create an new font.
 *	@param	name			name of the font.
 *	@param	key				lookup key in the registry.
 *	@param	family			font family.
 *	@param	style			font style.
 *	@param	size			size of the font.
 *	@param	underlined		flag which control if the font is underlined.
 */

public
ASCIIFont(String name, String key, FontFamily family, FontStyle style, int size, boolean underlined) {
	// getAwtFont is inherited and throws, so this font only carries attributes and its registry
	// key.
	super(name, key, family, style, size, underlined);
}
/**
 *	Test if the two fonts have the same key in the registry.
 */

public final boolean
equals(Object aFont) {
	if (this == aFont) {
		return true;
	}
	if (getClass() != aFont.getClass()) {
		return false;
	}
	// Equality rests on the registry key alone, so fonts built from the same attributes compare
	// equal even with different names.
	return getKey().equals(((ASCIIFont)aFont).getKey());
}
	// getAwtFont is not implemented in this class since it's don't return
	// a font.
} // ASCIIFont
