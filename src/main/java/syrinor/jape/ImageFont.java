package syrinor.jape;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Hashtable;

/**
 * A Font implementation based on {@link syrinor.jape.ImageChar}s.
 * <P>
 * It may be advantageous to quantize a bitmap font to reduce the
 * amount of space taken up in the memory of the client machine; and
 * to scale the quantized font horizontally as little as possible, to
 * reduce animation delay as the image-based font is loaded and drawn.
 *
 * @see syrinor.jape.BitMapFont
 **/
public class ImageFont
implements Font, ColorScheme, ColorModelGen
    {
    public static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/jape/ImageFont.java,v $ $revision$ $Date: 2001/03/23 15:00:46 $ Copyright 1998, Alex Sample, Exampleton.";

    /**
     * Indexed by character code, so only codes 0 to 255 can be measured or drawn; a char above 255
     * throws ArrayIndexOutOfBoundsException in getChar, draw and getDimension.
     */
    private ImageChar image[] = new ImageChar[256];
    private int maxheight = 0;
    private int maxdescent = 0;
    private int scale, bits;
    private ColorScheme cs;
    private java.awt.image.ColorModel cm=null;
    private BitMapFont base;

    private Component component;

    public java.awt.image.ColorModel getColorModel()
    {
	    // An 8-bit font gets a range model over scale levels; any other depth gets a two-level,
	    // 1-bit model. The model is built on the first call and kept, because cs never changes
	    // after construction.
	    int scale = this.bits==8 ? this.scale : 1, bits = this.bits==8 ? 8 : 1;
        if (cm==null) cm = ColorModel.range(bits,scale,getForeground(),getBackground());
        return cm;
    }
    public Color getForeground() { return cs.getForeground(); }
    public Color getBackground() { return cs.getBackground(); }
    public int   getScale()      { return scale; }

    public Font getFont(Color fg, Color bg)
    {
        return open(component,base,scale,bits,ColorModel.from(fg,bg));
    }

    public Font getFont(ColorScheme cs)
    {
        return open(component,base,scale,bits,cs);
    }

    public Font getFont()
    {
        return open(component,base,scale,bits,ColorModel.from(component));
    }

    private ImageFont
        ( Component comp, BitMapFont bmf
        , int scale, int bits
        , ColorScheme cs
        )
    { this.scale     = scale;
      this.bits      = bits;
      this.base      = bmf;
      this.component = comp;
      this.cs        = cs;
      makeImages();
    }

    /**
     * Get the ImageFont corresponding to the values of its parameters.
     * @param comp -- component whose device context is to be used to
     *                build the the image described by the bit map font.
     * @param bmf -- source bit map font.
     * @param scale -- how much to scale the image by.
     * @param bits -- how many bits are used in the pixels of the new image.
     * @param cs -- the color model used for the new font.
     * @return the open image font corresponding to the values of its parameters.
     */
    public static ImageFont open
        ( Component comp, BitMapFont bmf
        , int scale, int bits
        , ColorScheme cs
        )
    {
        ImageFont it;
        Color fg,bg;

        fg = cs.getForeground(); bg = cs.getBackground();
        // A scheme without both colors is never cached, so each such call builds and renders a new
        // set of glyph images.
        if ( fg==null || bg==null ) return new ImageFont(comp,bmf,scale,bits,cs);

        // Scale and component are not part of the key, so a later open that differs only in those
        // returns the font built by the first one. The bit map font's toString is what separates
        // differently scaled sources.
        String key = (bmf+"#"+bits+"%"+fg+bg);
        if ((it = (ImageFont)cache.get(key)) == null)
        {
            it = new ImageFont(comp,bmf,scale,bits,cs); cache.put(key,it);
        }

	    return it;
    }

    private static Hashtable cache = new Hashtable();
    /**
     * Replaces the table rather than emptying it; fonts already returned stay usable.
     */
    public static void clearCache() { cache = new Hashtable(); }

    private void
    makeImages()
    { int i;
      // bitmap ends up as the first glyph with positive width and height; its box at this scale
      // stands in for every missing code.
      BitMapChar bitmap = null,  chbitmap = null;
      for ( i=0; i<256; i++ )
      { chbitmap = base.getChar(i);
        if (chbitmap!=null)
        { image[i] = new ImageChar(component, chbitmap, this);
          if ( bitmap==null && chbitmap.width>0 && chbitmap.height>0 )
          { bitmap = chbitmap;
          }
        }
      }
      // If no glyph has positive size, missing codes stay null, and drawing or measuring them
      // throws NullPointerException.
      if (bitmap!=null) setDefaults(new ImageChar(component,bitmap.box(scale),this));
      maxheight = base.getHeight( );
      maxdescent = base.getDescent();
      // This runs after the defaults are filled in, so a zero-width space takes the width of 'n',
      // or of the default box if 'n' is missing.
      if (image[' ']!=null && image[' '].width==0 && image['n']!=null)
        image[' '].width = image['n'].width;
    }

    public int
    getHeight()
    { return maxheight;
    }

    public int
    getAscent()
    { return maxheight-maxdescent;
    }

    public int getDescent()      { return maxdescent; }
    /**
     * Never less than 1; for example, a height of 25 gives 2.
     */
    public int getLeading()      { return Math.max(1,getHeight()/10); }

    private void setDefaults(ImageChar bmc)
    { int i;
      for (i=0; i<256; i++)
      { if (image[i]==null) image[i] = bmc;
      }
    }

    public final ImageChar getChar(int c) { return image[c]; }

    /**
     * Compute an array of x-boundaries for
     * the bounding boxes of the letters <TT>text</TT>.<P>
     * The boundaries consider width and xoffsets for each char.
     * <P>
     * <DL>
     * <DT><I>E</I><TT>(text)</TT><DD><I>E</I>(<TT>text.toCharArray()</TT>)
     * </DL>
     * @param text the text to compute the boundaries of.
     * @return an integer array of boundaries.
     */
    public final int[] getBoundaries(String text)
    { return getBoundaries(text.toCharArray());
    }

    /**
     * Compute an array of x-boundaries for
     * the bounding boxes of the letters <TT>text</TT>.<P>
     * The boundaries consider both width and x-offset of each char.
     * <P>
     * <DL>
     * <DT><TT>E</TT>(<TT>text[i]</TT>)<DD><TT>image[text[i]].width</TT> &ndash; <TT>image[text[i]].xoffset</TT>
     * </DL>
     * @param text the text to compute the boundaries of.
     * @return an integer array of boundaries.
     */
    public final int[] getBoundaries(char[] text)
    { int[] boundaries = new int[text.length];
      // Running total of advances, so the last entry is the width of the whole text. For example,
      // widths 5 and 7 with xoffset 1 give [4, 10].
      int total = 0;
      for (int i=0; i<boundaries.length; i++)
      { total += image[text[i]].width-image[text[i]].xoffset;
        boundaries[i] = total;
      }
      return boundaries;
    }

    /**
     * Draws an array of letters in a Graphics context.
     * <P>
     * <DL>
     * <DT><I>E</I><TT>(g, text, x, y)</TT><DD>
     *	for i = 0 to <TT>text.length-1</TT>
     *  <BR>  &nbsp;&nbsp;&nbsp;<I>E</I>(<TT>g.drawImage(image[text[i]].image, x, y, null)</TT>)
     *  <BR>&nbsp;&nbsp;&nbsp;<TT>x = x+image[text[i]].width&ndash;image[text[i]].xoffset</TT>
     * </DL>
     *
     * @param g the Graphics context.
     * @param text the text to draw.
     * @param x the x-position at which the first letter
     * of <TT>text</TT> is to be drawn
     * @param y the y-position relative to which <TT>text</TT> is to be drawn
     */
    public final void draw(Graphics g, char[] text, int x, int y)
    { int i;
      for (i=0; i<text.length; i++)
      { char ch = text[i];
        ImageChar chra = image[ch];
	    // The glyph's origin is shifted by its offsets. The pen then moves to the glyph's right
	    // edge, which is the same advance getBoundaries uses: with x 10, xoffset 2 and width 8,
	    // the glyph is drawn at 8 and the next x is 16.
	    int ybase   = y-chra.yoffset;
	    int xbase   = x-chra.xoffset;
        int highx = xbase+chra.width;
	// Spaces are not drawn but still advance the pen.
	if ( ch != ' ')
	   g.drawImage(chra.image(), xbase, ybase, null);
        x = highx;
      };
    }

    /**
     * Draws the letters of a string in the specified Graphics context.
     * <P>
     * <DL>
     * <DT><I>E</I><TT>(g, text, x, y)</TT><DD>
     *	for i = 0 to <TT>text.length()-1</TT>
     *  <BR>  &nbsp;&nbsp;&nbsp;<I>E</I>(<TT>g.drawImage(image[text[i]].image, x, y, null)</TT>)
     *  <BR>&nbsp;&nbsp;&nbsp;<TT>x = x+image[text[i]].width&ndash;image[text[i]].xoffset</TT>
     * </DL>
     *
     * @param g the Graphics context.
     * @param text the text to draw.
     * @param x the x-position at which the first letter
     * of <TT>text</TT> is to be drawn
     * @param y the y-position relative to which <TT>text</TT> is to be drawn
     */
    public final void draw(Graphics g, String text, int x, int y)
    { int i;
      for (i=0; i<text.length(); i++)
      { char ch = text.charAt(i);
        ImageChar chra = image[ch];
	    int ybase   = y-chra.yoffset;
	    int xbase   = x-chra.xoffset;
        int highx = xbase+chra.width;
	if ( ch != ' ')
	   g.drawImage(chra.image(), xbase, ybase, null);
        x = highx;
      };
    }

    public final int getWidth(String text)
    {
      return getDimension(text).width;
    }

    public final Dimension getDimension(char[] text)
    { int i, h = 0, width = 0, depth = 0;
      for (i=0; i<text.length; i++)
      { ImageChar chra = image[text[i]];
        width += chra.width-chra.xoffset;
        // h is the tallest glyph and depth the largest part below the baseline. A glyph 10 high
        // with yoffset 8 gives h 10 and depth 2, so the height is 12.
        if ( h < chra.height ) h = chra.height;
        if ( depth < chra.height - chra.yoffset )
             depth = chra.height - chra.yoffset;
      };
      return new Dimension(width, h+depth);
    }

    public final Dimension getDimension(String text)
    { int i, h = 0, width = 0, depth = 0;
      for (i=0; i<text.length(); i++)
      { ImageChar chra = image[text.charAt(i)];
        width += chra.width-chra.xoffset;
        if ( h < chra.height ) h = chra.height;
        if ( depth < chra.height - chra.yoffset )
             depth = chra.height - chra.yoffset;
      };
      return new Dimension(width, h+depth);
    }

}
