package syrinor.resource;

import java.io.IOException;
import java.io.Writer;

/**
This implementation of StyleInterface simply holds its name, font
and colors.
*/
final class Style
implements StyleInterface
{

/** Revision informations */
  public static final String VERSION_ID = 
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ResourceFactory.java,v $ $revision$ $Date: 1999/11/17 14:48:44 $ Copyright 1998 INRIA.";

/** Name of the syrinor style */
  private String _name;
  /** Font of the syrinor style */
  private FontInterface _font;
  /** Color of the syrinor style */
  private ColorInterface _color;
  /** Background color of the syrinor style */
  private ColorInterface _background;
  
  /** Key of the style */
  private String _key;

  /**
   * Any of the font and colors may be null; the factory's writeState skips null attributes.
   */
  public Style(String theName, FontInterface theFont, 
  ColorInterface theFGColor,
  ColorInterface theBGColor) 
  {
    _name = theName;
    _font = theFont;
    _color = theFGColor; 
    _background = theBGColor;
  }

/* *************************************************************************
Style API
*/
  /**
  Get name of the syrinor style.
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
    return _font;
  }

  /**
  Set font of the syrinor style.
  */

  public final void setFont(FontInterface theFont)
  {
    // Styles are shared through the factory registry, so these setters change the style for every
    // holder of it.
    _font = theFont;
  }

  /**
  Get color of the syrinor style.
  */
  public final ColorInterface getColor()
  {
    return _color;
  }

  /**
  Set color of the syrinor style.
  */
  public final void setColor(ColorInterface theColor)
  {
    _color = theColor;
  }

  /**
  Get background of the syrinor style.
  */
  public final ColorInterface getBackground()
  {
    return _background;
  }

  /**
  Change background of the syrinor style.
  */
  public final void setBackground(ColorInterface theColor)
  {
    _background = theColor;
  }

/* *************************************************************************
Object API
*/
  /**
  @return "Style< name of the style >".
  */
  public final String toString()
  { 
    StringBuffer result = new StringBuffer("Style<");
    result.append(_name).append(">");
    return result.toString();  
  }

 /* *****************************************************************
 External API
 */
  /** Nothing is written for a style. */
  public final void writeState(Writer out, String prefix)
  throws IOException
  {
  
  }
}
