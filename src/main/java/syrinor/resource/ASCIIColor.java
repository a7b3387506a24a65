package syrinor.resource;

/**
 *	ASCII color pseudo resource.
 */

final class ASCIIColor extends Color {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ASCIIResourceFactory.java,v $ $revision$ $Date: 2000/01/27 13:25:38 $ Copyright 1998 INRIA.";

/**
 *	Create a new color.
 *	@param	name	name of the color.
 */

public
ASCIIColor(String name) {
	super(name);
}
/**
 *	Get the red index.
 */

public final int
getRed() {
	// All three channels report 0, so an unnamed ASCII color prints as "Color<0/0/0>".
	return 0;
}
/**
 *	Get the green index.
 */

public final int
getGreen() {
	return 0;
}
/**
 *	Get the blue index.
 */

public final int
getBlue() {
	return 0;
}
	// getAwtColor is not implemented here since it don't return
	// a color.
} // ASCIIColor
