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
 Groups together some methods for Hook Glyphs.
 */

abstract
class Hook
extends BracketAbstract
{

// Variables

private
MeasureInterface
_height;

/**
 * This stays null until setSize or resetSize is first called. Until then getSizeValue returns
 * null.
 */
private
Dimension
_size;

// Constructors

/**
 * Construct a new glyph hook given its height.
 *
 *  @param    height              the height of the hook.
 */

public
Hook(MeasureInterface height)
{
    super();

_height = height;
_size = null;

}


/**
 * Construct a new glyph hook given its height.
 *
 *  @param    height              the height of the hook.
 */

public
Hook(int height)
{
    this(new Measure(height, UnitInterface.BLANK_TENTH));

}


// Methods


/**
 * Returns the height of this hook.
 */

protected
final
MeasureInterface
getHeight()
{
return _height;

}

/**
 * Returns the height of this hook in pixels.
 */

protected
final
int
getHeightInPixel()
{


return _height.getValueInPixel();


}

/**
 * Set the height of this glyph, defined in pixels.
 */

public
final
void
setHeightInPixel(int height)
{
// Unlike the default in GlyphInterface, this really replaces the height measure with a PIXEL one,
// and the derived width changes with it.
_height = new Measure(height, UnitInterface.PIXEL);

}

/**
 * Returns the with of this glyph. Computed as function of height.
 */

public
final
int
getWidthInPixel()
{
// The width follows the height, truncated to int. For example, height 100 gives 1 + 5 = 6, and
// anything above 180 is capped at 10.
int h = getHeightInPixel();
float w;
if (h > 180)
    {
    w = 10F;
    }
else
    {

    // slope of 0.05

    w = 1F + (float) (0.05 * h);

    }

return (int) w;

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

// Here the height carries the font metric, because for a hook the width is derived from the
// height.
_height.setFontMetric(ci, fmi);

}


}
