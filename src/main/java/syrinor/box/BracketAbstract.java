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
 * Base class of leaf glyphs drawing a bracket (bar, hook, parenthesis,
 * horizontal brace...). Subclasses give the height and the width of the
 * bracket and draw it.
 */
abstract class BracketAbstract extends Glyph {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/BracketAbstract.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Construct a bracket.
	 */
	protected BracketAbstract() {
	}

	/**
	 * @return the height, maybe relative to the font.
	 */
	protected abstract MeasureInterface getHeight ();

	/**
	 * @return the height in pixels; valid after preFormat2D for a measure
	 * relative to the font.
	 */
	protected abstract int getHeightInPixel ();

	/**
	 * @return the width in pixels.
	 */
	public abstract int getWidthInPixel ();

	/**
	 * Give the measures the font metric.
	 */
	protected abstract void preFormat2D (ContextInterface context, FontMetricInterface metric);

	/**
	 * Draw the bracket.
	 */
	public abstract void drawBracket (ContextInterface context, Transformer matrix, Rectangle clip);

	/**
	 * @return the bracket when it contains the point, else null.
	 */
	public final PairGlyphPath getDeepestContains (int x, int y, Rectangle box, Point localCoordinate, ContextInterface context) {
		computeBoundingBox(box);
		if (box.contains(x, y)) {
			localCoordinate.setLocation(x-box.getX(), y-box.getY());
			return context.newPairGlyphPath(this);
		}
		else return null;
	}

	/**
	 * Nothing to update: the size is set by format2D.
	 */
	public final void update() {
	}

	/**
	 * Nothing to update: the size is set by format2D.
	 */
	public final void updateEager() {
	}

	/**
	 * The bracket is vertically centered on its origin; the exit point is at
	 * its right edge, on the origin line.
	 */
	protected Dimension computeSize (ContextInterface context, StrategyImproveSizeEstimation sizeStrategy, StrategySetOrigin originStrategy, StrategyComputeSizeTill computeSizeTill) {
		Size size = new Size();
		int w = getWidthInPixel();
		int h = getHeightInPixel();
		size.setWidth(w);
		size.setHeight(h);
		size.setExitPointX(w);
		size.setExitPointY(0);
		size.setUpperLeftY(h/2);
		size.setBottomRightY(h-size.getUpperLeftY());
		size.setUpperLeftX(0);
		size.setBottomRightX(w);
		setSize(size);
		return size;
	}

	/**
	 * Prepare the measures, compute the size, then check the distance.
	 */
	public final void format2D (ContextInterface context, FontMetricInterface fontMetric, AlternativeInterface alternative, DistanceInterface d, StrategyImproveSizeEstimation step, StrategySetOrigin origin, StrategySetSize setSize, boolean incremental) throws StopFormattingSonsException {
		preFormat2D(context, fontMetric);
		setSize.doAlgorithm(this, computeSize(context, step, origin, StrategyComputeSizeTill.THE_END));
		d.checkAfter(this, alternative);
	}

	/**
	 * Draw when clean; returns whether it is clean.
	 */
	public final boolean draw2D (ContextInterface context, Transformer matrix, SelectionPathInterface path, Rectangle clip, Rectangle refreshZone) {
		if (isClean()) {
			draw2DClean(context, matrix, path, clip, refreshZone);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Draw with the selection highlighting.
	 */
	protected final void draw2DClean (ContextInterface context, Transformer matrix, SelectionPathInterface path, Rectangle clip, Rectangle refreshZone) {
		HighlighterInterface highlighter = getHighlighter(path);
		ContextMementoInterface memento = highlighter.draw2DBeforeClean(this, context, matrix, path);
		drawBracket(context, matrix, clip);
		if (memento != null) {
			highlighter.draw2DAfter(this, context, matrix, path);
			context.setState(memento);
			context.disposeMemento(memento);
		}
	}

	/**
	 * Draw when clean; returns whether it is clean.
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

	/**
	 * Draw the bracket.
	 */
	protected final void draw2DClean (ContextInterface context, Transformer matrix, Rectangle clip, Rectangle refreshZone) {
		drawBracket(context, matrix, clip);
	}

	/**
	 * Leaves never improve their size estimation.
	 */
	protected final StrategyImproveSizeEstimation chooseAlgorithm (StrategyImproveSizeEstimation method) {
		return StrategyImproveSizeEstimation.INACTIVE;
	}

	/**
	 * A leaf gives no decalage.
	 */
	public final int computeDecalage2D (GlyphInterface brother, DecalageInterface decalage) {
		return 0;
	}

	/**
	 * A leaf gives no decalage.
	 */
	public final int computeInitialDecalage2D (DecalageInterface decalage) {
		return 0;
	}

	/**
	 * A leaf gives no distance.
	 */
	public final int computeDistance2D (DistanceInterface distance, DecalageInterface decalage) {
		return 0;
	}

	/**
	 * Should not be called on a leaf.
	 */
	public final void improveSizeEstimationAndUpdateParents (ContextInterface context, int rank) {
		report(new ShouldNotBeCalledError());
	}

	/**
	 * A bracket offers no alternative.
	 */
	public final void tryAlternative (AlternativeInterface alternative) {
	}

	/**
	 * A bracket offers no alternative.
	 */
	public final void tryAlternativeForInitial (AlternativeInterface alternative) {
	}

	/**
	 * A bracket offers no alternative.
	 */
	public final void tryAlternativeForDistance (DistanceInterface distance, AlternativeInterface alternative) {
	}

	/**
	 * A bracket offers no alternative.
	 */
	public final void tryAlternativeForDecalage (DecalageInterface decalage, AlternativeInterface alternative) {
	}

	/**
	 * Should not be called on a leaf.
	 */
	protected final void doTranslate(Rectangle delta) {
		report(new ShouldNotBeCalledError());
	}

	/**
	 * Should not be called on a leaf.
	 */
	protected final void undoTranslate(Rectangle delta) {
		report(new ShouldNotBeCalledError());
	}

	/**
	 * Nothing to translate in a leaf.
	 */
	public final void doTranslatesZones(Rectangle checkingZone, Rectangle refreshZone, int advance) {
	}

	/**
	 * Should not be called on a leaf.
	 */
	public final void undoTranslateZones(Rectangle checkingZone, Rectangle refreshZone, int advance) {
		report(new ShouldNotBeCalledError());
	}

	/**
	 * Should not be called on a leaf.
	 */
	protected final boolean sonModified(GlyphInterface son, SonModificationStatus status, ContextInterface context) {
		report(new ShouldNotBeCalledError());
		return true;
	}

	/**
	 * A new line on the top row costs 5, on the bottom row 1, and on each row
	 * between them 10.
	 */
	public final void computeCuttingCosts(AlternativeInterface alternative, Rectangle box, Transformer matrix) {
		computeBoundingBox(box, matrix);
		int top = box.getY() + 1;
		int bottom = box.getY() + box.getHeight()-1;
		alternative.preComputeActionCostNewLine(new ActionNewLine(top-1, 5));
		alternative.preComputeActionCostNewLine(new ActionNewLine(bottom, 1));
		for(int i = top; i < bottom; i++) {
			alternative.preComputeActionCostNewLine(new ActionNewLine(i, 10));
		}
	}

	/**
	 * @return null: this glyph has no name.
	 */
	protected String getName () {
		return null;
	}
}
