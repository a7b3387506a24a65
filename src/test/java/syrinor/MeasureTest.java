/*
 * Checks that Measure converts tenths of a blank, tenths of a line and pixels into pixels through
 * a fixed font metric.
 */
package syrinor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;

/**
 * The unit rules of Measure.
 */
public class MeasureTest {

    /**
     * A font metric with a blank 7 pixels wide and lines 20 pixels high.
     */
    private static final FontMetricInterface METRIC = new FontMetricInterface() {
        public int getAscent() { return 15; }
        public int getDescent() { return 5; }
        public int bytesWidth(byte[] bytes) { return 7 * bytes.length; }
        public int charsWidth(char[] chars) { return 7 * chars.length; }
        public int charWidth(char c) { return 7; }
        public int stringWidth(String s) { return 7 * s.length(); }
        // The line height of 20 equals the ascent of 15 plus the descent of 5.
        public int getHeight() { return 20; }
        public FontInterface getFont() { return null; }
    };

    @Test
    public void eachUnitIsConvertedFromTheFontMetric() {
        // Expected values: 30 tenths of a 7-pixel blank is 3 × 7 = 21, and 5 tenths of a 20-pixel
        // line is 10.
        Measure blanks = new Measure(30, UnitInterface.BLANK_TENTH);
        Measure lines = new Measure(5, UnitInterface.LINE_TENTH);
        Measure pixels = new Measure(4, UnitInterface.PIXEL);

        // Pixels answer before any metric is given.
        assertEquals(4, pixels.getValueInPixel());

        // The first argument is null because only the metric matters here; PIXEL still gives 4
        // once a metric is set.
        blanks.setFontMetric(null, METRIC);
        lines.setFontMetric(null, METRIC);
        pixels.setFontMetric(null, METRIC);
        assertEquals(21, blanks.getValueInPixel());
        assertEquals(10, lines.getValueInPixel());
        assertEquals(4, pixels.getValueInPixel());
    }
}
