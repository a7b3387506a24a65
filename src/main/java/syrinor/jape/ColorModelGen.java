package syrinor.jape;

/**
 * A giver of the AWT colour model with which the pixels of glyph images are read.
 *
 * @see syrinor.jape.ImageChar
 */
public interface ColorModelGen
    { public static final String VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/jape/ColorModelGen.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * @return the colour model of the glyph pixels.
     */
    public java.awt.image.ColorModel getColorModel();
    }
