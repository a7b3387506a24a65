package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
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

/**
 * <code>SubSup</code> is used to set positions and sizes of glyphs
 * as if they were the script part of a <code>SubSup</code>.
 */
public class SubSup 
    extends CombinatorScript
{

    /**
     * Version string.
     */
    public static final String VERSION_ID
        = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/box/SubSup.java,v $ $revision$ $Date: 2001/03/23 14:58:17 $ Copyright 1998 Example Institute.";

    /**
     * The base son concrete glyph of this <code>SubSup</code>.
     */
    private GlyphInterface _theBaseSon;

   /**
     * The sub script son concrete glyph of this <code>SubSup</code>.
     */
    private GlyphInterface _theSubSon;


    /**
     * The super script son concrete glyph of this <code>SubSup</code>.
     */
    private GlyphInterface _theSupSon;


    /**
     * The interior between base and subscript.
     */
    private MeasureInterface _interBaseSub;

    /**
     * The interior between base and superscript.
     */
    private MeasureInterface _interBaseSup;

   /**
     * Creates a <code>SubSup</code> with the given lengths between the
     * base and subs and sups parts.
     *
     * @param interBaseSub the vertical interior between him
     * and the subscript part.
     * @param interBaseSup the vertical interior between him
     * and the superscript part.
     */
    public SubSup(final MeasureInterface interBaseSub,
		  final MeasureInterface interBaseSup) {
	super();
	_interBaseSub = interBaseSub;
	// Each measure is kept as given; both must be -1 for computeSize to derive the shifts.
	_interBaseSup = interBaseSup;
    }

    /**
     * Creates a <code>SubSup</code> with the given lengths between the
     * base and subs and sups parts.
     *
     * @param interBaseSub the vertical interior in pixel between him 
     * and the subscript part.
     * @param interBaseSup the vertical interior in pixel between him 
     * and the superscript part.
     */
    public SubSup(final int interBaseSub,
		  final int interBaseSup) {
	// Both ints are taken as pixels.
	this(new Measure(interBaseSub, UnitInterface.PIXEL), 
	     new Measure(interBaseSup, UnitInterface.PIXEL));
    }
    
    /**
     * Creates a <code>SubSup</code> whose heights are computed
     * automatically (-1).
     */
    public SubSup() {
	// Both at -1 select the derived shifts and keep both shift attributes out of the written tag.
	this(-1, -1);
    }

    /**
     * Here, this gives the font metric to the vertical length.
     *
     * @param ctx the context in which this pre-formating is done.
     * @param fm the font metric for this <code>SubSup</code> script.
     */
    protected final void preFormat2D(ContextInterface ctx, 
				     FontMetricInterface fm) {
	_interBaseSub.setFontMetric(ctx, fm);
	// Both measures need the font metric before computeSize reads them in pixels.
	_interBaseSup.setFontMetric(ctx, fm);
    }

    /**
     * Computes only if needed, the size of this <code>SubSup</code> box,
     * and possibly recursively, the size of its sons.
     * Computing this size is necessary to set up the internal chaining
     * of sons.
     *
     * @param ctx A box context: interface to external objects used in
     * this box paradigm as points, and positions. Useful to allow
     * this box paradigm to be independant of the real implementation
     * of external objects.
     * @param piis algorithm to improve glyph size intrinsic estimation.
     * @param spos algorithm to set a son origin.
     * @param cst algorithm to do format status for each son.
     *
     * @return the matrix size of this SubSup box.
     */
    protected final Dimension computeSize(ContextInterface ctx,
				  StrategyImproveSizeEstimation piis,
				  StrategySetOrigin spos,
				  StrategyComputeSizeTill cst) {
        // Both points and both positions come from the context and are handed back before
        // returning.
        Point p1 = ctx.newPoint();
        Point p2 = ctx.newPoint();
        Size laSize = new Size();

        // computes an eventual improved size estimation of the first
        // glyph and of the second glyph and of the third glyph.
	Dimension bsizeBase = cst.getExactOrEstimatedSize(_theBaseSon, 0);
	Dimension bsizeSub = cst.getExactOrEstimatedSize(_theSubSon, 1);
	Dimension bsizeSup = cst.getExactOrEstimatedSize(_theSupSon, 2);

	PositionToFather pos = ctx.newPositionToFather();
	PositionToBrother toSon = null;

	// The shifts are derived only when both are -1; otherwise each value is used as given.
	int baseSubInter = _interBaseSub.getValueInPixel();
	int baseSupInter = _interBaseSup.getValueInPixel();

	// both are automatic (-1)
	if(baseSubInter == -1
	   && 
	   baseSupInter == -1) {
	    // Superscript rise: base upper-left Y plus superscript bottom-right Y, less the script
	    // font ascent.
	    baseSupInter = bsizeBase.getUpperLeftY() + bsizeSup.getBottomRightY() - 
		ctx.getFontMetric(getScriptFont()).getAscent();
	    // Subscript drop: base bottom-right Y plus subscript upper-left Y, less the script font
	    // ascent.
	    baseSubInter = bsizeBase.getBottomRightY() + bsizeSub.getUpperLeftY() -
		ctx.getFontMetric(getScriptFont()).getAscent();
		int doubleAsc = ctx.getFontMetric(getScriptFont()).getAscent() * 2;
		// When twice the script ascent exceeds the base height, half the excess is added to each
		// shift, pushing the scripts further apart. Example: ascent 10, base height 14 gives 6, so
		// each shift grows by 3; an excess of 5 adds 2 to each by integer division.
		int inter = doubleAsc - bsizeBase.getHeight();
		if(inter > 0) {
		    baseSubInter += inter/2;
		    baseSupInter += inter/2;
		}
	}
	
        // adjust the origin of the first glyph.
        cst.setFormatStatus(_theBaseSon, 0);
        // p2 becomes the base origin, taken from p1; the base is placed there and the box first
        // grows to cover it.
        pos.movePointToPosition(p2, p1); // set origin
	toSon = ctx.newPositionToBrother(pos);
        spos.doAlgorithm(_theBaseSon, p2.getX(), p2.getY());
        cst.setFormatStatus(_theSubSon, 1);
        laSize.growToIncludeSizeAt(bsizeBase, p2);

        // computes the size of this SubSup box as it is large enough
        // to include itself and positioned included son glyphs.
        toSon.setDx(bsizeBase.getExitPointX());
        // p2 still holds the base origin, so the subscript lands at the base exit X, lowered by
        // the subscript shift.
        toSon.setDy(baseSubInter);
        toSon.movePointToPosition(p2);
        spos.doAlgorithm(_theSubSon, p2.getX(), p2.getY());
        cst.setFormatStatus(_theSubSon, 1);
        laSize.growToIncludeSizeAt(bsizeSub, p2);
	
        // adjust the origin of the superscript son glyph.
	toSon.setDx(0);
        // p2 now holds the subscript origin; dx 0 keeps both scripts at the same X, and -(sup +
        // sub) undoes the drop and then rises by the superscript shift. Example: sub 3 and sup 5
        // move p2 up by 8.
        toSon.setDy(-baseSupInter - baseSubInter);
        toSon.movePointToPosition(p2);
        spos.doAlgorithm(_theSupSon, p2.getX(), p2.getY());
        cst.setFormatStatus(_theSupSon, 2);
        // The box grows by each son at its own origin, so it covers all three sons.
        laSize.growToIncludeSizeAt(bsizeSup, p2);

	// Exit X is the base right edge plus the wider script, e.g. 20 + max(8, 12) = 32; exit Y stays
	// on the base line.
	laSize.setExitPointX(bsizeBase.getBottomRightX() + 
			     Math.max(bsizeSub.getWidth(), bsizeSup.getWidth()));
	laSize.setExitPointY(bsizeBase.getExitPointY());
        
	// disposes
	ctx.disposePoint(p2);
	ctx.disposePoint(p1);
        ctx.disposePositionToFather(pos);
	// toSon is always set by this point; the check only guards the disposal.
	if(toSon != null) { 
	    ctx.disposePositionToBrother(toSon);
	}
        return laSize;
    }

    /**
     * Computes the horizontal distance to the next brother.
     *
     * @param dist a two dimensional horizontal distance interior,
     * possibly containing both a value and a vertical non zero decalage.
     * @param dec the horizontal decalage interior of this <code>SubSup</code>.
     * 
     * @return the distance to apply to next brother.
     */
    public final int computeDistance2D(DistanceInterface dist, DecalageInterface dec) {
	// The decalage is ignored; only the distance value passes to the next brother.
	return dist.getValue();
    }


    /**
     * Computes the initial horizontal decalage interior of this 
     * <code>SubSup</code> box.
     *
     * @param decalage the decalage interior of this SubSup.
     * 
     * @return the initial interior.
     */
    public final int computeInitialDecalage2D(DecalageInterface decalage) {
	// The decalage always starts at zero.
	return 0;
    } 

    /**
     * Computes the horizontal decalage to the next brother.
     *
     * @param bro the next brother glyph to take decalage into account.
     * @param decalage the horizontal decalage interior of this SubSup.
     *
     * @return the interior to the next brother bro.
     */
    public final int computeDecalage2D(GlyphInterface bro, DecalageInterface decalage) {
	Dimension bdim = bro.getSize();
	// An empty brother adds nothing of its own, so only the decalage is returned; otherwise exit X
	// 15 and decalage 2 give 17.
	if(bdim.isEmpty()) {
	    return decalage.getValue();
	}
	else {
	    return bdim.getExitPointX() + decalage.getValue();
	}
    }

    
    /**
     * Gets the given son concrete glyph component of this box.<BR>
     *
     * @param idx  an integer giving the index in this box, of
     * the concrete glyph component to obtain.
     *
     * @return the corresponding concrete glyph component in this box.
     * If the given index is out of the max number of children, a
     * {@link GlyphOutOfBoundError} is reported and null returned.
     */
    public final GlyphInterface getChild(int idx) {
	// A slot that is still null is reported as out of bound like a bad index, and null is
	// returned.
	if (idx == 0 && _theBaseSon != null) {
	    return _theBaseSon;
	}
	else {
	    if (idx == 1 && _theSubSon != null) {
		return _theSubSon;
	    }
	    else {
		if(idx == 2 && _theSupSon != null) {
		    return _theSupSon;
		}
		else {
		    report(new GlyphOutOfBoundError(this, idx));
		    return null;
		}
	    }
	}
    }
    
    /**
     * Inserts a concrete glyph son  in this box at the given
     * index.
     *
     * @param idx the given index in this box, where to insert
     * the given concrete glyph son; this index must lie in
     * the range : [0 ; max[ where max is the max number of
     * children for that box.
     * @param newSon the concrete glyph brother to insert.
     *
     * A {@link GlyphOutOfBoundError} is reported if the given
     * index is out of range.
     */
    public final void insertChild(int idx, GlyphInterface newSon) {
	// super runs first for every index, so the inherited child list is changed even when the index
	// is then reported.
	super.insertChild(idx, newSon);
	if(idx == 0) {
	    _theBaseSon = newSon;
	}
	else {
	    if(idx == 1) {
		_theSubSon = newSon;
	    }
	    else {
		if(idx == 2) {
		    _theSupSon = newSon;
		}
		else {
		    report(new GlyphOutOfBoundError(this, idx));
		}
	    }
	}
    }
    
    /**
     * Replaces the corresponding son (of given index) by the given
     * concrete glyph son.
     *
     * @param idx the index of the son to replace in this box; this
     * index must lie in the range : [0 ; max[ where max is the max number
     * of children for that box.
     * @param newSon the new concrete glyph son.
     *
     * A {@link GlyphOutOfBoundError} is reported if the given
     * index is out of range.
     */
    public final void replaceChild(int idx, GlyphInterface newSon) {
	// As in insertChild, super runs before the index is checked here.
	super.replaceChild(idx, newSon);
	if(idx == 0) {
	    _theBaseSon = newSon;
	}
	else {
	    if(idx == 1) {
		_theSubSon = newSon;
	    }
	    else {
		if(idx == 2) {
		    _theSupSon = newSon;
		}
		else {
		    report(new GlyphOutOfBoundError(this, idx));
		}
	    }
	}
    }

    /**
     * Removes the corresponding son (of given index).
     *
     * @param idx the index of the son to remove in this box; this
     * index must lie in the range : [0 ; max[ where max is the max number
     * of children for that box.
     *
     * A {@link GlyphOutOfBoundError} is reported if the given
     * index is out of range or the son is already null.
     */
    public final void removeChild(int idx){
	// Removing from an already empty slot is reported like a bad index.
	super.removeChild(idx);
	if(idx == 0 && _theBaseSon != null) {
	    _theBaseSon = null;
	    return;
	}
	else {
	    if(idx == 1 && _theSubSon != null) {
		_theSubSon = null;
		return;
	    }
	    else {
		if(idx == 2 && _theSupSon != null) {
		    _theSupSon = null;
		    return;
		}
		else {
		    report(new GlyphOutOfBoundError(this, idx));
		    return;
		}
	    }	    
	}
    }


    /**
     * Gets the max number of non null children
     * for that box.<BR>
     *
     * @return the current number of children.
     */
    public final int numberOfChildren() {
	// Counts only filled leading slots: a missing base gives 0, and a missing subscript gives 1
	// even with a superscript set.
	if(_theBaseSon == null) {
	    return 0;
	}
	if(_theSubSon == null) {
	    return 1;
	}
	if(_theSupSon == null) {
	    return 2;
	}
	return 3;
    }


    /**
     * Looks at modification state and update modification if needed.
     * Needed to be refined depending upon specificities of the concrete classes.
     *
     * @param son a <code>GlyphInterface</code> value.
     * @param status a <code>SonModificationStatus</code> value.
     * @param ctx a <code>ContextInterface</code> value.
     * @return a boolean value to indicate if something changed.
     */
     protected boolean sonModified(GlyphInterface son,
				  SonModificationStatus status,
				  ContextInterface ctx) {
	int idx = indexOf(son);
	// Only KILL counts as a son not kept.
	boolean sonKept =  status != SonModificationStatus.KILL;
	ModificationInterface mod = getModification();
	if(mod.isSonModified()) { // is that the son with the smallest rank?
	    int ind = mod.getSonModifiedRank();
	    // A rank of -2 is replaced outright, since Math.min would keep -2 over any real index.
	    if(ind == Modification.NO_RANK_SPECIFIED) {
		mod.setSonModifiedRank(idx);
	    }
	    else {
		// Keeps the smallest modified son index across calls.
		mod.setSonModifiedRank(Math.min(idx, ind));
	    }
	}
	else {
	    // A new SON modification is made only when none is pending; a pending one is reused and
	    // given this rank.
	    if(!mod.isModified()) {
		mod = ctx.newModification(ModificationStatus.SON);
		setModification(mod);
	    }
	    mod.setSonModifiedRank(idx);
	}
	if(!sonKept) { // then, a son is killed
	    mod.setSonClean(true); //gonna be killed...
	}
	// Always reports a change.
	return true;
    }

    /**
     * Prints the type of the box
     * and recursively call on sons.
     *
     * @return the string corresponding to this glyph.
     */
    public final String toString() {
	StringBuffer buf = new StringBuffer("SubSup<");
        buf.append(super.toString()).append(">");
	return buf.toString();
    }
    
    /**
     * get the tag name corresponding to this glyph.
     */
    protected String getName() {
	return "msubsup";
    }

   /**
     * Convenient method for knowing right away if a given
     * concrete glyph instance is a MathML one.
     */
    public final boolean isMathMlGlyph() {
	return true;
    }
    
    /**
     * Writes the state of this glyph as a tag.
     * indentString is the sequence of space characters used at
     * the beginning of the line to improve readability.
     * If the parent is not a MathML glyph, the output is wrapped
     * in math target tags.
     *
     * @param stream a <code>Writer</code> value.
     * @param indentString a <code>String</code> value.
     * @exception IOException if an error occurs.
     */
    public void writeState(java.io.Writer stream, String indentString) 
	throws java.io.IOException  {
	// getParent must not be null; a non-MathML parent gets the output wrapped in math target tags,
	// opened here and closed at the end.
	if(!getParent().isMathMlGlyph()) {
	    writeOpenMathTarget(stream, indentString);
	}
	// A null indent writes no indentation and no trailing newline.
	if(indentString != null) {
	    stream.write(indentString);
	}
	stream.write("<"+getName());
	writeIntrinsicState(stream);
	// Children are written two spaces deeper.
	String deeperIndentString = ((indentString == null)?
				     null:indentString+"  ");
	// Written content gives a closing tag; none gives a self-closing tag.
	if(writeExtrinsicState(stream, deeperIndentString)) {
	    if(indentString != null) {
		stream.write(indentString);
	    }
	    stream.write("</"+getName()+">");
	}
	else {
	    stream.write("/>");
	}
	if(indentString != null) {
	    stream.write("\n");
	}
	if(!getParent().isMathMlGlyph()) {
	    writeCloseMathTarget(stream, indentString);
	}
    }
    
    /**
     * Write specific intrisic attributes of that glyph merged
     * between the starting tag and the ending tag.
     *
     * @param stream a <code>Writer</code> value.
     * @exception IOException if an error occurs.
     */
    protected final void writeIntrinsicState(java.io.Writer stream) 
	throws java.io.IOException  {
	super.writeIntrinsicState(stream);
	// Each shift at -1 omits its attribute; only the number is written, without its unit.
	if(_interBaseSub.getValue() != -1) {
	    stream.write(" subscriptshift=\"");
	    stream.write(Integer.toString(_interBaseSub.getValue()));
	    stream.write('"');
	}
	if(_interBaseSup.getValue() != -1) {
	    stream.write(" superscriptshift=\"");
	    stream.write(Integer.toString(_interBaseSup.getValue()));
	    stream.write('"');
	}
    }

    /**
     * returns the name of the corresponding XHTML tag
     */
    public String getXHTMLName() {
	return "msubsup";
    }
    
    /**
     * Writes the state of this glyph as an XHTML tag.
     */
    public void writeXHTMLState(java.io.Writer stream, String indentString) 
	throws java.io.IOException  {
	if(!getParent().isMathMlGlyph()) {
	    writeOpenMathTarget(stream, indentString);
	}
	if(indentString != null) {
	    stream.write(indentString);
	}
	stream.write("<"+getXHTMLName());
	writeXHTMLIntrinsicState(stream);
	// Unlike writeState, XHTML children keep the same indent.
	String deeperIndentString = ((indentString == null)?
				     null:indentString);
	if(writeXHTMLExtrinsicState(stream, deeperIndentString)) {
	    if(indentString != null) {
		stream.write(indentString);
	    }
	    stream.write("</"+getXHTMLName()+">");
	}
	else {
	    stream.write("/>");
	}
	if(indentString != null) {
	    stream.write("\n");
	}
	if(!getParent().isMathMlGlyph()) {
	    writeCloseMathTarget(stream, indentString);
	}
    }
    
    /**
     * Writes the XHTML intrinsic attributes of that glyph.
     */
    public final void writeXHTMLIntrinsicState(java.io.Writer stream) 
	throws java.io.IOException  {
	super.writeXHTMLIntrinsicState(stream);
    }
    
}
