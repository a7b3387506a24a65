package syrinor.jape;

import java.awt.Color;

/**
 * The collaboration of a <TT>component</TT>
 * with a family of <TT>comp.getFont()</TT>-derived
 * {@link syrinor.jape.Font}s.
 * <P>
 * There is a subclass of a <TT>TypeFace</TT> for each 
 * class of {@link syrinor.jape.BitMapFont}; and for each
 * such class of <TT>TypeFace</TT>, a <TT>static open</TT>
 * method for <TT>TypeFace</TT>s corresponding to bitmap
 * fonts of that class.
 *
 * @see syrinor.jape.ImageFont
 * @see syrinor.jape.BitMapFont
 */
public interface TypeFace
    { public static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/jape/TypeFace.java,v $ $revision$ $Date: 1998/11/02 15:55:25 $ Copyright 1998, Alex Sample, Exampleton.";

    /**
     * Get a font with the foreground color
     * <TT>fg</TT> and the background color <TT>bg</TT>.
     *
     * @return the specified font.
     */
    public
    Font getFont(Color fg, Color bg);

    /**
     * Get a font whose images are to be
     * drawn using the color scheme <TT>cs</TT>.
     *
     * @return the specified font.
     */
    public
    Font getFont(ColorScheme cs);

    /**
     * @return a font with current std colors.
     */
    public Font getFont();
    }
