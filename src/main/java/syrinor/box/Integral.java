/*
 * Lays out and draws an integral: a sign with a lower limit, an upper limit and an integrand. The
 * three children sit at ranks 0 (lower limit), 1 (upper limit) and 2 (base). Each is kept in its
 * own field and mirrored in the Combinator's list. format2D formats the children, either all of
 * them or only the changed ones, with the limits under their own font and colour. It then hands
 * the result of computeSize to the size strategy. computeSize sizes the sign to the children's
 * total height and places each child relative to the sign. The draw methods paint the base, then
 * the limits, then the sign.
 */
package syrinor.box;

import syrinor.format.ActionShrink;
import syrinor.format.ActionShrinkSon;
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
import syrinor.resource.ColorDefered;
import syrinor.resource.ColorInitializer;
import syrinor.resource.ColorInterface;
import syrinor.resource.ColorOwnerInterface;
import syrinor.resource.FontDefered;
import syrinor.resource.FontInitializer;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.FontOwnerInterface;
import syrinor.resource.WrongResourceException;
import syrinor.selection.HighlighterInterface;

import java.io.IOException;
import java.io.Writer;

public final class Integral extends Combinator
	implements FontOwnerInterface, ColorOwnerInterface {
	public static final String VERSION_ID =
		"@(#) $Source: /net/vcs/CVSROOT/syrinor/java/box/Integral.java,v $ $revision$ $Date: 2001/03/23 14:58:14 $ Copyright 1998 Example Lab.";
	/**
	 * Child slots for ranks 2, 0 and 1. getChild, insertChild, replaceChild and removeChild keep
	 * them in step with the Combinator's own child list.
	 */
	private GlyphInterface _theBaseSon;
	private GlyphInterface _theSubSon;
	private GlyphInterface _theSupSon;
	private int _interBaseSub;
	/**
	 * Set by computeSize to the vertical step used for the base son, and reused there to move from
	 * the lower limit back up to the upper limit.
	 */
	private int _interBaseSup;
	/**
	 * Sign glyph whose height computeSize overwrites in pixels on every call.
	 */
	private GlyphInterface _theSymbolIntegral;
	/**
	 * Font and colour pushed on the context while the limits are formatted and drawn. The rank-0
	 * branch of format2D replaces the font with a size-specific one.
	 */
	private ColorInterface _aSubSupColor =
		new ColorDefered("SyrinorLinkActive", new ColorInitializer(this));
	private FontInterface _aSubSupFont =
		new FontDefered("SyrinorDefaultFont", new FontInitializer(this));
	//
	//Constructor
	//
	public Integral() {
		_theSymbolIntegral = BigOperator.newBigOperator("int", 10);
	}
	public Object clone() throws CloneNotSupportedException {
		Integral clone = (Integral)super.clone();
		// Gives the clone a sign of its own, since computeSize changes the sign's height in place.
		clone._theSymbolIntegral = BigOperator.newBigOperator("int", 10);
		// Deep-copies the children into ranks 0 to 2, so all three ranks must be filled in the
		// original.
		for (int i = 0; i < 3; i++)
			clone.insertChild(i, (GlyphInterface)getChild(i).clone());
		return clone;
	}
	//
	//Accessor
	//
	public final void setColor(ColorInterface c) {
		_aSubSupColor = c;
	}
	public final void setFont(FontInterface f) {
		_aSubSupFont = f;
	}
	//
	//Formating facility
	//
	protected final void preFormat2D(ContextInterface ci, FontMetricInterface fm) {
		return;
	}
	public void format2D(
		ContextInterface ci,
		FontMetricInterface fm,
		AlternativeInterface alternative,
		DistanceInterface distance,
		StrategyImproveSizeEstimation strategyImproveSize,
		StrategySetOrigin strategySetOrigin,
		StrategySetSize strategySetSize,
		boolean force)
		throws StopFormattingSonsException {
		GlyphInterface son;
		FontInterface fontSubSup;
		ContextMementoInterface previous;
		int subSupFontSize = 8;
		// Sons are rebuilt from scratch when the caller forces it or this box is new; otherwise
		// only the modified or unclean ones are formatted.
		boolean forceSons = force || isNew();
		setCurrentContext(ci);
		setCurrentImproveSizeEstimationStrategy(strategyImproveSize);
		setCurrentSetOriginStrategy(strategySetOrigin);
		this.preFormat2D(ci, fm);
		// Children are formatted one level down in the distance object; upperLevel at the end of
		// this method steps back up.
		distance = distance.lowerLevel(ci, this);
		son = null;
		int i = 0;
		try {
			if (forceSons) {
				//
				// format basesons
				//
				while (i < numberOfChildren()) {
					son = getChild(i);
					distance.checkBefore(alternative);
					// Ranks 0 and 1 are formatted under the sub/sup font and colour with that
					// font's metric. The base son keeps the caller's state and metric, so previous
					// stays null for it.
					previous = (i < 2) ? ci.set(_aSubSupFont, _aSubSupColor, ci.getBackground()) : null;
					try {
						son.format2D(
							ci,
							(i < 2) ? ci.getFontMetric(_aSubSupFont) : fm,
							alternative,
							distance,
							strategyImproveSize,
							strategySetOrigin,
							strategySetSize,
							true);
					} finally {
						// Runs even when the son throws, so the sub/sup state cannot leak into the
						// next son or the caller.
						if (previous != null)
							ci.setState(previous);
					}
					distance.newBrother(ci, son);
					// The increment happens inside the call, so the algorithm receives the son's
					// rank as it was before the increment.
					son.chooseAlgorithm(strategyImproveSize).doAlgorithm(ci, this, i++);
				}
			} else {
				// Incremental path, used when the modification names the lowest changed rank: sons
				// before it are only fed to the distance object.
				if (getModification().isSonModified()
					&& (getModification().getSonModifiedRank() != Modification.NO_RANK_SPECIFIED)) {
					int sonModifiedRank = getModification().getSonModifiedRank();
					// sons before the modified one only train the distance
					// object
					while (i < sonModifiedRank) {
						son = getChild(i);
						distance.newBrother(ci, son);
						i++;
					}
					// The modified son itself is reformatted only while the son-clean flag is
					// unset, using the caller's force flag. Every son after it is reformatted with
					// force true.
					if (!getModification().isSonClean()) {
						son = getChild(i);
						distance.checkBefore(alternative);
						son.format2D(
							ci,
							fm,
							alternative,
							distance,
							strategyImproveSize,
							strategySetOrigin,
							strategySetSize,
							force);
						distance.newBrother(ci, son);
						son.chooseAlgorithm(strategyImproveSize).doAlgorithm(ci, this, i++);
					}
					while (i < numberOfChildren()) {
						son = getChild(i);
						distance.checkBefore(alternative);
						son.format2D(
							ci,
							fm,
							alternative,
							distance,
							strategyImproveSize,
							strategySetOrigin,
							strategySetSize,
							true);
						distance.newBrother(ci, son);
						son.chooseAlgorithm(strategyImproveSize).doAlgorithm(ci, this, i++);
					}
				} else {
					// First We deal with the "base son"
					son = getChild(2);
					distance.checkBefore(alternative);
					if (!son.isClean())
						son.format2D(
							ci,
							fm,
							alternative,
							distance,
							strategyImproveSize,
							strategySetOrigin,
							strategySetSize,
							force);
					distance.newBrother(ci, son);
					//next the "others sons"
					while (i < numberOfChildren() - 1) {
						son = getChild(i);
						distance.checkBefore(alternative);
						if (!son.isClean()) {
							if (i == 2)
								son.format2D(
									ci,
									fm,
									alternative,
									distance,
									strategyImproveSize,
									strategySetOrigin,
									strategySetSize,
									force);
							else if (i == 0) {
								//Indice inf
								subSupFontSize = Math.max(8, fm.getFont().getSize() - 10);
								// The whole current clip area is marked for refresh before the
								// lower limit is reformatted with its new font.
								Rectangle clipBounds = ci.getClipBounds();
								ci.setRefreshZone(
									clipBounds.getX(),
									clipBounds.getY(),
									clipBounds.getWidth(),
									clipBounds.getHeight());
								// subSupFontSize is the current size minus 10, but never below 8:
								// size 20 gives 10, size 14 gives 8.
								fontSubSup = fm.getFont();
								previous = ci.set(_aSubSupFont, _aSubSupColor, ci.getBackground());
								// The name includes subSupFontSize, so a font for each size is created
								// once and then looked up.
								String nomFontSubSup = "scipt" + subSupFontSize;
								// If creating or fetching the font raises WrongResourceException,
								// the exception is dropped and fontSubSup stays the current font,
								// so formatting goes on at the caller's size.
								if (!getFacade().isFontDefined(nomFontSubSup)) {
									try {
										fontSubSup =
											getFacade().doGetFont(
												nomFontSubSup,
												fontSubSup.getFamily(),
												fontSubSup.getStyle(),
												subSupFontSize,
												false);
									} catch (WrongResourceException e1) {
									}
								} else {
									try {
										fontSubSup = getFacade().getFont(nomFontSubSup);
									} catch (WrongResourceException e2) {
									}
								}
								// Both the local metric and _aSubSupFont now hold the scaled font.
								// The upper limit formatted next in this loop, and later drawing,
								// therefore use it too.
								fm = ci.getFontMetric(fontSubSup);
								_aSubSupFont = fontSubSup;
								try {
									son.format2D(
										ci,
										fm,
										alternative,
										distance,
										strategyImproveSize,
										strategySetOrigin,
										strategySetSize,
										force);
								} finally {
									ci.setState(previous);
								}
							} else if (i == 1) {
								//Indice sup
								previous = ci.set(_aSubSupFont, _aSubSupColor, ci.getBackground());
								try {
									son.format2D(
										ci,
										fm,
										alternative,
										distance,
										strategyImproveSize,
										strategySetOrigin,
										strategySetSize,
										force);
								} finally {
									ci.setState(previous);
								}
							}
						}
						distance.newBrother(ci, son);
						son.chooseAlgorithm(strategyImproveSize).doAlgorithm(ci, this, i++);
					}
				}
			}
		} catch (StopFormattingSonsException e) {
			// A stop aimed at this box only ends the loop over its sons, so its size is still
			// computed. A stop aimed at any other glyph propagates.
			if (e.getTarget() != this)
				throw e;
		}
		//compute the surronding size
		strategySetSize.doAlgorithm(
			this,
			computeSize(
				getCurrentContext(),
				getCurrentImproveSizeEstimationStrategy(),
				getCurrentSetOriginStrategy(),
				StrategyComputeSizeTill.THE_END));
		distance.upperLevel(ci);
	}
	protected final Dimension computeSize(
		ContextInterface ci,
		StrategyImproveSizeEstimation strategyImproveSize,
		StrategySetOrigin strategySetOrigin,
		StrategyComputeSizeTill strategyTill) {
		int i;
		int interSymb;
		int interSub;
		Point memoFatherPoint;
		Point theLeftPoint;
		Size finalSize;
		Dimension sonSubSize;
		Dimension sonSupSize;
		Dimension sonBaseSize;
		PositionToFather finalPosition;
		PositionToBrother sonPositionToBrother;
		Dimension sizeSymb;
		NonEmptySizeIterator it = new NonEmptySizeIterator(this);
		// When the iterator yields nothing, an empty Size is returned and no son is positioned.
		if (!it.hasMoreElements()) {
			return new Size();
		} else {
			memoFatherPoint = ci.newPoint();
			theLeftPoint = ci.newPoint();
			finalSize = new Size();
			sonBaseSize = null;
			sonSupSize = null;
			sonSubSize = null;
			finalPosition = ci.newPositionToFather();
			sonPositionToBrother = null;
			//memorisation les sous-sommets
			i = 0;
			// Ranks are read directly: 0 is the lower limit, 1 the upper limit, 2 the base. All
			// three must be filled at this point.
			sonSubSize = strategyTill.getExactOrEstimatedSize(getChild(i), i);
			sonSupSize = strategyTill.getExactOrEstimatedSize(getChild(i + 1), i + 1);
			sonBaseSize = strategyTill.getExactOrEstimatedSize(getChild(i + 2), i + 2);
			//on calcule la taille du signe
			interSymb = 0;
			// The sign spans all three sons: a base 20 high with limits 10 high each gives a
			// 40-pixel sign.
			int signHeight =
				sonBaseSize.getHeight() + sonSupSize.getHeight() + sonSubSize.getHeight();
			_theSymbolIntegral.setHeightInPixel(signHeight);
			sizeSymb = _theSymbolIntegral.computeSize(ci, strategyImproveSize, strategySetOrigin, strategyTill);
			finalPosition.movePointToPosition(theLeftPoint, memoFatherPoint);
			sonPositionToBrother = ci.newPositionToBrother(finalPosition);
			//calcul de l'intervalle en hauteur
			int yBaseBase = sizeSymb.getUpperLeftY() - sonSupSize.getHeight() / 2;
			int yBaseSup = sonSupSize.getBottomRightY();
			interSymb = yBaseBase + yBaseSup;
			int yInfBase = sizeSymb.getBottomRightY() - sonSubSize.getHeight() / 2;
			int yInfInf = sonSubSize.getUpperLeftY();
			interSub = yInfBase + yInfInf;
			_interBaseSup = interSymb;
			// place the lower index after the sign
			sonPositionToBrother.setDx(sizeSymb.getExitPointX());
			sonPositionToBrother.setDy(interSub);
			sonPositionToBrother.movePointToPosition(theLeftPoint);
			strategySetOrigin.doAlgorithm(getChild(i), theLeftPoint.getX(), theLeftPoint.getY());
			strategyTill.setFormatStatus(getChild(i), 0);
			finalSize.growToIncludeSizeAt(sonSubSize, theLeftPoint);
			//On calcul l'indice sup
			sonPositionToBrother.setDx(0);
			// The dy of -_interBaseSup - interSub cancels the lower limit's interSub, which shows
			// that each move starts from the previously placed point.
			sonPositionToBrother.setDy(-_interBaseSup - interSub);
			sonPositionToBrother.movePointToPosition(theLeftPoint);
			strategySetOrigin.doAlgorithm(getChild(i + 1), theLeftPoint.getX(), theLeftPoint.getY());
			strategyTill.setFormatStatus(getChild(i + 1), 1);
			finalSize.growToIncludeSizeAt(sonSupSize, theLeftPoint);

			// On doit calculer la largeur de l'indice avec la plus grande taille
			int decalage = Math.max(sonSubSize.getWidth(), sonSupSize.getWidth());
			sonPositionToBrother.setDx(decalage);
			sonPositionToBrother.setDy(interSymb);
			sonPositionToBrother.movePointToPosition(theLeftPoint);
			strategySetOrigin.doAlgorithm(getChild(i + 2), theLeftPoint.getX(), theLeftPoint.getY());
			strategyTill.setFormatStatus(getChild(i + 2), 2);
			finalSize.growToIncludeSizeAt(sonBaseSize, theLeftPoint);
			// The right edge is overwritten as sign width plus widest limit plus base width, for
			// example 6 + 18 + 40 = 64. The exit point sits on that edge at the base son's exit
			// height.
			finalSize.setBottomRightX(
				sizeSymb.getWidth() + decalage + sonBaseSize.getWidth());
			finalSize.setExitPointY(sonBaseSize.getExitPointY());
			finalSize.setExitPointX(finalSize.getBottomRightX());
			//Dispose temporary memory
			ci.disposePoint(theLeftPoint);
			ci.disposePoint(memoFatherPoint);
			ci.disposePositionToFather(finalPosition);
			if (sonPositionToBrother != null)
				ci.disposePositionToBrother(sonPositionToBrother);
			return finalSize;
		}
	}
	public void draw2DClean(
		ContextInterface ci,
		Transformer current,
		SelectionPathInterface path,
		Rectangle clip,
		Rectangle damaged) {
		int i;
		int n;
		SelectionPathInterface pathForChild;
		ContextMementoInterface backupSubSup;
		ContextMementoInterface backupRoot;
		// clip and current are shifted into this box's frame for the children and shifted back
		// before drawIntegral, which works in the caller's frame.
		clip.translate(-getOriginX(), -getOriginY());
		// The highlighter's before-step may return a memento; when it is non-null it is restored
		// and disposed after the after-step.
		HighlighterInterface highlighter = getHighlighter(path);
		backupRoot = highlighter.draw2DBeforeClean(this, ci, current, path);
		n = numberOfChildren();
		pathForChild = null;
		//on dessine les fils en petit
		i = 0;
		current.translate(getOriginX(), getOriginY());
		// Dessin de la base du signe
		getChild(2).draw2DClean(ci, current, clip, damaged);
		// On change la couleur et la font pour les indices sup et inf
		backupSubSup = ci.set(_aSubSupFont, _aSubSupColor, ci.getBackground());
		// Draws ranks 0 and 1 under the sub/sup state. The base son was drawn first with the
		// caller's state and without a selection path.
		while (i < n - 1) {
			GlyphInterface child = getChild(i);
			// A null sub-path means rank i holds no part of the selection, so the path-less
			// overload is used.
			pathForChild = zoomInSelection(path, i);
			if (pathForChild != null)
				child.draw2DClean(ci, current, pathForChild, clip, damaged);
			else
				child.draw2DClean(ci, current, clip, damaged);
			i += 1;
		}
		current.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
		// The sub/sup state is undone before the highlighter's after-step and before the root
		// memento is restored.
		ci.setState(backupSubSup);
		if (backupRoot != null) {
			highlighter.draw2DAfter(this, ci, current, path);
			// cleanUp
			ci.setState(backupRoot);
			ci.disposeMemento(backupRoot);
		}
		//Now dessin du signe

		drawIntegral(ci, current, clip);
	}
	/**
	 * Same drawing order as the selection-aware overload, without highlighting or sub-paths.
	 */
	public void draw2DClean(
		ContextInterface ci,
		Transformer current,
		Rectangle clip,
		Rectangle damaged) {
		int i;
		int n;
		ContextMementoInterface backupSubSup;
		clip.translate(-getOriginX(), -getOriginY());
		n = numberOfChildren();
		//on dessine les fils en petit
		i = 0;
		current.translate(getOriginX(), getOriginY());
		// Dessin de la base du signe
		getChild(2).draw2DClean(ci, current, clip, damaged);
		// On change la couleur et la font pour les indices sup et inf
		backupSubSup = ci.set(_aSubSupFont, _aSubSupColor, ci.getBackground());
		while (i < n - 1) {
			getChild(i).draw2DClean(ci, current, clip, damaged);
			i += 1;
		}
		current.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
		ci.setState(backupSubSup);
		drawIntegral(ci, current, clip);
	}
	public void drawIntegral(
		ContextInterface ci,
		Transformer current,
		Rectangle clip) {
		// Converts this box's origin to absolute device coordinates with the current transform.
		int x_abs = current.applyToX(getOriginX());
		int y_abs = current.applyToY(getOriginY());
		ci.drawRectangle(
			x_abs,
			(y_abs - getSizeValue().getUpperLeftY()),
			getSizeValue().getWidth(),
			getSizeValue().getHeight(),
			ci.getColor());//debug
		// Height and width come from the sign glyph's size as last stored.
		int sizePixel = _theSymbolIntegral.getSizeValue().getHeight();
		int width = _theSymbolIntegral.getSizeValue().getWidth();
		//On dessine l'integral
		drawIntegral(
			ci,
			(x_abs + width),
			(y_abs - _theSymbolIntegral.getSizeValue().getUpperLeftY()),
			width,
			sizePixel);
	}
	public void drawIntegral(
		ContextInterface ci,
		int x_abs,
		int y_abs,
		float width,
		float sizePixel) {
		// Signs taller than 160 pixels use the composite drawing. The x passed is x_abs - width,
		// which removes the + width the caller added.
		if (sizePixel > 160)
			ci.drawCompositeIntegral(
				(x_abs - width),
				y_abs,
				width,
				sizePixel);
		else
			ci.drawIntegral(
				(x_abs - width),
				y_abs,
				width,
				sizePixel);

	}
	public boolean draw2D(
		ContextInterface ci,
		Transformer current,
		SelectionPathInterface path,
		Rectangle clip,
		Rectangle damaged) {
		// An unclean box is still drawn but reports false, whatever the superclass returns.
		if (!isClean()) {
			super.draw2D(ci, current, path, clip, damaged);
			return false;
		}
		return super.draw2D(ci, current, path, clip, damaged);
	}
	public boolean draw2D(
		ContextInterface ci,
		Transformer current,
		Rectangle clip,
		Rectangle damaged) {
		if (!isClean()) {
			super.draw2D(ci, current, clip, damaged);
			return false;
		}
		return super.draw2D(ci, current, clip, damaged);
	}
	//
	//Centering/aligning strategy abstract method
	//
	public final int computeDecalage2D(
		GlyphInterface child,
		DecalageInterface decalage) {
		// Offset for the next brother: the child's exit X plus the running offset, or only the
		// offset when the child's size is empty.
		Dimension childSize = child.getSize();
		if (!childSize.isEmpty())
			return childSize.getExitPointX() + decalage.getValue();
		else
			return decalage.getValue();
	}
	public final int computeInitialDecalage2D(DecalageInterface decalage) {
		return 0;
	}
	public final int computeDistance2D(
		DistanceInterface distance,
		DecalageInterface decalage) {
		// Distance left after the offset: a distance of 50 with an offset of 20 gives 30.
		return (distance.getValue() - decalage.getValue());
	}
	//
	//sons modifications
	//
	public void tryAlternativeForDecalage(
		DecalageInterface decalageStart,
		AlternativeInterface alternative) {
		//start
		alternative.tryBetter(ActionShrink.INSTANCE, this, decalageStart);
		// After trying to shrink this box, tries shrinking each brother along the decalage chain
		// until an entry has no brother.
		for (DecalageInterface aDecalage = decalageStart; aDecalage.hasBrother();
			aDecalage = aDecalage.getDecalage()) {
			alternative.tryBetter(
				ActionShrinkSon.INSTANCE,
				aDecalage.getBrother(),
				aDecalage);
		}
	}
	protected boolean sonModified(
		GlyphInterface son,
		SonModificationStatus status,
		ContextInterface ci) {
		int son_rank;
		ModificationInterface modification;
		son_rank = indexOf(son);
		// Only a KILL status makes sonIsClean false. That in turn sets the modification's
		// son-clean flag below, after the rank is stored.
		boolean sonIsClean = (status == SonModificationStatus.KILL) ? false : true;
		modification = getModification();
		// Keeps the lowest modified rank, so incremental formatting restarts from the earliest
		// changed son: ranks 2 then 0 leave 0.
		if (modification.isSonModified()) {
			int last_son_rank = modification.getSonModifiedRank();
			if (last_son_rank == Modification.NO_RANK_SPECIFIED) {
				modification.setSonModifiedRank(son_rank);
			} else {
				modification.setSonModifiedRank(
					Math.min(son_rank, last_son_rank));
			}
		} else {
			// A new SON modification is created only when none is pending; an existing one is
			// reused and given the rank.
			if (!modification.isModified()) {
				modification = ci.newModification(ModificationStatus.SON);
				setModification(modification);
			}
			modification.setSonModifiedRank(son_rank);
		}
		// If son_Clean is not allready done
		// Should be set after son_modified_rank
	if (!sonIsClean) 
	    modification.setSonClean(true);
	return(true);
    }

    public final String toString() {
	StringBuffer representation = new StringBuffer("Inetgral<");
	representation.append( ";children:").append(numberOfChildren());
	representation.append(super.toString()).append(">");
	return representation.toString();
    }

    protected String getName() {
	return "Integral" ;
    }

    /**
     * Print internal structure in the given Writer
     * using the XML descripor syntax.
     *
     */
    public void writeState(Writer writer, String prefix) throws IOException {
	writer.write(prefix);
	writer.write("<");
	writer.write(getName());
	writeIntrinsicState(writer);
	// writeExtrinsicState reports whether it wrote nested content. If it did, an explicit closing
	// tag follows; otherwise the element is closed as empty.
	if (writeExtrinsicState(writer, prefix + "  "))
	{
	    writer.write(prefix);
	    writer.write("</");
	    writer.write(getName());
	    writer.write(">\n");
	}
	else writer.write("/>\n");
    }

    protected final void writeIntrinsicState(Writer writer)
	throws IOException
    {
	super.writeIntrinsicState(writer);
    }

    //--- Combinator plug ---
    public final GlyphInterface getChild(int rank) {
	// An empty slot or a rank outside 0 to 2 is reported as GlyphOutOfBoundError and null is
	// returned.
	if (rank == 0 && _theSubSon != null)
	    return _theSubSon;
	if (rank == 1 && _theSupSon != null)
	    return _theSupSon;
	if (rank == 2 && _theBaseSon != null)
	    return _theBaseSon;
	report(new GlyphOutOfBoundError(this,rank));
	return null;
    }
    public final void insertChild(int rank,GlyphInterface newChild) {
	// The superclass list is updated before the slot field. A rank outside 0 to 2 still reaches
	// the superclass before it is reported.
	super.insertChild(rank,newChild);
	if (rank == 0){
	    _theSubSon = newChild;
	    return;
	}
	if (rank == 1){
	    _theSupSon = newChild;
	    return;
	}
	if (rank == 2){
	    _theBaseSon = newChild;
	    return;
	}
	report(new GlyphOutOfBoundError(this,rank));
    }
    public final void replaceChild(
	int rank,
	GlyphInterface newChild) {
	super.replaceChild(rank,newChild);
	if (rank == 0){
	    _theSubSon = newChild;
	    return;
	}
	if (rank == 1){
	    _theSupSon = newChild;
	    return;
	}
	if (rank == 2){
	    _theBaseSon = newChild;
	    return;
	}
	report(new GlyphOutOfBoundError(this,rank));
    }
    public final void removeChild(int rank) {
	// Clearing a slot that is already empty is reported in the same way as an out-of-range rank.
	super.removeChild(rank);
	if (rank == 0 && _theSubSon != null){
	    _theSubSon = null;
	    return;
	}
	if (rank == 1 && _theSupSon != null){
	    _theSupSon = null;
	    return;
	}
	if (rank == 2 && _theBaseSon != null){
	    _theBaseSon = null;
	    return;
	}
	report(new GlyphOutOfBoundError(this,rank));
    }
    public final int numberOfChildren() {
	// Counts filled slots in rank order: if rank 0 is empty the result is 0 even when ranks 1 and
	// 2 are set.
	if (_theSubSon == null) return 0;
	if (_theSupSon == null) return 1;
	if (_theBaseSon == null) return 2;
	return 3;
    }
}
