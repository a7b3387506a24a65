package syrinor.multithread;

/**
 * Thrown when a stopped facade is asked about its state.
 */
public final class StoppedFacadeException extends Exception {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/multithread/StoppedFacadeException.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * One should not call this method.
	 */
	private StoppedFacadeException() {
	}

	/**
	 * Unique instance.
	 */
	static final StoppedFacadeException INSTANCE = new StoppedFacadeException();
}
