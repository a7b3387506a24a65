package syrinor.resource;

import syrinor.io.ExternalizableInterface;

/**
 *	Interface for the application colors.
 */

public interface ColorInterface extends ExternalizableInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ColorInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:05 $ Copyright 1998 INRIA.";

/**
 *	Get the name of the color.
 */

public String
getName();
/**
 *	Get the red index of the color.
 */

public int
getRed();
/**
 *	Get the green index of the color.
 */

public int
getGreen();
/**
 *	Get the blue index of the color.
 */

public int
getBlue();
/**
 *	Get the "AWT" color.
 */

public java.awt.Color
getAwtColor();
} // ColorInterface
