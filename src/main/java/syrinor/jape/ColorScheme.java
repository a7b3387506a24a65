package syrinor.jape;

import java.awt.Color;

/**
 * A pair of colours: glyphs are drawn in the foreground colour, and their
 * partly inked pixels mix it with the background colour.
 *
 * @see syrinor.jape.ColorModel
 */
public interface ColorScheme
    { public static final String VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/jape/ColorScheme.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * @return the foreground colour (may be null).
     */
    public Color getForeground();

    /**
     * @return the background colour (may be null).
     */
    public Color getBackground();
    }
