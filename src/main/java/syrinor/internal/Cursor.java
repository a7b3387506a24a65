package syrinor.internal;

/**
 * The pointer shape shown over a glyph. It wraps an AWT cursor, always the
 * same instance, so that callers may compare the AWT cursors by reference.
 */
public final class Cursor {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/Cursor.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * The text cursor, shown over glyphs that set none.
	 */
	public static final Cursor TEXT = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.TEXT_CURSOR));

	/**
	 * The cursor shown while the facade works.
	 */
	public static final Cursor WAIT = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

	/**
	 * The hand cursor, shown over hyperlinks.
	 */
	public static final Cursor HAND = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));

	/**
	 * The wrapped AWT cursor.
	 */
	private java.awt.Cursor _awtCursor;

	/**
	 * Construct a cursor.
	 */
	private Cursor(java.awt.Cursor awtCursor) {
		_awtCursor = awtCursor;
	}

	/**
	 * Wraps an existing AWT cursor.
	 */
	public static Cursor newCursor(java.awt.Cursor awtCursor) {
		return new Cursor(awtCursor);
	}

	/**
	 * Returns the wrapped AWT cursor.
	 */
	public java.awt.Cursor getAwtCursor() {
		return _awtCursor;
	}
}
