/*
 * A combinator that holds two child glyphs in slots 0 and 1 and lays them out one after the other.
 * computeSize places the first child at the default position relative to the father. It then steps
 * to the first child's exit X, shifted vertically by half its upper-left Y, and places the second
 * child there. The two child fields mirror the inherited child list: insertChild, replaceChild and
 * removeChild call the superclass first and then update the field. sonModified records the lowest
 * changed child rank on this glyph's modification object, so later formatting can start from that
 * child.
 */
package syrinor.box;

import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.Modification;
import syrinor.format.ModificationInterface;
import syrinor.format.ModificationStatus;
import syrinor.format.SonModificationStatus;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.PositionToBrother;
import syrinor.geometry.PositionToFather;
import syrinor.geometry.Size;
import syrinor.internal.ContextInterface;
import syrinor.resource.FontMetricInterface;

public class Exp extends Combinator
{
    public static final String VERSION_ID =
        "@(#) $Source: /net/repo.example/CVSROOT/syrinor/java/box/Exp.java,v $ $revision$ $Date: 2001/05/11 08:21:35 $ Copyright 1998 Example Lab.";

    /**
     * These are null while a slot is empty. They are read by getChild, numberOfChildren and
     * computeSize.
     */
    private GlyphInterface _theFirstSon;
    private GlyphInterface _theSecondSon;

    protected final void preFormat2D(ContextInterface context,
                                     FontMetricInterface fontMetric)
    {
        // no pre-format2D
    }

    protected final Dimension computeSize(ContextInterface context,
                                          StrategyImproveSizeEstimation format2DInterface,
                                          StrategySetOrigin initOriginInterface,
                                          StrategyComputeSizeTill format2DTillInterface)
    {
        // Points and positions are borrowed from the context. Each one is handed back through the
        // context's dispose methods before the result is returned.
        Point lastPoint = context.newPoint();
        Point drawingPoint = context.newPoint();
        Size result = new Size();

        // Ranks 0 and 1 identify the children to the size-till strategy, which may return an
        // estimate rather than an exact size for either child.
        Dimension sizeFirst = format2DTillInterface.getExactOrEstimatedSize(_theFirstSon, 0);
        Dimension sizeSecond = format2DTillInterface.getExactOrEstimatedSize(_theSecondSon, 1);

        PositionToFather delta1 = context.newPositionToFather(); // construct the default position to father
        PositionToBrother otherDelta = null;

        format2DTillInterface.setFormatStatus(_theFirstSon, 0);

        // drawingPoint is moved to the default father-relative position, measured from lastPoint.
        // The first child's origin is set at that point.
        delta1.movePointToPosition(drawingPoint, lastPoint);
        // The brother position is derived from delta1 and is then used to step from the first
        // child's origin to the second child's origin.
        otherDelta = context.newPositionToBrother(delta1);

        initOriginInterface.doAlgorithm(_theFirstSon,
                                        drawingPoint.getX(), drawingPoint.getY());
        result.growToIncludeSizeAt(sizeFirst, drawingPoint);

        // The step to the second child is the first child's exit X across and minus half its
        // upper-left Y vertically, using integer division. For example, exit X 20 and upper-left Y
        // 11 give a step of (20, -5).
        otherDelta.setDx(sizeFirst.getExitPointX());
        otherDelta.setDy(-sizeFirst.getUpperLeftY()/2);
        otherDelta.movePointToPosition(drawingPoint);
        
        // format, init and compute size of second son

        initOriginInterface.doAlgorithm(_theSecondSon,
                                        drawingPoint.getX(), drawingPoint.getY());
        format2DTillInterface.setFormatStatus(_theSecondSon, 1);
        result.growToIncludeSizeAt(sizeSecond, drawingPoint);

        format2DTillInterface.setFormatStatus(_theSecondSon, 1);
        result.growToIncludeSizeAt(sizeSecond, drawingPoint);

        // If the second child has zero width, the exit X is the first child's bottom-right X.
        // Otherwise it is the second child's width plus the first child's exit X, for example 8 +
        // 20 = 28. The exit Y is taken from the first child in both cases.
        if (sizeSecond.getWidth() == 0)
            result.setExitPointX(sizeFirst.getBottomRightX());
        else
            result.setExitPointX(sizeSecond.getWidth() + sizeFirst.getExitPointX());
        
        result.setExitPointY(sizeFirst.getExitPointY());

        // Every object borrowed above is returned to the context here. otherDelta is null-checked
        // before it is disposed.
        context.disposePoint(drawingPoint);
        context.disposePoint(lastPoint);
        context.disposePositionToFather(delta1);

        if (otherDelta != null)
            context.disposePositionToBrother(otherDelta);

        return result;
    }

    public final int computeDistance2D(DistanceInterface distance2DInterface,
                                       DecalageInterface format2DDecalageInterface)
    {
        // The distance between the two sons of a combinator
        // does not depend of the decalage of the father.
        // The distance is always that was previously computed
        return distance2DInterface.getValue();
    }

    public final int computeInitialDecalage2D(DecalageInterface initialDecalage)
    {
        // there is no decalage
        return 0;
    }

    /**
     * This is the offset for whatever follows the child: the initial decalage plus the child's
     * exit X, or the initial decalage unchanged when the child's size is empty. For example, an
     * initial value of 5 with exit X 20 gives 25.
     */
    public final int computeDecalage2D(GlyphInterface fils,
                                   DecalageInterface initialDecalage)
    {
        Dimension size = fils.getSize();
        
        if (size.isEmpty())
            return initialDecalage.getValue();
        else
            return size.getExitPointX() + initialDecalage.getValue();
    }

    /**
     * Only index 0 or 1 with a filled slot returns a child. Any other request reports a
     * GlyphOutOfBoundError and returns null.
     */
    public final GlyphInterface getChild(int i)
    {
        if (i == 0 && _theFirstSon != null)
        {
            return _theFirstSon;
        }
        else if (i == 1 && _theSecondSon != null)
        {
            return _theSecondSon;
        }
        else
        {
            this.report(new GlyphOutOfBoundError(this, i));
            return null;
        }
    }

    /**
     * The superclass list is updated before the field. An index other than 0 or 1 is reported only
     * after super.insertChild has already run.
     */
    public final void insertChild(int i, GlyphInterface fils)
    {
        super.insertChild(i, fils);

        if (i == 0)
            _theFirstSon = fils;
        else if (i == 1)
            _theSecondSon = fils;
        else
            this.report(new GlyphOutOfBoundError(this, i));
    }

    public final void replaceChild(int i, GlyphInterface fils)
    {
        super.replaceChild(i, fils);

        if (i == 0)
            _theFirstSon = fils;
        else if (i == 1)
            _theSecondSon = fils;
        else
            this.report(new GlyphOutOfBoundError(this, i));
    }

    /**
     * This clears the matching slot. Removing from an empty slot, or using an index outside 0..1,
     * reports a GlyphOutOfBoundError after super.removeChild has run.
     */
    public final void removeChild(int i)
    {
        super.removeChild(i);

        if (i == 0 && _theFirstSon != null)
        {
            _theFirstSon = null;
        }
        else if (i == 1 && _theSecondSon != null)
        {
            _theSecondSon = null;
        }
        else
        {
            this.report(new GlyphOutOfBoundError(this, i));
        }
    }

    /**
     * The count is based on the first slot. An empty slot 0 gives 0 even when slot 1 is filled.
     */
    public final int numberOfChildren()
    {
        if (_theFirstSon == null)
            return 0;
        else if (_theSecondSon == null)
            return 1;
        else 
            return 2;
    }

    /**
     * This stores which child changed. When a rank is already recorded, the smaller of the stored
     * and new rank is kept, so ranks 1 then 0 leave 0.
     */
    protected  boolean sonModified(GlyphInterface son, SonModificationStatus flag,
                                  ContextInterface context)
    {
        int rank = this.indexOf(son);
        // isClean is false only for a KILL flag.
        boolean isClean =  (flag != SonModificationStatus.KILL);
        ModificationInterface modification = this.getModification();
        
        if (modification.isSonModified())
        {
            int oldrank = modification.getSonModifiedRank();

            // -2 means no rank recorded yet
            if (oldrank == Modification.NO_RANK_SPECIFIED)
                modification.setSonModifiedRank(rank);
            else
                modification.setSonModifiedRank(Math.min(rank,oldrank));
        }
        else
        {
            // If this glyph has no modification at all, a new SON modification is created from the
            // context and attached before the rank is stored. An existing modification that is not
            // a son modification is kept and only receives the rank.
            if (!modification.isModified())
            {
                modification = context.newModification(ModificationStatus.SON);
                this.setModification(modification);
            }

            modification.setSonModifiedRank(rank);
        }

        // compute the value of IsSonClean

        if (! isClean)
            modification.setSonClean(true);

        return true; // any modification that notifies a father can propagate dead or kill
                     // to its father.
    }


    ///
    // Debugging
    ///

    public final String toString()
    {
        // This wraps the superclass text, giving Exp<...>.
        StringBuffer buffer = new StringBuffer("Exp<");

        buffer.append(super.toString()).append(">");
        return buffer.toString();
    }

    protected String getName()
    {
        return "Exp";
    }
}
