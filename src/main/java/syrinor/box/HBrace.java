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
 Groups together some methods for HBrace Glyphs.
 */

abstract
class HBrace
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
 * Construct a new glyph hbrace given its width.
 *
 *  @param    width               the width of the hbrace.
 */

public
HBrace(MeasureInterface width)
{
    super();

_width = width;
_size = null;

}


/**
 * Construct a new glyph brace given its width.
 *
 *  @param    width               the width of the brace.
 */

public
HBrace(int width)
{
    this(new Measure(width, UnitInterface.BLANK_TENTH));

}


// Methods


/**
 * Returns the height of this brace.
 */

protected
final
MeasureInterface
getHeight()
{
return new Measure(getHeightInPixel(), UnitInterface.BLANK_TENTH);

}

/**
 * Returns the height of this brace.
 */

protected
final
int
getHeightInPixel()
{
// The height is 10 times a factor chosen by width band, truncated to int. Widths above 80 give 10,
// 40 to 80 give 8, 32 to 39 give 6, 20 to 31 give 4, 16 to 19 give 3, 12 to 15 give 2, and
// anything below 12 gives 1.
float height = 10F;
int w = getWidthInPixel();
float ratio;
// The test is strict, so a width of exactly 80 falls into the 0.8 band and gives a height of 8,
// not 10.
if (w > 80)
    {
    ratio = 1F;
    }
else if (w >= 40)
    {
    ratio = 0.8F;
    }
else if (w >= 32)
    {
    ratio = 0.6F;
    }
else if (w >= 20)
    {
    ratio = 0.4F;
    }
else if (w >= 16)
    {
    ratio = 0.3F;
    }
else if (w >= 12)
    {
    ratio = 0.2F;
    }
else
    {
    ratio = 0.1F;
    }

return (int) (height * ratio);

}

/**
 * Set the width of this glyph.
 */

public
void
setWidthInPixel(int width)
{
// This replaces the width measure with a PIXEL one. Because the height is derived from the width,
// it also changes the height.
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


    // This path is reached only on a real shape change. The first call, with _size still null,
    // only stores the size.
    ModificationInterface modification = getModification();
    if (!modification.isModified())
        {
        modification = context.newModification();
        setModification(modification);
        }

    // The old size is recorded before _size is overwritten below. Reversing the two steps would
    // record the new shape.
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

// Only the width needs a font metric because the height is computed from it.
_width.setFontMetric(ci, fmi);

}


}
