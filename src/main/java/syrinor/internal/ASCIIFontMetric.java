package syrinor.internal;

import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;

/**
 * The metric of a font on a grid of characters: every character is one cell
 * wide, and a line is one cell high, all of it above the baseline. Unlike the
 * metric of the ASCII portable fonts, it knows its font.
 */
final class ASCIIFontMetric implements FontMetricInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/ASCIIFontMetric.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct the metric of a font.
     *
     * @param font the font.
     */
    ASCIIFontMetric(FontInterface font) {
        _font = font;
    }

    /**
     * Return the ascent: one cell.
     */
    public int getAscent() {
        return 1;
    }

    /**
     * Return the descent: none.
     */
    public int getDescent() {
        return 0;
    }

    /**
     * Return the width of bytes: one cell each.
     */
    public int bytesWidth(byte[] bytes) {
        return bytes.length;
    }

    /**
     * Return the width of characters: one cell each.
     */
    public int charsWidth(char[] chars) {
        return chars.length;
    }

    /**
     * Return the width of a character: one cell.
     */
    public int charWidth(char c) {
        return 1;
    }

    /**
     * Return the width of a string: one cell per character.
     */
    public int stringWidth(String s) {
        return s.length();
    }

    /**
     * Return the height of a line: one cell.
     */
    public int getHeight() {
        return 1;
    }

    /**
     * Return the font of this metric.
     */
    public FontInterface getFont() {
        return _font;
    }

    /**
     * Two metrics are equal when their fonts have the same key.
     */
    public boolean equals(Object object) {
        return (object instanceof ASCIIFontMetric)
            && _font.getKey().equals(((ASCIIFontMetric) object)._font.getKey());
    }

    /**
     * The hash code of the key of the font, as equals requires.
     */
    public int hashCode() {
        return _font.getKey().hashCode();
    }

    /**
     * The font.
     */
    private FontInterface _font;
}
