package syrinor.resource;

/**
 *	Class for the color resource initializer.
 */

public final class ColorInitializer extends ResourceInitializer implements ColorInitializerInterface {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ColorInitializer.java,v $ $revision$ $Date: 1999/11/17 14:48:44 $ Copyright 1998 INRIA.";

	private ColorOwnerInterface	_owner;

/**
 *	Create a new color resource initializer.
 *	@param	anOwner	owner of the resource.
 */

public
ColorInitializer(ColorOwnerInterface anOwner) {
	super();
	_owner = anOwner;
}
public final ResourceOwnerInterface
getOwner() {
	return _owner;
}
public final ColorInterface
initResource(String resourceName) {
	ColorInterface color = newColor(_owner, resourceName);
	// The default color is built but not set on the owner. Every other name is also stored on the
	// owner before being returned.
	if (!resourceName.equals("SyrinorDefaultColor")) {
		_owner.setColor(color);
	}
	return color;
}
public final String
getName() {
	return "Color";
}
} // ColorInitializer
