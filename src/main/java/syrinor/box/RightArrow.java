package syrinor.box;

import syrinor.MeasureInterface;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;

/** RightArrow.java represents a rightarrow in a tree.
 *
 */
class RightArrow extends HBar
{
    /** Constructor. */
    public RightArrow(int size)
    {
        super(size);
    }

    /** Constructor. */
    public RightArrow(MeasureInterface measure)
    {
        super(measure);
    }

    /** Draw this rightarrow. */
    public void drawBracket(ContextInterface context, Transformer matrix, Rectangle clip)
    {
        // trouver les coordonnns physiques du rectangle (x,y)
        int _globalX = matrix.applyToX(getOriginX());
        int _globalY = matrix.applyToY(getOriginY());

        int height = getSizeValue().getHeight();
        int length = getSizeValue().getWidth();

        // The top edge is the mapped origin Y minus getUpperLeftY. That offset, the width and the
        // height are passed without mapping, so they must already be in physical units.
        context.drawRightArrow(_globalX,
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
