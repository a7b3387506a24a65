package syrinor;

import syrinor.internal.ContextInterface;
import syrinor.resource.FontMetricInterface;

/**
 * A length given as a value and a unit: pixels, tenths of a blank, or tenths
 * of a line. The value in pixels is computed by setFontMetric; a measure in
 * pixels answers it from the start.
 */
public class Measure implements MeasureInterface, Cloneable {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/Measure.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct a measure.
     *
     * @param value the value, in the unit.
     * @param unit the unit.
     */
    public Measure(int value, UnitInterface unit) {
        _value = value;
        _unit = unit;
        // Other units wait for a font metric.
        _valueInPixel = (unit == UnitInterface.PIXEL) ? value : 0;
    }

    /**
     * Return the value, in the unit of this measure.
     *
     * @return the value.
     */
    public final int getValue() {
        return _value;
    }

    /**
     * Return the unit of this measure.
     *
     * @return the unit.
     */
    public final UnitInterface getUnit() {
        return _unit;
    }

    /**
     * Return the value in pixels, computed by the last setFontMetric
     * (0 before any for units other than PIXEL).
     *
     * @return the value in pixels.
     */
    public final int getValueInPixel() {
        return _valueInPixel;
    }

    /**
     * Compute the value in pixels with a font metric: a tenth of the width of
     * a blank, a tenth of the line height, or the value itself for PIXEL.
     *
     * @param context the context of the glyph.
     * @param fontMetric the metric of the font of the glyph.
     */
    public final void setFontMetric(ContextInterface context, FontMetricInterface fontMetric) {
        if (_unit == UnitInterface.BLANK_TENTH) {
            _valueInPixel = _value * fontMetric.charWidth(' ') / 10;
        } else if (_unit == UnitInterface.LINE_TENTH) {
            _valueInPixel = _value * fontMetric.getHeight() / 10;
        } else {
            _valueInPixel = _value;
        }
    }

    /**
     * Return a copy of this measure.
     *
     * @return the copy.
     * @exception CloneNotSupportedException never.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Return a representation of this measure.
     *
     * @return the value and the unit, as in XML ("5,PIXEL").
     */
    public String toString() {
        return _value + "," + _unit.getName();
    }

    /**
     * The value, in the unit.
     */
    private int _value;

    /**
     * The unit.
     */
    private UnitInterface _unit;

    /**
     * The value in pixels.
     */
    private int _valueInPixel;
}
