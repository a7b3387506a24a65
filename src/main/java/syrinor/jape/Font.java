package syrinor.jape;

import java.awt.Graphics;

/**
 * A font whose glyphs are drawn as images: it measures and draws text in a
 * <TT>Graphics</TT>. Being a {@link syrinor.jape.TypeFace}, it also gives the same
 * font in other colours.
 *
 * @see syrinor.jape.ImageFont
 */
public interface Font
extends TypeFace
    { public static final String VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/jape/Font.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Draws <TT>text</TT> with its first reference point at (<TT>x</TT>, <TT>y</TT>),
     * <TT>y</TT> being the baseline.
     *
     * @param g the Graphics context.
     * @param text the text to draw.
     * @param x the x-position of the first letter.
     * @param y the y-position of the baseline.
     */
    public void draw(Graphics g, String text, int x, int y);

    /**
     * @param text the text to measure.
     * @return the width of <TT>text</TT> in pixels.
     */
    public int getWidth(String text);

    /**
     * @return the height of the font above its baseline, in pixels.
     */
    public int getAscent();

    /**
     * @return the depth of the font below its baseline, in pixels.
     */
    public int getDescent();

    /**
     * @return the height of the font (ascent plus descent), in pixels.
     */
    public int getHeight();
    }
