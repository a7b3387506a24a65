/*
 * Fixed enumeration of thirteen named colors. The constructor is private, so these constants are
 * the only instances and identity comparison is enough. Each constant pairs a display name with an
 * integer code, which factories read through the package-private getEnum and switch on.
 */
package syrinor.resource;

/**
 *	Basic colors in j-syrinor.
 */

public final class BasicColor {

	/** Version identifier. */
	public static final String	VERSION_ID
		= "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/BasicColor.java,v $ $revision$ $Date: 1998/11/23 14:52:03 $ Copyright 1998 INRIA.";

	/** Enumeration identifiers. */
	static final int	ENUM_BLACK = 0;
	/**
	 * Codes run from 0 to 12 without gaps; a factory switch must handle each one, or that color
	 * reaches its default branch.
	 */
	static final int	ENUM_WHITE = 1;
	static final int	ENUM_RED = 2;
	static final int	ENUM_GREEN = 3;
	static final int	ENUM_BLUE = 4;
	static final int	ENUM_GRAY = 5;
	static final int	ENUM_LIGHT_GRAY = 6;
	static final int	ENUM_DARK_GRAY = 7;
	static final int	ENUM_CYAN = 8;
	static final int	ENUM_MAGENTA = 9;
	static final int	ENUM_ORANGE = 10;
	static final int	ENUM_PINK = 11;
	static final int	ENUM_YELLOW = 12;

	/** Basic colors. */
	public static final BasicColor	BLACK = new BasicColor("Black", ENUM_BLACK);
	public static final BasicColor	WHITE = new BasicColor("White", ENUM_WHITE);
	public static final BasicColor	RED = new BasicColor("Red", ENUM_RED);
	public static final BasicColor	GREEN = new BasicColor("Green", ENUM_GREEN);
	public static final BasicColor	BLUE = new BasicColor("Blue", ENUM_BLUE);
	public static final BasicColor	GRAY = new BasicColor("Gray", ENUM_GRAY);
	public static final BasicColor	LIGHT_GRAY = new BasicColor("Light gray", ENUM_LIGHT_GRAY);
	public static final BasicColor	DARK_GRAY = new BasicColor("Dark gray", ENUM_DARK_GRAY);
	public static final BasicColor	CYAN = new BasicColor("Cyan", ENUM_CYAN);
	public static final BasicColor	MAGENTA = new BasicColor("Magenta", ENUM_MAGENTA);
	public static final BasicColor	ORANGE = new BasicColor("Orange", ENUM_ORANGE);
	public static final BasicColor	PINK = new BasicColor("Pink", ENUM_PINK);
	public static final BasicColor	YELLOW = new BasicColor("Yellow", ENUM_YELLOW);

	/** Name of the color. */
	private String	_name;

	/**
	 * The integer code that factory switches use to select a toolkit color.
	 */
	private int	_enum;

private
BasicColor(String name, int enumVal) {
	_name = name;
	_enum = enumVal;
}
final int
getEnum() {
	return _enum;
}
/**
 * Prints the display name, for example LIGHT_GRAY gives "BasicColor<Light gray>".
 */
public final String
toString() {
	StringBuffer buffer = new StringBuffer("BasicColor<");
	buffer.append(_name).append(">");
	return buffer.toString();
}
} // BasicColor
