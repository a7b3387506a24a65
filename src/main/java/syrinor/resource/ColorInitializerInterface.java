package syrinor.resource;

/**
 *	Interface for color resource initializers.
 */

public interface ColorInitializerInterface extends ResourceInitializerInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ColorInitializerInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:04 $ Copyright 1998 INRIA.";

/**
 *	Initialize and set the resource owned by the initializer.
 *	@param	resourceName	name of the resource to init.
 */

public ColorInterface
initResource(String resourceName);
} // ColorInitializerInterface
