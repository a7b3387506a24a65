package syrinor.jape;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * An implementation of {@link syrinor.jape.BitMapFont} which  extracts the glyphs of a font (scaled
 * to the resolution of the target device) from the character bitmaps found in
 * a <TT>.<I>dpi</I>pk</TT> file.
 *
 * @see syrinor.jape.RawPKFont
 */

public class PKBitMapFont
extends SimpleBitMapFont
    { public static final String VERSION_ID =
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/jape/PKBitMapFont.java,v $ $revision$ $Date: 1998/11/02 15:55:24 $ Copyright 1998, Alex Sample, Exampleton.";

  private PKBitMapFont(URL codebase, String name, int dpi)
  throws MalformedURLException, IOException
  { super(name,dpi);
    // For example, name "cmr10" at dpi 300 resolves to "cmr10.300pk" relative to codebase.
    URL u = new URL(codebase, name+"."+dpi+"pk");
    setBitMaps(new RawPKFont(u.openStream(), u.toString()).bitmaps);
    // The full URL replaces the short name, so toString, and through it ImageFont's cache keys,
    // differ between codebases.
    this.name = u.toString();
  }

  public String
  toString()
  { return name;
  }

  private static Hashtable cache =new Hashtable();

  /**
   * The bitmap font whose glyphs are the glyphs
   * in the <TT>dpi</TT>pk file
   * <TT><I>codebase</I>/<I>name</I>.<I>dpi</I>pk</TT>
   * scaled by the scale factor <TT>scale</TT>
   *
   * @param codebase the URL of the directory in which the <TT>.<I>dpi</I>pk</TT> file
   * will be sought
   * @param name the font name
   * @param dpi dots per inch of the device for which glyphs are required
   * @param scale the scale factor
   * @return the font corresponding to this PK font
   */
  public static BitMapFont openScaled(URL codebase, String name, int dpi, int scale)
  throws MalformedURLException, IOException
  { String key = (codebase+name+"."+dpi+"pk"+"@"+scale);
    Object bitmapfont = cache.get(key);
    if (bitmapfont!=null) return (BitMapFont)bitmapfont;

    // The unscaled font is loaded through open and is therefore cached separately under its own
    // "@1" key.
    bitmapfont = open(codebase,name,dpi).scale(scale);
    cache.put(key,bitmapfont);
    return (BitMapFont) bitmapfont;
  }

  /**
   * The bitmap font whose glyphs are the glyphs
   * in the <TT>dpi</TT>pk file
   * <TT><I>codebase</I>/<I>name</I>.<I>dpi</I>pk</TT>
   *
   * @param codebase the URL of the directory in which the <TT>.<I>dpi</I>pk</TT> file
   * will be sought
   * @param name the font name
   * @param dpi dots per inch of the device for which glyphs are required
   * @return the font corresponding to this PK font
   */
  public static BitMapFont open(URL codebase, String name, int dpi)
  throws MalformedURLException, IOException
  { String key = (codebase+name+"."+dpi+"pk"+"@"+1);
    Object bitmapfont = cache.get(key);
    if (bitmapfont!=null) return (BitMapFont)bitmapfont;

    bitmapfont = new PKBitMapFont(codebase,name,dpi);
    cache.put(key,bitmapfont);
    return (BitMapFont) bitmapfont;
  }

  /**
   * ImageFont keeps its own cache; clearing this one leaves that cache untouched.
   */
  public static void clearCache() { cache = new Hashtable(); }
}
