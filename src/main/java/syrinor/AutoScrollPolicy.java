package syrinor;

/**
 * How the scroll component scrolls while the pointer is dragged past its
 * edge. The facade initializer stores it; the scroll components read the
 * rate, margin and delay of the initializer.
 */
public final class AutoScrollPolicy {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/AutoScrollPolicy.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Construct a policy.
	 */
	private AutoScrollPolicy() {
	}
}
