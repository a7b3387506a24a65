package syrinor.error;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Ends every handler chain: it always handles errors and never has a successor.
 */
public final class DefaultErrorHandler extends ErrorHandler {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/error/DefaultErrorHandler.java,v $ $revision$ $Date: 1998/11/23 14:51:19 $ Copyright 1998 INRIA.";


  // Public methods

  public DefaultErrorHandler(Writer writer, boolean quiet) {
    _output = writer;
    _quietFlag = quiet;
  }


  public DefaultErrorHandler() {
    // Writes to standard error and is not quiet.
    this(new PrintWriter(System.err), false);
  }


  public DefaultErrorHandler(boolean quiet) {
    this(new PrintWriter(System.err), quiet);
  }


  public final boolean canHandleError() {
    return true;
  }


  public final boolean hasNextErrorHandler() {
    return false;
  }


  public final ErrorHandlerInterface getNextErrorHandler() {
    // Never called
    return null;
  }


  public final void manageFatalError(Error e) {
    String
      m = e.getMessage();

    if (m != null) {
      try {
	_output.write(m);
	_output.flush();
      } catch (IOException ioe) {
	// The message cannot be written; ignored
      }
    }
    // The error is always rethrown after its message is written, so a fatal error reported here
    // reaches the caller of report.
    throw e;
  }


  public final void manageWarning(Warning w) {
    // Warnings are written only when not quiet, and are never thrown.
    if (!_quietFlag) {
      String
	m = w.getMessage();

      if (m != null) {
	try {
	  _output.write(m);
	  _output.flush();
	} catch (IOException ioe) {
	  // The message cannot be written; ignored
	}
      }
    }
  }


  // Public variables

  /**
   * An unique INSTANCE of default handler.
   */
  public static final DefaultErrorHandler
    INSTANCE = new DefaultErrorHandler();
  /**
   * The default handler of the currently running application.
   * By default, an application does not use a specific default error handler,
   * so the value is null.
   */
  public static ErrorHandlerInterface
    DEFAULT = null;

  // Private variables

  private Writer
    _output;
  private boolean
    _quietFlag;
}
