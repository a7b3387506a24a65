package syrinor.io;

/**
 * Thrown when a document cannot be read: it is not well formed, or the
 * loader that should read it cannot be built.
 */
public class ParsingException extends syrinor.Exception {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/io/ParsingException.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Builds the exception with the given message.
	 */
	public ParsingException(String message) {
		super(message);
	}

	/**
	 * Builds the exception with the given message and the error of the parser.
	 */
	public ParsingException(String message, Throwable cause) {
		super(message, cause);
	}
}
