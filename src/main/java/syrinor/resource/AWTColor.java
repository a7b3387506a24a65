package syrinor.resource;

/**
 *	AWT encapsulation of an application color.
 */

final class AWTColor extends Color {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/AWTResourceFactory.java,v $ $revision$ $Date: 2001/03/23 15:01:00 $ Copyright 1998 INRIA.";

	/** AWT wrapped color. */
	private java.awt.Color	_color;

/**
 *	Create an new AWT color.
 *	@param	color	color to encapsulate.
 *	@param	name	name of the color.
 */

public
AWTColor(java.awt.Color color, String name) {
	super(name);
	// The given java.awt.Color is kept by reference, and the channel getters delegate to it,
	// returning values in 0..255.
	_color = color;
}
public final int
getRed() {
	return _color.getRed();
}
public final int
getGreen() {
	return _color.getGreen();
}
public final int
getBlue() {
	return _color.getBlue();
}
public final java.awt.Color
getAwtColor() {
	return _color;
}
} // AWTColor
