package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.format.ModificationInterface;
import syrinor.geometry.Dimension;
import syrinor.internal.ContextInterface;
import syrinor.resource.FontMetricInterface;

/*
 Class to make subclass creation easy.
 Groups together some methods for HBar Glyphs.
 */

abstract
class HBar
extends BracketAbstract
{

// Variables

private
MeasureInterface
_width;

/**
 * This stays null until setSize or resetSize is first called. Until then getSizeValue returns
 * null.
 */
private
Dimension
_size;

// Constructors

/**
 * Construct a new glyph hbar given its width.
 *
 *  @param    width               the width of the hbar.
 */

public
HBar(MeasureInterface width)
{
    super();

_width = width;
_size = null;

}


/**
 * Construct a new glyph bar given its width.
 *
 *  @param    width               the width of the bar.
 */

public
HBar(int width)
{
    // An int width is read in BLANK_TENTH units. The pixel value is only known once preFormat2D
    // has supplied a font metric.
    this(new Measure(width, UnitInterface.BLANK_TENTH));

}


// Methods


/**
 * Returns the height of this bar.
 */

protected
final
MeasureInterface
getHeight()
{
    return new Measure(getHeightInPixel(), UnitInterface.BLANK_TENTH);

}

/**
 * Returns the height of this bar.
 */

protected
int
getHeightInPixel()
{

// The bar height is a constant 2 and does not depend on width.
return 2;


}

/**
 * Set the width of this glyph.
 */

public
void
setWidthInPixel(int width)
{
// This replaces the width measure with a PIXEL one. A later preFormat2D sets the font metric on
// this new measure, not on the one given at construction.
_width = new Measure(width, UnitInterface.PIXEL);

}

/**
 * Return the width of this glyph.
 */

public
final
int
getWidthInPixel()
{
return _width.getValueInPixel();

}


/**
 * Return the size of this glyph.
 */

public
final
Dimension
getSizeValue()
{
return _size;

}


/**
 * Sets the dimension.
 *
 * @param    size                an object dimension
 */

public
final
void
setSize(Dimension size)
{
_size = size;
}


/**
 * Performs the actual setting and analyze the modified size
 * under the constraint of being included in zone.
 *
 * @param    size                an object dimension
 * @param    context             the execution context
 */

public
final
void
resetSize(Dimension size, ContextInterface context)
{

// if the size of this glyph is not the same then makes up a reformat
if ((_size != null) &&!_size.sameShape(size))
    {


    // This path is reached only when the shape actually changes. The first call, with _size still
    // null, only stores the size and records no modification.
    ModificationInterface modification = getModification();
    // An already-modified record is reused, so several size changes within one format pass
    // accumulate in a single modification.
    if (!modification.isModified())
        {
        modification = context.newModification();
        setModification(modification);
        }

    // getSizeValue still returns the previous size here, so the modification records the old
    // shape. Assigning _size before this line would record the new shape instead.
    modification.setSize(getSizeValue());

    }

_size = size;

}


/**
 * Preformat width and height measure and finish measure
 * definition. Called by preformat method of subclass.
 */

protected
final
void
preFormat2D(ContextInterface ci, FontMetricInterface fmi)
{

// Only the width needs a font metric because the bar height is constant.
_width.setFontMetric(ci, fmi);

}


}
