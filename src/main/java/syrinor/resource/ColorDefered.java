package syrinor.resource;

import syrinor.error.ShouldNotBeCalledError;

import java.io.IOException;
import java.io.Writer;

/**
 *	Class for "deferred" colors.<br>
 *	They behave exactly as a regular color, except that the resource
 *	is not available when the deferred color is created: it is obtained
 *	when one tries to access the content of the color (no matter which
 *	access is used).
 */

public final class ColorDefered implements ColorInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ColorDefered.java,v $ $revision$ $Date: 1999/09/03 15:58:20 $ Copyright 1998 INRIA.";

	private String	_name;

	/** The resource initializer associated with the color. */
	private ColorInitializerInterface	_resourceInitializer;

/**
 *	Create an new deferred color.
 *	@param	name	of the resource.
 */

public
ColorDefered(String name, ColorInitializerInterface resourceInitializer) {
	_name = name;
	_resourceInitializer = resourceInitializer;
}
public final String
getName() {
	return _name;
}
public final java.awt.Color
getAwtColor() {
	// Every access calls initResource again and keeps nothing. With ColorInitializer or
	// BackgroundInitializer, each read also resets the owner's resource for a non-default name.
	return _resourceInitializer.initResource(_name).getAwtColor();
}
public final int
getRed() {
	return _resourceInitializer.initResource(_name).getRed();
}
public final int
getGreen() {
	return _resourceInitializer.initResource(_name).getGreen();
}
public final int
getBlue() {
	return _resourceInitializer.initResource(_name).getBlue();
}
public final String
toString() {
	StringBuffer buffer = new StringBuffer("ColorDefered<");
	buffer.append(_name).append(">");
	return buffer.toString();
}
public void
writeState(Writer writer, String header) throws IOException {
	// A deferred color has no state of its own to write, so this throws.
	throw new ShouldNotBeCalledError();
}
} // ColorDefered
