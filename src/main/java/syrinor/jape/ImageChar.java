package syrinor.jape;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

/**
 * The image of one glyph, made from a {@link syrinor.jape.BitMapChar} whose ink levels
 * are read through the colour model of a {@link syrinor.jape.ColorModelGen}.
 * The image is built when first asked for.
 *
 * @see syrinor.jape.ImageFont
 */
public class ImageChar
    { public static final String VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/jape/ImageChar.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

  /** Size of the glyph, in pixels; ImageFont may widen a blank glyph. */
  public int width, height;
  /** Position of the reference point from the top-left pixel. */
  public int xoffset, yoffset;

  /** Where the image comes from; the image once made. */
  private Component comp;
  private BitMapChar bitmap;
  private ColorModelGen cmg;
  private Image image = null;

  /**
   * @param comp the component that makes the image, or null for the default toolkit.
   * @param bmc the bitmap of the glyph.
   * @param cmg the giver of the colour model.
   */
  public ImageChar(Component comp, BitMapChar bmc, ColorModelGen cmg)
  { this.comp    = comp;
    this.bitmap  = bmc;
    this.cmg     = cmg;
    this.width   = bmc.width;
    this.height  = bmc.height;
    this.xoffset = bmc.xoffset;
    this.yoffset = bmc.yoffset;
  }

  /**
   * @return the image of the glyph, or null if the bitmap is empty.
   */
  public Image image()
  { if (image==null && bitmap.width>0 && bitmap.height>0)
    { MemoryImageSource source = new MemoryImageSource
        (bitmap.width, bitmap.height, cmg.getColorModel(), bitmap.data, 0, bitmap.width);
      image = comp==null ? Toolkit.getDefaultToolkit().createImage(source)
                         : comp.createImage(source);
    }
    return image;
  }
}
