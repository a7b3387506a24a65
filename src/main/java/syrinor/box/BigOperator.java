package syrinor.box;

/**
 * The factory of big operators: it maps the name of an operator to the glyph
 * drawing it.
 */
public final class BigOperator {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/BigOperator.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * No instance.
	 */
	private BigOperator() {
	}

	/**
	 * Build a big operator glyph.
	 *
	 * @param name "int", "sum" or "pi" (see TypeBigOperator.valueOf).
	 * @param height the height, in tenths of a blank.
	 * @return an IntegralOperator for "int"; null for the others, which no
	 * glyph draws.
	 */
	public static GlyphInterface newBigOperator(String name, int height) {
		if (TypeBigOperator.valueOf(name) == TypeBigOperator.INTEGRAL) {
			return new IntegralOperator(height);
		}
		return null;
	}
}
