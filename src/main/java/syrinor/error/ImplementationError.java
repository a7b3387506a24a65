/*
 * Concrete error type that takes only a message, shown with the default error label and a trailing
 * newline.
 */
package syrinor.error;

public final class ImplementationError extends Error {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/error/ImplementationError.java,v $ $revision$ $Date: 1998/11/23 14:51:21 $ Copyright 1998 INRIA.";;


  // Public methods

  public ImplementationError(String s) {
    super(s);
  }
}
