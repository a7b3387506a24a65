package syrinor.resource;

import syrinor.error.ErrorHandlerInterface;
import syrinor.io.ExternalizableInterface;

import java.util.Enumeration;

/**
This factory sets the fonts, colors and styles in order to be 
instanciated by name, and holds every resource registered by name.

<CODE>ResourceFactoryInterface</CODE> is errorHandler because the error values
are mainly errors that can occurs when doing bad things with the fonts,
colors or styles.
*/
public interface ResourceFactoryInterface
extends ExternalizableInterface, ErrorHandlerInterface
{

/** Revision informations */
public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ResourceFactoryInterface.java,v $ $revision$ $Date: 1999/11/17 14:48:44 $ Copyright 1998 INRIA.";

/* 
  color
*/

  /**
  This method returns true if a color is associated with the
  given name in the color repository.
  @param	name the name of the color
  @return true if the color is valid
  */
  boolean isColorDefined(String name);

  /**
  This method returns a color given by name.
  @param name the name of the color
  @return a Color with the specified name
  @exception WrongResourceException if name is not defined.
  @see #getStyle(String name)

  */
  ColorInterface getColor(String name) 
  throws WrongResourceException;

  /**
  This method creates and returns a new Color
  and associates the given name to the received color object. Gets
  a color from a color description.  <p> A WrongResourceException is thrown
  if one of the color descriptor was wrong.  If colorName was already associated
  to a different color, the doGetColor method throws a WrongResourceException
  <br> If colorName is null, a new color object is created, but it is not
  inserted in the color repository.  @param	colorName name to associate
  with the created color
  @param 	bc the basic color like BasicColor.BLACK
  @return a Color with the specified name
  @exception WrongResourceException if one of the color descriptor was wrong.  
  If colorName is not null and if colorName is already associated to an existing
  color.

  */
  ColorInterface doGetColor(String colorName, BasicColor bc)
  throws WrongResourceException;

  /**
  This method creates and returns a new Color
  and associates the given name to the received color object. A WrongResourceException
  is thrown if one of the color descriptor was wrong. If colorName was already
  associated to a different color, the doGetColor method throws a WrongResourceException
  <br>
  If colorName is null, a new color object is created, but it is not inserted
  in the color repository.
  <p>
  @param	colorName name to associate with the created color
  @param	red component of the color between 0 and 255
  @param	green component of the color between 0 and 255
  @param	blue component of the color between 0 and 255
  @return a Color with the specified name
  @exception WrongResourceException if one of the color descriptor was wrong. 
  If colorName is not null and if colorName is already associated to an existing
  color.
  */
  ColorInterface doGetColor(String colorName, int red, int green, int blue) 
  throws WrongResourceException;

  /**
 This method returns a Color Object specified by the given basic color.
 A WrongResourceException is thrown if the color descriptor was wrong.
 @param colorName 	name of the color
 @param bc 		the basic color
 @return a Color specified by the values in parameter
 @exception WrongResourceException if the color descriptor was wrong. */
  ColorInterface createColor(String colorName, BasicColor bc)
  throws WrongResourceException;

  /**
  This method returns a Color object specified by the given red, green
  and blue values. A WrongResourceException is
  thrown if one of the color descriptor was wrong.
  <p>    
  @param red intensity of red between 0 and 255 
  @param green intensity of green between 0 and 255 
  @param blue intensity of blue between 0 and 255
  @return a Color specified by the values in parameter
  @exception WrongResourceException if one of the color descriptor was wrong. 
  */
  ColorInterface createColor(String colorName, int red, int green, int blue) 
  throws WrongResourceException;

  /**
  This method returns an enumeration of all created colors.
  */
  Enumeration colors();

/*
  font
*/

  /**
  This method returns true if a font is associated to the given
  name in the font map.
  @param	name the name of the font
  @return true if a font is affected to the given name, else returns false.
  */
  boolean isFontDefined(String name);

  /**
  Returns the FontInterface with the specified name or throws 
  an WrongResourceException if no resource with that name can be found.

  @return the font with the given name in the given factory.
  @exception WrongResourceException The resource name does 
  not refer to any font resource.
  @see WrongResourceException
  */
  FontInterface getFont(String name) 
  throws WrongResourceException;

  /**
  This method creates a Font object from all the parameters 
  and adds the name in parameter to the received font object. 
  <p>    
  If fontId was already associated to
  a different font, the doGetFont method throws a WrongResourceException.
  <br>
  If fontId is null, a new font is created but it is not referenced in the
  font factory.
  <p> 
  A WrongResourceException is thrown if one of the font attributes was wrong.
  @param	fontId identifier
  @param 	ff the font family, for example FontFamily.HELVETICA
  @param 	fs the font style, for example FontStyle.PLAIN
  @param 	fontSize the font size
  @param 	fontUnderlined true if the font is underlined
  @return a Font Interface
  @exception WrongResourceException
  <p>
  */
  FontInterface doGetFont(String fontId, 
  FontFamily ff, FontStyle fs, int fontSize, 
  boolean fontUnderlined) 
  throws WrongResourceException;

  /**
  This method creates a Font object from all the parameters.
  <p>
  A WrongResourceException is thrown if one of the font attributes was wrong.
  @param 	fontId the name to associate with the font
  @param 	ff the font family
  @param 	fs the font style
  @param 	fontSize the font size
  @param 	fontUnderlined true if the font is underlined
  @return a Font Interface
  @exception WrongResourceException
  @see FontFamily
  @see FontStyle
  */
  FontInterface createFont(String fontId, 
  FontFamily ff, FontStyle fs, int fontSize, 
  boolean fontUnderlined) 
  throws WrongResourceException;

  /**
  This method returns an enumeration of all created fonts.
  */
  Enumeration fonts();

/*
  style
*/
  /**
  This method returns true if the given style is already defined.
  <p>  
  */
  boolean isStyleDefined(String def);

  /**
  Returns the StyleInterface with the specified name or throws 
  an WrongResourceException if no resource with that name can be found.

  @return the style with the given name in the given factory.
  @exception WrongResourceException The resource name does 
  not refer to any style resource.
  @see WrongResourceException
  */
  StyleInterface getStyle(String name)
  throws WrongResourceException;

/**
Remove the specified style.
<p>
@param	name		StringName of resource to remove.
*/
  void removeStyle(String name);

  /**
  Remove all styles created.
  */
  void removeAllStyles();

  /**
  Creates a StyleInterface object from all the parameters and associates the name
  given in parameter to the received style object. 
  If the styleId was already associated to an other style
  a WrongResourceException is thrown.
  @param		styleId	the name of the style
  @param		styleFont	the font of the style
  @param		styleFontColor	the foreground color of the style
  @param		styleBackgroundColor	the background color of the style
  */
  StyleInterface doGetStyle(String styleId,
  FontInterface styleFont, ColorInterface styleFontColor,
  ColorInterface styleBackgroundColor) 
  throws WrongResourceException;

  /**
  Returns the default Color for the default style.
  <p>
  The default color is expected to be black. 
  */
  ColorInterface doGetDefaultColor();

  /**
  This method returns the default font for the default style
  Returns the default font with size = 11 points.
  */
  FontInterface doGetDefaultFont();

  /**
  This method returns the default background color
  for the default style
  Returns the default background color which is expected to be white.
  */
  ColorInterface doGetDefaultBackground();

  /**
  This method returns the default style.
  */
  StyleInterface doGetDefaultStyle();

  /**
  This method returns an enumeration of all created styles.
  */
  Enumeration styles();

/*
  portablefont
*/

  /**
  This method returns a PortableFont object from font family, dpi and scale.
  If the id was already associated to a different font, the doGetPortableFont method 
  throws a WrongResourceException.
  <br>
  If id is null, a new portableFont is created but it is not referenced
  in the portable font registry.
  <p>
  @param id identifier
  @param family for example PostScript "Helvetica"
  @param dpi dots per inch
  @param scale scale factor
  <p>
  */
  PortableFontInterface doGetPortableFont(String id, String family, int dpi, double scale)
  throws WrongResourceException;

  /**
  Returns the PortableFontInterface with the specified name or throws 
  an WrongResourceException if no resource with that name can be found.
  <p>
  @param id identifier
  @return the portable font with the given identifier
  @exception WrongResourceException 
  @see PortableFontInterface
  <p>
  */
  PortableFontInterface getPortableFont(String id)
  throws WrongResourceException;

  /**
  This method returns true if the given portable font def is already defined.
  @see #createPortableFont
  <p>  
  */
  boolean isPortableFontDefined(String def);

  /**
  This method creates a PortableFont object from name, dpi and scale.
  @param 	portableFontId the name to associate with the portable font.
  @param 	portableFontName for example PostScript "Helvetica".
  @param 	dpi dots per inch.
  @param 	scale scale factor.
  @return the created portable font
  @exception WrongResourceException
  @see WrongResourceException
  @see #createFont
  <p>
  */
  PortableFontInterface createPortableFont(String portableFontId, 
  String portableFontName, int dpi, double scale)
  throws WrongResourceException;

/**
This method returns an enumeration of all created portableFonts.
*/
  Enumeration portableFonts();

/**
This method disposes the ResourceFactory 
*/
  void dispose();

}
