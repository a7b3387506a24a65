package syrinor.resource;

import syrinor.error.ShouldNotBeCalledError;

/**
 *	ASCII font metric for the portable font representation.
 */

final class ASCIIPortableFontMetric implements FontMetricInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ASCIIResourceFactory.java,v $ $revision$ $Date: 2000/01/27 13:25:38 $ Copyright 1998 INRIA.";


/**
 *	Create an new font metric for portable fonts.
 */

public
ASCIIPortableFontMetric() {
}
public final int
getAscent() {
	// One text cell per line: ascent 1 plus descent 0 gives the height of 1.
	return 1;
}
public final int
getDescent() {
	return 0;
}
public final int
bytesWidth(byte[] bytes) {
	// Every byte or character counts as one cell, so "abc" measures 3.
	return bytes.length;
}
public final int
charsWidth(char[] aChars) {
	return aChars.length;
}
public final int
charWidth(char aChar) {
	return 1;
}
public final int
stringWidth(String aString) {
	return aString.length();
}
public final int
getHeight() {
	return 1;
}
public final FontInterface
getFont() {
	throw new ShouldNotBeCalledError();
}
public final boolean
equals(Object aFontMetric) {
	if (this == aFontMetric) {
		return true;
	}
	if (getClass() != aFontMetric.getClass()) {
		return false;
	}
	// Every ASCII portable metric measures one cell a character, and has no font to compare.
	return true;
}
} // ASCIIPortableFontMetric
