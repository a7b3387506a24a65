package syrinor.jape;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.IndexColorModel;

/**
 * A foreground and background colour pair, and the AWT colour models that turn
 * the ink levels of glyphs into those colours.
 * (Not to be confused with <TT>java.awt.image.ColorModel</TT>.)
 *
 * @see syrinor.jape.ImageFont
 */
public final class ColorModel
implements ColorScheme
    { public static final String VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/jape/ColorModel.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

  /** The two colours (either may be null). */
  private Color fg, bg;

  /**
   * @param fg the foreground colour.
   * @param bg the background colour.
   */
  private ColorModel(Color fg, Color bg)
  { this.fg = fg;
    this.bg = bg;
  }

  /** @return the foreground colour. */
  public Color getForeground() { return fg; }
  /** @return the background colour. */
  public Color getBackground() { return bg; }

  /**
   * @param fg the foreground colour.
   * @param bg the background colour.
   * @return the scheme of the two colours.
   */
  public static ColorScheme from(Color fg, Color bg)
  { return new ColorModel(fg, bg);
  }

  /**
   * @param comp a component.
   * @return the scheme of the component's current colours (either may be null).
   */
  public static ColorScheme from(Component comp)
  { return new ColorModel(comp.getForeground(), comp.getBackground());
  }

  /**
   * The colour model of glyph pixels. With 8 bits, level <TT>v</TT> is the mix from
   * <TT>bg</TT> to <TT>fg</TT> at min(1, <TT>v</TT>/<TT>scale</TT>&sup2;); otherwise pixels
   * are 1 bit, 1 being <TT>fg</TT>. Level 0 is transparent. A null <TT>fg</TT> is black,
   * a null <TT>bg</TT> white.
   *
   * @param bits 8 for 256 levels, anything else for 2.
   * @param scale the factor the glyphs were reduced by.
   * @param fg the foreground colour.
   * @param bg the background colour.
   * @return the indexed colour model.
   */
  public static java.awt.image.ColorModel range(int bits, int scale, Color fg, Color bg)
  { if (fg==null) fg = Color.black;
    if (bg==null) bg = Color.white;
    int size = bits==8 ? 256 : 2, full = bits==8 ? scale*scale : 1;
    byte r[] = new byte[size], g[] = new byte[size], b[] = new byte[size];
    for (int v=0; v<size; v++)
    { double t = Math.min(1.0, (double)v/full);
      r[v] = (byte)Math.round(bg.getRed()  +t*(fg.getRed()  -bg.getRed()));
      g[v] = (byte)Math.round(bg.getGreen()+t*(fg.getGreen()-bg.getGreen()));
      b[v] = (byte)Math.round(bg.getBlue() +t*(fg.getBlue() -bg.getBlue()));
    }
    return new IndexColorModel(bits==8 ? 8 : 1, size, r, g, b, 0);
  }
}
