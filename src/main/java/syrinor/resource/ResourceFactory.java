package syrinor.resource;

import syrinor.error.ErrorHandler;
import syrinor.error.ErrorHandlerInterface;
import syrinor.error.ImplementationError;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.error.Warning;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

/** 
This class implements ResourceFactoryInterface, except the creation methods
and the access to the registries, which are left to the sub-classes.
It handles error report. 
*/
abstract class ResourceFactory 
extends ErrorHandler
implements ResourceFactoryInterface 
{

/** Revision informations */
public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ResourceFactory.java,v $ $revision$ $Date: 1999/11/17 14:48:44 $ Copyright 1998 INRIA.";


  /**
  ErrorHandle to forward errors to
  */
  private ErrorHandlerInterface _errorHandler;

  /* To ease the creation of keys for the hash tables, 
  a temporary string buffer is kept */
  private StringBuffer _cacheForStringBuffer;

/* ------------------------------------------------------
Remark: one cannot factorize methods by using generic methods,
like doGetFont(Object[] desc). Indeed, we need to store the 
resources as hash values, thus the keys should be String.
Therefore different keys are computed for each resources
and a different method must be defined for each resource. */


  protected ResourceFactory(ErrorHandlerInterface ehi) 
  {
    // A null handler is allowed; hasNextErrorHandler then reports false.
    _errorHandler = ehi;
    // One buffer is shared by all computeKey calls, which is why those methods are synchronized.
    _cacheForStringBuffer = new StringBuffer();
  }

  /** Returns an enumeration of all created colors. */
  public final Enumeration colors()
  {
    // The enumeration runs over the live registry, so later registrations or removals can show
    // through it.
    return getColorRegistry().elements();
  }

  /** Returns an enumeration of all created fonts. */
  public final Enumeration fonts()
  {
    return getFontRegistry().elements();
  }

  /** Returns an enumeration of all created styles. */
  public final Enumeration styles()
  {
    return getStyleRegistry().elements(); 
  }

  /** Returns an enumeration of all created portable fonts. */
  public final Enumeration portableFonts()
  {
    return getPortableFontRegistry().elements();
  }

/** 
This method returns the hash table that holds the colors.
*/
  protected abstract Hashtable getColorRegistry();

/** 
This method returns the hash table that holds the fonts.
*/
  protected abstract Hashtable getFontRegistry();

/** 
This method returns the hash table that holds the styles.
*/ 
  protected abstract Hashtable getStyleRegistry();

/** 
This method returns the hash table that holds the portable fonts.
*/
  protected abstract Hashtable getPortableFontRegistry();

  /**
  This method computes a unique key for the hash table
  from its description.
  */
  protected final synchronized String computeKey(int red, int green, int blue) 
  {
    // Gives "255/0/128" for (255, 0, 128). The buffer is emptied again before returning, so the
    // next call starts clean. Do not call this after dispose, which nulls the buffer.
    String key;

    _cacheForStringBuffer.append(red).append('/').append(green).append('/').append(blue);
    key = _cacheForStringBuffer.toString();
    _cacheForStringBuffer.setLength(0);
    return key;
  }
  
  /**
  This method computes a unique key for the hash table
  from its description.
  */
  protected final synchronized String computeKey(FontFamily ff, FontStyle fs, int fontSize, boolean fontUnderlined) 
  {
    // Starts with "1" or "0" for underlining, then family name, style name and size with no
    // separators. Family F, style S, size 11, underlined gives "1FS11".
    String key;

    if (fontUnderlined) _cacheForStringBuffer.append(1);
    else _cacheForStringBuffer.append(0);
    _cacheForStringBuffer.append(ff.getFamilyName()).append(fs.getName()).append(fontSize);
    key = _cacheForStringBuffer.toString();
    _cacheForStringBuffer.setLength(0);
    return key;
  }

  /**
  This method computes a unique key for the hash table
  from its description.
  */
  protected final synchronized String computeKey(String fontName, int dpi, double scale) 
  {
    // Gives "Helvetica/12/0.0" for ("Helvetica", 12, 0.0); the scale is appended in double form,
    // so 0 becomes "0.0".
    String key;

    _cacheForStringBuffer.append(fontName).append('/').append(dpi).append('/').append(scale);
    key = _cacheForStringBuffer.toString();
    _cacheForStringBuffer.setLength(0);
    return key;
  }


  /**
  This method returns true if the given color is defined.
  <p>
  */
  public final boolean isColorDefined(String name)
  {
    return getColorRegistry().containsKey(name);
  }
  
  /**
  This method returns the color corresponding to the given name. WrongResourceException
  is thrown whenever no color is set corresponding to the given name.
  <p>
  @param	name		StringName of the resource
  @return		a Color with the specified name
  @exception	WrongResourceException The resource name does not refer to any color.
  <p>
  */
  public final ColorInterface getColor(String name)
  throws WrongResourceException
  {
    // A null name is not allowed here: Hashtable rejects null keys.
    ColorInterface result = (ColorInterface) getColorRegistry().get(name);
    
    if(result == null)
      throw new WrongResourceException("Unknown color: "+name);

    return result;
  }

  /**
  This method creates a Color object from a basic color and
  associates the name given in parameter to the received color object.
  */
  public final ColorInterface doGetColor(String colorName, BasicColor bc) 
  throws WrongResourceException
  {
    ColorInterface result;
    
    // A null name creates a color that is never registered, so each such call yields a separate
    // object that colors() and getColor cannot reach.
    if (colorName == null) return createColor(colorName, bc);
    else {
      Hashtable colorRegistry = getColorRegistry();
      // An existing name is never replaced; redefining a color needs another name.
      if (colorRegistry.containsKey(colorName))
        /* It was associated to a different color */
        throw new WrongResourceException("Color name already in use: "+colorName);
      else {
        /* OK let's create it */
        result = createColor(colorName, bc);
        // Registration happens only after createColor returns, so a failed creation leaves the
        // registry unchanged.
        colorRegistry.put(colorName,result);
        return result;
      }
    }

  }

  /**
  This method creates a Color object from red, green and blue integers and
  associates the name given in parameter to the received color object.
  */
  public final ColorInterface doGetColor(String colorName, int red, int green, int blue) 
  throws WrongResourceException
  {
    ColorInterface result;
    
    // Same rules as the basic-color variant: null means unregistered, a taken name throws, and the
    // name is registered only after creation succeeds.
    if (colorName == null) return createColor(colorName, red, green, blue);
    else {
      Hashtable colorRegistry = getColorRegistry();
      if (colorRegistry.containsKey(colorName))
        /* It was associated to a different color */
        throw new WrongResourceException("Color name already in use: "+colorName);
      else {
        /* OK let's create it */
        result = createColor(colorName, red, green, blue);
        colorRegistry.put(colorName,result);
        return result;
      }
    }
  }

  /** Return true if the given font is defined. */
  public final boolean isFontDefined(String name)
  {
    return getFontRegistry().containsKey(name);
  }

  /**
  Returns the FontInterface with the specified name or throws 
  an WrongResourceException if no resource with that name can be found.
  

  @see WrongResourceException
  */
  public final FontInterface getFont(String name) throws WrongResourceException
  {
    FontInterface result = (FontInterface) getFontRegistry().get(name);

    if(result == null)
      throw new WrongResourceException("Unknown font: "+name);

    return result;
  }
  
  /**
  Creates a FontInterface object from all the parameters and associates the name
  given in parameter to the received font object. 
  If the fontId was already associated to an other font, one raises a WrongResourceException
  <p>
  A WrongResourceException is thrown if one of the font attributes was wrong.
  @exception WrongResourceException
  <p>
  */
  public final FontInterface doGetFont(String fontId, FontFamily ff, 
  FontStyle fs, int fontSize, boolean fontUnderlined) 
  throws WrongResourceException 
  {
    FontInterface result;

    // A null fontId bypasses the registry; a taken fontId throws rather than replacing the font.
    if (fontId == null) return createFont(fontId, ff, fs, fontSize, fontUnderlined);
    else {
      Hashtable fontRegistry = getFontRegistry();
      if (fontRegistry.containsKey(fontId)) 
        /* It was associated to a different font */
        throw new WrongResourceException ("Font name already in use: "+fontId);
      else {
        /* OK let's create it */
        result = createFont(fontId, ff,fs,fontSize,fontUnderlined);
        fontRegistry.put(fontId,result);
        return result;
      }
    }
  }

  /** Returns true if the style given by its name is defined */
  public final boolean isStyleDefined(String name)
  {
    return getStyleRegistry().containsKey(name);
  }

  /**
  Returns the StyleInterface with the specified name or throws 
  an WrongResourceException if no resource with that name can be found.

  @see WrongResourceException
  */
  public final StyleInterface getStyle(String styleName)
  throws WrongResourceException 
  {
    StyleInterface result = (StyleInterface) getStyleRegistry().get(styleName);       

    if(result == null)
      throw new WrongResourceException("Unknown style: "+styleName);

    return result;
  }

  /**
  Remove the specified style.
  <p>
  @param	name		StringName of resource to remove.
  */
  public final void removeStyle(String name)
  {
    getStyleRegistry().remove(name);
  }

  /**
  Remove all styles created.
  */
  public final void removeAllStyles()
  {
    // This also removes "SyrinorDefaultStyle", so the next default lookup by name fails and rebuilds
    // it. A style already stored by setDefaultStyle is kept.
    Enumeration all = getStyleRegistry().keys(); 
   
    while(all.hasMoreElements()) {
      removeStyle((String) all.nextElement());
    }
  }

  /**
  Creates a StyleInterface object from all the parameters and associates the name
  given in parameter to the received style object. 
  If the styleId was already associated to an other style one raises a WrongResourceException.
  */
  public final StyleInterface doGetStyle(String styleId, 
  FontInterface styleFont, ColorInterface styleColor, 
  ColorInterface styleBackground) 
  throws WrongResourceException 
  {
    // styleId must not be null, since Hashtable rejects null keys. Unlike the other doGet methods,
    // there is no unregistered path here.
    Hashtable styleRegistry = getStyleRegistry();

    if (styleRegistry.containsKey(styleId))
      /* It was associated to a different style */
      throw new WrongResourceException("Style name already in use: "+styleId);

    /* OK let's create it */
    Style newStyle = new Style(styleId, styleFont, styleColor, styleBackground);
    styleRegistry.put(styleId, newStyle);
    return newStyle;
  }

  /**
  Returns the default Color.
  <p>
  The four default getters are synchronized: the paint thread and the building thread may both
  miss the default style at once, and the second creation would fail.
  */
  public final synchronized ColorInterface doGetDefaultColor() 
  {
    try {
      // createDefaultStyle registers the style under "SyrinorDefaultStyle", so the warning comes
      // only on the first miss, or again after that style is removed.
      return getStyle("SyrinorDefaultStyle").getColor();
    } catch(WrongResourceException e) {
      report(new Warning("No default style specified"));
      return createDefaultStyle().getColor();
    }
  }

  /**
  Returns the default Font.
  <p>
  */
  public final synchronized FontInterface doGetDefaultFont() 
  {
    try {
      return getStyle("SyrinorDefaultStyle").getFont();
    }
    catch(WrongResourceException wre) {
      report(new Warning("No default font specified"));
      return createDefaultStyle().getFont();
    }
  }

  /**
  This method returns the default background color.
  */
  public final synchronized ColorInterface doGetDefaultBackground() 
  {
    try {
      return getStyle("SyrinorDefaultStyle").getBackground();
    }
    catch(WrongResourceException wre) {
      report(new Warning("No default background specified"));
      return createDefaultStyle().getBackground();
    }
  }

  /**
  Creates the default style, with the default font and colors,
  and stores it as the default style.
  <p>
  */
  protected StyleInterface createDefaultStyle()
  {
    // Call only when no style named "SyrinorDefaultStyle" is registered; otherwise doGetStyle below
    // throws and this ends in ImplementationError.
    FontInterface f;
    ColorInterface fg, bg;
    StyleInterface result;

    // Font and colors are looked up by name first because doGetFont and doGetColor throw on a
    // taken name. Defaults registered earlier are reused rather than re-created.
    try {
      f = getFont("SyrinorDefaultFont");
    }
    catch(WrongResourceException wre) {
      /* i don't know this Font */
      try {
        // Fallback font: Helvetica, plain, size 11, not underlined.
        f = doGetFont("SyrinorDefaultFont", FontFamily.HELVETICA, FontStyle.PLAIN, 11, false);
      }
      catch(WrongResourceException wre2) {
        throw new ImplementationError("Can't allocate default font");
      }
    }

    try {
      fg = getColor("SyrinorDefaultColor");
    } catch(WrongResourceException wre) {
      /* i don't know this color */
      try {
        fg = doGetColor("SyrinorDefaultColor", BasicColor.BLACK); 
      }
      catch(WrongResourceException wre2) {
        throw new ImplementationError("Can't allocate default color");
      }
    }

    try {
      bg = getColor("SyrinorDefaultBackground");
    } catch(WrongResourceException wre) {
      /* i don't know this color */
      try {
        bg = doGetColor("SyrinorDefaultBackground", BasicColor.WHITE);
      }
      catch(WrongResourceException wre2) {
        throw new ImplementationError("Can't allocate default background");
      }
    }

    try {
      result = doGetStyle("SyrinorDefaultStyle", f, fg, bg);
      // The new style is both registered by name and stored as the default, so doGetDefaultStyle
      // finds it either way.
      setDefaultStyle(result);
      return result;
    }
    catch(WrongResourceException wre) {
      /* may not happen */
      throw new ImplementationError("Can't allocate default style");
    }
  }

  /**
  Returns the default Style.
  <p>
  */
  public final synchronized StyleInterface doGetDefaultStyle()
  {
    // Once a default is stored it is returned as is, even if the style is later removed from the
    // registry.
    if (getDefaultStyle() == null) {
      /* No default style stored yet: look it up by name,
      	and on error create a new style with the default values */
      try {
        setDefaultStyle(getStyle("SyrinorDefaultStyle"));
      } catch(WrongResourceException wre) {
        report(new Warning("No default style specified"));
        return createDefaultStyle();
      }
    }

    return getDefaultStyle();
  }

  /**
  This method returns the default style.
  In most of the cases, one subclass should return the value of its
  attribute holding the default style.
  @see #doGetDefaultStyle()
  */
  protected abstract StyleInterface getDefaultStyle();
  /**
  This method store the given style as the default one.
  @see #doGetDefaultStyle()
  */
  protected abstract void setDefaultStyle(StyleInterface dts);

  /**
  This method returns true if the given portable font is already defined.
  */
  public final boolean isPortableFontDefined(String def)
  {
    return getPortableFontRegistry().containsKey(def);
  }

  /**
  Returns the PortableFontInterface with the specified name or throws 
  an WrongResourceException if no resource with that name can be found.

  @exception WrongResourceException
  @see WrongResourceException
  */
  public final PortableFontInterface getPortableFont(String portableFontId)
  throws WrongResourceException
  {
    PortableFontInterface result = (PortableFontInterface) getPortableFontRegistry().get(portableFontId);

    if(result == null)
      throw new WrongResourceException("Unknown portable font: "+portableFontId);

    return result;
  }

  /**
  Creates a PortableFontInterface object from all the parameters and associates 
  the name given in parameter to the received portable font object. 
  If portableFontId was already associated to another portable font, a WrongResourceException is thrown
  <p>
  A WrongResourceException is thrown if one of the portable font attributes was wrong.
  <p>
  */
  public final PortableFontInterface doGetPortableFont(String portableFontId, String portableFontName, 
  int dpi, double scale) 
  throws WrongResourceException 
  {
    PortableFontInterface result;

    // A null id creates a portable font that is not registered; otherwise duplicate ids throw, as
    // for fonts.
    if (portableFontId == null) return createPortableFont(portableFontId, portableFontName, dpi, scale);
    else {
      Hashtable portableFontRegistry = getPortableFontRegistry();
      if (portableFontRegistry.containsKey(portableFontId))
        /* It was associated to another Font */
        throw new WrongResourceException ("Portable font name already in use: "+portableFontId);
      else {
        /* OK let's create it */
        result = createPortableFont(portableFontId, portableFontName, dpi, scale);
        portableFontRegistry.put(portableFontId,result);
        return result;
      }
    }
  }

  /* **********************************************************
  Error handling: errors are forwarded to the error handler
  given at construction.
*/
  /**
  @return true if an error handler to forward errors to is set.
  */
  public final boolean hasNextErrorHandler()
  {
    return _errorHandler != null;
  }

  /**
  This method returns the error handler errors are forwarded to.
  @return the return value above, possibly null.
  */
  public final ErrorHandlerInterface getNextErrorHandler()
  {
    return _errorHandler;
  }


  /** 
  Since the resource factory doesn't have to report errors, it should never be called.
  @exception ShouldNotBeCalledError because the resource factory cannot report errors.
  This method should never be called.
  */
  public final void manageFatalError(syrinor.error.Error e)
  {
    // canHandleError returns false, so no handler should pass errors to this factory.
    throw new ShouldNotBeCalledError();
  }
  
  /** 
  Since the resource factory doesn't have to report errors, it should never be called.
  @exception ShouldNotBeCalledError because the resource factory cannot report warnings.
  <br>This method should never be called.
  */
  public final void manageWarning(Warning w)
  {
    throw new ShouldNotBeCalledError();
  }

  /** This methods always return false, since a resource factory cannot report errors */
  public final boolean canHandleError()
  {
    return false;
  }

  /* *******************************************************
  Externalization else than by serialization
  */
  /**
  This method writes the state of the resource factory:
  its fonts, colors and styles.
  */
  public final void writeState(Writer out, String prefix)
  throws IOException
  {
    String name;      
    Enumeration keys;

    // Portable fonts are not written; only fonts, colors and styles are.
    Hashtable colorRegistry = getColorRegistry();
    Hashtable fontRegistry = getFontRegistry();
    Hashtable styleRegistry = getStyleRegistry();

    /* First of all fonts */
    boolean first = true;
    boolean somethingDone = false;
    keys = fontRegistry.keys();
    while (keys.hasMoreElements()) {
      if (first) {
        somethingDone = true;
        first = false;
        out.write(prefix+"<Fonts>\n");
      }
      name = (String) keys.nextElement();
      FontInterface fi = (FontInterface) fontRegistry.get(name);
      out.write(prefix+"  <Font Name=\""+escapeXml(name));
      out.write("\" Family=\""+fi.getFamily().getName()+"\"");
      out.write(" Style=\""+fi.getStyle().getName()+"\"");
      out.write(" Size=\""+Integer.toString(fi.getSize())+"\"");
      out.write(" Underlined=\"");
      if (fi.isUnderlined()) out.write("true");
      else out.write("false");
      out.write("\"/>\n");
    }
        
    if (somethingDone) out.write(prefix+"</Fonts>\n");

    /* Second colors */
    first = true;
    somethingDone = false;
    keys = colorRegistry.keys();
    while (keys.hasMoreElements()) {
      if (first) {
        somethingDone = true;
        first = false;
        out.write(prefix+"<Colors>\n");
      }
      name = (String) keys.nextElement();
      ColorInterface ci = (ColorInterface) colorRegistry.get(name);
      out.write(prefix+"  <Color Name=\""+escapeXml(name));
      out.write("\" Red=\""+Integer.toString(ci.getRed())+"\"");
      out.write(" Green=\""+Integer.toString(ci.getGreen())+"\"");
      out.write(" Blue=\""+Integer.toString(ci.getBlue())+"\"");
      out.write("/>\n");
    }
    
    if (somethingDone) out.write(prefix+"</Colors>\n");

    /* Finaly styles */
    first = true;
    somethingDone = false;
    keys = styleRegistry.keys();
    while (keys.hasMoreElements()) {
      if (first) {
        somethingDone = true;
        first = false;
        out.write(prefix+"<Styles>\n");
      }
      name = (String) keys.nextElement();
      StyleInterface si = (StyleInterface) styleRegistry.get(name);
      out.write(prefix+"  <Style Name=\""+escapeXml(name)+"\"");
      if (si.getFont() != null)
        out.write(" Font=\""+escapeXml(si.getFont().getName())+"\"");
      if (si.getColor() != null)
        out.write(" Foreground=\""+escapeXml(si.getColor().getName())+"\"");
      if (si.getBackground() != null)
        out.write(" Background=\""+escapeXml(si.getBackground().getName())+"\"");
      out.write("/>\n");
    }

    if (somethingDone) out.write(prefix+"</Styles>\n");

  }

  /** The name escaped for an attribute value, as the glyphs write theirs. */
  private static String escapeXml(String s) throws IOException
  {
    java.io.StringWriter writer = new java.io.StringWriter();
    syrinor.io.Utility.writeStringAsXmlValue(writer, s);
    return writer.toString();
  }

  /**
  This method disposes the factory: it releases its key buffer
  and its error handler.
  */
  public void dispose()
  {
    // After this, computeKey throws NullPointerException and getNextErrorHandler returns null.
    _cacheForStringBuffer = null;
    _errorHandler = null;
  }


  /* ******************************************************************
  TO BE IMPLEMENTED BY SUBCLASSES
  */
  /**
  This method creates a PortableFont object from name, dpi and scale.
  If portableFontId is null, the PortableFont is not referenced in the resource factory.
  <p>
  */
  public abstract PortableFontInterface createPortableFont(String portableFontId, String portableFontName, 
  int dpi, double scale) 
  throws WrongResourceException;
    
  /**
  This method creates a Font object from family, style, size and underlining.
  */
  public abstract FontInterface createFont(String fontId, FontFamily ff, 
  FontStyle fs, int fontSize, boolean fontUnderlined)
  throws WrongResourceException;
  
  /**
  This method creates a Color object from a basic color.  
  */
  public abstract ColorInterface createColor(String colorId, BasicColor bc) 
  throws WrongResourceException ;

  /**
  This method creates a Color object from red, green and blue integers.  
  */
  public abstract ColorInterface createColor(String colorId, int red, int green, int blue) 
  throws WrongResourceException ;


}
