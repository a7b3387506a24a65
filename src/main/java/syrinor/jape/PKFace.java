/*
 * Loads a PK font scaled for the screen and hands out colored ImageFonts built from it. The public
 * open methods wrap the private constructors. The first constructor turns dpi, screen resolution
 * and point size into an integer scale factor and passes it to the second, which loads, scales and
 * quantizes the bitmap font. Each getFont variant passes that font, scale and bit depth to
 * ImageFont.open together with a color scheme.
 */
package syrinor.jape;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;

public class PKFace implements TypeFace
{
    public static final String VERSION_ID =
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/jape/PKFace.java,v $ $revision$ $Date: 1998/11/02 15:55:24 $ Copyright 1998, Alex Sample, Exampleton.";

    /**
     * Uses 8 bits, and SimpleBitMapFont.quantize returns the font unchanged for 8 bits.
     */
    public static PKFace open(Component component, URL baseurl, String name, int dpi, double pointsize)
    { return open(component,baseurl,name,dpi,pointsize,8);
    }

    public static PKFace open
        ( Component component, URL baseurl, String name
        , int dpi, double pointsize, int bits
        )
    { PKFace pkf=null;
      // Returns null on any failure. Exceptions and other Throwables print a stack trace.
      try
      { pkf = new PKFace(component, baseurl, name, dpi, pointsize, bits);
      } catch (Exception e) { e.printStackTrace(); }
      catch (Throwable t) { t.printStackTrace(); }
      return pkf;
    }

    private PKFace
        ( Component component, URL baseurl, String name
        , int dpi, double pointsize, int bits
        )
    throws Exception
    { this( component
          , baseurl, name
          , dpi
          , (int)(dpi/(component.getToolkit().getScreenResolution()*pointsize))
          , bits
          );
    }

    private PKFace
        ( Component component
        , URL codebase, String name
        , int dpi, int scalefactor, int bits
        )
    throws Exception
    {
      try
      { base = PKBitMapFont.openScaled(codebase, name, dpi, scalefactor).quantize(bits);
        
        this.component = component;
        this.scale     = scalefactor;
        this.name      = name;
          this.bits      = bits;
      } catch (Exception e)
      { throw e;
      }
    }

    public
    Font getFont(Color fg, Color bg)
    { return ImageFont.open
        ( component, base, scale, bits
        , ColorModel.from(fg,bg)
        );
    }

    public
    Font getFont(ColorScheme cs)
    { return ImageFont.open
        ( component, base, scale, bits
        , cs
        );
    }

    public
    Font getFont()
    { return ImageFont.open
        ( component, base, scale, bits
        , ColorModel.from(component)
        );
    }

    private String      name       = null;
    private BitMapFont        base       = null;
    private Component   component  = null;
    private int         scale      = 1;
    private int         bits       = 8;

    public String
    toString()
    { return "PKFace("+component+","+name+","+","+scale+")";
    }
}
