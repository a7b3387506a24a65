/*
 * Holds 256 BitMapChar slots with a name, dpi and scale factor, and tracks the tallest glyph and
 * the deepest descent seen. scale and quantize build new fonts from per-character copies. They
 * return this font itself for scale 1 or for 8 bits.
 */
package syrinor.jape;

import java.io.Serializable;

/**
 * A partial implementation of {@link syrinor.jape.BitMapFont}.
 *
 * @see syrinor.jape.PKBitMapFont
 */
public class SimpleBitMapFont
implements BitMapFont, Serializable
    { public static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/jape/SimpleBitMapFont.java,v $ $revision$ $Date: 2001/03/23 15:00:46 $ Copyright 1998, Alex Sample, Exampleton.";

  protected String name;
  private int scalefactor = 1;
  private int dpi;
  private BitMapChar bitmaps[];
  public int dpi() { return dpi; }

  public BitMapChar getChar(int index) { return bitmaps[index]; }
  public String     name() { return name; }
  public String     toString() { return name+"@"+scalefactor; }

  public SimpleBitMapFont(String name, int dpi, BitMapChar[] bitmaps)
  { this.name = name;
    this.dpi  = dpi;
    setBitMaps(bitmaps);
  }

  public SimpleBitMapFont(String name, int dpi, BitMapChar[] bitmaps, int scalefactor)
  { this.name = name;
    this.dpi  = dpi;
    this.scalefactor = scalefactor;
    setBitMaps(bitmaps);
  }

  public SimpleBitMapFont(String name, int dpi)
  { this.name = name;
    this.dpi  = dpi;
    // Bitmaps stay null here, so setBitMaps must run before getChar, scale or quantize.
    this.bitmaps = null;
  }

  /**
   * The array needs at least 256 entries, and null entries are skipped. Descent is height minus
   * yoffset, so height 12 and yoffset 9 give 3. The maxima only grow across calls.
   */
  public void setBitMaps(BitMapChar bitmaps[])
  { this.bitmaps = bitmaps;
    for (int i=0; i<256; i++)
    { if (this.bitmaps[i]!=null)
      { BitMapChar bmc = this.bitmaps[i];
        if ( bmc.height > maxheight )  maxheight = bmc.height;
        if ( bmc.height - bmc.yoffset > maxdescent ) maxdescent = bmc.height - bmc.yoffset;
      }
    }
  }

  /**
   * @return the result of scaling this font by <TT>scale</TT>.
   @exception IllegalArgumentException if <TT>scale</TT> &lt; <TT>1</TT> or <TT>scale</TT> &gt; <TT>16</TT>.
   */
  public BitMapFont scale(int scale) throws IllegalArgumentException
  { if (scale==1) return this;
    // Factors outside 1 to 16 throw before any copy is made.
    if (scale < 1 || scale > 16)
       throw
         (new IllegalArgumentException
           ("SimpleBitMapFont.scale: factor out of range 1..16: "+scale)
         );
    BitMapChar bitmapcopies[] = new BitMapChar[256];
    for (int i=0; i<256; i++)
      if (bitmaps[i]!=null)
      { bitmapcopies[i] = bitmaps[i].scale(scale); 
      }
    // The copy's dpi is divided by the factor, so dpi 600 at scale 4 gives 150.
    return
      (new SimpleBitMapFont(this.name, this.dpi/scale, bitmapcopies, scale));
  }

  /**
   * @return the result of quantizing this font to <TT>bits</TT> bits.
   */
  public BitMapFont quantize(int bits)
  { if (bits==8) return this;
    BitMapChar bitmapcopies[] = new BitMapChar[256];
    for (int i=0; i<256; i++)
    if (bitmaps[i]!=null)
    { bitmapcopies[i] = bitmaps[i].quantize(bits);
    }
    // The copy keeps the name and dpi, but it uses the constructor without a scale factor, so it
    // records 1.
    return
      (new SimpleBitMapFont(this.name, this.dpi, bitmapcopies));
  }

  private int maxheight = 0;
  public int getHeight()        { return maxheight; }
  public int getAscent()        { return maxheight-maxdescent; }
  public int getDescent()       { return maxdescent; }
  private int maxdescent = 0;
}
