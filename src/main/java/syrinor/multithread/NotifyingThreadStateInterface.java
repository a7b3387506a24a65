package syrinor.multithread;

/**
 * Receives the complaint of a thread state that cannot accept a transition.
 */
public interface NotifyingThreadStateInterface {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/multithread/NotifyingThreadStateInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Called when a transition is not valid in the current state.
	 */
	public void reportInvalidState();
}
