package syrinor.box;

import syrinor.format.AlternativeInterface;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.SonModificationStatus;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Size;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.internal.PairGlyphPath;
import syrinor.path.LinearPath;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Base of the glyphs having at most one child. The child lies at the origin 0/0 of this glyph,
 * which has the size of its child (an empty size without child). Layout, drawing and selection
 * go through to the child; a subclass that changes the graphical context overrides format2D and
 * draw2D to wrap the calls of this class. Without child, nothing is drawn.
 */
public abstract class CompositeGlyphArity1 extends CompositeGlyph {

    /**
     * Version identifier of the class.
     */
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/CompositeGlyphArity1.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * The child, or null.
     */
    private GlyphInterface _child = null;

    /**
     * Construct a glyph without child.
     */
    protected CompositeGlyphArity1() {
    }

    /**
     * The copy holds a copy of the child.
     */
    public Object clone() throws CloneNotSupportedException {
        CompositeGlyphArity1 copy = (CompositeGlyphArity1) super.clone();
        copy._child = null;
        if (_child != null) {
            copy.addChild((GlyphInterface) _child.clone());
        }
        return copy;
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Child
    //

    /**
     * Returns the child for the index 0; reports a GlyphOutOfBoundError and returns null for
     * another index or without child.
     */
    public GlyphInterface getChild(int index) {
        if ((index == 0) && (_child != null)) {
            return _child;
        }
        report(new GlyphOutOfBoundError(this, index));
        return null;
    }

    /**
     * Returns 1 with a child, 0 without.
     */
    public int numberOfChildren() {
        return (_child == null) ? 0 : 1;
    }

    /**
     * Sets the child; the index must be 0 and there must be no child yet.
     */
    public void insertChild(int index, GlyphInterface child) {
        if ((index != 0) || (_child != null)) {
            report(new GlyphOutOfBoundError(this, index));
            return;
        }
        super.insertChild(index, child);
        _child = child;
    }

    /**
     * Replaces the child; the index must be 0 and there must be a child.
     */
    public void replaceChild(int index, GlyphInterface child) {
        if ((index != 0) || (_child == null)) {
            report(new GlyphOutOfBoundError(this, index));
            return;
        }
        super.replaceChild(index, child);
        _child = child;
    }

    /**
     * Removes the child; the index must be 0 and there must be a child.
     */
    public void removeChild(int index) {
        if ((index != 0) || (_child == null)) {
            report(new GlyphOutOfBoundError(this, index));
            return;
        }
        super.removeChild(index);
        _child = null;
    }

    /**
     * Returns the selection path of the child, or null.
     */
    protected SelectionPathInterface downInSelection(SelectionPathInterface selection) {
        return zoomInSelection(selection, 0);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Layout
    //

    /**
     * Places the child at 0/0 and returns a copy of its size (exact or estimated, as the
     * strategy says), or an empty size without child.
     */
    protected Dimension computeSize(ContextInterface context,
                                    StrategyImproveSizeEstimation improveStrategy,
                                    StrategySetOrigin originStrategy,
                                    StrategyComputeSizeTill sizeTillStrategy) {
        if ((_child != null) && sizeTillStrategy.doAlgorithm(this, 0)) {
            Dimension size = sizeTillStrategy.getExactOrEstimatedSize(_child, 0);
            if (size != null) {
                originStrategy.doAlgorithm(_child, 0, 0);
                sizeTillStrategy.setFormatStatus(_child, 0);
                return (size instanceof Size) ? new Size(size) : new Dimension(size);
            }
        }
        return new Size();
    }

    /**
     * Formats the child with the same distance when it is not clean (always when this glyph is
     * new or the call is incremental), then sets the size of this glyph.
     */
    public void format2D(ContextInterface context, FontMetricInterface fontMetric,
                         AlternativeInterface alternative, DistanceInterface distance,
                         StrategyImproveSizeEstimation improveStrategy,
                         StrategySetOrigin originStrategy,
                         StrategySetSize sizeStrategy, boolean incremental)
        throws StopFormattingSonsException {
        if (_child != null) {
            boolean force = incremental || isNew();
            if (force || !_child.isClean()) {
                _child.format2D(context, fontMetric, alternative, distance,
                                improveStrategy, originStrategy, sizeStrategy, force);
            }
            _child.chooseAlgorithm(improveStrategy).doAlgorithm(context, this, 0);
        }
        sizeStrategy.doAlgorithm(this, computeSize(context, improveStrategy, originStrategy,
                                                   StrategyComputeSizeTill.THE_END));
    }

    /**
     * Computes the size when there is none, and tells the dependent.
     */
    public void update() {
        if (getSizeValue() == null) {
            setSize(computeSize(null, StrategyImproveSizeEstimation.INACTIVE,
                                StrategySetOrigin.NO_INCREMENTAL,
                                StrategyComputeSizeTill.THE_END));
            notifyEagerChange();
        }
    }

    /**
     * Computes the size again, and tells the dependent.
     */
    public void updateEager() {
        setSize(computeSize(null, StrategyImproveSizeEstimation.INACTIVE,
                            StrategySetOrigin.NO_INCREMENTAL,
                            StrategyComputeSizeTill.THE_END));
        notifyEagerChange();
    }

    /**
     * Estimates the size from the child, then asks the parent, if any, to do the same.
     */
    public void improveSizeEstimationAndUpdateParents(ContextInterface context, int rank) {
        if (!isProceed()) {
            setProceed();
        }
        StrategyComputeSizeTill.THE_RANK.setRank(rank);
        setSizeEstimation(computeSize(context, StrategyImproveSizeEstimation.INACTIVE,
                                      StrategySetOrigin.NO_INCREMENTAL,
                                      StrategyComputeSizeTill.THE_RANK));
        GlyphInterface parent = getParent();
        if (parent != null) {
            parent.improveSizeEstimationAndUpdateParents(context, parent.indexOf(this));
        }
    }

    /**
     * The child lies at 0/0: the distance given to it is the distance given to this glyph.
     */
    public int computeDistance2D(DistanceInterface distance, DecalageInterface decalage) {
        return distance.getValue();
    }

    /**
     * The child lies at 0/0: its decalage is the decalage within this glyph.
     */
    public int computeDecalage2D(GlyphInterface son, DecalageInterface decalage) {
        return decalage.getValue();
    }

    /**
     * The child starts at the origin of this glyph.
     */
    public int computeInitialDecalage2D(DecalageInterface decalage) {
        return 0;
    }

    /**
     * Offers nothing.
     */
    public void tryAlternative(AlternativeInterface alternative) {
    }

    /**
     * Offers nothing.
     */
    public void tryAlternativeForInitial(AlternativeInterface alternative) {
    }

    /**
     * Offers the alternatives of the decalage and of the distance.
     */
    public void tryAlternativeForDistance(DistanceInterface distance,
                                          AlternativeInterface alternative) {
        distance.getDecalage().tryAlternative(alternative);
        distance.getDistance().tryAlternative(alternative);
    }

    /**
     * Offers nothing.
     */
    public void tryAlternativeForDecalage(DecalageInterface decalage,
                                          AlternativeInterface alternative) {
    }

    /**
     * Gives the cutting costs of the child, the transformer being moved to the origin of this
     * glyph meanwhile.
     */
    public void computeCuttingCosts(AlternativeInterface alternative, Rectangle zone,
                                    Transformer transformer) {
        if (_child != null) {
            transformer.translate(getOriginX(), getOriginY());
            _child.computeCuttingCosts(alternative, zone, transformer);
            transformer.translate(-getOriginX(), -getOriginY());
        }
    }

    /**
     * Accepts the modification of the child.
     */
    protected boolean sonModified(GlyphInterface son, SonModificationStatus status,
                                  ContextInterface context) {
        return true;
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Coordinates
    //

    /**
     * Moves the zone into the coordinates of the child.
     */
    protected void doTranslate(Rectangle zone) {
        zone.translate(-getOriginX(), -getOriginY());
    }

    /**
     * Moves the zone back from the coordinates of the child.
     */
    protected void undoTranslate(Rectangle zone) {
        zone.translate(getOriginX(), getOriginY());
    }

    /**
     * Moves both zones into the coordinates of the child.
     */
    public void doTranslatesZones(Rectangle checkingZone, Rectangle refreshZone,
                                  int previousAdvanceX) {
        checkingZone.translate(-getOriginX(), -getOriginY());
        refreshZone.translate(-getOriginX(), -getOriginY());
    }

    /**
     * Moves both zones back from the coordinates of the child.
     */
    public void undoTranslateZones(Rectangle checkingZone, Rectangle refreshZone,
                                   int previousAdvanceX) {
        checkingZone.translate(getOriginX(), getOriginY());
        refreshZone.translate(getOriginX(), getOriginY());
    }

    /**
     * Returns the deepest glyph under the point, given in the coordinates of the parent: the
     * one found in the child, else this glyph when the point is in its box, else null.
     */
    public PairGlyphPath getDeepestContains(int x, int y, Rectangle zone, Point delta,
                                            ContextInterface context) {
        computeBoundingBox(zone);
        if (!zone.contains(x, y)) {
            return null;
        }
        int deltaX = x - zone.getX();
        int deltaY = y - zone.getY();
        if ((_child != null) && (_child.getSizeValue() != null)) {
            PairGlyphPath pair = _child.getDeepestContains(x - getOriginX(), y - getOriginY(),
                                                           zone, delta, context);
            if (pair != null) {
                PathInterface path = new LinearPath(0);
                if (pair.getPath() != null) {
                    path.addChild(pair.getPath());
                }
                pair.setPath(path);
                return pair;
            }
        }
        delta.setLocation(deltaX, deltaY);
        return context.newPairGlyphPath(this);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Drawing
    //

    /**
     * Draws the child with its selection, highlighted when selected. Returns true when this
     * glyph is clean.
     */
    public boolean draw2D(ContextInterface context, Transformer t,
                          SelectionPathInterface selection, Rectangle clip,
                          Rectangle refreshZone) {
        clip.translate(-getOriginX(), -getOriginY());
        HighlighterInterface highlighter = getHighlighter(selection);
        ContextMementoInterface memento = highlighter.draw2DBefore(this, context, t, selection);
        t.translate(getOriginX(), getOriginY());
        if (_child != null) {
            SelectionPathInterface down = downInSelection(selection);
            if (down != null) {
                _child.draw2D(context, t, down, clip, refreshZone);
            } else {
                _child.draw2D(context, t, clip, refreshZone);
            }
        }
        t.translate(-getOriginX(), -getOriginY());
        clip.translate(getOriginX(), getOriginY());
        if (memento != null) {
            highlighter.draw2DAfter(this, context, t, selection);
            context.setState(memento);
            context.disposeMemento(memento);
        }
        return isClean();
    }

    /**
     * Draws the clean child with its selection, highlighted when selected.
     */
    protected void draw2DClean(ContextInterface context, Transformer t,
                               SelectionPathInterface selection, Rectangle clip,
                               Rectangle refreshZone) {
        clip.translate(-getOriginX(), -getOriginY());
        HighlighterInterface highlighter = getHighlighter(selection);
        ContextMementoInterface memento =
            highlighter.draw2DBeforeClean(this, context, t, selection);
        t.translate(getOriginX(), getOriginY());
        if (_child != null) {
            SelectionPathInterface down = downInSelection(selection);
            if (down != null) {
                _child.draw2DClean(context, t, down, clip, refreshZone);
            } else {
                _child.draw2DClean(context, t, clip, refreshZone);
            }
        }
        t.translate(-getOriginX(), -getOriginY());
        clip.translate(getOriginX(), getOriginY());
        if (memento != null) {
            highlighter.draw2DAfterClean(this, context, t, selection);
            context.setState(memento);
            context.disposeMemento(memento);
        }
    }

    /**
     * Draws the child without selection: all of it when this glyph is clean (returns true),
     * what is formatted while it proceeds (returns false), nothing otherwise.
     */
    protected boolean draw2D(ContextInterface context, Transformer t, Rectangle clip,
                             Rectangle refreshZone) {
        if (isClean()) {
            draw2DClean(context, t, clip, refreshZone);
            return true;
        }
        if (isProceed() && (_child != null)) {
            clip.translate(-getOriginX(), -getOriginY());
            t.translate(getOriginX(), getOriginY());
            _child.draw2D(context, t, clip, refreshZone);
            t.translate(-getOriginX(), -getOriginY());
            clip.translate(getOriginX(), getOriginY());
        }
        return false;
    }

    /**
     * Draws the clean child without selection.
     */
    protected void draw2DClean(ContextInterface context, Transformer t, Rectangle clip,
                               Rectangle refreshZone) {
        if (_child != null) {
            clip.translate(-getOriginX(), -getOriginY());
            t.translate(getOriginX(), getOriginY());
            _child.draw2DClean(context, t, clip, refreshZone);
            t.translate(-getOriginX(), -getOriginY());
            clip.translate(getOriginX(), getOriginY());
        }
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    XHTML output
    //

    /**
     * Writes the XHTML of the child, at the same indentation.
     */
    public void writeXHTMLState(Writer writer, String indent) throws IOException {
        if (_child != null) {
            _child.writeXHTMLState(writer, indent);
        }
    }
}
