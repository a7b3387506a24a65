/*
 * Creates a named style for a style owner and installs it there: the constructor keeps the owner,
 * and initResource builds the style with newStyle, passes it to the owner's setStyle, then returns
 * it.
 */
package syrinor.resource;

public final class StyleInitializer extends ResourceInitializer
{

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/resource/StyleInitializer.java,v $ $revision$ $Date: 1998/11/23 14:52:11 $ Copyright 1998 Example Org.";


  public StyleInitializer(StyleOwnerInterface s)
  {
    _owner = s;
  }



   // METHODS
   // =======

  public final ResourceOwnerInterface getOwner() { return _owner; }

  public final StyleInterface initResource(String name)
  {
    StyleInterface s = newStyle(_owner, name);
    _owner.setStyle(s);
    return s;
  }

  public final String getName() { return "Style"; }

   // ATTRIBUTES
   // ==========

  private StyleOwnerInterface _owner;
}
