package syrinor.resource;

import syrinor.error.ShouldNotBeCalledError;

import java.io.IOException;
import java.io.Writer;

/**
 *	Colors for j-syrinor.
 */

public abstract class Color implements ColorInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/Color.java,v $ $revision$ $Date: 1999/09/03 15:58:20 $ Copyright 1998 INRIA.";

	/** Name of the color. */
	private String	_name;

/**
 *	Create an new color.
 *	@param	name	name of the color.
 */

protected
Color(String name) {
	_name = name;
}
public final String
getName() {
	return _name;
}
public java.awt.Color	// it is not abstract since it is not implemented
getAwtColor() {	// by all the Color subclasses => override if needed
	// Only subclasses that wrap an AWT color override this. The ASCII color does not, so there it
	// throws.
	throw new ShouldNotBeCalledError();
}
public abstract int
getRed();
public abstract int
getGreen();
public abstract int
getBlue();
public final String
toString() {
	StringBuffer buffer = new StringBuffer("Color<");
	// An unnamed color falls back to its channels, e.g. red 255, green 0, blue 0 gives
	// "Color<255/0/0>".
	if (getName() != null) {
		buffer.append(getName());
	} else {
		buffer.append(getRed()).append('/').append(getGreen()).append('/').append(getBlue());
	}
	buffer.append('>');
	return buffer.toString();
}
public final void
writeState(Writer writer, String header) throws IOException {
	// Nothing to do here.
}
} // Color
