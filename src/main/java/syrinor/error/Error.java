/*
 * Base error type of the package, holding a message, a label and a raw flag. getMessage returns
 * the bare message when the flag is set, otherwise the label, the message and a newline; managedBy
 * sends the error to a handler's fatal path.
 */
package syrinor.error;

public class Error extends java.lang.Error {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/error/Error.java,v $ $revision$ $Date: 1998/11/23 14:51:19 $ Copyright 1998 INRIA.";;


  // Protected methods

  protected Error(String s, boolean rawMessage, String label) {
    super(s);

    _rawMessage = rawMessage;
    _label = label;
  }


  protected Error(String s, boolean rawMessage) {
    this(s, rawMessage, "*** ERROR *** : ");
  }


  protected Error(String s) {
    this(s, false);
  }


  protected Error() {
    this(null);
  }


  // Public methods

  public void managedBy(ErrorHandlerInterface ehi) {
    ehi.manageFatalError(this);
  }


  public String getMessage() {
    if (_rawMessage) {
      return super.getMessage();
    } else {
      // Example: message "x" with the default label gives "*** ERROR *** : x\n", and a null
      // message appears as "null".
      return new StringBuffer().append(_label)
	.append(super.getMessage()).append("\n").toString();
    }
  }


  // Private variables

  private boolean
    _rawMessage;
  private String
    _label;
}
