/*
 * Lays out and draws a radical whose child 0 is the base and whose optional child 1 is the index.
 * The index is formatted with a font SCRIPT_LEVEL points smaller than the parent's, never below
 * MIN_SIZE_FONT, and that font is kept for drawing. format2D reformats every son, or the sons from
 * the lowest modified rank on, or only unclean sons; then computeSize places the index up and to
 * the left and the base to its right. Drawing paints the base, then the index under the kept font,
 * and finally drawLines traces the radical sign from the base's size. Output is written as msqrt
 * or mroot depending on the child count.
 */
package syrinor.box;

import syrinor.format.AlternativeInterface;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.Modification;
import syrinor.format.ModificationInterface;
import syrinor.format.ModificationStatus;
import syrinor.format.SonModificationStatus;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.PositionToBrother;
import syrinor.geometry.PositionToFather;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Size;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.FontOwnerInterface;
import syrinor.resource.WrongResourceException;
import syrinor.selection.HighlighterInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * Glyph for a MathML square root (msqrt) or n-th root (mroot): a base son
 * and an optional index son drawn with a smaller font.
 */

public class NRoot extends Combinator implements FontOwnerInterface{

	/**
	 * Cached slot for child 0; insertChild, replaceChild and removeChild keep it in step with the
	 * superclass's own child list.
	 */
	private GlyphInterface _theBaseSon;
	private GlyphInterface _theIndexSon;
	/**
	 * Font for the index; null until format2D picks one or setFont is called. getChildFontMetric
	 * and both drawing methods read it.
	 */
	private FontInterface _anIndexFont;
	public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/NRoot.java,v $ $revision$ $Date: 2001/03/23 14:58:15 $ Copyright 1998 Example Lab.";

	/**
	 * Only the index font is changed; the base keeps the font it inherits.
	 */
	public final void setFont(FontInterface aFont) {
        _anIndexFont = aFont;
    }

	protected final void preFormat2D(
		ContextInterface aContext,
		FontMetricInterface aFontMetric) {
		// Nothing to do
	}

    /**
     * The font metric a child is measured with: the index (rank 1) takes the index font that
     * drawing uses, once one is chosen; the others take the given one.
     */
    private final FontMetricInterface getChildFontMetric(int rank,
                                                         ContextInterface aContext,
                                                         FontMetricInterface aFontMetric) {
        // Rank 1 is the index; before any index font is known, it falls back to the parent's
        // metric.
        if ((rank == 1) && (_anIndexFont != null))
            return aContext.getFontMetric(_anIndexFont);
        return aFontMetric;
    }

    /**
     * Three paths: a full pass when forced or new, a partial pass from the lowest modified son
     * rank, and an incremental pass over unclean sons. Every path feeds each son to the distance
     * object and the size-estimation algorithm in rank order, then computes and sets the size.
     */
    public void format2D(
        ContextInterface aContext,
        FontMetricInterface aFontMetric,
        AlternativeInterface anAlternative,
        DistanceInterface aDistance,
        StrategyImproveSizeEstimation aSizeEstimation,
        StrategySetOrigin aSetOrigin,
        StrategySetSize aSetSize,
        boolean forceFormat)
        throws StopFormattingSonsException {

        // A new glyph has never been formatted, so it gets the same full pass as a forced one.
        boolean startFromScratch = forceFormat || isNew();

        // set the context to be used when computing size later
        setCurrentContext(aContext);
        // These strategies are stored because computeSize reads them back through getters at the
        // end of this method.
        setCurrentImproveSizeEstimationStrategy(aSizeEstimation);
        setCurrentSetOriginStrategy(aSetOrigin);

        // Prepare the formatting stuff
        preFormat2D(aContext, aFontMetric);

        // A distance level is pushed for the sons; upperLevel at the end pops it.
        DistanceInterface theDistance = aDistance.lowerLevel(aContext, this);

        int i = 0;

        try {

            // Full pass: every son is formatted.
            if (startFromScratch) {

                // i is advanced by the doAlgorithm call at the end of each step
                while (i < numberOfChildren()) {
                    GlyphInterface theChild = getChild(i);

                    //
                    // Apply specific process before next format step
                    //
                    theDistance.checkBefore(anAlternative);

                    //
                    // Real format of the child
                    //
                    if (i == 0) {
                        // The base is formatted with the parent's metric.
                        theChild.format2D(
                            aContext,
                            aFontMetric,
                            anAlternative,
                            theDistance,
                            aSizeEstimation,
                            aSetOrigin,
                            aSetSize,
                            forceFormat);
                    } else if (i == 1) {
                        // This is the index element, so gets smaller !!
                        int theTargetSize = Math.max(
                            MIN_SIZE_FONT,
                            aFontMetric.getFont().getSize() - SCRIPT_LEVEL);
                        // Try to get an existing font
                        FontInterface indexFont = aFontMetric.getFont();
                        // With a parent font of 12 points the target is 12 - 3 = 9, giving the
                        // name "index9"; 10 points gives 7, raised to 8, so "index8". If the
                        // facade lacks that name it builds the font, else it fetches it; on
                        // WrongResourceException indexFont stays the parent font.
                        String theDeducedFontName = "index" + theTargetSize;
                        if (!aContext.getFacade().isFontDefined(theDeducedFontName)) {
                            try {
                                indexFont =
                                    aContext.getFacade().doGetFont(
                                        theDeducedFontName,
                                        indexFont.getFamily(),
                                        indexFont.getStyle(),
                                        theTargetSize,
                                        false);
                            } catch (WrongResourceException exc) {
                                //zero size for this font
                            }
                        } else {
                            try {
                                indexFont =
                                    aContext.getFacade().getFont(theDeducedFontName);
                            } catch (WrongResourceException exc) {
                                //undefined font for this size
                            }
                        }

                        // switch contexts
                        aFontMetric = aContext.getFontMetric(indexFont);
                        // Kept so drawing and the partial pass use the same font that measured the
                        // index.
                        _anIndexFont = indexFont;
                        // aFontMetric now holds the index metric, so this son is measured with the
                        // smaller font.
                        theChild.format2D(
                            aContext,
                            aFontMetric,
                            anAlternative,
                            theDistance,
                            aSizeEstimation,
                            aSetOrigin,
                            aSetSize,
                            forceFormat);
                    } else if (i == 2) {
                        theChild.format2D(
                            aContext,
                            aFontMetric,
                            anAlternative,
                            theDistance,
                            aSizeEstimation,
                            aSetOrigin,
                            aSetSize,
                            forceFormat);
                    }

                    //
                    // Apply specific process after format of this child
                    //

                    theDistance.newBrother(aContext, theChild);
                    // The post-increment passes the current rank to the algorithm and then
                    // advances the loop.
                    theChild.chooseAlgorithm(aSizeEstimation).doAlgorithm(
                        aContext,
                        this,
                        i++);
                }

            } else if (
                getModification().isSonModified()
                    && (getModification().getSonModifiedRank() != Modification.NO_RANK_SPECIFIED)) {

                // Sons before the modified rank are not reformatted but still go through
                // newBrother, so the distance state reaches the modified son as in a full pass.
                int theFrom = getModification().getSonModifiedRank();
                for (; i < theFrom; i++)
                    theDistance.newBrother(aContext, getChild(i));

                // sonClean is set by sonModified when the son was killed, and then the son at that
                // rank is skipped here.
                if (!getModification().isSonClean()) {
                    GlyphInterface theChild = getChild(i);

                    theDistance.checkBefore(anAlternative);

                    // The metric comes from getChildFontMetric, which reuses the stored index font
                    // for rank 1 instead of deriving a new one.
                    theChild.format2D(
                        aContext,
                        getChildFontMetric(i, aContext, aFontMetric),
                        anAlternative,
                        theDistance,
                        aSizeEstimation,
                        aSetOrigin,
                        aSetSize,
                        forceFormat);

                    theDistance.newBrother(aContext, theChild);
                    theChild.chooseAlgorithm(aSizeEstimation).doAlgorithm(
                        aContext,
                        this,
                        i++);
                }

                // Every son after the modified one is reformatted with the force flag true,
                // whatever forceFormat was.
                while (i < numberOfChildren()) {
                    GlyphInterface theChild = getChild(i);

                    theDistance.checkBefore(anAlternative);

                    theChild.format2D(
                        aContext,
                        getChildFontMetric(i, aContext, aFontMetric),
                        anAlternative,
                        theDistance,
                        aSizeEstimation,
                        aSetOrigin,
                        aSetSize,
                        true);

                    theDistance.newBrother(aContext, theChild);
                    theChild.chooseAlgorithm(aSizeEstimation).doAlgorithm(
                        aContext,
                        this,
                        i++);
                }
            } else {
                // Incremental pass: only unclean sons are reformatted, but each son still goes
                // through newBrother and the size algorithm.
                while (i < numberOfChildren()) {
                    GlyphInterface theChild = getChild(i);
                    theDistance.checkBefore(anAlternative);
                    if (!theChild.isClean()) {
                        if (i == 0) {
                            theChild.format2D(
                                aContext,
                                aFontMetric,
                                anAlternative,
                                theDistance,
                                aSizeEstimation,
                                aSetOrigin,
                                aSetSize,
                                forceFormat);
                        } else if (i == 1) {
                            // This is the index element, so gets smaller !!
                            int theTargetSize =
                                Math.max(
                                    MIN_SIZE_FONT,
                                    aFontMetric.getFont().getSize() - SCRIPT_LEVEL);
                            // Try to get an existing font
                            FontInterface indexFont = aFontMetric.getFont();
                            // Same font derivation as in the full pass: parent size minus
                            // SCRIPT_LEVEL, floored at MIN_SIZE_FONT, and the parent font is kept
                            // if the lookup fails.
                            String theDeducedFontName = "index" + theTargetSize;
                            if (!aContext
                                .getFacade()
                                .isFontDefined(theDeducedFontName)) {
                                try {
                                    indexFont =
                                        aContext
                                            .getFacade()
                                            .doGetFont(
                                                theDeducedFontName,
                                                indexFont.getFamily(),
                                                indexFont.getStyle(),
                                                theTargetSize,
                                                false);
                                } catch (WrongResourceException exc) {
                                    //zero size for this font
                                }
                            } else {
                                try {
                                    indexFont =
                                        aContext.getFacade().getFont(
                                            theDeducedFontName);
                                } catch (WrongResourceException exc) {
                                    //undefined font for this size
                                }
                            }

                            // switch the font
                            aFontMetric = aContext.getFontMetric(indexFont);
                            _anIndexFont = indexFont;
                            theChild.format2D(
                                aContext,
                                aFontMetric,
                                anAlternative,
                                theDistance,
                                aSizeEstimation,
                                aSetOrigin,
                                aSetSize,
                                forceFormat);
                        } else if (i == 2) {
                            theChild.format2D(
                                aContext,
                                aFontMetric,
                                anAlternative,
                                theDistance,
                                aSizeEstimation,
                                aSetOrigin,
                                aSetSize,
                                forceFormat);
                        }
                    }

                    theDistance.newBrother(aContext, theChild);
                    theChild.chooseAlgorithm(aSizeEstimation).doAlgorithm(
                        aContext,
                        this,
                        i++);
                }
            }
        } catch (StopFormattingSonsException exception) {
            // A stop aimed at this glyph ends the son loop but still lets the size be computed; a
            // stop for another glyph propagates.
            if (exception.getTarget() != this)
                throw exception;
        }

        //
        // Specific process to compute the size
        //
        Dimension computedSize =
            computeSize(
                getCurrentContext(),
                getCurrentImproveSizeEstimationStrategy(),
                getCurrentSetOriginStrategy(),
                StrategyComputeSizeTill.THE_END);

        // And update...
        aSetSize.doAlgorithm(this, computedSize);

        // We pop one level in the distance stack
        theDistance.upperLevel(aContext);
    }

    /**
     * Places the sons and builds the size from their exact or estimated sizes. The index size is
     * read only when there are two children. In both branches anOrigin ends up holding the base
     * origin, which the exit and bottom-right values below rely on.
     */
    protected final Dimension computeSize(
        ContextInterface aContext,
        StrategyImproveSizeEstimation aComputeImporveSizeEstimationStrategy,
        StrategySetOrigin aSetOriginStrategy,
        StrategyComputeSizeTill aStrategyComputeSizeTill) {

        Point currentPoint = aContext.newPoint();
        Point anOrigin = aContext.newPoint();

        Size aSize = new Size();

        Dimension baseSize =
            aStrategyComputeSizeTill.getExactOrEstimatedSize(_theBaseSon, 0);
        Dimension indexSize = null;
        if (numberOfChildren() == 2)
            indexSize =
                aStrategyComputeSizeTill.getExactOrEstimatedSize(_theIndexSon, 1);

        PositionToFather upFather = aContext.newPositionToFather();
        PositionToBrother inBrother = null;

        // The index origin is raised by its bottom extent; its x is a quarter of the base height
        // minus the index width, floored at 0. For base height 20 and index width 3 that is x = 5
        // - 3 = 2; an index width of 8 gives 0.
        if (numberOfChildren() == 2) {
			anOrigin.setY(-indexSize.getBottomRightY());
			anOrigin.setX(Math.max(0, (baseSize.getHeight() / 4) - indexSize.getWidth()));

			// The brother position is taken relative to the father position allocated above and
			// freed at the end.
			inBrother = aContext.newPositionToBrother(upFather);

			// place the index
			aSetOriginStrategy.doAlgorithm(_theIndexSon,anOrigin.getX(),anOrigin.getY());
			// The index is rank 1 in the format status, matching its child rank.
			aStrategyComputeSizeTill.setFormatStatus(_theIndexSon,1);
			aSize.growToIncludeSizeAt(indexSize, anOrigin);


			// place the base after the index
			Math.max(baseSize.getHeight()/4, indexSize.getWidth());
			// The shift is the index's right edge plus a quarter of the base height, and its
			// bottom extent downward; it is applied to anOrigin, which holds the index origin at
			// this point. With index right 8 and base height 20, dx is 8 + 5 = 13.
			inBrother.setDx(indexSize.getBottomRightX() + baseSize.getHeight()/4);
			inBrother.setDy(indexSize.getBottomRightY());
			inBrother.movePointToPosition(anOrigin);
			aSetOriginStrategy.doAlgorithm(_theBaseSon,anOrigin.getX(),anOrigin.getY());
			aStrategyComputeSizeTill.setFormatStatus(_theBaseSon,0);
			aSize.growToIncludeSizeAt(baseSize, anOrigin);

		}
		else {

			// Without an index the base sits on the baseline, shifted right by half its height
			// (height 20 gives x = 10); the floor at 0 only matters for a negative height.
			anOrigin.setY(0);
			anOrigin.setX(Math.max(0, (baseSize.getHeight() / 2)));

			aSetOriginStrategy.doAlgorithm(_theBaseSon,anOrigin.getX(),anOrigin.getY());
			aStrategyComputeSizeTill.setFormatStatus(_theBaseSon,0);
			aSize.growToIncludeSizeAt(baseSize, anOrigin);

		}

        // The exit point follows the base, shifted by its x offset; its y is the base's own.
        aSize.setExitPointX(baseSize.getExitPointX() + anOrigin.getX());
        aSize.setExitPointY(baseSize.getExitPointY());

        aSize.setUpperLeftY(aSize.getUpperLeftY() + 6 + anOrigin.getY());// room for the radical sign above
        aSize.setUpperLeftX(aSize.getUpperLeftX() + 2);// 2 is the width of the sqrt sign
        // The bottom-right corner comes from the base alone, overwriting what growToIncludeSizeAt
        // gave.
        aSize.setBottomRightX(baseSize.getBottomRightX() + anOrigin.getX());
        aSize.setBottomRightY(baseSize.getBottomRightY() + anOrigin.getY());

        //
        // Clean allocated memory
        //	
        aContext.disposePoint(anOrigin);
        // Points and positions come from the context, so each is handed back to it.
        aContext.disposePoint(currentPoint);
        aContext.disposePositionToFather(upFather);
        if (inBrother != null)
            aContext.disposePositionToBrother(inBrother);

        return aSize;
	}


    /**
     * The distance is passed through unchanged.
     */
    public final int computeDistance2D(
        DistanceInterface aDistance,
        DecalageInterface aDecalage) {
        return aDistance.getValue();
    }

    /**
     * The first son starts with no offset.
     */
    public final int computeInitialDecalage2D(DecalageInterface aDecalage) {
        return 0;
    }

	/**
	 * The next son's offset is this son's exit x plus the running offset: an exit at 12 with an
	 * offset of 3 gives 15. An empty son adds nothing.
	 */
	public final int computeDecalage2D(GlyphInterface aChildGlyph, DecalageInterface aDecalage) {
		Dimension aChildSize 	= aChildGlyph.getSize();
		if (aChildSize.isEmpty())
			return aDecalage.getValue();
		else
    		return ((aChildSize.getExitPointX() + aDecalage.getValue()));
	}

    /**
     * Only ranks 0 and 1 are served, and only if filled; any other case reports
     * GlyphOutOfBoundError and returns null.
     */
    public final GlyphInterface getChild(int i) {
        if (i == 0 && _theBaseSon != null)
            return _theBaseSon;
        else if (i == 1 && _theIndexSon != null)
              return _theIndexSon;
            else {
              report(new GlyphOutOfBoundError(this, i));
              return null;
            }
	}

    /**
     * The superclass inserts first; a rank above 1 is still inserted there but only reported here,
     * with no slot set.
     */
    public final void insertChild(int i, GlyphInterface child) {
        super.insertChild(i, child);
        if (i == 0)
            _theBaseSon = child;
        else if (i == 1)
            _theIndexSon = child;
        else {
            report(new GlyphOutOfBoundError(this, i));
        }
    }

    /**
     * Same slot rule as insertChild, applied after the superclass replaces the son.
     */
    public final void replaceChild(int i, GlyphInterface child) {
        super.replaceChild(i, child);
        if (i == 0)
            _theBaseSon = child;
        else if (i == 1)
            _theIndexSon = child;
        else {
            report(new GlyphOutOfBoundError(this, i));
        }
    }

    /**
     * Clears the matching slot. The count below depends on the base slot, so removing the base
     * makes it 0 even if the index slot is still set.
     */
    public final void removeChild(int i) {
        super.removeChild(i);
        if (i == 0 && _theBaseSon != null)
            _theBaseSon = null;
        else if (i == 1 && _theIndexSon != null)
            _theIndexSon = null;
        else {
            report(new GlyphOutOfBoundError(this, i));
        }
    }

    /**
     * The count is read from the slots: no base gives 0, a base alone gives 1, both give 2.
     */
    public final int numberOfChildren() {
        if (_theBaseSon == null)
            return 0;
        if (_theIndexSon == null)
            return 1;
        return 2;
    }

    /**
     * Records the lowest modified son rank, so format2D restarts from there: rank 2 followed by
     * rank 1 leaves 1. A new Modification is created only when none is active. A KILL status sets
     * sonClean so that rank is not reformatted. Always returns true.
     */
    protected boolean sonModified(
        GlyphInterface aSon,
        SonModificationStatus aStatus,
        ContextInterface aContext) {
        int anIndex = indexOf(aSon);

        boolean newVersion = (aStatus != SonModificationStatus.KILL);

        ModificationInterface theModification = getModification();
        if (theModification.isSonModified()) {
            int theIndex = theModification.getSonModifiedRank();
            if( theIndex == Modification.NO_RANK_SPECIFIED )
                theModification.setSonModifiedRank(anIndex);
            else
                theModification.setSonModifiedRank(Math.min(anIndex, theIndex));

        } else {
            if (!theModification.isModified()) {
                theModification = aContext.newModification(ModificationStatus.SON);
                setModification(theModification);
            }
            theModification.setSonModifiedRank(anIndex);
        }

        if (!newVersion)
            theModification.setSonClean(true);

        return true;
    }

	/**
	 * Wraps the superclass text as "NRoot<...>".
	 */
	public final String toString() {
		StringBuffer aBuffer = new StringBuffer("NRoot<");
		aBuffer.append(super.toString());
		aBuffer.append(">");
		return aBuffer.toString();
	}

	/**
	 * One child gives "msqrt"; any other count, 0 included, gives "mroot".
	 */
	protected String getName() {
		if ( numberOfChildren() == 1 ) {
			return "msqrt";
		}
		else {
			return "mroot";
		}
	}

	/**
	 * This class's writeState checks the same flag on its parent to decide whether to wrap itself
	 * in a math target.
	 */
	public final boolean isMathMlGlyph() {
		return true;
	}

	/**
	 * A parent that is not a MathML glyph makes this glyph open and close its own math target
	 * around the element. The extrinsic state is indented two more spaces; if it reports a closing
	 * is needed, a full end tag follows, otherwise the tag self-closes. A null indent gives
	 * compact output.
	 */
	public void writeState(Writer aStream, String indent) throws IOException {
        if ( !getParent().isMathMlGlyph() ) {
            writeOpenMathTarget(aStream, indent);
        }

        // indentation
		if ( indent != null ) {
            aStream.write(indent);
        }

		// write the begin tag for the xml
		aStream.write("<" + getName());

        // write the intrinsic state of the root
		writeIntrinsicState(aStream);

		// now writes the extrinsic state of the root
		boolean hasClosing = writeExtrinsicState(aStream, (indent == null) ? null : indent + "  ");

		// The standard end of tag
		if ( hasClosing ) {
            //
			// indentation
			if ( indent != null ) {
                aStream.write(indent);
            }
            aStream.write("</" + getName() + ">");
        }
        else
            aStream.write("/>");

		// a carriage return, if necessary
		if ( indent != null ) {
            aStream.write("\n");
        }

        if ( !getParent().isMathMlGlyph() ) {
            writeCloseMathTarget(aStream, indent);
        }
	}

	/**
	 * Same rule as getName: "msqrt" for one child, otherwise "mroot".
	 */
	public String getXHTMLName() {
		if ( numberOfChildren() == 1 ) {
			return "msqrt";
		}
		else {
			return "mroot";
		}
	}

	/**
	 * Same layout as writeState, but the extrinsic state gets the indent unchanged rather than two
	 * more spaces.
	 */
	public void writeXHTMLState(Writer aStream, String indent) throws IOException {
        if ( !getParent().isMathMlGlyph() ) {
            writeOpenMathTarget(aStream, indent);
        }

        // indentation
		if ( indent != null ) {
            aStream.write(indent);
        }

		// write the begin tag for the xml
		aStream.write("<" + getName());

        // write the intrinsic state of the root
		writeXHTMLIntrinsicState(aStream);

		// now writes the extrinsic state of the root
		boolean hasClosing = writeXHTMLExtrinsicState(aStream, (indent == null) ? null : indent);

		// The standard end of tag
		if ( hasClosing ) {
            //
			// indentation
			if ( indent != null )
				aStream.write(indent);
			aStream.write("</" + getName() + ">");
		}
		else
			aStream.write("/>");

		// a carriage return, if necessary
		if ( indent != null )
			aStream.write("\n");

        if ( !getParent().isMathMlGlyph() ) {
            writeCloseMathTarget(aStream, indent);
        }
	}

    /**
     * Works in local coordinates: the area and the transformer are shifted by this glyph's origin,
     * children are drawn, and both shifts are undone. The base uses the current font and the index
     * uses _anIndexFont; the font state is restored before the highlight state, and drawLines runs
     * last on the restored transformer and area.
     */
    protected void draw2DClean(
        ContextInterface aContext,
        Transformer aTransformer,
        SelectionPathInterface aSelectionPath,
        Rectangle toBeFilled,
        Rectangle aVisibilityArea) {

        // We first normalize the area with respect with the current glyph
        toBeFilled.translate(-getOriginX(), -getOriginY());

        HighlighterInterface aHighlighter =
            getHighlighter(aSelectionPath);
        ContextMementoInterface aHighlightMemento =
            aHighlighter.draw2DBeforeClean(this, aContext, aTransformer, aSelectionPath);

        //
        // Draw each child with new selection path
        //
        int n = numberOfChildren();
        ContextMementoInterface aContextMemento = null;

        // Children's origins are relative to this glyph, so the transformer is moved by its
        // origin; the reverse translate below undoes it.
        aTransformer.translate(getOriginX(), getOriginY());

        GlyphInterface aChild = getChild(0);
        SelectionPathInterface subPath = zoomInSelection(aSelectionPath, 0);
        // zoomInSelection gives null when the child is outside the selection, and then the child
        // is drawn without a path.
        if ( subPath != null ) // Child must be drawn highlighted
            aChild.draw2DClean(aContext, aTransformer, subPath,
                               toBeFilled, aVisibilityArea);
        else
            aChild.draw2DClean(aContext, aTransformer,
                               toBeFilled, aVisibilityArea);

        // Switch to the index font for the remaining children
        aContextMemento = aContext.set(
            _anIndexFont,
            aContext.getColor(),
            aContext.getBackground());

        for (int i = 1; i < n; i++) {
            aChild = getChild(i);
            subPath = zoomInSelection(aSelectionPath, i);
            if ( subPath != null ) // Child must be drawn highlighted 
                aChild.draw2DClean(aContext, aTransformer, subPath,
                                   toBeFilled, aVisibilityArea);
            else
                aChild.draw2DClean(aContext, aTransformer,
                                   toBeFilled, aVisibilityArea);
        }

        aTransformer.translate(-getOriginX(), -getOriginY());

        // A small trick to avoid reallocating a new Rectangle
        toBeFilled.translate(getOriginX(), getOriginY());

        //
        // Restore the context from the memento
        aContext.setState(aContextMemento);

        //
        // If necessary restore the highlighter
        //

        if ( aHighlightMemento != null ) {
            // The highlight state is popped after the font memento because it was pushed earlier.
            aHighlighter.draw2DAfter(this, aContext, aTransformer, aSelectionPath);
            aContext.setState(aHighlightMemento);
            aContext.disposeMemento(aHighlightMemento);
        }
        
        //
        drawLines(aContext, aTransformer, toBeFilled);
    }

    /**
     * Same steps as the selection variant, with no highlighter involved.
     */
    public void draw2DClean(ContextInterface aContext,
                            Transformer aTransformer,
                            Rectangle toBeFilled,
                            Rectangle aVisibilityArea) {

        // We first normalize the area with respect with the current glyph
        toBeFilled.translate(-getOriginX(), -getOriginY());
        //
        // Draw each child
        //
        int n = numberOfChildren();

        aTransformer.translate(getOriginX(), getOriginY());

        GlyphInterface aChild = getChild(0);
        aChild.draw2DClean(aContext, aTransformer, toBeFilled, aVisibilityArea);

        //
        // Switch to the index font for the remaining children
        ContextMementoInterface aContextMemento =
            aContext.set(_anIndexFont,
                         aContext.getColor(),
                         aContext.getBackground());

        for (int i = 1; i < n; i++) {
            aChild = getChild(i);
            aChild.draw2DClean(aContext, aTransformer, toBeFilled, aVisibilityArea);
        }

        aTransformer.translate(-getOriginX(), -getOriginY());

        // A small trick to avoid reallocating a new Rectangle
        toBeFilled.translate(getOriginX(), getOriginY());

        //
        // Restore the context from the memento
        aContext.setState(aContextMemento);

        //
        drawLines(aContext, aTransformer, toBeFilled);
    }

	/**
	 * Draws the glyph through the superclass, then the radical lines if the
	 * glyph is clean.
     */

    public boolean draw2D(
        ContextInterface aContext,
        Transformer aTransformer,
        SelectionPathInterface aSelectionPath,
        Rectangle toBeFilled,
        Rectangle aVisibilityArea) {

		// An unclean glyph is still drawn by the superclass, but the radical lines are skipped and
		// false is returned.
		if ( !isClean() ) {
			// Not clean: let the superclass draw without the radical lines
			super.draw2D(aContext, aTransformer, aSelectionPath,
						 toBeFilled, aVisibilityArea);
			return false;
		}

        boolean ret = super.draw2D(aContext, aTransformer, aSelectionPath,toBeFilled,aVisibilityArea);
        // Draw the radical lines on top of the children
        drawLines(aContext, aTransformer,toBeFilled);
        return ret;

    }

	/**
	 * Draws the glyph through the superclass, then the radical lines if the
	 * glyph is clean.
	 */
    public boolean draw2D(ContextInterface aContext,
                          Transformer aTransformer,
                          Rectangle toBeFilled,
                          Rectangle aVisibilityArea) {
		// Same rule as the selection variant: unclean means no radical lines and a false result.
		if ( !isClean() ) {
			// Not clean: let the superclass draw without the radical lines
			super.draw2D(aContext, aTransformer,
						 toBeFilled, aVisibilityArea);
			return false;
		}

        boolean ret = super.draw2D(
            aContext, aTransformer,
            toBeFilled, aVisibilityArea);
        
        // Draw the radical lines on top of the children
        drawLines(aContext, aTransformer,toBeFilled);
        return ret;
    }

	/**
	 * Draws the radical sign lines of the root around the base son.
	 * @param aContext
	 * @param aTransformer
	 * @param toBeFilled
	 */
	public void drawLines(ContextInterface aContext,
								 Transformer aTransformer,
								 Rectangle toBeFilled) {
        // Needs a base son. Example with origin (100, 50), no index and a base of height 20,
        // upper-left y 15, bottom-right y 5 and width 30: delta is 5, point1 is (100 + 3 - 5 + 2,
        // 50 - 10 + 5) = (100, 45), point2 (105, 52), point3 (110, 32), point4 (140, 32). An index
        // of width 8 shifts point1x to 100 + 8 - 5 + 2 = 105.
        GlyphInterface theBase = _theBaseSon;
        Dimension baseSize = theBase.getSizeValue();
        int px = aTransformer.applyToX(getOriginX());
        int py = aTransformer.applyToY(getOriginY());
        int theWidthOfTheIndex = 0;
        if (numberOfChildren() == 2)
            theWidthOfTheIndex = _theIndexSon.getSizeValue().getWidth();

        int theDelta = baseSize.getHeight() / 4;
        int point1x =
            px + Math.max(theWidthOfTheIndex, ((int) baseSize.getHeight() / 4) - 2)
                - baseSize.getHeight() / 4
                + 2;
        int point1y = py - baseSize.getHeight() / 2 + baseSize.getBottomRightY();
        int point2x = point1x + theDelta;
        int point2y = py + baseSize.getBottomRightY() - 3;
        int point3x = point2x + theDelta;
        int point3y = py - baseSize.getUpperLeftY() - 3;
        int point4x = point3x + baseSize.getWidth();
        int point4y = point3y;

        // Now draw the lines
        aContext.drawLine(point1x - 2, point1y + 2, point1x, point1y);
        aContext.drawLine(point1x, point1y, point2x, point2y);
        // The descending stroke is drawn twice, one pixel apart, so it is two pixels wide.
        aContext.drawLine(point1x - 1, point1y, point2x - 1, point2y);
        // The rising stroke goes up to the level above the base's top.
        aContext.drawLine(point2x, point2y, point3x, point3y);
        // The bar runs over the full width of the base.
        aContext.drawLine(point3x, point3y, point4x, point4y);
    }

	/**
	 * Points taken from the parent font size for the index; public and not final, so a change
	 * takes effect at the next format.
	 */
	public static int SCRIPT_LEVEL = 3;

	/**
	 * Smallest index font size in points, whatever the parent size.
	 */
	public static int MIN_SIZE_FONT = 8;
}
