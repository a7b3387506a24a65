package syrinor.box;

import syrinor.MeasureInterface;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;

/** LeftRightArrow.java represents a leftrightarrow in a tree.
 *
 */
class LeftRightArrow extends HBar
{
    /** Constructor. */
    public LeftRightArrow(int size)
    {
        super(size);
    }

    /** Constructor. */
    public LeftRightArrow(MeasureInterface measure)
    {
        super(measure);
    }

    /** Draw this leftrightarrow. */
    public void drawBracket(ContextInterface context, Transformer matrix, Rectangle clip)
    {
        // trouver les coordonnns physiques du rectangle (x,y)
        int _globalX = matrix.applyToX(getOriginX());
        int _globalY = matrix.applyToY(getOriginY());

        int height = getSizeValue().getHeight();
        int length = getSizeValue().getWidth();

        // The top edge is the mapped origin Y minus getUpperLeftY. That offset, the width and the
        // height are passed without mapping, so they must already be in physical units.
        context.drawLeftRightArrow(_globalX,
                                   _globalY - getSizeValue().getUpperLeftY(),
                                   length,
                                   height);
    }

    /** Retourner la hauteur physique. */
    protected final int getHeightInPixel()
    {
        // Fixed at 4 whatever size is given; final, so subclasses cannot change it.
        return 4;
    }

}
