/*
 * An exception type that adds no state or behavior beyond the message of its one String
 * constructor.
 */
package syrinor.resource;

public class WrongResourceException extends syrinor.Exception
{

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/resource/WrongResourceException.java,v $ $revision$ $Date: 1998/11/23 14:52:12 $ Copyright 1998 Example Org.";

  /**
   * The message is passed unchanged to syrinor.Exception.
   */
  public WrongResourceException(String message)
  {
    super(message);
  }

}
