/*
 * Contract for error handlers that either handle an error themselves or pass it along a chain of
 * next handlers, with separate manage methods for fatal errors and warnings.
 */
package syrinor.error;

public interface ErrorHandlerInterface {

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/error/ErrorHandlerInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:21 $ Copyright 1998 INRIA.";;


  public void report(Error e);
  public boolean canHandleError();
  public void handleError(Error e);
  public boolean hasNextErrorHandler();
  public ErrorHandlerInterface getNextErrorHandler();
  public void manageFatalError(Error e);
  public void manageWarning(Warning w);

}
