package syrinor;

/**
 * When the scroll component shows a scroll bar: never, always, or only when
 * the document is larger than the window.
 */
public final class ScrollbarPolicy {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/ScrollbarPolicy.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Construct a policy.
	 */
	private ScrollbarPolicy(String name, int value) {
		_name = name;
		_enum = value;
	}

	/**
	 * The scroll bar is never shown.
	 */
	public static final ScrollbarPolicy NEVER = new ScrollbarPolicy("NEVER", 1);

	/**
	 * The scroll bar is always shown.
	 */
	public static final ScrollbarPolicy ALWAYS = new ScrollbarPolicy("ALWAYS", 2);

	/**
	 * The scroll bar is shown when the document does not fit.
	 */
	public static final ScrollbarPolicy AS_NEEDED = new ScrollbarPolicy("AS_NEEDED", 3);

	/**
	 * Name of this policy.
	 */
	private String _name;

	/**
	 * Value of this policy.
	 */
	private int _enum;

	/**
	 * Returns the value of this policy.
	 */
	public int getEnum() {
		return _enum;
	}

	/**
	 * Returns the name of this policy.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Returns the name of this policy.
	 */
	public String toString() {
		return _name;
	}
}
