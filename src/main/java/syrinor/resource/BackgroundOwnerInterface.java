package syrinor.resource;

/**
 *	Interface for "background" owners.
 */

public interface BackgroundOwnerInterface extends ResourceOwnerInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/BackgroundOwnerInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:03 $ Copyright 1998 INRIA.";

/**
 *	Set the background color.
 */

public void
setBackground(ColorInterface color);
} // BackgroundOwnerInterface
