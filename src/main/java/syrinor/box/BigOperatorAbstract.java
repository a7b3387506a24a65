/*
 * Leaf glyph for a big operator. Subclasses give its height and width and draw it through
 * drawBigOperator. format2D drives layout in three steps: preFormat2D, then computeSize, whose
 * Size goes to the set-size strategy, then the distance check. Drawing happens only while the
 * glyph is clean, with or without a selection highlighter. The remaining layout callbacks either
 * report ShouldNotBeCalledError or do nothing and return 0, as for atoms.
 */
package syrinor.box;

import syrinor.MeasureInterface;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.format.ActionNewLine;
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
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;

/**
 * Base class of leaf glyphs drawing a big operator.
 * Subclasses give the height and the width of the operator and draw it.
 */
public abstract class BigOperatorAbstract extends Glyph {
	

	protected abstract MeasureInterface getHeight ();
	
	protected abstract int getHeightInPixel ();

	/**
	* @return
	* The width of the operator in pixels.
	**/
	protected abstract int computeWidth ();
	
	
	/**
	 * Draws the operator.
	**/
	protected abstract void drawBigOperator (ContextInterface context, Transformer matrix, Rectangle clip);

	
	/**
	 * The bounding box is written into clip. The local coordinate is measured from its
	 * top-left corner. The result is null when the point falls outside.
	 */
	public final PairGlyphPath getDeepestContains (int x, int y, Rectangle clip, Point localCoordinate, ContextInterface context) {
		// clip is overwritten with the bounding box; the local coordinate is the offset from its
		// top-left corner.
		computeBoundingBox(clip);
		if (clip.contains(x, y)) {
			localCoordinate.setLocation(x-clip.getX(), y-clip.getY());
			return context.newPairGlyphPath(this);
		}
		else return null;
	}
	
	
	public final void update() {
	}	
	
	
	public final void updateEager() {
	}	

	
	// The operator is vertically centered on its origin.
	protected Dimension computeSize (ContextInterface context, StrategyImproveSizeEstimation sizeStrategy, StrategySetOrigin originStrategy, StrategyComputeSizeTill computeSizeTill) {
		// The operator is split around its origin. For w=12 and h=21, upperLeftY is 10,
		// bottomRightY is 11 and the exit point is (12,0). With an odd height the extra pixel goes
		// below the origin.
		Size size = new Size();
		int w = this.computeWidth();
		int h = this.getHeightInPixel();
		size.setWidth(w);
		size.setHeight(h);
		size.setExitPointX(w);
		size.setExitPointY(0);
		size.setUpperLeftY(h/2);
		size.setBottomRightY(h-size.getUpperLeftY());
		size.setUpperLeftX(0);
		size.setBottomRightX(w);
		// Stored on the glyph and also returned, so format2D hands the same object to the set-size
		// strategy.
		setSize(size);
		return size;
	}
	
	
	protected abstract void preFormat2D (ContextInterface context, FontMetricInterface metric);
	
	public final void format2D (ContextInterface context, FontMetricInterface fontMetric, AlternativeInterface alternative, DistanceInterface d, StrategyImproveSizeEstimation improveStrategy, StrategySetOrigin origin, StrategySetSize setSizeStrategy, boolean inCutting) throws StopFormattingSonsException {
		// preFormat2D runs before computeSize, so whatever it prepares for getHeightInPixel and
		// computeWidth is in place when the size is measured.
		preFormat2D(context, fontMetric);
		// Always computes to THE_END; computeSize ignores all the strategies it is given.
		setSizeStrategy.doAlgorithm(this, computeSize(context, improveStrategy, origin, StrategyComputeSizeTill.THE_END));
		// The distance check runs only after the size has been set.
		d.checkAfter(this, alternative);
	}
	
	
	public final boolean draw2D (ContextInterface context, Transformer matrix, SelectionPathInterface mp, Rectangle clip, Rectangle refreshZone) {
		// A glyph that is not clean draws nothing, and the false result tells the caller so.
		if (isClean()) {
			draw2DClean(context, matrix, mp, clip, refreshZone);
			return true;
		}
		else {
			return false;
		}
	}
	
	
	protected final void draw2DClean (ContextInterface graphicContext, Transformer matrix, SelectionPathInterface mp, Rectangle clip, Rectangle refreshZone) {
		// The after-hook runs only when draw2DBeforeClean returns a memento; the context state is
		// then restored from it and the memento disposed. With null, the operator is drawn and
		// nothing is restored.
		HighlighterInterface highlighter = getHighlighter(mp);
		ContextMementoInterface memento = highlighter.draw2DBeforeClean(this, graphicContext, matrix, mp);
		drawBigOperator(graphicContext, matrix, clip);
		if (memento != null) {
			highlighter.draw2DAfter(this, graphicContext, matrix, mp);
			graphicContext.setState(memento);
			graphicContext.disposeMemento(memento);
		}
	}
	

	/**
	 * Same clean check without a selection path, so no highlighter is involved.
	 */
	protected final boolean draw2D (ContextInterface context, Transformer matrix, Rectangle clip, Rectangle refreshZone) {
		if (isClean()) {
			draw2DClean(context, matrix, clip, refreshZone);
			return true;
		}
		else {
			return false;
		}
	}
	
	
	protected final void draw2DClean (ContextInterface context, Transformer matrix, Rectangle clip, Rectangle refreshZone) {
		drawBigOperator(context, matrix, clip);
	}
	
	
	/**
	 * Always INACTIVE, because there are no children whose size estimate could improve.
	 */
	protected final StrategyImproveSizeEstimation chooseAlgorithm (StrategyImproveSizeEstimation method) {
		return StrategyImproveSizeEstimation.INACTIVE;
	}
	
	
	public final int computeDecalage2D (GlyphInterface brother, DecalageInterface decalage) {
		return 0;
	}
	
	public final int computeInitialDecalage2D (DecalageInterface decalage) {
		return 0; 
	}

	public final int computeDistance2D (DistanceInterface distance, DecalageInterface decalage) {
		return 0; 
	}

	public final void improveSizeEstimationAndUpdateParents (ContextInterface context, int childRank) {
		report(new ShouldNotBeCalledError());
	}
		
	public final void tryAlternative (AlternativeInterface alternative) {
	}
			
	public final void tryAlternativeForInitial (AlternativeInterface alternative) {
	}
	
	public final void tryAlternativeForDistance (DistanceInterface distance, AlternativeInterface alternative) {
	}
	
	public final void tryAlternativeForDecalage (DecalageInterface decalage, AlternativeInterface alternative) {
	}
	
	protected final void doTranslate(Rectangle checkingZone) {
		report(new ShouldNotBeCalledError());
	}
	
	protected final void undoTranslate(Rectangle checkingZone) {
		report(new ShouldNotBeCalledError());
	}
	
	public final void doTranslatesZones(Rectangle checkingZone, Rectangle refreshZone, int previousAdvanceX) {
	}
	
	public final void undoTranslateZones(Rectangle checkingZone, Rectangle refreshZone, int previousAdvanceX) {
		report(new ShouldNotBeCalledError());
	}
	
	protected final boolean sonModified(GlyphInterface son, SonModificationStatus status, ContextInterface context) {
		report(new ShouldNotBeCalledError());
		return true;
	}
	
	public final void computeCuttingCosts(AlternativeInterface alternative, Rectangle refreshZone, Transformer matrix) {
		// Same costs as for atoms: 5 on the box's top row, 1 on its last row and 10 on every row
		// between, in transformed coordinates.
		computeBoundingBox(refreshZone, matrix);
		int firstInnerY = refreshZone.getY() + 1;
		int bornesup = refreshZone.getY() + refreshZone.getHeight()-1;
		alternative.preComputeActionCostNewLine(new ActionNewLine(firstInnerY-1, 5));
		alternative.preComputeActionCostNewLine(new ActionNewLine(bornesup, 1));
		for(int i = firstInnerY; i < bornesup; i++) {
			alternative.preComputeActionCostNewLine(new ActionNewLine(i, 10));
		}	
	}
	
	public final String toString() {
		// Unlike atoms, no text is shown, only the superclass output.
		StringBuffer buffer = new StringBuffer("BigOperator<");
		buffer.append(super.toString());
		buffer.append('>');
		return buffer.toString();
	}
	
	/** 
	* For internal object administration only.
	* 
	* @return
	* null: this glyph has no name.
	**/
	protected String getName () {
		return null;
	}

	
}
