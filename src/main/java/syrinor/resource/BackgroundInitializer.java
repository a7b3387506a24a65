package syrinor.resource;

/**
 *	Class for the background resource initializer.
 */

public final class BackgroundInitializer extends ResourceInitializer implements ColorInitializerInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/BackgroundInitializer.java,v $ $revision$ $Date: 1999/11/17 14:48:43 $ Copyright 1998 INRIA.";

	private BackgroundOwnerInterface	_owner;

/**
 *	Create a new background resource initializer.
 *	@param	anOwner	owner of the resource.
 */

public
BackgroundInitializer(BackgroundOwnerInterface anOwner) {
	super();
	_owner = anOwner;
}
public final ResourceOwnerInterface
getOwner() {
	return _owner;
}
public final ColorInterface
initResource(String resourceName) {
	ColorInterface color = newBackground(_owner, resourceName);
	// The default background is built but not set on the owner. Any other name also replaces the
	// owner's background before being returned.
	if (!resourceName.equals("SyrinorDefaultBackground")) {
		_owner.setBackground(color);
	}
	return color;
}
public final String
getName() {
	return "Background";
}
} // BackgroundInitializer
