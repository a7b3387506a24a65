package syrinor;

/**
 * A command that a listener runs, for instance in answer to a key.
 */
public interface CommandInterface {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/CommandInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Runs the command.
	 * @return true if the command did something.
	 */
	public boolean execute();
}
