/*
 * Declares a named, externalizable style holding a font, a foreground color and a background
 * color. Each of the three can be read and replaced, while the name can only be read.
 */
package syrinor.resource;

import syrinor.io.ExternalizableInterface;

public interface StyleInterface extends ExternalizableInterface
{

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/resource/StyleInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:11 $ Copyright 1998 Example Org.";


  public FontInterface getFont();
  public void setFont(FontInterface font);
  
  public ColorInterface getColor();
  public void setColor(ColorInterface color);

  public ColorInterface getBackground();
  public void setBackground(ColorInterface background);

  public String getName();

} // endof StyleInterface
