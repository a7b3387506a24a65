package syrinor.path;

/**
 * Unsupported glyph path operation error.
 * <P>
 * This error is thrown when an operation on a glyph path is not supported,
 * either because it is not implemented yet or it is not allowed in a specific
 * context.
 * <DL>
 * <DT><B>Overview</B> : <DD> Unsupported glyph path operation error.
 * <DT><B>Use</B> : <DD> This error is thrown when an operation on a glyph path
 *                       is not supported, either because it is not implemented
 *                       yet or it is not allowed in a specific context.
 * </DL>
 */
public class NotSupportedOperationError extends syrinor.error.Error {

  /** Version identifier.		     */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/NotSupportedOperationError.java,v $ $revision$ $Date: 1998/11/23 14:51:58 $ Copyright 1998 Example Institute.";


  /**
   * The operation that could not be handled, kept so whoever catches the error can inspect it. It
   * is stored as given, so it may be null.
   */
  private PathOperationInterface _operation;

  public NotSupportedOperationError (final PathOperationInterface operation) {
    _operation = operation;
  }

  public final PathOperationInterface getOperation () {
    return _operation;
  }
}
