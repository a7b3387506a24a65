package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.format.ModificationInterface;
import syrinor.geometry.Dimension;
import syrinor.internal.ContextInterface;
import syrinor.resource.FontMetricInterface;

/**
 * A parenthesis bracket whose width depends on its height.
 */
abstract class Parenthese extends BracketAbstract {

    //
    //
    // ATTRIBUTES
    //
    //

    // Height of the parenthesis
    private MeasureInterface _height;

    // Current size of the parenthesis, or null
    private Dimension _size;


    //
    //
    // CONSTRUCTORS
    //
    //

    public Parenthese(MeasureInterface height) {
	super();
	_height = height;
	_size = null;
    }


    /**
     * Constructs a Parenthese with the specified height in tenths of a blank.
     */
    public Parenthese(int height) {
	this(new Measure(height, UnitInterface.BLANK_TENTH));
    }

    //
    //
    // GETTER METHODS
    //
    //


    protected final MeasureInterface getHeight() {
	return _height;
    }


    /**
     * Return the Parenthese height, expressed in number of virtual pixels.
     *
     * @return the height expressed in pixel
     */
    protected final int getHeightInPixel() {
	return _height.getValueInPixel();
    }

    public final void setHeightInPixel(int length) {
	_height = new Measure(length, UnitInterface.PIXEL);
    }

    /**
     * The width of a Parenthese is in direct relation with its height.
     *
     * @return the width, in pixels
     */
    public final int getWidthInPixel() {
	int height = getHeightInPixel();

	float width;

	// The width is truncated toward zero. A height of 40 gives 6 + 3.6 = 9, a height of 100 gives
	// 1 + 5 = 6, a height of 160 gives 9, and anything above 160 gives 10.
	if (height > 50) {
	    if (height <= 160) {
		width = 1f + (float)(0.05 * height);
	    } else {
		width = 10f;
	    }
	} else {
	    width = 6f + (float)(0.09 * height);
	}

	return (int)width;
    }

    // --------------------------------------------------------------
    //
    // Methods and accessors to _size (Dimension type)
    //
    
    /**
     * Returns the current size, or null.
     */
    public final Dimension getSizeValue() {
	return _size;
    }
    
    /**
     * Sets the current size.
     */
    public final void setSize(Dimension size) {
	_size = size;
    }

    /**
     * Sets a new size; when the shape changes, the previous size is recorded
     * in the modification, which is created if needed.
     */
    public final void resetSize(Dimension newsize, ContextInterface context) {
	// Nothing is recorded on the first call, when there is no previous size, or when the shape
	// does not change.
	if ((_size != null) && ! (_size.sameShape(newsize))) {
	    ModificationInterface param;
	    param = getModification();

	    // A modification that is not yet modified is replaced by a new one from the context. One
	    // that is already modified is reused.
	    if (! param.isModified()) {
		param = context.newModification();
		setModification(param);
	    }

	    // This reads the old size, so it must run before _size is replaced.
	    param.setSize(getSizeValue());
	 }

	 _size = newsize;
    }


    protected final void preFormat2D(ContextInterface c, FontMetricInterface d) {
	// The height measure receives the context and font metric before formatting. getWidthInPixel
	// reads the height through this measure.
	_height.setFontMetric(c, d);
    }
}
