/*
 * Error with no message, reported by ErrorHandler when its base manage methods are called.
 */
package syrinor.error;

public final class ShouldNotBeCalledError extends Error {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/error/ShouldNotBeCalledError.java,v $ $revision$ $Date: 1998/11/23 14:51:22 $ Copyright 1998 INRIA.";;

}
