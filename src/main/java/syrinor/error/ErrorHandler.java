/*
 * Abstract chained handler. report uses this handler when canHandleError is true, otherwise it
 * forwards to the next handler, then to the application-wide DEFAULT if it is set, and finally to
 * the shared INSTANCE; handleError lets the error choose its manage method through managedBy.
 */
package syrinor.error;

public abstract class ErrorHandler
  implements ErrorHandlerInterface {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/error/ErrorHandler.java,v $ $revision$ $Date: 1998/11/23 14:51:21 $ Copyright 1998 INRIA.";


  // Protected methods

  protected ErrorHandler() {
  }


  // Public methods

  public final void report(Error e) {
    if (canHandleError()) {
      handleError(e);
    } else if (hasNextErrorHandler()) {
      getNextErrorHandler().report(e);
    } else if (DefaultErrorHandler.DEFAULT != null) {
      DefaultErrorHandler.DEFAULT.report(e);
    } else {
      DefaultErrorHandler.INSTANCE.report(e);
    }
  }


  public final void handleError(Error e) {
    e.managedBy(this);
  }


  /**
   * Subclasses that handle errors override these; the base versions report a
   * ShouldNotBeCalledError through the same chain.
   */
  public void manageFatalError(Error e) {
    report(new ShouldNotBeCalledError());
  }


  public void manageWarning(Warning w) {
    report(new ShouldNotBeCalledError());
  }


  // Abstract methods

  public abstract boolean canHandleError();
  public abstract boolean hasNextErrorHandler();
  public abstract ErrorHandlerInterface getNextErrorHandler();
}
