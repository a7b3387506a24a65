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
 Groups together some methods for HParenthesis Glyphs.
 */

abstract
class HParenthesis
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
 * Construct a new glyph hparenthesis given its width.
 *
 *  @param    width               the width of the hparenthesis.
 */

public
HParenthesis(MeasureInterface width)
{
    super();

_width = width;
_size = null;

}


/**
 * Construct a new glyph parenthesis given its width.
 *
 *  @param    width               the width of the parenthesis.
 */

public
HParenthesis(int width)
{
    this(new Measure(width,
        UnitInterface.BLANK_TENTH));

}


// Methods


/**
 * Returns the height of this parenthesis.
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
 * Returns the height of this parenthesis, computed from its width.
 */

protected
final
int
getHeightInPixel()
{
// The height uses two slopes by width and is truncated to int. Width 20 gives 6 + 1.8 = 7 and
// width 100 gives 1 + 5 = 6. Widths from 51 to 160 use the shallower slope, and anything above 160
// gives 10.
float height;
int w = getWidthInPixel();
if (w > 50)
    {
    if (w <= 160)
        {

        // slope of 0.05

        height = 1F + (float) (0.05 * w);

        }
    else
        {
        height = 10F;
        }
    }
else
    {

    // slope of 0.09

    height = 6F + (float) (0.09 * w);

    }

return (int) height;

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
