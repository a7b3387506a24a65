package syrinor;

/**
 * The room, in pixels, that the scroll component keeps around a zone it
 * brings into view.
 */
public final class InsureVisiblePolicy {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/InsureVisiblePolicy.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * The policy used when the initializer gives none.
	 */
	public static final InsureVisiblePolicy DEFAULT = new InsureVisiblePolicy(10, 10, 10, 10);

	/**
	 * Room on each side.
	 */
	private int _left, _top, _right, _bottom;

	/**
	 * Builds a policy with the room to keep on each side.
	 */
	public InsureVisiblePolicy(int left, int top, int right, int bottom) {
		_left = left;
		_top = top;
		_right = right;
		_bottom = bottom;
	}

	/**
	 * Returns the room kept to the left.
	 */
	public int getSpaceToLeft() {
		return _left;
	}

	/**
	 * Returns the room kept above.
	 */
	public int getSpaceToTop() {
		return _top;
	}

	/**
	 * Returns the room kept to the right.
	 */
	public int getSpaceToRight() {
		return _right;
	}

	/**
	 * Returns the room kept below.
	 */
	public int getSpaceToBotton() {
		return _bottom;
	}
}
