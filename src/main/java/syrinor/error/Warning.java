/*
 * Error subtype for non-fatal conditions: by default it carries a warning label, and its managedBy
 * routes it to a handler's manageWarning instead of manageFatalError.
 */
package syrinor.error;

public class Warning extends Error {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/error/Warning.java,v $ $revision$ $Date: 1998/11/23 14:51:22 $ Copyright 1998 INRIA.";


  // Public methods

  public Warning(String s, boolean rawMessage, String label) {
    super(s, rawMessage, label);
  }


  public Warning(String s, boolean rawMessage) {
    this(s, rawMessage, "*** WARNING *** : ");
  }


  public Warning(String s) {
    this(s, false);
  }


  public Warning() {
    this(null);
  }


  public final void managedBy(ErrorHandlerInterface ehi) {
    ehi.manageWarning(this);
  }
}
