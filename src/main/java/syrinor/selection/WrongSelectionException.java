/*
 * An exception type that adds no state or behavior beyond the message of its one String
 * constructor.
 */
package syrinor.selection;

public class WrongSelectionException extends syrinor.Exception
{

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/selection/WrongSelectionException.java,v $ $revision$ $Date: 1998/11/23 14:52:15 $ Copyright 1998 Example Org.";


  /**
   * The message is passed unchanged to syrinor.Exception.
   */
  public WrongSelectionException(String message)
  {
    super(message);
  }

}
