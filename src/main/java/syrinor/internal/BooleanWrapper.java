package syrinor.internal;

/**
 * A boolean that a method can set for its caller.
 */
public final class BooleanWrapper {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/BooleanWrapper.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * The value, false at first.
	 */
	private boolean _value = false;

	/**
	 * Sets the value to true.
	 */
	public void setTrue() {
		_value = true;
	}

	/**
	 * Sets the value to false.
	 */
	public void setFalse() {
		_value = false;
	}

	/**
	 * Returns the value.
	 */
	public boolean isTrue() {
		return _value;
	}
}
