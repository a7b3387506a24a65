/*
 * Bracket drawn as a single vertical line. Its height is a measure, its width is derived from the
 * pixel height, and its laid-out size lives in _size. preFormat2D binds the height to the context
 * and font metric before pixel values are read. _size starts null, so setSize or resetSize must
 * run before drawBracket.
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

/**
 * Internal bracket drawn as a vertical bar.
 */
class Bar extends BracketAbstract {


	private MeasureInterface _height;
	private Dimension _size;


	public Bar (MeasureInterface height) {
		_height = height;
		_size = null;
	}

	
	public Bar (int height) {
		this(new Measure(height, UnitInterface.BLANK_TENTH));
	}
	
	
	protected final MeasureInterface getHeight () {
		return _height;
	}
	
	protected final int getHeightInPixel () {
		return _height.getValueInPixel();
	}
	
	public final void setHeightInPixel (int h) {
		// The old unit is dropped; the height is now a fixed number of pixels.
		_height = new Measure(h, UnitInterface.PIXEL);
	}
	
	
	// The width grows with the height and is capped at 10 pixels.
	public final int getWidthInPixel () {
		// Width is 1 plus 5% of the height, truncated: 19 gives 1, 100 gives 6, 180 gives 10.
		// Above 180 it stays at 10.
		int height = getHeightInPixel();
		float width;
		if( height <= 180) {
			width= 1 + (float)(0.05 * height);
		}
		else {
			width = 10;
		}
		return(int)width;
	}
	
	
	public final Dimension getSizeValue () {
		return _size;
	}
	
	
	public final void setSize (Dimension size) {
		_size = size;
	}
	
	
	/**
	 * The old size is recorded only when a size already exists and differs in shape from other. It
	 * goes into the current modification, or into a fresh one from the context when the current
	 * one is not modified. The first call records nothing.
	 */
	public final void resetSize (Dimension other, ContextInterface context) {
		if (_size != null && !_size.sameShape(other)) {
			ModificationInterface m = getModification();
			if (!m.isModified()) {
				m = context.newModification();
				setModification(m);
			}
			m.setSize(getSizeValue());
		}
		_size = other;
	}


	protected final void preFormat2D (ContextInterface context, FontMetricInterface myMetric) {
		_height.setFontMetric(context, myMetric);
	}
	

	public void drawBracket (ContextInterface context, Transformer matrix, Rectangle clip) {
		int x=matrix.applyToX(getOriginX());
		int y=matrix.applyToY(getOriginY());
		int h= getSizeValue().getHeight();
		getSizeValue().getWidth();
		// Strokes 2.0 wide, from origin y minus upperLeftY down by the size height, at the
		// transformed origin x.
		context.drawLine(x, y - getSizeValue().getUpperLeftY(), x, y - getSizeValue().getUpperLeftY()+ h, 2.0F);
	}

	
}
