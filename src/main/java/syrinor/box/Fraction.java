/*
 * Lays out a fraction glyph: one child is placed above the next, separated by an interline gap,
 * and a horizontal bar is drawn across the gap. preFormat2D resolves the interline and bar
 * thickness against the current font and records the font's ascent and descent, which computeSize
 * and computeMiddleEntryPoint later read. Until preFormat2D runs, the ascent and descent hold the
 * 1-pixel values set by the main constructor. computeSize places both parts through the setOrigin
 * strategy and returns a bounding box with an exit point. The draw methods look for a child that
 * meets the refresh zone, draw outward from it, then draw the bar. writeState and writeXHTMLState
 * emit an mfrac element.
 */
package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.error.ImplementationError;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.SonModificationStatus;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.PositionToBrother;
import syrinor.geometry.PositionToFather;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Size;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.internal.Direction;
import syrinor.internal.VectorGlyph;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * The glyphic representation of a mathematical fraction.
 */
public class Fraction extends Combinator {

	// used to store the space between the numerator
	// and the denominator

	private MeasureInterface _interline;

	// used to store the ascent of the current font

	private MeasureInterface _interlineAscent;

	// used to store the descent of the current font

	private MeasureInterface _interlineDescent;

	// used to store the thickness of the line

	private TypeLineThickness _linethickness;

	// used to store the different parts of the fraction

	private VectorGlyph _children;

	// used to store the justification parameters

	private Justification _denominatorJustification;

	/**
	 * Sets the numerator's horizontal place within the wider part in computeSize: CENTER and RIGHT
	 * shift it, any other value leaves it at the left; it is also written as the numalign
	 * attribute.
	 */
	private Justification _numeratorJustification;

	/**
	 * Chooses the numerator's vertical offset in computeSize (MIDDLE, LAST, or a father-relative
	 * position for any other value), and together with _exitPolicy decides the exit point's Y.
	 */
	private EntryExitPolicy _entryPolicy;

	/**
	 * Read only in computeSize, where it is checked against _entryPolicy to pick the exit point's
	 * Y.
	 */
	private EntryExitPolicy _exitPolicy;

	/**
	 * Every other constructor chains down to this one. The thickness string names the kind of line
	 * thickness, and that kind decides in preFormat2D whether the bar thickness is derived, fixed,
	 * or kept as given.
	 */
	public Fraction(
		String thickness,
		Justification numeratorJustification,
		Justification denominatorJustification,
		MeasureInterface interline,
		EntryExitPolicy entryPolicy,
		EntryExitPolicy exitPolicy)
	{
		// The kind is parsed from its name; the other constructors pass "Number" or "Automatic".
		_linethickness = TypeLineThickness.valueOf(thickness);
		_numeratorJustification = numeratorJustification;
		_denominatorJustification = denominatorJustification;
		_interline = interline;
		_entryPolicy = entryPolicy;
		_exitPolicy = exitPolicy;
		_children = new VectorGlyph(3, 3);
		_interlineAscent = new Measure(1, UnitInterface.PIXEL);
		_interlineDescent = new Measure(1, UnitInterface.PIXEL);
	}
	/**
	 * Builds with the "Number" kind and then stores the explicit measure, so preFormat2D falls
	 * into its default branch and keeps this thickness instead of replacing it.
	 */
	public Fraction(
		MeasureInterface thickness,
		Justification numeratorJustification,
		Justification denominatorJustification,
		MeasureInterface interline,
		EntryExitPolicy entryPolicy,
		EntryExitPolicy exitPolicy)
	{
		this(
			"Number",
			numeratorJustification,
			denominatorJustification,
			interline,
			entryPolicy,
			exitPolicy);
		// The call to this(...) has to come first, so the explicit measure can only be stored
		// after the chained constructor has created the thickness object.
		_linethickness.setValueThickness(thickness);
	}
	/**
	 * The int interline is taken as a count of pixels.
	 */
	public Fraction(
		String thickness,
		Justification numeratorJustification,
		Justification denominatorJustification,
		int interline,
		EntryExitPolicy entryPolicy,
		EntryExitPolicy exitPolicy)
	{
		this(thickness,
			numeratorJustification,
			denominatorJustification,
			new Measure(interline, UnitInterface.PIXEL),
			entryPolicy,
			exitPolicy);
	}
	/**
	 * An int thickness becomes a pixel measure and goes through the Measure constructor, so its
	 * kind is Number and the value is kept as given.
	 */
	public Fraction(
		int thickness,
		Justification numeratorJustification,
		Justification denominatorJustification,
		int interline,
		EntryExitPolicy entryPolicy,
		EntryExitPolicy exitPolicy)
	{
		this(new Measure(thickness, UnitInterface.PIXEL),
			numeratorJustification,
			denominatorJustification,
			new Measure(interline, UnitInterface.PIXEL),
			entryPolicy,
			exitPolicy);
	}
	/**
	 * A string thickness gets a 5-pixel interline by default, while the Measure and int variants
	 * below get 2 pixels.
	 */
	public Fraction(
		String thickness,
		Justification numeratorJustification,
		Justification denominatorJustification,
		EntryExitPolicy entryPolicy,
		EntryExitPolicy exitPolicy)
	{
		this(thickness,
			numeratorJustification,
			denominatorJustification,
			new Measure(5, UnitInterface.PIXEL),
			entryPolicy,
			exitPolicy);
	}
	/**
	 * Default interline of 2 pixels for an explicit thickness measure.
	 */
	public Fraction(
		MeasureInterface thickness,
		Justification numeratorJustification,
		Justification denominatorJustification,
		EntryExitPolicy entryPolicy,
		EntryExitPolicy exitPolicy)
	{
		this(thickness,
			numeratorJustification,
			denominatorJustification,
			new Measure(2, UnitInterface.PIXEL),
			entryPolicy,
			exitPolicy);
	}
	/**
	 * Passes an interline of 2, which the int/int constructor turns into a 2-pixel measure.
	 */
	public Fraction(
		int thickness,
		Justification numeratorJustification,
		Justification denominatorJustification,
		EntryExitPolicy entryPolicy,
		EntryExitPolicy exitPolicy)
	{
		this(thickness,
			numeratorJustification,
			denominatorJustification,
			2,
			entryPolicy,
			exitPolicy);
	}
	/**
	 * Both the entry and exit policies default to MIDDLE.
	 */
	public Fraction(
		String thickness,
		Justification numeratorJustification,
		Justification denominatorJustification)
	{
		this(thickness,
			numeratorJustification,
			denominatorJustification,
			EntryExitPolicy.MIDDLE,
			EntryExitPolicy.MIDDLE);
	}
	public Fraction(
		MeasureInterface thickness,
		Justification numeratorJustification,
		Justification denominatorJustification)
	{
		this(thickness,
			numeratorJustification,
			denominatorJustification,
			EntryExitPolicy.MIDDLE,
			EntryExitPolicy.MIDDLE);
	}
	public Fraction(
		int thickness,
		Justification numeratorJustification,
		Justification denominatorJustification)
	{
		this(thickness,
			numeratorJustification,
			denominatorJustification,
			EntryExitPolicy.MIDDLE,
			EntryExitPolicy.MIDDLE);
	}
	/**
	 * Both parts default to centered justification.
	 */
	public Fraction(
		String thickness)
	{
		this(thickness, Justification.CENTER, Justification.CENTER);
	}
	public Fraction(
		MeasureInterface thickness)
	{
		this(thickness, Justification.CENTER, Justification.CENTER);
	}
	public Fraction(
		int thickness)
	{
		this(thickness, Justification.CENTER, Justification.CENTER);
	}
	/**
	 * "Automatic" thickness, so preFormat2D derives the bar thickness from the font size.
	 */
	public Fraction(
		Justification numeratorJustification,
		Justification denominatorJustification)
	{
		this("Automatic", numeratorJustification, denominatorJustification);
	}
	public Fraction(
		EntryExitPolicy entryPolicy,
		EntryExitPolicy exitPolicy)
	{
		this("Automatic",
			Justification.CENTER,
			Justification.CENTER,
			entryPolicy,
			exitPolicy);
	}
	/**
	 * The full default chain gives Automatic thickness, centered parts, MIDDLE policies and a
	 * 5-pixel interline.
	 */
	public Fraction()
	{
		this(Justification.CENTER, Justification.CENTER);
	}
	/**
	 * Returns the field itself, so changes made through the returned object affect preFormat2D and
	 * bar drawing.
	 */
	public final TypeLineThickness getLineThickness()
	{
		return _linethickness;
	}
	public final EntryExitPolicy getEntryPolicy()
	{
		return _entryPolicy;
	}
	public final void setEntryPolicy(EntryExitPolicy entryPolicy)
	{
		_entryPolicy = entryPolicy;
	}
	public final EntryExitPolicy getExitPolicy()
	{
		return _exitPolicy;
	}
	public final void setExitPolicy(EntryExitPolicy exitPolicy)
	{
		_exitPolicy = exitPolicy;
	}
	public final Justification getDenominatorJustification()
	{
		return _denominatorJustification;
	}
	public final void setDenominatorJustification(
		Justification denominatorJustification)
	{
		_denominatorJustification = denominatorJustification;
	}
	public final Justification getNumeratorJustification()
	{
		return _numeratorJustification;
	}
	public final void setNumeratorJustification(
		Justification numeratorJustification)
	{
		_numeratorJustification = numeratorJustification;
	}
	public final MeasureInterface getInterline()
	{
		return _interline;
	}
	/**
	 * The new measure is handed the font metric only on the next preFormat2D call; computeSize and
	 * the bar both read its pixel value.
	 */
	public final void setInterline(MeasureInterface interline)
	{
		_interline = interline;
	}
	/**
	 * The int is taken as pixels.
	 */
	public final void setInterline(int interline)
	{
		setInterline(new Measure(interline, UnitInterface.PIXEL));
	}
	/**
	 * Must run before computeSize and drawing, because those read the interline in pixels, the bar
	 * thickness and the captured ascent and descent.
	 */
	protected final void preFormat2D(
		ContextInterface ci,
		FontMetricInterface fontMetric)
	{
		// L'interligne peut-être specifié en express 
		// il lui faut le FontMetric pour etre calculé

		_interline.setFontMetric(ci, fontMetric);
		/// On affecte à l'epaisseur du trait la valeur
		/// corespondant à lineThickness
		switch (_linethickness.getEnum())
		{
			// Automatic thickness is the integer part of .25 + .05 times the font size: a size of
			// 20 gives 1.25, so 1 pixel; 40 gives 2.25, so 2 pixels; 10 gives 0.75, so 0 pixels.
			case TypeLineThickness.AUTOMATIC_ENUM :
				/// epaisseur calculée à partir de la taille de la police
				// The size of the font itself: a text font has no AWT font.
				_linethickness.setValueThicknessInPixel(
					(int)(.25 + .05 * fontMetric.getFont().getSize()));
				// The freshly set thickness measure is also given the font metric, just as the
				// interline was.
				_linethickness.getValueThickness().setFontMetric(ci,fontMetric);
				break;
			// THIN, MEDIUM and THICK map to fixed widths of 1, 2 and 3 pixels, whatever the font
			// size.
			case TypeLineThickness.THIN_ENUM :
				_linethickness.setValueThickness(new Measure(1, UnitInterface.PIXEL));
				break;
			case TypeLineThickness.MEDIUM_ENUM :
				_linethickness.setValueThickness(new Measure(2, UnitInterface.PIXEL));
				break;
			case TypeLineThickness.THICK_ENUM :
				_linethickness.setValueThickness(new Measure(3, UnitInterface.PIXEL));
				break;
			// Any other kind, such as Number from the measure and int constructors, keeps the
			// thickness measure it was given.
			default :
				break;
		}
		// The ascent and descent are stored as pixel measures; computeMiddleEntryPoint uses them
		// to centre the bar on the font's vertical middle.
		_interlineAscent =
			new Measure(fontMetric.getAscent(), UnitInterface.PIXEL);
		_interlineDescent =
			new Measure(fontMetric.getDescent(), UnitInterface.PIXEL);
	}
	/**
	 * Places the numerator and denominator and returns the combined box. Child sizes come from
	 * computeSizeTill, so they may be estimates. Each child's origin is set through setOrigin and
	 * then marked with setFormatStatus. The pooled points and positions are returned to the
	 * context before the method returns.
	 */
	protected final Dimension computeSize(
		final ContextInterface ci,
		final StrategyImproveSizeEstimation improveEstimation,
		final StrategySetOrigin setOrigin,
		final StrategyComputeSizeTill computeSizeTill)
	{
		// The iterator skips children whose size is empty; if none are left, the result is an
		// empty Size and no origin is set.
		final IteratorInterface iterator = new NonEmptySizeIterator(this);
		if (!iterator.hasMoreElements())
		{
			return new Size();
		}
		iterator.advance();
		final Point fatherPosition = ci.newPoint();
		final Point childPosition = ci.newPoint();
		final Point childFormatedPosition = ci.newPoint();
		final Size size = new Size();
		Point glyphFatherPosition = null;
		Point surrogatePoint = null;
		Point point = null;
		int index = 1;
		final PositionToFather positionToFather = ci.newPositionToFather();
		PositionToBrother nextToGlyphZoomed = null;
		// The numerator is the first non-empty child, and the denominator is the child right after
		// it.
		index = iterator.currentIndex();
		// iln is the gap in pixels between the numerator's bottom edge and the denominator's top
		// edge.
		final int iln = _interline.getValueInPixel();
		GlyphInterface firstChild = getChild(index);
		GlyphInterface secondChild = getChild(index + 1);
		Dimension firstChildSize =
			computeSizeTill.getExactOrEstimatedSize(firstChild, index);
		Dimension secondChildSize =
			computeSizeTill.getExactOrEstimatedSize(secondChild, index + 1);
		final int maximumWidth;
		// With MIDDLE or LAST, the numerator is raised by the entry-point distance, so that point
		// lands on the fraction's own y of 0; with any other policy, positionToFather moves
		// childPosition relative to fatherPosition.
		switch (_entryPolicy.getEnum())
		{
			case EntryExitPolicy.MIDDLE_CODE : // middle entry point
				childPosition.setY(-computeMiddleEntryPoint(iln, computeSizeTill));
				childPosition.setX(0);
				break;
			case EntryExitPolicy.LAST_CODE : // last entry point
				childPosition.setY(-computeLastEntryPoint(iln, computeSizeTill));
				childPosition.setX(0);
				break;
			default :
				positionToFather.movePointToPosition(
					childPosition,
					fatherPosition);
				break;
		}
		// Both parts are justified within the wider of the two widths.
		maximumWidth =
			Math.max(firstChildSize.getWidth(), secondChildSize.getWidth());
		// With maximumWidth 30 and a numerator 10 wide, CENTER adds (30 - 10) / 2 = 10, RIGHT adds
		// 20, and any other justification adds nothing.
		switch (_numeratorJustification.getEnum())
		{
			case Justification.CENTER_CODE : // centered
				childPosition.setX(childPosition.getX() +
					(maximumWidth-firstChildSize.getWidth())/2);
				break;
			case Justification.RIGHT_CODE : // right aligned
				childPosition.setX(childPosition.getX() + maximumWidth-firstChildSize.getWidth());
				break;
			default :
				break;
		}
		/// compute the coordinate for the second child
		childFormatedPosition.setLocation(childPosition);
		// compute the difference between the current position and
		// the position of the children's father
		nextToGlyphZoomed = ci.newPositionToBrother(positionToFather);
		//** ajustage du pointeur pour le numerateur */
			setOrigin.doAlgorithm(firstChild, childPosition.getX(), childPosition.getY());
		computeSizeTill.setFormatStatus(firstChild, index);
		final Size boundingBox = size;
		// size and boundingBox refer to the same object, which grows to cover the numerator at its
		// position.
		boundingBox.growToIncludeSizeAt(firstChildSize, childPosition);
		++index; // pass to the second child
		// The dx cancels the numerator's x and adds the denominator's own justification offset.
		// With a numerator at x 10, maximumWidth 30 and a denominator 20 wide, CENTER gives -10 +
		// 5 = -5.
		switch (_denominatorJustification.getEnum())
		{
			case Justification.CENTER_CODE : // centered
			nextToGlyphZoomed.setDx(
				-childPosition.getX()+ (maximumWidth-secondChildSize.getWidth())/2);
			break;
			case Justification.RIGHT_CODE : // right aligned
			nextToGlyphZoomed.setDx(
				-childPosition.getX() + maximumWidth-secondChildSize.getWidth());
			break;
			default :	
			nextToGlyphZoomed.setDx(-childPosition.getX());			
			break;
		}
		nextToGlyphZoomed.movePointToPosition(childPosition);
		// The denominator's y puts its top iln below the numerator's bottom: a numerator at y -12
		// with bottom 4, a denominator with upper-left 10, and iln 2 give -12 + 4 + 10 + 2 = 4.
		childPosition.setY(childFormatedPosition.getY() +
			firstChildSize.getBottomRightY()+ secondChildSize.getUpperLeftY()+
			iln);
		// childFormatedPosition now holds the denominator's point.
		childFormatedPosition.setLocation(childPosition);
		//** ajustage du pointeur pour le dénominateur */		
			setOrigin.doAlgorithm(secondChild, childPosition.getX(), childPosition.getY());
		computeSizeTill.setFormatStatus(secondChild, index);
		boundingBox.growToIncludeSizeAt(secondChildSize, childPosition);
		// FIRST entry with LAST exit offsets the denominator's exit Y by its y; LAST with LAST
		// takes that exit Y unshifted; every other pair puts the exit on the fraction's y of 0.
		if ((_entryPolicy.getEnum() == EntryExitPolicy.FIRST_CODE) &&
			(_exitPolicy.getEnum() == EntryExitPolicy.LAST_CODE))
		{
			boundingBox.setExitPointY(childPosition.getY() +
				secondChildSize.getExitPointY());
		}
		else
		{
			if ((_entryPolicy.getEnum() == EntryExitPolicy.LAST_CODE) &&
				(_exitPolicy.getEnum() == EntryExitPolicy.LAST_CODE))
			{
				boundingBox.setExitPointY(secondChildSize.getExitPointY());
			}
			else
			{
				boundingBox.setExitPointY(0);
			}
		}
		
		/**
		 * Determination of the exitpoint on the X axis
		 **/

		if (secondChildSize != null) 
		{
			switch (_denominatorJustification.getEnum()) {
				// Centred: the denominator X (max - w) / 2 plus max - (max - w) / 2 gives the right
				// edge of the widest part. With max 30 and w 10 that is 10 + 20 = 30. With 31 and 10
				// it is 10 + 21 = 31.
				case Justification.CENTER_CODE :
					boundingBox.setExitPointX(childPosition.getX()+
				   maximumWidth - (maximumWidth - secondChildSize.getWidth())/2);
					break;
				// A right-aligned denominator ends at the wide edge: with x 20 and width 10, the
				// exit X is 30.
				case Justification.RIGHT_CODE :
					boundingBox.setExitPointX(childPosition.getX()+
				   secondChildSize.getWidth());
					break;
				// A left-aligned denominator's exit X is its x plus maximumWidth, the right edge
				// of the wider part.
				default :
					boundingBox.setExitPointX(childPosition.getX()+
				   maximumWidth);
					break;					
			}		   
		   
		}
		// These objects came from the context's newPoint and newPosition calls; every read of
		// childPosition happens above this point.
		ci.disposePoint(childPosition);
		ci.disposePoint(childFormatedPosition);
		ci.disposePoint(fatherPosition);
		ci.disposePositionToFather(positionToFather);
		if (nextToGlyphZoomed != null)
		{
			ci.disposePositionToBrother(nextToGlyphZoomed);
		}
		// The box's right edge is set to the exit X, so the reported width ends at the exit point.
		boundingBox.setBottomRightX(boundingBox.getExitPointX());
		return boundingBox;
	}
	/**
	 * Returns the drop from the numerator's origin to the denominator's origin, reading children 0
	 * and 1 directly. With a numerator bottom of 4, a denominator upper-left of 10 and iln 2, it
	 * returns 16; computeSize then puts the numerator at y -16 and the denominator at y 0, on the
	 * fraction's baseline.
	 */
	protected final int computeLastEntryPoint(
		int iln,
		StrategyComputeSizeTill computeSizeTill)
	{
		int index = 0;
		Dimension firstChildSize =
			computeSizeTill.getExactOrEstimatedSize(getChild(index), index);
		Dimension secondChildSize =
			computeSizeTill.getExactOrEstimatedSize(
				getChild(index + 1),
				index + 1);
		final int diffExit;
		{
			final int oExit, oEntry;
			oExit = 0;
			oEntry =
				firstChildSize.getBottomRightY() + secondChildSize.getUpperLeftY() + iln;
			diffExit = firstChildSize.getBottomRightY() + secondChildSize.getUpperLeftY() + iln;
		}
		return diffExit;
	}
	/**
	 * Returns how far the numerator is raised so the bar sits on the middle of the font's
	 * ascent-descent band. With bottom 4, ascent 12, descent 4 and interline 2: 4 + 12 - 8 + 1 =
	 * 9. The bar at -9 + 4 + 1 = -4 then sits 12 - 8 = 4 above the baseline. Both halvings
	 * truncate.
	 */
	protected final int computeMiddleEntryPoint(int iln, StrategyComputeSizeTill computeSizeTill)
	{
		int index = 0;
		Dimension firstChildSize =
			computeSizeTill.getExactOrEstimatedSize(getChild(index), index);
		Dimension secondChildSize =
			computeSizeTill.getExactOrEstimatedSize(
				getChild(index + 1),
				index + 1);
		final int diffExit;
		{
			final int oExit, oEntry;
			oExit = 0;
			oEntry =
				firstChildSize.getBottomRightY() + secondChildSize.getUpperLeftY()+ iln; 
			diffExit = firstChildSize.getBottomRightY()+
			_interlineAscent.getValueInPixel()-
			(_interlineAscent.getValueInPixel() + _interlineDescent.getValueInPixel()) / 2 +
			_interline.getValueInPixel() / 2
			- oExit;
		}
		return diffExit;	
	}
	/**
	 * The offset for a following glyph is the child's exit X plus the given offset; an empty child
	 * contributes only the offset.
	 */
	public final int computeDecalage2D(
		GlyphInterface child,
		DecalageInterface decalage)
	{
		Dimension size = child.getSize();
		if (size.isEmpty())
		{
			return decalage.getValue();
		}
		return size.getExitPointX() + decalage.getValue();
	}
	/**
	 * The initial offset is 0, whatever the argument.
	 */
	public final int computeInitialDecalage2D(DecalageInterface decalage)
	{
		return 0;
	}
	/**
	 * Returns the distance value whether or not the offset has a brother.
	 */
	public final int computeDistance2D(
		DistanceInterface distance,
		DecalageInterface decalage)
	{
		if (decalage.hasBrother())
		{
			return distance.getValue();
		}
		else
		{
			return distance.getValue();
		}
	}
	/**
	 * A clean glyph is drawn by draw2DClean and reports true. A proceeding glyph is drawn by
	 * draw2DProceed and reports false. Any other state draws nothing and reports false.
	 */
	public boolean draw2D(
		ContextInterface ci,
		Transformer transformer,
		SelectionPathInterface path,
		Rectangle clip,
		Rectangle refreshBoundingBox)
	{
		if (isClean())
		{
			draw2DClean(
				ci,
				transformer,
				path,
				clip,
				refreshBoundingBox);
			return true;
		}
		else if (isProceed())
		{
			draw2DProceed(
				ci,
				transformer,
				path,
				clip,
				refreshBoundingBox);
		}
		return false;
	}
	/**
	 * Searches the non-empty children for one that meets the refresh zone and draws it. It then
	 * draws neighbours outward, first backward and then forward, each scan stopping at the first
	 * child outside the zone. Finally it draws the bar. Selection paths are narrowed per child
	 * with zoomInSelection.
	 */
	protected void draw2DClean(
		ContextInterface ci,
		Transformer transformer,
		SelectionPathInterface path,
		Rectangle clip,
		Rectangle refreshBoundingBox)
	{
		final IteratorInterface iterator = new NonEmptySizeIterator(this);
		if (!iterator.hasMoreElements())
		{
			return;
		}
		iterator.advance();
		// The search range starts as the first and last non-empty child indexes.
		int lowerPartition = iterator.currentIndex();
		iterator.atEnd();
		iterator.retreat();
		int lowerRightPartition = iterator.currentIndex();
		int currentIndex;
		GlyphInterface currentGlyphChild;
		SelectionPathInterface zoomedPath;
		Direction refreshType;
		ContextMementoInterface memento = null;
		// The clip is moved into the fraction's coordinates and the transformer is shifted by its
		// origin; both are undone before the bar is drawn.
		clip.translate(-getOriginX(), -getOriginY());
		final HighlighterInterface highlighter = getHighlighter(path);
		// A non-null memento marks that the highlighter changed the context state, which is
		// restored after the children are drawn.
		memento = highlighter.draw2DBeforeClean(this, ci, transformer, path);
		numberOfChildren();
		transformer.translate(getOriginX(), getOriginY());
		while (true)
		{
			// between picks a child within the current range, which is then checked against the
			// refresh zone.
			iterator.between(lowerPartition, lowerRightPartition);
			currentIndex = iterator.currentIndex();
			currentGlyphChild = iterator.currentGlyph();
			refreshType =
				currentGlyphChild.checkRefreshZone(
					clip,
					refreshBoundingBox);
			if ((refreshType == Direction.CENTER) ||
				(refreshType == Direction.EAST_WEST))
			{
				break;
			}
			else if (refreshType == Direction.NORTH)
			{
				// NORTH raises the lower bound. If it is already at the current child, it jumps to
				// the upper bound; once the range is a single child, the search ends with nothing
				// drawn. For example, range 0 to 1 with child 0 NORTH moves to 1, and 1 NORTH then
				// stops.
				if (lowerPartition != currentIndex)
				{
					lowerPartition = currentIndex;
				}
				else if (lowerPartition != lowerRightPartition)
				{
					lowerPartition = lowerRightPartition;
				}
				// there is nothing to do in this case
				else
				{
					break;
				}
			}
			else
			{
				if (refreshType == Direction.SOUTH)
				{
					// SOUTH lowers the upper bound in the same way as NORTH raises the lower one.
					if (lowerRightPartition != currentIndex)
					{
						lowerRightPartition = currentIndex;
					}
					else if (lowerRightPartition != lowerPartition)
					{
						lowerRightPartition = lowerPartition;
					}
					// there is nothing to do in this case
					else
					{
						break;
					}
				}
				else
				{
					// Any other direction is treated as an implementation error.
					throw new ImplementationError("Unexpected");
				}
			}
		}
		// draw only if a child intersecting the refresh zone was found
		if ((refreshType == Direction.CENTER) ||
			(refreshType == Direction.EAST_WEST))
		{
			// A null zoomed path selects the child's draw overload without a selection path.
			if ((zoomedPath = zoomInSelection(path, currentIndex)) == null)
			{
				currentGlyphChild.draw2DClean(
					ci,
					transformer,
					clip,
					refreshBoundingBox);
			}
			else
			{
				currentGlyphChild.draw2DClean(
					ci,
					transformer,
					zoomedPath,
					clip,
					refreshBoundingBox);
			}
			// The backward scan restarts from the hit child and stops at the lower bound or at the
			// first child outside the zone.
			iterator.resetIndex(currentIndex);
			while (iterator.currentIndex() > lowerPartition)
			{
				iterator.retreat();
				currentGlyphChild = getChild(iterator.currentIndex());
				refreshType =
					currentGlyphChild.checkRefreshZone(
						clip,
						refreshBoundingBox);
				if ((refreshType == Direction.CENTER) ||
					(refreshType == Direction.EAST_WEST))
				{
					if ((zoomedPath = zoomInSelection(path, iterator.currentIndex())) == null)
					{
						currentGlyphChild.draw2DClean(
							ci,
							transformer,
							clip,
							refreshBoundingBox);
					}
					else
					{
						currentGlyphChild.draw2DClean(
							ci,
							transformer,
							zoomedPath,
							clip,
							refreshBoundingBox);
					}
				}
				else
				{
					break;
				}
			}
			// The forward scan then runs up to the upper bound in the same way.
			iterator.resetIndex(currentIndex);
			while (iterator.currentIndex() < lowerRightPartition)
			{
				iterator.advance();
				currentGlyphChild = getChild(iterator.currentIndex());
				refreshType =
					currentGlyphChild.checkRefreshZone(
						clip,
						refreshBoundingBox);
				if ((refreshType == Direction.CENTER) ||
					(refreshType == Direction.EAST_WEST))
				{
					if ((zoomedPath = zoomInSelection(path, iterator.currentIndex())) == null)
					{
						currentGlyphChild.draw2DClean(
							ci,
							transformer,
							clip,
							refreshBoundingBox);
					}
					else
					{
						currentGlyphChild.draw2DClean(
							ci,
							transformer,
							zoomedPath,
							clip,
							refreshBoundingBox);
					}
				}
				else
				{
					break;
				}
			}
		}
		// The translations are undone first because drawFractionBar applies the transformer to
		// getOriginX itself; left in place, the offset would be counted twice.
		transformer.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
		// The highlighter's after-drawing step and the state restore only run when
		// draw2DBeforeClean returned a memento.
		if (memento != null)
		{
			highlighter.draw2DAfter(this, ci, transformer, path);
			ci.setState(memento);
			ci.disposeMemento(memento);
		}
		// Draw the fraction bar (horizontal line)
		if ((_linethickness.getEnum() != TypeLineThickness.NUMBER_ENUM)||
		    (_linethickness.getValueThickness().getValueInPixel()!=0)
		   )
		{	 
			// The bar is skipped only for the Number kind with 0 pixels, as with new Fraction(0);
			// every other kind draws it, even if Automatic resolved to 0 pixels.
			this.drawFractionBar(ci, transformer,clip);
		}	
		
	}
	/**
	 * Binary-searches all children for one that meets the refresh zone, stepping back over
	 * children that are neither clean nor proceeding. The found child is drawn according to its
	 * state. Earlier children are then drawn clean, and later ones are drawn while they are clean
	 * or proceeding and meet the estimated zone. The bar is drawn last.
	 */
	private void draw2DProceed(
		ContextInterface ci,
		Transformer transformer,
		SelectionPathInterface path,
		Rectangle clip,
		Rectangle refreshBoundingBox)
	{
		int lowerPartition = 0;
		int lowerRightPartition = numberOfChildren() - 1;
		int currentIndex;
		int frontierIndex;
		GlyphInterface currentGlyphChild;
		SelectionPathInterface zoomedPath;
		Direction currentRefresh = null;
		ContextMementoInterface memento = null;
		// With no children, the method returns before the clip or transformer is touched.
		if (lowerRightPartition == -1)
		{
			return;
		}
		clip.translate(-getOriginX(), -getOriginY());
		final HighlighterInterface highlighter = getHighlighter(path);
		memento = highlighter.draw2DBefore(this, ci, transformer, path);
		final int un = 1;
		transformer.translate(getOriginX(), getOriginY());
		currentIndex = 0;
		search:
		while (true)
		{
			// Midpoint of the range: for bounds 0 and 1, it is child 0.
			currentIndex = (lowerRightPartition + lowerPartition) / 2;
			currentGlyphChild = getChild(currentIndex);
			// Children that are neither clean nor proceeding are skipped by stepping back toward
			// the lower bound. If none is found, the labelled break leaves currentRefresh null or
			// NORTH/SOUTH, so nothing is drawn.
			while (!(currentGlyphChild.isClean() ||
				currentGlyphChild.isProceed()))
			{
				if (currentIndex != lowerPartition)
				{
					currentIndex = currentIndex - un;
					currentGlyphChild = getChild(currentIndex);
				}
				// there is nothing to do in this case
				else
				{
					break search;
				}
			}
			// The check uses the child's estimated placement, not its exact one.
			currentRefresh =
				currentGlyphChild.checkRefreshZoneAgainstEstimation(
					clip,
					refreshBoundingBox);
			if ((currentRefresh == Direction.CENTER) ||
				(currentRefresh == Direction.EAST_WEST))
			{
				break;
			}
			else if (currentRefresh == Direction.NORTH)
			{
				if (lowerPartition != currentIndex)
				{
					lowerPartition = currentIndex;
				}
				else if (lowerPartition != lowerRightPartition)
				{
					lowerPartition = lowerRightPartition;
				}
				else
				{
					break;
				}
			}
			else
			{
				if (currentRefresh == Direction.SOUTH)
				{
					// SOUTH narrows the range only when the child is clean; a proceeding child to
					// the SOUTH ends the search without drawing.
					if (currentGlyphChild.isClean())
					{
						if (lowerRightPartition != currentIndex)
						{
							lowerRightPartition = currentIndex;
						}
						else if (lowerRightPartition != lowerPartition)
						{
							lowerRightPartition = lowerPartition;
						}
						else
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
				else
				{
					throw new ImplementationError("Unexpected");
				}
			}
		}
		// draw only if a child intersecting the refresh zone was found
		if ((currentRefresh == Direction.CENTER) ||
			(currentRefresh == Direction.EAST_WEST))
		{
			if ((zoomedPath = zoomInSelection(path, currentIndex)) == null)
			{
				// A clean child uses draw2DClean; a proceeding child uses draw2D, which chooses by
				// its own state.
				if (currentGlyphChild.isClean())
				{
					currentGlyphChild.draw2DClean(
						ci,
						transformer,
						clip,
						refreshBoundingBox);
				}
				else
				{
					currentGlyphChild.draw2D(
						ci,
						transformer,
						clip,
						refreshBoundingBox);
				}
			}
			else
			{
				if (currentGlyphChild.isClean())
				{
					currentGlyphChild.draw2DClean(
						ci,
						transformer,
						zoomedPath,
						clip,
						refreshBoundingBox);
				}
				else
				{
					currentGlyphChild.draw2D(
						ci,
						transformer,
						zoomedPath,
						clip,
						refreshBoundingBox);
				}
			}
			// Earlier children are drawn with draw2DClean against the exact zone, without checking
			// their state; -1 ends the scan.
			frontierIndex = currentIndex;
			do
			{
				frontierIndex = frontierIndex - 1;
				if (frontierIndex >= 0)
				{
					currentGlyphChild = getChild(frontierIndex);
					currentRefresh =
						currentGlyphChild.checkRefreshZone(
							clip,
							refreshBoundingBox);
					if ((currentRefresh == Direction.CENTER) ||
						(currentRefresh == Direction.EAST_WEST))
					{
						if ((zoomedPath =
							zoomInSelection(path, frontierIndex)) ==
							null)
						{
							currentGlyphChild.draw2DClean(
								ci,
								transformer,
								clip,
								refreshBoundingBox);
						}
						else
						{
							currentGlyphChild.draw2DClean(
								ci,
								transformer,
								zoomedPath,
								clip,
								refreshBoundingBox);
						}
					}
					else
					{
						frontierIndex = -1;
					}
				}
			}
			while (frontierIndex >= 0);
			frontierIndex = currentIndex;
			// Later children stop the scan at the first one that is neither clean nor proceeding,
			// or that misses the estimated zone; setting the index to the child count ends the
			// loop.
			do
			{
				frontierIndex = frontierIndex + 1;
				if (frontierIndex < numberOfChildren())
				{
					currentGlyphChild = getChild(frontierIndex);
					if (currentGlyphChild.isClean() ||
						currentGlyphChild.isProceed())
					{
						currentRefresh =
							currentGlyphChild.checkRefreshZoneAgainstEstimation(
								clip,
								refreshBoundingBox);
						if ((currentRefresh == Direction.CENTER) ||
							(currentRefresh == Direction.EAST_WEST))
						{
							if ((zoomedPath =
								zoomInSelection(path, frontierIndex)) ==
								null)
							{
								currentGlyphChild.draw2D(
									ci,
									transformer,
									clip,
									refreshBoundingBox);
							}
							else
							{
								currentGlyphChild.draw2D(
									ci,
									transformer,
									zoomedPath,
									clip,
									refreshBoundingBox);
							}
						}
						else
						{
							frontierIndex = numberOfChildren();
						}
					}
					else
					{
						frontierIndex = numberOfChildren();
					}
				}
			}
			while (frontierIndex < numberOfChildren());
		}
		transformer.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
		if (memento != null)
		{
			highlighter.draw2DAfter(this, ci, transformer, path);
			ci.setState(memento);
			ci.disposeMemento(memento);
		}
		// Draw the fraction bar (horizontal line)
			if ((_linethickness.getEnum() != TypeLineThickness.NUMBER_ENUM)||
		       (_linethickness.getValueThickness().getValueInPixel()!=0)
		   )
		{	
			this.drawFractionBar(ci, transformer,clip);
		}
	}
	/**
	 * Same dispatch on the glyph's state as the version with a selection path, with no selection
	 * path passed on.
	 */
	protected boolean draw2D(
		ContextInterface ci,
		Transformer transformer,
		Rectangle clip,
		Rectangle refreshBoundingBox)
	{
		if (isClean())
		{
			draw2DClean(ci, transformer, clip, refreshBoundingBox);
			return true;
		}
		else if (isProceed())
		{
			draw2DProceed(ci, transformer, clip, refreshBoundingBox);
		}
		return false;
	}
	/**
	 * Same search as the version with a selection path, but without highlighting or zooming, and
	 * the forward scan runs before the backward one.
	 */
	protected void draw2DClean(
		ContextInterface ci,
		Transformer transformer,
		Rectangle clip,
		Rectangle refreshBoundingBox)
	{
		final IteratorInterface iterator = new NonEmptySizeIterator(this);
		if (!iterator.hasMoreElements())
		{
			return;
		}
		iterator.advance();
		int lowerPartition = iterator.currentIndex();
		iterator.atEnd();
		iterator.retreat();
		int lowerRightPartition = iterator.currentIndex();
		int currentIndex;
		GlyphInterface currentGlyphChild;
		Direction refreshType;
		clip.translate(-getOriginX(), -getOriginY());
		transformer.translate(getOriginX(), getOriginY());
		while (true)
		{
			iterator.between(lowerPartition, lowerRightPartition);
			currentIndex = iterator.currentIndex();
			currentGlyphChild = iterator.currentGlyph();
			refreshType =
				currentGlyphChild.checkRefreshZone(
					clip,
					refreshBoundingBox);
			if ((refreshType == Direction.CENTER) ||
				(refreshType == Direction.EAST_WEST))
			{
				break;
			}
			else if (refreshType == Direction.NORTH)
			{
				if (lowerPartition != currentIndex)
				{
					lowerPartition = currentIndex;
				}
				else if (lowerPartition != lowerRightPartition)
				{
					lowerPartition = lowerRightPartition;
				}
				// there is nothing to do in this case
				else
				{
					break;
				}
			}
			else
			{
				if (refreshType == Direction.SOUTH)
				{
					if (lowerRightPartition != currentIndex)
					{
						lowerRightPartition = currentIndex;
					}
					else if (lowerRightPartition != lowerPartition)
					{
						lowerRightPartition = lowerPartition;
					}
					// there is nothing to do in this case
					else
					{
						break;
					}
				}
				else
				{
					throw new ImplementationError("Unexpected");
				}
			}
		}
		// draw only if a child intersecting the refresh zone was found
		if ((refreshType == Direction.CENTER) ||
			(refreshType == Direction.EAST_WEST))
		{
			currentGlyphChild.draw2DClean(
				ci,
				transformer,
				clip,
				refreshBoundingBox);
			iterator.resetIndex(currentIndex);
			while (iterator.currentIndex() < lowerRightPartition)
			{
				iterator.advance();
				currentGlyphChild = getChild(iterator.currentIndex());
				refreshType =
					currentGlyphChild.checkRefreshZone(
						clip,
						refreshBoundingBox);
				if ((refreshType == Direction.CENTER) ||
					(refreshType == Direction.EAST_WEST))
				{
					currentGlyphChild.draw2DClean(
						ci,
						transformer,
						clip,
						refreshBoundingBox);
				}
				else
				{
					break;
				}
			}
			iterator.resetIndex(currentIndex);
			while (iterator.currentIndex() > lowerPartition)
			{
				iterator.retreat();
				currentGlyphChild = getChild(iterator.currentIndex());
				refreshType =
					currentGlyphChild.checkRefreshZone(
						clip,
						refreshBoundingBox);
				if ((refreshType == Direction.CENTER) ||
					(refreshType == Direction.EAST_WEST))
				{
					currentGlyphChild.draw2DClean(
						ci,
						transformer,
						clip,
						refreshBoundingBox);
				}
				else
				{
					break;
				}
			}
		}
		transformer.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
		// Draw the fraction bar (horizontal line)
			if ((_linethickness.getEnum() != TypeLineThickness.NUMBER_ENUM)||
		       (_linethickness.getValueThickness().getValueInPixel()!=0)
		   )
		{	
			this.drawFractionBar(ci, transformer,clip);
		}
	}
	/**
	* <p>
	* Draws the horizontal line corresponding to the fraction bar,
	* half the interline below the numerator.
	**/	
	public void drawFractionBar(
		ContextInterface ci, 
		Transformer transformer, 
		Rectangle clip)
		{
		// The bar's y is the transformed origin plus the numerator's origin Y, its bottom, and
		// half the interline. With origin 100, numerator origin -9, bottom 4 and interline 2, that
		// is 100 - 9 + 4 + 1 = 96. It spans the fraction's full width at the resolved thickness.
		// It reads child 0 directly.
		int originX = transformer.applyToX(getOriginX());
		int originY = transformer.applyToY(getOriginY());
		// Synchro x
		int startBarAtX = originX;
		// Synchro y
		// distance of the axys between num et den
		int startBarAtY = 		
			originY 
			+ getChild(0).getOriginY()
			+ getChild(0).getSizeValue().getBottomRightY() 
			+ this._interline.getValueInPixel()/2;
	    ci.drawLine(
		   (startBarAtX ),
		   startBarAtY, 
		   (startBarAtX + this.getSizeValue().getWidth()),
		   startBarAtY,
		  _linethickness.getValueThickness().getValueInPixel());
	}
	
	

	/**
	 * Draws outlines in the current colour: the fraction's whole box, the box of child 0 and of
	 * child 1, and the interline band under child 0 as wide as the fraction.
	 */
	public void drawBrackets(
		ContextInterface ci, Transformer transformer,Rectangle r)
		{
		int originX = transformer.applyToX(getOriginX());
		int originY = transformer.applyToY(getOriginY());
		// Synchro x
		int startBarAtX = originX;
		// Synchro y
		// distance of the axys betwwen num et den
		int startBarAtY = 		
			originY 
			- getSizeValue().getUpperLeftY();
		
		
		int finalOriginY = 
			originY   
			+ startBarAtY
			+ getSizeValue().getBottomRightY();
		int highofWholeFraction = finalOriginY;
		
		
	    ci.drawRectangle(
	    	startBarAtX, 
	    	startBarAtY,	   
	    	getSizeValue().getWidth(),
	    	getSizeValue().getHeight(),
	    	ci.getColor() );
	    
	    // A child's top is the fraction's origin plus the child's origin, minus the child's
	    // upper-left height.
	    ci.drawRectangle(
	    	originX + getChild(0).getOriginX(),
	    	originY + getChild(0).getOriginY()-getChild(0).getSizeValue().getUpperLeftY(),
	    	getChild(0).getSizeValue().getWidth(),
	    	getChild(0).getSizeValue().getHeight(),
	    	ci.getColor() );   
	    	
	    ci.drawRectangle(
	    	originX + getChild(1).getOriginX(),
	    	originY + getChild(1).getOriginY() -getChild(1).getSizeValue().getUpperLeftY(),
	    	getChild(1).getSizeValue().getWidth(),
	    	getChild(1).getSizeValue().getHeight(),
	    	ci.getColor() ); 
	    	
	   //Barre de Fraction
	   ci.drawRectangle(
	    	originX ,
	    	originY + getChild(0).getOriginY()+getChild(0).getSizeValue().getBottomRightY(),  
	    	getSizeValue().getWidth(),
	    	_interline.getValueInPixel(),
	    	ci.getColor() ); 
	    	


	}
	
	/**
	 * Same search and outward drawing as the version with a selection path, but without the
	 * highlighter or zoomed paths.
	 */
	private void draw2DProceed(
		ContextInterface ci,
		Transformer transformer,
		Rectangle clip,
		Rectangle refreshBoundingBox)
	{
		int lowerPartition = 0;
		int lowerRightPartition = numberOfChildren() - 1;
		int currentIndex;
		int frontierIndex;
		GlyphInterface currentGlyphChild;
		Direction currentRefresh = null;
		if (lowerRightPartition == -1)
		{
			return;
		}
		clip.translate(-getOriginX(), -getOriginY());
		final int un = 1;
		transformer.translate(getOriginX(), getOriginY());
		currentIndex = 0;
		search:
		while (true)
		{
			currentIndex = (lowerRightPartition + lowerPartition) / 2;
			currentGlyphChild = getChild(currentIndex);
			while (!(currentGlyphChild.isClean() ||
				currentGlyphChild.isProceed()))
			{
				if (currentIndex != lowerPartition)
				{
					currentIndex = currentIndex - un;
					currentGlyphChild = getChild(currentIndex);
				}
				// there is nothing to do in this case
				else
				{
					break search;
				}
			}
			currentRefresh =
				currentGlyphChild.checkRefreshZoneAgainstEstimation(
					clip,
					refreshBoundingBox);
			if ((currentRefresh == Direction.CENTER) ||
				(currentRefresh == Direction.EAST_WEST))
			{
				break;
			}
			else if (currentRefresh == Direction.NORTH)
			{
				if (lowerPartition != currentIndex)
				{
					lowerPartition = currentIndex;
				}
				else if (lowerPartition != lowerRightPartition)
				{
					lowerPartition = lowerRightPartition;
				}
				else
				{
					break;
				}
			}
			else
			{
				if (currentRefresh == Direction.SOUTH)
				{
					if (currentGlyphChild.isClean())
					{
						if (lowerRightPartition != currentIndex)
						{
							lowerRightPartition = currentIndex;
						}
						else if (lowerRightPartition != lowerPartition)
						{
							lowerRightPartition = lowerPartition;
						}
						else
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
				else
				{
					throw new ImplementationError("Unexpected");
				}
			}
		}
		// draw only if a child intersecting the refresh zone was found
		if ((currentRefresh == Direction.CENTER) ||
			(currentRefresh == Direction.EAST_WEST))
		{
			if (currentGlyphChild.isClean())
			{
				currentGlyphChild.draw2DClean(
					ci,
					transformer,
					clip,
					refreshBoundingBox);
			}
			else
			{
				currentGlyphChild.draw2D(
					ci,
					transformer,
					clip,
					refreshBoundingBox);
			}
			frontierIndex = currentIndex;
			do
			{
				frontierIndex = frontierIndex - 1;
				if (frontierIndex >= 0)
				{
					currentGlyphChild = getChild(frontierIndex);
					currentRefresh =
						currentGlyphChild.checkRefreshZone(
							clip,
							refreshBoundingBox);
					if ((currentRefresh == Direction.CENTER) ||
						(currentRefresh == Direction.EAST_WEST))
					{
						currentGlyphChild.draw2DClean(
							ci,
							transformer,
							clip,
							refreshBoundingBox);
					}
					else
					{
						frontierIndex = -1;
					}
				}
			}
			while (frontierIndex >= 0);
			frontierIndex = currentIndex;
			do
			{
				frontierIndex = frontierIndex + 1;
				if (frontierIndex < numberOfChildren())
				{
					currentGlyphChild = getChild(frontierIndex);
					if (currentGlyphChild.isClean() ||
						currentGlyphChild.isProceed())
					{
						currentRefresh =
							currentGlyphChild.checkRefreshZoneAgainstEstimation(
								clip,
								refreshBoundingBox);
						if ((currentRefresh == Direction.CENTER) ||
							(currentRefresh == Direction.EAST_WEST))
						{
							currentGlyphChild.draw2D(
								ci,
								transformer,
								clip,
								refreshBoundingBox);
						}
						else
						{
							frontierIndex = numberOfChildren();
						}
					}
					else
					{
						frontierIndex = numberOfChildren();
					}
				}
			}
			while (frontierIndex < numberOfChildren());
		}
		transformer.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
				// Draw the fraction bar (horizontal line)
			if ((_linethickness.getEnum() != TypeLineThickness.NUMBER_ENUM)||
		       (_linethickness.getValueThickness().getValueInPixel()!=0)
		   )
		{	
			this.drawFractionBar(ci, transformer,clip);
		}
	}
	/**
	 * Returns false for every fraction, whatever its children.
	 */
	protected boolean isFinalTarget()
	{
		return false;
	}
	/**
	 * Reports true for any status of any son, without inspecting it.
	 */
	protected boolean sonModified(
		final GlyphInterface son,
		final SonModificationStatus status,
		final ContextInterface ci)
	{
		return true;
	}
	/**
	 * Reads the local child list, so an index must lie within numberOfChildren.
	 */
	public final GlyphInterface getChild(int index)
	{
		return (GlyphInterface) _children.elementAt(index);
	}
	/**
	 * The superclass is updated first, then the local list at the same index, keeping the two
	 * lists in step for getChild and numberOfChildren.
	 */
	public final void insertChild(int index, GlyphInterface childToInsert)
	{
		super.insertChild(index, childToInsert);
		_children.insertElementAt(childToInsert, index);
	}
	/**
	 * Replaces the child at the same index in both the superclass and the local list.
	 */
	public final void replaceChild(int index, GlyphInterface childToInsert)
	{
		super.replaceChild(index, childToInsert);
		_children.setElementAt(childToInsert, index);
	}
	/**
	 * Removes the child from the superclass and then from the local list at the same index.
	 */
	public final void removeChild(int index)
	{
		super.removeChild(index);
		_children.removeElementAt(index);
	}
	/**
	 * Counts the local list only.
	 */
	public final int numberOfChildren()
	{
		return _children.size();
	}
	public final String toString()
	{
		return "Fraction";
	}
	/**
	* <p>
	* This method is used to return the name of the MathML element
	* written for the fraction.
	* </p>
	* 
	* @return The string containing the word to write in the document
	* 
	**/
	protected String getName() {
		// Used for both the opening and closing tags in writeState.
		return "mfrac";
	}
	/**
	* <p>
	* This method is used to tell that the fraction is a MathML glyph.
	* </p>
	* @return <code>true</code>
	* 
	**/
	public final boolean isMathMlGlyph() {
		return true ;
	}
	/**
	* <p>
	* This method is used to write the MathML element of the fraction,
	* enclosed in a math target when the parent is not a MathML glyph.
	* </p>
	* 
	* @param writer The stream in which the XML will be inserted
	* @param blankIndent The indentation, or <code>null</code> for none
	* 
	* @exception IOException When the writeXXX fail
	* 
	**/
	public void writeState(
		Writer writer,
		String blankIndent)
	throws IOException
	{
		// When the parent is not a MathML glyph, the element is wrapped in math target open and
		// close calls, tested the same way at both ends.
		if (!getParent().isMathMlGlyph()) {
			writeOpenMathTarget(writer,blankIndent);
		}
		if (blankIndent != null) {
			writer.write(blankIndent);
		}
		writer.write("<" + getName());
		writeIntrinsicState(writer);
		// Nested content is indented two spaces deeper, and a null indent stays null. If it
		// reports written content, a closing tag follows; otherwise the element ends with "/>".
		if (writeExtrinsicState(
			writer,
			((blankIndent == null) ? null : blankIndent + "  ")))
		{
			if (blankIndent != null) {
				writer.write(blankIndent);
			}
			writer.write("</" + getName() + ">");
		}
		else
		{
			writer.write("/>");
		}
		// A newline is written only when an indent is given.
		if (blankIndent != null) {
			writer.write("\n");
		}
		if (!getParent().isMathMlGlyph()) {
			writeCloseMathTarget(writer,blankIndent);
		}
	}
	protected final void writeIntrinsicState(Writer writer)
		throws IOException
	{
		super.writeIntrinsicState(writer);
		// Justification names are written in lower case, the thickness uses its XML name, and the
		// interline is its pixel value: 5 pixels gives my:interline="5".
		writer.write(" denomalign=\"");
		writer.write(_denominatorJustification.getName().toLowerCase());
		writer.write('"');
		writer.write(" numalign=\"");
		writer.write(_numeratorJustification.getName().toLowerCase());
		writer.write('"');
		writer.write(" linethickness=\"");
		writer.write(_linethickness.getNameXML());
		writer.write('"');
		writer.write(" my:interline=\"");
		writer.write(Integer.toString(_interline.getValueInPixel()));
		writer.write('"');
	}
	/**
	* <p>
	* This method is used to return the name of the XHTML element
	* written for the fraction.
	* </p>
	* 
	* @return The string containing the word to write in the document
	* 
	**/
	public String getXHTMLName() {
		return "mfrac";
	}
	/**
	* <p>
	* This method is used to write the XHTML element of the fraction,
	* enclosed in a math target when the parent is not a MathML glyph.
	* </p>
	* 
	* @param writer The stream in which the XML will be inserted
	* @param blankIndent The indentation, or <code>null</code> for none
	* 
	* @exception IOException When the writeXXX fail
	* 
	**/	
	public void writeXHTMLState(
		Writer writer,
		String blankIndent)
		throws IOException
	{
		// Same structure as writeState, but nested content gets the same indent rather than a
		// deeper one; the conditional yields blankIndent in both branches.
		if (!getParent().isMathMlGlyph()) {
			writeOpenMathTarget(writer,blankIndent);
		}
		if (blankIndent != null) {
			writer.write(blankIndent);
		}
		writer.write("<" + getXHTMLName());
		writeXHTMLIntrinsicState(writer);
		if( writeXHTMLExtrinsicState(
			writer,
			((blankIndent == null) ? null : blankIndent)) )
		{
			if (blankIndent != null) {
				writer.write(blankIndent);
			}
			writer.write("</" + getXHTMLName() + ">");
		}
		else
		{
			writer.write("/>");
		}
		if (blankIndent != null) {
			writer.write("\n");
		}
		if (!getParent().isMathMlGlyph()) {
			writeCloseMathTarget(writer,blankIndent);
		}
	}
	/**
	* <p>
	* This method is used to write the XHTML attributes of the fraction.
	* </p>
	* 
	* @param writer The stream in which the XML will be inserted
	* 
	* @exception IOException In the case is thrown by the <b>writer</b>
	* 
	**/
	public final void writeXHTMLIntrinsicState( Writer writer)
	throws IOException
	{
		// Only the superclass attributes are written here; the alignment, thickness and interline
		// attributes from writeIntrinsicState are not.
		super.writeXHTMLIntrinsicState(writer);

	}
}
