/*
 * Stands for the state before any work starts, through the single shared INIT object. Of its
 * queries only isInactive answers true, and each transition method has an empty body, so a call on
 * INIT neither notifies the given interface nor moves to another state.
 */
package syrinor.multithread;

/**
 * The state of a facade's thread before anything has started: inactive,
 * and accepting every transition.
 */
final class ThreadState implements ThreadStateInterface {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/multithread/ThreadState.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Private, so INIT is the only object of this class.
	 */
	private ThreadState() {
	}

	/**
	 * The initial state.
	 */
	static final ThreadState INIT = new ThreadState();

	public final boolean isDone() {
		return false;
	}
	/**
	 * This is the one query of this class that answers true; every other query here answers false.
	 */
	public final boolean isInactive() {
		return true;
	}
	public final boolean isFormattable() {
		return false;
	}
	public final boolean isFormatting() {
		return false;
	}
	public final boolean isDrawable() {
		return false;
	}
	public final boolean isDrawing() {
		return false;
	}
	public final boolean isUpdatingGlyph() {
		return false;
	}
	public final boolean isBuilding() {
		return false;
	}
	public final boolean isBuildingPhase() {
		return false;
	}
	/**
	 * This and each transition below ignore ntsi and change nothing, so calling any of them on
	 * INIT has no effect.
	 */
	public final void startFormat(NotifyingThreadStateInterface ntsi) {
	}
	public final void endFormat(NotifyingThreadStateInterface ntsi) {
	}
	public final void suspendFormat(NotifyingThreadStateInterface ntsi) {
	}
	public final void startDraw(NotifyingThreadStateInterface ntsi) {
	}
	public final void endDraw(NotifyingThreadStateInterface ntsi) {
	}
	public final void startUpdateGlyph(NotifyingThreadStateInterface ntsi) {
	}
	public final void endUpdateGlyph(NotifyingThreadStateInterface ntsi) {
	}
	public final void startBuild(NotifyingThreadStateInterface ntsi) {
	}
	public final void endBuild(NotifyingThreadStateInterface ntsi) {
	}
	public final void quit(NotifyingThreadStateInterface ntsi) {
	}
	public final void init(NotifyingThreadStateInterface ntsi) {
	}
	public final void fatalError(NotifyingThreadStateInterface ntsi) {
	}
	/**
	 * Returns fixed text, since INIT carries no fields to show.
	 */
	public final String toString() {
		return "StateInit<>";
	}
}
