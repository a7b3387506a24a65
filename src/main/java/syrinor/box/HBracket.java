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
 Groups together some methods for HBracket Glyphs.
 */

abstract
class HBracket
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
 * Construct a new glyph bracket given its width.
 *
 *  @param    width               the width of the bracket.
 */

public
HBracket(MeasureInterface width)
{
    super();

_width = width;
_size = null;

}


/**
 * Construct a new glyph bracket given its width.
 *
 *  @param    width               the width of the bracket.
 */

public
HBracket(int width)
{
    this(new Measure(width,
        UnitInterface.BLANK_TENTH));

}


// Methods


/**
 * Returns the height of this bracket.
 */

protected
final
MeasureInterface
getHeight()
{
return new Measure(getHeightInPixel(),
    UnitInterface.BLANK_TENTH);

}

/**
 * Returns the height of this bracket, computed from its width.
 */

protected
final
int
getHeightInPixel()
{
// The height grows linearly with width and is truncated to int. For example, width 20 gives 1 + 1
// = 2, width 100 gives 1 + 5 = 6, and anything above 180 is capped at 10.
float h;
int w = getWidthInPixel();
// At width 180 the formula already gives 10, so the cap joins the slope without a jump.
if (w > 180)
    {
    h = 10F;
    }
else
    {

    // slope of 0.05

    h = 1F + (float) (0.05 * w);

    }

return (int) h;

}

/**
 * Set the width of this glyph.
 */

public
void
setWidthInPixel(int width)
{
// This replaces the width measure with a PIXEL one, which also changes the derived height.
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
