/*
 * Integral sign glyph whose height is a measure, given in tenths of a blank by the int constructor
 * or in pixels after setHeightInPixel, and whose width is derived from that height. preFormat2D
 * binds the measure to the context's font metric. resetSize records the old size in a modification
 * when the shape changes. drawBigOperator paints the sign from its stored size and switches to a
 * composite drawing above 160 pixels.
 */
package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.format.ModificationInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.resource.FontMetricInterface;

final class IntegralOperator extends BigOperatorAbstract {
	private MeasureInterface _height;
	private Dimension _size;
	public IntegralOperator(MeasureInterface h) {
		_height = h;
		_size = null;
	}
	public IntegralOperator(int h) {
		this(new Measure(h, UnitInterface.BLANK_TENTH));
	}
	protected final MeasureInterface getHeight() {
		return _height;
	}
	protected final int getHeightInPixel() {
		return _height.getValueInPixel();
	}
	public final void setHeightInPixel(int h) {
		_height = new Measure(h, UnitInterface.PIXEL);
	}
	public final int computeWidth() {
		float ratio;
		int baseWidth = 12;
		// The width is 12 pixels times a ratio that steps down with height: 70 px gives 12, 45
		// gives 9 (9.6 truncated), and anything under 12 gives 1.
		int hauteur = getHeightInPixel();
		if (hauteur > 60)
			ratio = 1;
		else if (hauteur >= 40)
			ratio = 0.8F;
		else if (hauteur >= 32)
			ratio = 0.6F;
		else if (hauteur >= 20)
			ratio = 0.4F;
		else if (hauteur >= 16)
			ratio = 0.3F;
		else if (hauteur >= 12)
			ratio = 0.2F;
		else
			ratio = 0.1F;
		return (int) (baseWidth * ratio);
	}
	public final Dimension getSizeValue() {
		return _size;
	}
	public final void setSize(Dimension s) {
		_size = s;
	}
	public final void resetSize(Dimension s, ContextInterface ci) {
		// Only a shape change on an existing size is recorded, with the old size stored in the
		// modification and a new modification made if none is pending. The first size is simply
		// stored.
		if (_size != null && !_size.sameShape(s)) {
			ModificationInterface modification = getModification();
			if (!modification.isModified()) {
				modification = ci.newModification();
				setModification(modification);
			}
			modification.setSize(getSizeValue());
		}
		_size = s;
	}
	protected final void preFormat2D(ContextInterface ci, FontMetricInterface fm) {
		_height.setFontMetric(ci, fm);
	}
	public void drawBigOperator(ContextInterface ci,
		Transformer current,
		Rectangle clip) {
		int x_abs = current.applyToX(getOriginX());
		int y_abs = current.applyToY(getOriginY());
		int sizePixel = getSizeValue().getHeight();
		int width = getSizeValue().getWidth();
		// tall integrals are drawn as a composite sign
		if (sizePixel > 160) 
			ci.drawCompositeIntegral(
				x_abs,
				(y_abs - getSizeValue().getUpperLeftY()),
				width,
				sizePixel);
		else
			ci.drawIntegral(
				x_abs,
				(y_abs - getSizeValue().getUpperLeftY()),
				width,
				sizePixel);
	}
}
