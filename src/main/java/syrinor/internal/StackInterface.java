package syrinor.internal;

/**
 * A last-in first-out stack of objects.
 */
public interface StackInterface {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/StackInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Returns true if the stack holds nothing.
	 */
	public boolean isEmpty();

	/**
	 * Removes and returns the top of the stack.
	 */
	public Object pop();

	/**
	 * Puts an object on the top of the stack, and returns it.
	 */
	public Object push(Object item);
}
