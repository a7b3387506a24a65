package syrinor.jape;

/**
 * A font made of {@link syrinor.jape.BitMapChar}s, indexed by character code 0 to 255.
 *
 * @see syrinor.jape.SimpleBitMapFont
 */
public interface BitMapFont
    { public static final String VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/jape/BitMapFont.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * @param code a character code, 0 to 255.
     * @return the glyph of <TT>code</TT>, or null if the font has none.
     */
    public BitMapChar getChar(int code);

    /**
     * @param scale the reduction factor.
     * @return this font reduced by <TT>scale</TT> in each direction.
     * @exception IllegalArgumentException if <TT>scale</TT> is out of range.
     */
    public BitMapFont scale(int scale) throws IllegalArgumentException;

    /**
     * @param bits the number of bits per pixel.
     * @return this font with pixels of <TT>bits</TT> bits.
     */
    public BitMapFont quantize(int bits);

    /**
     * @return the height of the tallest glyph, in pixels.
     */
    public int getHeight();

    /**
     * @return the height above the baseline, in pixels.
     */
    public int getAscent();

    /**
     * @return the largest depth below the baseline, in pixels.
     */
    public int getDescent();

    /**
     * @return the name of the font.
     */
    public String name();

    /**
     * @return the resolution of the glyphs, in dots per inch.
     */
    public int dpi();
    }
