/*
 * Abstract base that holds a font's name, registry key, family, style, size and underline flag for
 * toolkit-specific subclasses. Factories build the key from the other attributes, and the
 * subclasses compare that key in equals. getAwtFont throws unless a subclass overrides it, and
 * writeState writes nothing.
 */
package syrinor.resource;

import syrinor.error.ShouldNotBeCalledError;

import java.io.IOException;
import java.io.Writer;

/**
 *	Fonts for j-syrinor.
 */

public abstract class Font implements FontInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/Font.java,v $ $revision$ $Date: 2001/03/23 15:01:00 $ Copyright 1998 INRIA.";

	private String		_name;
	private String		_key;
	private FontFamily	_family;
	private FontStyle	_style;
	private int		_size;
	private boolean		_underlinedFlag;

protected
Font(String name, String key, FontFamily family, FontStyle style, int size, boolean underlined) {
	_name = name;
	_key = key;
	_family = family;
	_style = style;
	_size = size;
	_underlinedFlag = underlined;
}
public final String
getName() {
	return _name;
}
public final String
getKey() {
	return _key;
}
public final FontFamily
getFamily() {
	return _family;
}
public final FontStyle
getStyle() {
	return _style;
}
public final int
getSize() {
	return _size;
}
/**
 * Size is the only attribute that can change, and changing it leaves the key as it was, so a
 * cached font keeps the key of its original size.
 */
public void setSize(int size) {
	_size = size;
}
public final boolean
isUnderlined() {
	return _underlinedFlag;
}
public java.awt.Font
getAwtFont() {
	throw new ShouldNotBeCalledError();
}
public final String
toString() {
	// There is no separator after the name's colon, so name "title", size 12 gives "Font<title:"
	// followed by the family, then "12", then the style and ">".
	StringBuffer buffer = new StringBuffer("Font<");
	buffer.append(getName()).append(':');
	buffer.append(_family).append(_size).append(_style).append('>');
	return buffer.toString();
}
public final void
writeState(Writer writer, String header) throws IOException {
	// Nothing to do here.
}
} // Font
