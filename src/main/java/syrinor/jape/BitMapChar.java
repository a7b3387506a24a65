package syrinor.jape;

import java.io.Serializable;

/**
 * The bitmap of one glyph: <TT>width</TT>&times;<TT>height</TT> ink levels, row by row
 * from the top-left pixel, 0 being no ink. The reference point of the glyph lies
 * <TT>xoffset</TT> pixels right of and <TT>yoffset</TT> pixels below the top-left pixel
 * (the <TT>hoff</TT> and <TT>voff</TT> of a PK file).
 *
 * @see syrinor.jape.BitMapFont
 */
public class BitMapChar
implements Serializable
    { public static final String VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/jape/BitMapChar.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

  /** Size of the bitmap, in pixels. */
  public int width, height;
  /** Position of the reference point from the top-left pixel. */
  public int xoffset, yoffset;
  /** The ink levels, row-major. */
  byte data[];
  /** The level of a fully inked pixel. */
  int ink;

  /**
   * A glyph whose pixels are 0 (no ink) or 1 (ink).
   *
   * @param width the width of the bitmap.
   * @param height the height of the bitmap.
   * @param xoffset the horizontal position of the reference point.
   * @param yoffset the vertical position of the reference point.
   * @param data <TT>width*height</TT> pixels, row-major.
   */
  public BitMapChar(int width, int height, int xoffset, int yoffset, byte data[])
  { this(width, height, xoffset, yoffset, data, 1);
  }

  /** A glyph whose fully inked pixels have the level <TT>ink</TT>. */
  private BitMapChar(int width, int height, int xoffset, int yoffset, byte data[], int ink)
  { this.width   = width;
    this.height  = height;
    this.xoffset = xoffset;
    this.yoffset = yoffset;
    this.data    = data;
    this.ink     = ink;
  }

  /**
   * Reduces this glyph by <TT>s</TT> in each direction. Each new pixel holds the sum of
   * the ink of an <TT>s</TT>&times;<TT>s</TT> block (at most 255). The blocks are aligned
   * on the reference point, which is the left edge of column <TT>xoffset</TT> and the
   * bottom edge (the baseline) of row <TT>yoffset</TT>, so that all glyphs keep a common
   * baseline and the new offsets are <TT>ceil(xoffset/s)</TT> and <TT>floor(yoffset/s)</TT>.
   *
   * @param s the reduction factor, at least 1.
   * @return the reduced glyph.
   */
  public BitMapChar scale(int s)
  { if (s==1 || width==0 || height==0) return this;
    // Column x goes to block floor((x-xoffset)/s), row y to block ceil((y-yoffset)/s).
    int left = Math.floorDiv(-xoffset, s), top = -Math.floorDiv(yoffset, s);
    int w = Math.floorDiv(width-1-xoffset, s) - left + 1;
    int h = -Math.floorDiv(yoffset-height+1, s) - top + 1;
    int sum[] = new int[w*h];
    for (int y=0; y<height; y++)
    { int row = (-Math.floorDiv(yoffset-y, s) - top) * w;
      for (int x=0; x<width; x++)
        sum[row + Math.floorDiv(x-xoffset, s) - left] += data[y*width+x];
    }
    byte out[] = new byte[w*h];
    for (int i=0; i<out.length; i++) out[i] = (byte)Math.min(255, sum[i]);
    return new BitMapChar(w, h, -left, -top, out, Math.min(255, ink*s*s));
  }

  /**
   * @param bits the number of bits per pixel.
   * @return this glyph if <TT>bits</TT> &ge; 8, otherwise the glyph whose pixels are 1
   * where at least half inked and 0 elsewhere.
   */
  public BitMapChar quantize(int bits)
  { if (bits>=8) return this;
    byte out[] = new byte[data.length];
    for (int i=0; i<out.length; i++)
    { int level = data[i]&0xFF;
      out[i] = (byte)(level>0 && 2*level>=ink ? 1 : 0);
    }
    return new BitMapChar(width, height, xoffset, yoffset, out, 1);
  }

  /**
   * The outline of this glyph's rectangle, with the same size and offsets, drawn at
   * full ink. It stands for missing characters.
   *
   * @param scale the factor the font was scaled by; the full-ink level already
   * accounts for it.
   * @return the box glyph.
   */
  public BitMapChar box(int scale)
  { byte out[] = new byte[width*height];
    for (int y=0; y<height; y++)
      for (int x=0; x<width; x++)
        if (x==0 || y==0 || x==width-1 || y==height-1) out[y*width+x] = (byte)ink;
    return new BitMapChar(width, height, xoffset, yoffset, out, ink);
  }
}
