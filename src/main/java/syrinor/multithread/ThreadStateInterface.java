/*
 * Contract for one state of a state machine covering formatting, drawing, glyph updates and
 * building, plus init, quit and fatal error. Queries report what the current state allows and may
 * throw StoppedFacadeException. Transitions take a NotifyingThreadStateInterface, the object a
 * state reports through, for example with reportInvalidState in ThreadStateDone.
 */
package syrinor.multithread;

public interface ThreadStateInterface {
   /**
    * The only query declaring no exception, so any state, including a stopped one, can be asked
    * it.
    */
   public boolean isDone();
   public boolean isInactive() throws StoppedFacadeException;
   public boolean isFormattable() throws StoppedFacadeException;
   public boolean isFormatting() throws StoppedFacadeException;
   /**
    * Each transition receives the notifier rather than returning a new state, so the state object
    * itself keeps no reference to it.
    */
   public void startFormat(NotifyingThreadStateInterface ntsi);
   public void endFormat(NotifyingThreadStateInterface ntsi);
   public void suspendFormat(NotifyingThreadStateInterface ntsi);
   public boolean isDrawable() throws StoppedFacadeException;
   public boolean isDrawing() throws StoppedFacadeException;
   public void startDraw(NotifyingThreadStateInterface ntsi);
   public void endDraw(NotifyingThreadStateInterface ntsi);
   public boolean isUpdatingGlyph() throws StoppedFacadeException;
   public void startUpdateGlyph(NotifyingThreadStateInterface ntsi);
   public void endUpdateGlyph(NotifyingThreadStateInterface ntsi);
   public boolean isBuilding() throws StoppedFacadeException;
   public boolean isBuildingPhase() throws StoppedFacadeException;
   public void startBuild(NotifyingThreadStateInterface ntsi);
   public void endBuild(NotifyingThreadStateInterface ntsi);
   public void quit(NotifyingThreadStateInterface ntsi);
   public void init(NotifyingThreadStateInterface ntsi);
   public void fatalError(NotifyingThreadStateInterface ntsi);
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/multithread/ThreadStateInterface.java,v $ $revision$ $Date: 1998/11/02 15:55:27 $ Copyright 1998 INRIA.";
   /**
    * Starting state exposed through the interface, taken from ThreadState.INIT.
    */
   public static final ThreadStateInterface INIT = ThreadState.INIT;
}
