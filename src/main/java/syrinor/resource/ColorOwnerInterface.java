package syrinor.resource;

/**
 *	Interface for color owners.
 */

public interface ColorOwnerInterface extends ResourceOwnerInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ColorOwnerInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:05 $ Copyright 1998 INRIA.";

/**
 *	Set the color.
 */

public void
setColor(ColorInterface color);
} // ColorOwnerInterface
