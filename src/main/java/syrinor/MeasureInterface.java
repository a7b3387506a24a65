package syrinor;

import syrinor.internal.ContextInterface;
import syrinor.resource.FontMetricInterface;

/**
 * A length given as a value and a unit, converted into pixels with the font
 * metric of the glyph that uses it.
 */
public interface MeasureInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/MeasureInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Return the value, in the unit of this measure.
     *
     * @return the value.
     */
    public int getValue();

    /**
     * Return the unit of this measure.
     *
     * @return the unit.
     */
    public UnitInterface getUnit();

    /**
     * Return the value in pixels, computed by the last setFontMetric.
     *
     * @return the value in pixels.
     */
    public int getValueInPixel();

    /**
     * Compute the value in pixels with a font metric.
     *
     * @param context the context of the glyph.
     * @param fontMetric the metric of the font of the glyph.
     */
    public void setFontMetric(ContextInterface context, FontMetricInterface fontMetric);

    /**
     * Return a copy of this measure.
     *
     * @return the copy.
     * @exception CloneNotSupportedException if the measure can not be copied.
     */
    public Object clone() throws CloneNotSupportedException;
}
