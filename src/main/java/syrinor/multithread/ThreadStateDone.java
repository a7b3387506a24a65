/*
 * Terminal state of the thread state machine. Every query except isDone throws the shared
 * StoppedFacadeException instance, and every transition request is sent back to the caller's
 * NotifyingThreadStateInterface through reportInvalidState, so no method here moves to another
 * state. isDone is the only query that answers normally, and it returns true.
 */
package syrinor.multithread;

final class ThreadStateDone implements ThreadStateInterface {
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/multithread/ThreadStateDone.java,v $ $revision$ $Date: 1998/11/02 15:55:27 $ Copyright 1998 INRIA.";
   /**
    * Like every other query in this class, throws the shared StoppedFacadeException.INSTANCE
    * instead of answering, which tells the caller the facade has stopped.
    */
   public final boolean isInactive() throws StoppedFacadeException {
      throw StoppedFacadeException.INSTANCE;
   }
   public final boolean isFormattable() throws StoppedFacadeException {
      throw StoppedFacadeException.INSTANCE;
   }
   public final boolean isFormatting() throws StoppedFacadeException {
      throw StoppedFacadeException.INSTANCE;
   }
   /**
    * Transition requests neither change state nor throw here; the notifier receives the complaint
    * and decides what a request arriving after the end means.
    */
   public final void startFormat(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final void endFormat(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final void suspendFormat(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final boolean isDrawable() throws StoppedFacadeException {
      throw StoppedFacadeException.INSTANCE;
   }
   public final boolean isDrawing() throws StoppedFacadeException {
      throw StoppedFacadeException.INSTANCE;
   }
   public final void startDraw(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final void endDraw(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final boolean isUpdatingGlyph() throws StoppedFacadeException {
      throw StoppedFacadeException.INSTANCE;
   }
   public final void startUpdateGlyph(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final void endUpdateGlyph(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final boolean isBuilding() throws StoppedFacadeException {
      throw StoppedFacadeException.INSTANCE;
   }
   public final boolean isBuildingPhase() throws StoppedFacadeException {
      throw StoppedFacadeException.INSTANCE;
   }
   public final void startBuild(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final void endBuild(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final void quit(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final void init(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   public final void fatalError(NotifyingThreadStateInterface ntsi) {
      reportInvalidState(ntsi);
   }
   /**
    * Only method that a stopped state answers without an exception, so callers can test it before
    * asking anything else.
    */
   public final boolean isDone() {
      return true;
   }
   /**
    * Single path for all transition methods, including init, quit and fatalError, so even a second
    * quit counts as invalid.
    */
   private final void reportInvalidState(NotifyingThreadStateInterface ntsi) {
      ntsi.reportInvalidState();
   }
   public final String toString() {
      return "StateDone<>";
   }
   private ThreadStateDone() {
   }
   /**
    * The constructor is private, so this is the only instance and the state can be compared by
    * identity.
    */
   static final ThreadStateDone INSTANCE = new ThreadStateDone();
}
