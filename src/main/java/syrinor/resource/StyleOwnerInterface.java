/*
 * A resource owner that can also be given a style; StyleInitializer calls setStyle with each style
 * it creates.
 */
package syrinor.resource;

public interface StyleOwnerInterface extends ResourceOwnerInterface
{
  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/resource/StyleOwnerInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:11 $ Copyright 1998 Example Org.";

  public void setStyle(StyleInterface s);

} // endof StyleOwnerInterface
