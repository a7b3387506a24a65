package syrinor;

/**
 * The checked exceptions of the toolkit (missing resources, selections,
 * unreadable documents) extend this class.
 */
public class Exception extends java.lang.Exception {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/Exception.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Builds an exception with no message.
	 */
	public Exception() {
		super();
	}

	/**
	 * Builds an exception with the given message.
	 */
	public Exception(String message) {
		super(message);
	}

	/**
	 * Builds an exception with the given message and cause.
	 */
	public Exception(String message, Throwable cause) {
		super(message, cause);
	}
}
