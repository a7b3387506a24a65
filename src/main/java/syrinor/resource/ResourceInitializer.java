package syrinor.resource;

import syrinor.error.ErrorHandler;
import syrinor.error.ErrorHandlerInterface;
import syrinor.error.ImplementationError;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.error.Warning;

/**
This class is an abstract class which re-instanciates fonts, colors and styles
by name, re-creating them with default values when they are missing.
*/
public abstract class ResourceInitializer
extends ErrorHandler
implements ResourceInitializerInterface
{

/** Revision information */
  public static final String VERSION_ID = 
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ResourceInitializer.java,v $ $revision$ $Date: 1999/11/17 14:48:45 $ Copyright 1998 INRIA.";

/* *************************************************************
Should be abstract.
*/
 /**
 This method returns the ResourceOwnerInterface of this object.
 */
 public abstract ResourceOwnerInterface getOwner();


  /* *************************************************************
  Should be abstract.
  */
  /**
  This method returns the name of this initializer.
  */
  public abstract String getName();

/* ************************************************************************************************
Methods performing initializations
*/
/**
See FacadeInterface for further details about resource methods.
@param	roi the roi
@param 	name the name of the font
@return a Font Interface
@see #newColor
@see #newBackground
@see #newStyle
*/
  protected final FontInterface newFont(ResourceOwnerInterface roi,String name)
  {
    // Default names go straight to the facade defaults. Otherwise a miss would build the default
    // style, which registers this very name, and the doGetFont below would then fail with "already
    // in use". name must not be null.
    if (name.equals("SyrinorDefaultFont")) {
      return roi.getFacade().doGetDefaultFont();
    }
    try {
      return roi.getFacade().getFont(name);
    } catch(WrongResourceException wre) {
      /* The font doesn't exists, re-create it */
      roi.report(new Warning("Font not found : "+name+" => use default value instead."));
      // The replacement copies the default font's attributes under the missing name. Later lookups
      // then find it, and the warning is not repeated.
      FontInterface default_font = roi.getFacade().doGetDefaultFont();
      try {
        return roi.getFacade().doGetFont(name, default_font.getFamily(), 
        default_font.getStyle(), default_font.getSize(), 
        default_font.isUnderlined());
      } catch(WrongResourceException wre2) {
        /* Re-throw an exception */
        wre2.printStackTrace();
        throw new ImplementationError("Can't allocate font "+name);
      }    
    }    
  
  }
                        
/**
See FacadeInterface for further details about resource methods.
@param	roi the roi
@param 	name the name of the color
@return a Color Interface
@see #newBackground
@see #newFont
@see #newStyle
*/
  protected final ColorInterface newColor(ResourceOwnerInterface roi, String name)
  {
    // Same reasoning as in newFont: letting "SyrinorDefaultColor" fall through could register it
    // twice and end in ImplementationError.
    if (name.equals("SyrinorDefaultColor")) {
      return roi.getFacade().doGetDefaultColor();
    }
    try {
      return roi.getFacade().getColor(name);
    } catch (WrongResourceException wre) {
      roi.report(new Warning("Color not found : "+name+" => use default value instead."));
      /* The color doesn't exists, re-create it */
      ColorInterface default_color = roi.getFacade().doGetDefaultColor();
      try {
        return roi.getFacade().doGetColor(name,default_color.getRed(), 
        default_color.getGreen(), default_color.getBlue());
      } catch (WrongResourceException wre2) {        
        /* Re-throw an exception */
        throw new ImplementationError("Can't allocate color "+name);
      }    
    }    
    
  }

/**
See FacadeInterface for further details about resource methods.
@param	roi the roi
@param 	name the name of the color or background
@return a Color Interface
@see #newColor
@see #newFont
@see #newStyle
*/
  protected final ColorInterface newBackground(ResourceOwnerInterface roi, String name)
  {
    // Missing names fall back to the default background, not the foreground, but are still
    // registered as ordinary colors.
    if (name.equals("SyrinorDefaultBackground")) {
      return roi.getFacade().doGetDefaultBackground();
    }
    try {
      return roi.getFacade().getColor(name);
    } catch (WrongResourceException wre) {
      roi.report(new Warning("Color not found : "+name+" => use default value instead."));
      /* The color doesn't exists, re-create it */
      ColorInterface default_color = roi.getFacade().doGetDefaultBackground();
      try {
        return roi.getFacade().doGetColor(name,default_color.getRed(), 
        default_color.getGreen(), default_color.getBlue());
      } catch (WrongResourceException wre2) {
        /* Re-throw an exception */
        throw new ImplementationError("Can't allocate color "+name);
      }    
    }    
  }

/**
This method creates, if necessary, the style corresponding to the
given style name.
See FacadeInterface for further details about resource methods.
@param	roi the roi
@param 	name the name of the style
@return a Style Interface
@see #newColor
@see #newFont
@see #newBackground

*/
  protected final StyleInterface newStyle(ResourceOwnerInterface roi, String name)
  {
    // Routing "SyrinorDefaultStyle" here avoids a second doGetStyle on a name that doGetDefaultStyle
    // has just registered.
    if (name.equals("SyrinorDefaultStyle")) {
      return roi.getFacade().doGetDefaultStyle();
    }

    try {
      return roi.getFacade().getStyle(name);
    } catch(WrongResourceException wre) {
      /* The style was lost, find a replacement */
      roi.report(new Warning("Style not found : "+name+" => use default value instead."));
      /* recreate a style with default values */
      StyleInterface custStyle = roi.getFacade().doGetDefaultStyle();
      try {
        // The new style shares the default style's font and color objects; it does not copy them.
        return roi.getFacade().doGetStyle(name, custStyle.getFont(), 
        custStyle.getColor(), custStyle.getBackground());
      } catch(WrongResourceException wre2) {
        /* Re-throw the exception */
        throw new ImplementationError("Can't allocate style "+name);
      }    
    }
  }

/* ---------------------------------------------------------------------
ErrorHandler
*/
/**
@return true by default
*/
 public final boolean hasNextErrorHandler()
 {
   // Always true, because errors are forwarded to getOwner(); the methods above report through the
   // roi argument instead.
   return true;
 }

/**
This method returns the ErrorHandlerInterface which handles errors reported here.
One cannot handle any error in the ResourceInitializer.
@return the owner
*/
 public final ErrorHandlerInterface getNextErrorHandler()
 {
   return getOwner();
 }

  /** 
  This method should never be called.
  @exception ShouldNotBeCalledError Indeed, an error cannot be handled in this method.
  */
  public final void manageFatalError(syrinor.error.Error e)
  {
    throw new ShouldNotBeCalledError();
  }
  
  /** 
  This method should never be called.
  @exception ShouldNotBeCalledError Indeed, an warning cannot be handled in this method.
  */
  public final void manageWarning(Warning w)
  {
    throw new ShouldNotBeCalledError();
  }

  /**
  @return false, since the ResourceInitializer cannot handle errors.
  */
  public final boolean canHandleError()
  {
    return false;
  }

/* ---------------------------------------------------------------------
*/
  /**
  @return "ResourceInitializer< + the name of the initializer >".
  */
  public final String toString()
  { 
    StringBuffer result = new StringBuffer("ResourceInitializer<");
    result.append(getName()).append(">");
    return result.toString();  
  }



}
