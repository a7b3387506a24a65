package syrinor.resource;

import syrinor.error.ShouldNotBeCalledError;

import java.io.IOException;
import java.io.Writer;

/**
This implementation of StyleInterface effectively calls the resource
method to get colors and fonts.
*/
public final class StyleDefered
   implements StyleInterface
{
/** Revision informations */
  public static final String VERSION_ID = 
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/StyleDefered.java,v $ $revision$ $Date: 1999/09/03 15:58:21 $ Copyright 1998 INRIA.";

  /** Name of the style */
  private String _name;
  /** If the corresponding resource is lost, the resource must be
  	  recreated. */
  private StyleInitializer _resourceInitializer;
  
  public StyleDefered(String theName, StyleInitializer theResourceInitializer) 
  {
   _name = theName;
   _resourceInitializer = theResourceInitializer;
  }

/* *************************************************************************
Style API
*/
 
  /**
  Return the style name.
  */
  public final String getName()
  {
    return _name;
  }

  /**
  Get font of the syrinor style.
  */
  public final FontInterface getFont()
  {
   // No style object is kept here: every getter and setter resolves the style by name through the
   // initializer on each call. A setter therefore changes the resolved style, not this wrapper.
   return _resourceInitializer.initResource(_name).getFont();
  }

  /**
  Set font of the syrinor style.
  */

  public final void setFont(FontInterface theFont)
  {
    _resourceInitializer.initResource(_name).setFont(theFont);
  }

  /**
  Get color of the syrinor style.
  */
  public final ColorInterface getColor()
  {
    return _resourceInitializer.initResource(_name).getColor();
  }
  
  /**
  Set color of the syrinor style.
  */
  public final void setColor(ColorInterface theColor)
  {
    _resourceInitializer.initResource(_name).setColor(theColor);
  }

  /**
  Get background of the syrinor style.
  */
  public final ColorInterface getBackground()
  {
    return _resourceInitializer.initResource(_name).getBackground();
  }

  /**
  Change background of the syrinor style.
  */
  public final void setBackground(ColorInterface theColor)
  {
    _resourceInitializer.initResource(_name).setBackground(theColor);
  }

/* *************************************************************************
Object API
*/
  /**
  @return "StyleDefered< name of the style >"
  */
  public final String toString()
  { 
    StringBuffer result = new StringBuffer("StyleDefered<");
    result.append(_name).append(">");
    return result.toString();  
  }

/* *************************************************************************
Externalizable API
*/
 public void writeState(Writer out, String idt) throws IOException
 {
    // A deferred style is only a by-name handle and is not to be externalized itself.
    throw new ShouldNotBeCalledError();
 }

}
