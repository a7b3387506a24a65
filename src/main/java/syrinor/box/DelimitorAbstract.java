/*
 * Lays out, draws and serialises a glyph that puts a bracket on the left, the right or both sides
 * of a single child, with a spacing measure between each bracket and the child. computeSize sizes
 * a bracket to the child's height, shifts the child past a left bracket when there is one, and
 * sets the box width and exit point. The draw methods later recover each bracket's width from that
 * box width minus the child's width and the spacing. Subclasses supply the delimitor kind and
 * bracket kinds through the three abstract getters, and the spacing is read in pixels after
 * preFormat2D gives it a font metric.
 */
package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.format.ActionShrink;
import syrinor.format.ActionShrinkSon;
import syrinor.format.AlternativeInterface;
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
import syrinor.geometry.Rectangle;
import syrinor.geometry.Size;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.io.Utility;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;

import java.io.IOException;
import java.io.Writer;

//---------------------------------------------------------------------------
/**
 * A <b>composite</b> <tt>GlyphInterface</tt> which displays a 
 * bracket around its unique child.
 * Delimitor kinds: 0 left, 1 right, other values left and right.
 * Bracket kinds: 0 left parenthesis, 1 right parenthesis, 2 left hook,
 * 3 right hook, 4 left brace, 5 right brace, 6 bar.
 */
public abstract class DelimitorAbstract extends Combinator {
    //-----------------------------------------------------------------------
    public static final String VERSION_ID = "@(#) $Source: /net/vcs.example/CVSROOT/syrinor/java/box/DelimitorAbstract.java,v $ $revision$ $Date: 2001/03/23 14:58:11 $ Copyright 1998 Example Lab.";

    /**
     * Spacing between bracket and child; drawing subtracts its pixel value from the laid-out width
     * to recover the bracket width, so changing it without laying out again changes the drawn
     * bracket width and position.
     */
    private MeasureInterface _interWord;
    //-----------------------------------------------------------------------
    protected DelimitorAbstract(MeasureInterface interword) {
	super();
	_interWord = interword;
    }
    //-----------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException {
	DelimitorAbstract theClone = (DelimitorAbstract)super.clone();		
	// The measure is copied because preFormat2D sets a font metric on it in place, so a shared
	// measure would let formatting one copy change the other.
	theClone._interWord = (MeasureInterface)_interWord.clone();
	return theClone;
    }
    //-----------------------------------------------------------------------
    public abstract TypeDelimitor getTypeDelimitor();
    public abstract TypeBracket getFirstTypeBracket();
    public abstract TypeBracket getSecondTypeBracket();
    public final MeasureInterface getInterWord() {
	return _interWord;
    }
    //-----------------------------------------------------------------------
    public final void setInterWord(MeasureInterface theNewInterWord) {
	_interWord = theNewInterWord;
    }
    //-----------------------------------------------------------------------
    public final void setInterWord(int value) {
	// The int is wrapped in a Measure in BLANK_TENTH units, the same conversion the int
	// constructors of Delimitor use.
	setInterWord(new Measure(value, UnitInterface.BLANK_TENTH));
    }
    //-----------------------------------------------------------------------
    ///////////////////////////////////////////////////////
    //                      2D                           //
    ///////////////////////////////////////////////////////
    //-----------------------------------------------------------------------
    protected final void preFormat2D(ContextInterface theContext, FontMetricInterface fontMetric) {
	// Gives the spacing measure this context's font metric ahead of the getValueInPixel calls made
	// by computeSize and the draw methods.
	_interWord.setFontMetric(theContext, fontMetric);
    }
    //-----------------------------------------------------------------------
    protected final Dimension computeSize(ContextInterface theContext,
					      StrategyImproveSizeEstimation strategyImprove,
					      StrategySetOrigin strategySetOrigin,
					      StrategyComputeSizeTill strategy) {
	// This bracket is only measured: its height is set to the child's height below and its
	// computeSize supplies one bracket width, which is used for both sides even when the second
	// bracket kind differs.
	GlyphInterface theBracket = Bracket.newBracket(getFirstTypeBracket(),10);
	// With no child of non-empty size the delimitor lays out as an empty Size, and the child gets
	// neither an origin nor a format status.
	if (! new NonEmptySizeIterator(this).hasMoreElements()) return new Size();
	Point thePoint = theContext.newPoint();
	Point theNewPoint = theContext.newPoint();
	Dimension firstSize = null;
	Size secondSize = new Size();
	PositionToFather theNewPositionToFather = theContext.newPositionToFather();
	PositionToBrother theNewPositionToBrother = null;

	// Spacing read once in pixels; it sits between each bracket and the child.
	int interword = _interWord.getValueInPixel();
	// only the unique child is laid out
	int i = 0;
	GlyphInterface theGlyph = getChild(i);
	// The child's size may be exact or only estimated, depending on the strategy, and the bracket
	// height follows it.
	firstSize = strategy.getExactOrEstimatedSize(theGlyph,i);
	theBracket.setHeightInPixel(firstSize.getHeight());
	Rectangle theNewSize = theBracket.computeSize(theContext,
							 strategyImprove,
							 strategySetOrigin,
							 strategy);

	// The new point is set from the father position, then a brother position built from it steps
	// the point rightward with setDx, first past the left bracket and later past the child.
	theNewPositionToFather.movePointToPosition(theNewPoint,thePoint);
	theNewPositionToBrother = theContext.newPositionToBrother(theNewPositionToFather);
	// Very specific to deal with DELIMITORs.
	switch (getTypeDelimitor().getEnum()) {
	case TypeDelimitor.RIGHT_ENUM : break; // right delimitor: the child comes first
	// Every kind except right has a left bracket, so the child is shifted by bracket width plus
	// spacing, e.g. 8 + 3 = 11 pixels for an 8-pixel bracket and 3-pixel spacing.
	default :theNewPositionToBrother.setDx(theNewSize.getWidth()+interword); break;
	}
	theNewPositionToBrother.movePointToPosition(theNewPoint);
	// The child's origin and format status are set from the shifted point before the box is grown
	// to include it.
	strategySetOrigin.doAlgorithm(theGlyph,theNewPoint.getX(),theNewPoint.getY());
	strategy.setFormatStatus(theGlyph,i);
	secondSize.growToIncludeSizeAt(firstSize,theNewPoint);

	// Very specific to deal with DELIMITORs.
	switch (getTypeDelimitor().getEnum()) {
	// Left-only ends the box at the child's right edge. Otherwise the point steps past the child
	// and spacing and the box ends one bracket width later: with bracket 8, spacing 3 and child
	// 40, a two-sided delimitor is 8+3+40+3+8 = 62 wide, a right-only one 40+3+8 = 51 and a
	// left-only one 8+3+40 = 51.
	case TypeDelimitor.LEFT_ENUM : secondSize.setBottomRightX(theNewPoint.getX()+firstSize.getWidth());
	    break;
	default :
	    theNewPositionToBrother.setDx(firstSize.getWidth()+interword);
	    theNewPositionToBrother.movePointToPosition(theNewPoint);
	    secondSize.setBottomRightX(theNewPoint.getX()+theNewSize.getWidth());
	}

	// Very specific to deal with DELIMITORs.
	switch (getTypeDelimitor().getEnum()) {
	// Exit X matches the right edge chosen above, while exit Y is copied from the child.
	case TypeDelimitor.LEFT_ENUM : secondSize.setExitPointX(theNewPoint.getX()+firstSize.getWidth());
	    break;
	default :
	    secondSize.setExitPointX(theNewPoint.getX()+theNewSize.getWidth());		
	}
    
	secondSize.setExitPointY(firstSize.getExitPointY());

	// Points and positions were taken from the context and are handed back to it before returning.
	theContext.disposePoint(theNewPoint);
	theContext.disposePoint(thePoint);
	theContext.disposePositionToFather(theNewPositionToFather);
	if (theNewPositionToBrother != null)     	theContext.disposePositionToBrother(theNewPositionToBrother);

	return secondSize;
    }
    //-----------------------------------------------------------------------
    public void draw2DClean(ContextInterface theContext,  
				Transformer theTransformer,
				SelectionPathInterface theSPI, 
				Rectangle theExternalRectangle,
				Rectangle theInternalRectangle) {
	// The superclass draws first, then the bracket for the delimitor kind is drawn; kinds other
	// than left and right take the two-sided path.
	super.draw2DClean( theContext,theTransformer,theSPI,theExternalRectangle,
			   theInternalRectangle);
	// Very specific to deal with DELIMITORs.	
	switch (getTypeDelimitor().getEnum()) {
	case TypeDelimitor.LEFT_ENUM :
	    drawLeftDelimitor(theContext,theTransformer, theExternalRectangle); break;
	case TypeDelimitor.RIGHT_ENUM : 
	    drawRightDelimitor(theContext,theTransformer, theExternalRectangle); break;
	default :
	    drawLeftRightDelimitor(theContext,theTransformer, theExternalRectangle);
	}
    }
    //-----------------------------------------------------------------------
    public void draw2DClean(ContextInterface theContext,  
				    Transformer theTransformer,
				    Rectangle theExternalRectangle,
				    Rectangle theInternalRectangle) {
	// Same dispatch as the overload that takes a selection path.
	super.draw2DClean( theContext,theTransformer,theExternalRectangle,
			   theInternalRectangle);
	// Very specific to deal with DELIMITORs.	

	switch (getTypeDelimitor().getEnum()) {
	case TypeDelimitor.LEFT_ENUM :
	    drawLeftDelimitor(theContext,theTransformer, theExternalRectangle); break;
	case TypeDelimitor.RIGHT_ENUM : 
	    drawRightDelimitor(theContext,theTransformer, theExternalRectangle); break;
	default :
	    drawLeftRightDelimitor(theContext,theTransformer, theExternalRectangle);
	}
    }
    //-----------------------------------------------------------------------
    public void drawLeftDelimitor(ContextInterface theContext,  
				      Transformer theTransformer,
				      Rectangle theRectangle) {
	// For a left-only delimitor, remaining is the laid-out width minus child and spacing, which
	// recovers the bracket width from computeSize, e.g. 51 - 40 - 3 = 8.
	int x = theTransformer.applyToX(getOriginX());
	int y = theTransformer.applyToY(getOriginY());	
	int childHeight = getChild(0).getSizeValue().getHeight();
	int interword = _interWord.getValueInPixel();	
	int remaining = getSizeValue().getWidth()-getChild(0).getSizeValue().getWidth()-interword;
	// Left-facing shapes get x + remaining, the right side of the bracket area; right-facing
	// shapes and the bar get x. In both cases y is the transformed origin minus the box's
	// upper-left Y.
	switch (getFirstTypeBracket().getEnum()) {
	case TypeBracket.PARENTHESE_LEFT_ENUM :
	    drawLeftParenthese(theContext,x+remaining,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.PARENTHESE_RIGHT_ENUM :
	    drawRightParenthese(theContext,x,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.HOOK_LEFT_ENUM :
	    drawLeftHook(theContext,x+remaining,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.HOOK_RIGHT_ENUM :
	    drawRightHook(theContext,x,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BRACE_LEFT_ENUM :
	    drawLeftBrace(theContext,x+remaining,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BRACE_RIGHT_ENUM :
	    drawRightBrace(theContext,x,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BAR_ENUM :
	    drawBar(theContext,x,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	default : break;
	}
    }
    //-----------------------------------------------------------------------
    public void drawRightDelimitor(ContextInterface theContext,  
				       Transformer theTransformer,
				       Rectangle theRectangle) {
	int x = theTransformer.applyToX(getOriginX());
	int y = theTransformer.applyToY(getOriginY());	
	GlyphInterface theBracket = Bracket.newBracket(TypeBracket.BRACE_LEFT,10);
	int childHeight = getChild(0).getSizeValue().getHeight();
	theBracket.setHeightInPixel(childHeight);
	int interword = _interWord.getValueInPixel();	
	int remaining = getSizeValue().getWidth()-getChild(0).getSizeValue().getWidth()-interword;
	// The bracket area starts after the child and spacing, so right-facing shapes get x + child
	// width + spacing, and left-facing shapes and the bar get that plus the bracket width, e.g. 40
	// + 3 + 8 = 51. Here y uses the child's upper-left Y rather than the box's.
	switch (getFirstTypeBracket().getEnum()) {
	case TypeBracket.PARENTHESE_LEFT_ENUM :
	    drawLeftParenthese(theContext,x+getChild(0).getSizeValue().getWidth()+interword+remaining,
			       y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.PARENTHESE_RIGHT_ENUM :
	    drawRightParenthese(theContext,x+getChild(0).getSizeValue().getWidth()+interword,
				y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.HOOK_LEFT_ENUM :
	    drawLeftHook(theContext,x+getChild(0).getSizeValue().getWidth()+interword+remaining,
			 y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.HOOK_RIGHT_ENUM :
	    drawRightHook(theContext,x+getChild(0).getSizeValue().getWidth()+interword,
			  y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BRACE_LEFT_ENUM :
	    drawLeftBrace(theContext,x+getChild(0).getSizeValue().getWidth()+interword+remaining,
			  y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BRACE_RIGHT_ENUM :
	    drawRightBrace(theContext,x+getChild(0).getSizeValue().getWidth()+interword,
			   y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BAR_ENUM :
	    drawBar(theContext,x+getChild(0).getSizeValue().getWidth()+interword+remaining,
		    y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	default : break;
	}
    }
    //-----------------------------------------------------------------------
    public void drawLeftRightDelimitor(ContextInterface theContext,  
					   Transformer theTransformer,
					   Rectangle theRectangle) {
	int x = theTransformer.applyToX(getOriginX());
	int y = theTransformer.applyToY(getOriginY());	
	GlyphInterface theBracket = Bracket.newBracket(TypeBracket.BRACE_LEFT,10);
	int childHeight = getChild(0).getSizeValue().getHeight();
	theBracket.setHeightInPixel(childHeight);
	int interword = _interWord.getValueInPixel();	
	int remaining = getSizeValue().getWidth() -
	    getChild(0).getSizeValue().getWidth() -2*interword;
	// Both brackets share the leftover width equally, and integer division drops an odd pixel,
	// e.g. (62 - 40 - 6) / 2 = 8.
	remaining = remaining/2;
	// The second bracket goes to the right of the child: right-facing shapes start at x + child +
	// 2*spacing + remaining, e.g. 40 + 6 + 8 = 54, and left-facing shapes and the bar one bracket
	// width later, at 62.
	switch (getSecondTypeBracket().getEnum()) {
	case TypeBracket.PARENTHESE_LEFT_ENUM :
	    drawLeftParenthese(theContext,x+getChild(0).getSizeValue().getWidth()+2*interword+2*remaining,
			       y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.PARENTHESE_RIGHT_ENUM :
	    drawRightParenthese(theContext,x+getChild(0).getSizeValue().getWidth()+2*interword+remaining,
				y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.HOOK_LEFT_ENUM :
	    drawLeftHook(theContext,x+getChild(0).getSizeValue().getWidth()+2*interword+2*remaining,
			 y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.HOOK_RIGHT_ENUM :
	    drawRightHook(theContext,x+getChild(0).getSizeValue().getWidth()+2*interword+remaining,
			  y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BRACE_LEFT_ENUM :
	    drawLeftBrace(theContext,x+getChild(0).getSizeValue().getWidth()+2*interword+2*remaining,
			  y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BRACE_RIGHT_ENUM :
	    drawRightBrace(theContext,x+getChild(0).getSizeValue().getWidth()+2*interword+remaining,
			   y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BAR_ENUM :
	    drawBar(theContext,x+getChild(0).getSizeValue().getWidth()+2*interword+2*remaining,
		    y-getChild(0).getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	default : break;
	}

	// The first bracket is then drawn on the left exactly as in drawLeftDelimitor, using the
	// halved width.
	switch (getFirstTypeBracket().getEnum()) {
	case TypeBracket.PARENTHESE_LEFT_ENUM :
	    drawLeftParenthese(theContext,x+remaining,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.PARENTHESE_RIGHT_ENUM :
	    drawRightParenthese(theContext,x,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.HOOK_LEFT_ENUM :
	    drawLeftHook(theContext,x+remaining,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.HOOK_RIGHT_ENUM :
	    drawRightHook(theContext,x,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BRACE_LEFT_ENUM :
	    drawLeftBrace(theContext,x+remaining,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BRACE_RIGHT_ENUM :
	    drawRightBrace(theContext,x,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	case TypeBracket.BAR_ENUM :
	    drawBar(theContext,x,y-getSizeValue().getUpperLeftY(),remaining,childHeight); break;
	default : break;
	}
    }
    //-----------------------------------------------------------------------
    public void drawLeftBrace(ContextInterface theContext,  
				  int x, int y, float width, float height) {
	// Heights above 116 switch to the context's composite brace drawing; smaller ones use the
	// single brace call.
	if (height > 116) theContext.drawCompositeLeftBrace(x,y,width,height);	
	else theContext.drawLeftBrace(x,y,width,height);
    }
    //-----------------------------------------------------------------------
    public void drawRightBrace(ContextInterface theContext,  
				   int x, int y, float width, float height) {
	if (height > 116) theContext.drawCompositeRightBrace(x,y,width,height);
	else 	theContext.drawRightBrace(x,y,width,height);
    }
    //-----------------------------------------------------------------------
    public void drawBar(ContextInterface theContext,  
			    int x, int y, float width, float height) {
	// A bar ignores the width and is a line from y to y + height at the same x, with height
	// truncated to int.
	theContext.drawLine(x,y,x,y+(int)height,2f);
    }
    //-----------------------------------------------------------------------
    public void drawLeftHook(ContextInterface theContext,  
			     int x, int y, float width, float height) {
	theContext.drawLeftHook(x,y,width, height);
    }
    //-----------------------------------------------------------------------
    public void drawRightHook(ContextInterface theContext,  
				  int x, int y, float width, float height) {
	theContext.drawRightHook(x,y,width, height);
    }
    //-----------------------------------------------------------------------
    public void drawLeftParenthese(ContextInterface theContext,  
					int x, int y, float width, float height) {
	// Above a height of 50 the composite call gets x unchanged; at 50 or below the single call
	// gets x - width here and x + width in the right-hand version.
	if (height > 50) theContext.drawCompositeLeftParenthese(x,y,width, height);
	else theContext.drawLeftParenthese(x-width,y,width, height);
    }
    //-----------------------------------------------------------------------
    public void drawRightParenthese(ContextInterface theContext,  
				    int x, int y, float width, float height) {
	if (height > 50) theContext.drawCompositeRightParenthese(x,y,width, height);
	else theContext.drawRightParenthese(x+width, y, width, height);
    }
    //-----------------------------------------------------------------------
    public boolean draw2D(ContextInterface theContext,  
			      Transformer theTransformer,
			      SelectionPathInterface theSPI, 
			      Rectangle theExternalRectangle,
			      Rectangle theInternalRectangle) {
	// An unclean glyph gets only the superclass drawing and reports false; brackets are drawn only
	// when clean, and then the superclass result is returned.
	if (! isClean()) {
	    super.draw2D(theContext,theTransformer,theSPI,theExternalRectangle,
		     theInternalRectangle);
	    return false;
	}
	boolean done = super.draw2D(theContext,theTransformer,theSPI,
			    theExternalRectangle,theInternalRectangle);
	// Very specific to deal with DELIMITORs.	
      switch (getTypeDelimitor().getEnum()) {
	case TypeDelimitor.LEFT_ENUM :
	    drawLeftDelimitor(theContext,theTransformer, theExternalRectangle); break;
	case TypeDelimitor.RIGHT_ENUM : 
	    drawRightDelimitor(theContext,theTransformer, theExternalRectangle); break;
	default :
	    drawLeftRightDelimitor(theContext,theTransformer, theExternalRectangle);
	}
    return done;
    }
    //-----------------------------------------------------------------------
   public boolean draw2D(ContextInterface theContext,  
				   Transformer theTransformer,
			      Rectangle theExternalRectangle,
			      Rectangle theInternalRectangle) {
	// Same rule as the overload that takes a selection path.
	if (! isClean()) {
	    super.draw2D(theContext,theTransformer,theExternalRectangle,
		     theInternalRectangle);
	    return false;
	}
	boolean done =  super.draw2D(theContext,theTransformer,theExternalRectangle,
			    theInternalRectangle);
	// Very specific to deal with DELIMITORs.	
      switch (getTypeDelimitor().getEnum()) {
	case TypeDelimitor.LEFT_ENUM :
	    drawLeftDelimitor(theContext,theTransformer, theExternalRectangle); break;
	case TypeDelimitor.RIGHT_ENUM : 
	    drawRightDelimitor(theContext,theTransformer, theExternalRectangle); break;
	default :
	    drawLeftRightDelimitor(theContext,theTransformer, theExternalRectangle);
	}
    return done;
    }
    ///////////////////////////////////////////////////////
    //     Mutual dependencies between the format and Visibility Layers   //
    ///////////////////////////////////////////////////////
    //-----------------------------------------------------------------------
    public final int computeDecalage2D(GlyphInterface theChild, DecalageInterface theDecalageInterface) {
	// Offset for what follows the child: an empty child passes the incoming offset through,
	// otherwise child exit X plus spacing is added, e.g. 40 + 3 + 5 = 48.
	Dimension theDimension = theChild.getSize();
	if (theDimension.isEmpty()) return theDecalageInterface.getValue();
	return theDimension.getExitPointX() + _interWord.getValueInPixel() +
	    theDecalageInterface.getValue();
    }
    //-----------------------------------------------------------------------
    public final int computeInitialDecalage2D(DecalageInterface decalage) {
	// The child starts with no initial offset, whatever decalage is passed.
	return 0;
    }
    //-----------------------------------------------------------------------
    public final int computeDistance2D(DistanceInterface theDistance, DecalageInterface theDecalage) {
	// Distance left after the offset, e.g. 100 - 48 = 52, and negative when the offset exceeds the
	// distance.
	int distance = theDistance.getValue();
	int decalage = theDecalage.getValue();
	return distance - decalage;
    }
    //-----------------------------------------------------------------------
    // 2D shrinking
    //-----------------------------------------------------------------------
    public void tryAlternativeForDecalage(DecalageInterface theDecalage, AlternativeInterface theAlternative) {
	// Shrinking this delimitor is offered first, then shrinking each brother reached along the
	// decalage chain, each paired with its own decalage.
	theAlternative.tryBetter(ActionShrink.INSTANCE, this, theDecalage);
	for (DecalageInterface d = theDecalage; d.hasBrother() ; d = d.getDecalage())
	    theAlternative.tryBetter(ActionShrinkSon.INSTANCE, d.getBrother(), d);
    }
    //-----------------------------------------------------------------------
    protected boolean sonModified(GlyphInterface son,
				      SonModificationStatus status,
				      ContextInterface context) {
    

	// Records the lowest modified child rank on this glyph's modification, creating a SON
	// modification only when none exists, and always returns true.
	int rank = indexOf(son);
	boolean sonKept = (status != SonModificationStatus.KILL);

	ModificationInterface theModification = getModification();
	if (theModification.isSonModified()) {
	    // The sentinel is replaced outright instead of going through Math.min; otherwise ranks are
	    // merged by minimum, so a stored rank 3 and a new rank 1 give 1.
	    int ir = theModification.getSonModifiedRank();
	    // -2: all sons modified
	    if (ir == Modification.NO_RANK_SPECIFIED) theModification.setSonModifiedRank(rank);
	    else theModification.setSonModifiedRank(Math.min(rank,ir));
	} else {
	    // A modification that is present but not yet a son modification is reused and only gets
	    // the rank.
	    if (!theModification.isModified()) {
		theModification = context.newModification(ModificationStatus.SON);
		setModification(theModification);
	    }
	    theModification.setSonModifiedRank(rank);
	}

	// A killed child also marks the son part clean.
	if (!sonKept)   theModification.setSonClean(true);
   

	return true;
    }
    //-----------------------------------------------------------------------
    public final String toString() {
	// The output reads Delimitor<interword:...;children:1, followed by the superclass text and >.
	StringBuffer buffer = new StringBuffer("Delimitor");
	buffer.append("<");
	buffer.append("interword:").append(_interWord);
	buffer.append(";children:").append(numberOfChildren());
	buffer.append(super.toString());
	buffer.append(">");
    
	return buffer.toString();
    }
    //-----------------------------------------------------------------------
    protected String getName() {
	return "Delimitor";
    }
    //-----------------------------------------------------------------------
    /**
     * A delimitor is a MathML glyph.
     *
     */
    public final boolean isMathMlGlyph() {
	return true;
    }    
   //-----------------------------------------------------------------------
    ///////////////////////////////////////////////////////
    //                     IO & Base                     //
    ///////////////////////////////////////////////////////
    //-----------------------------------------------------------------------
    public void writeState(Writer theWriter, String indent) throws IOException {
	// The tag name comes from getName; when writeExtrinsicState returns false the element is
	// closed with />, otherwise a closing tag is written.
	theWriter.write(indent+"<"); theWriter.write(getName());
	writeIntrinsicState(theWriter);
	if (writeExtrinsicState(theWriter,indent+"  ")) {
	    theWriter.write(indent+"</"); theWriter.write(getName()); theWriter.write(">\n");
	} else theWriter.write("/>\n");
    }
    //-----------------------------------------------------------------------
    protected final void writeIntrinsicState(Writer theWriter)  throws IOException {
	super.writeIntrinsicState(theWriter);
	theWriter.write(" Interword=\"");
	// Only the raw value is written here, and Utility.writeUnitAsXml adds its unit, so both are
	// needed to rebuild the measure.
	theWriter.write(Integer.toString(_interWord.getValue()));
	theWriter.write('\"');
	Utility.writeUnitAsXml(theWriter,_interWord.getUnit());
    }
    //-----------------------------------------------------------------------
    ///////////////////////////////////////////////////////
    //                     IO & MathML                //
    ///////////////////////////////////////////////////////
    //-----------------------------------------------------------------------
    public String getXHTMLName() {
	// MathML row element that wraps the bracket operators and the child.
	return "mrow";
    }
    //-----------------------------------------------------------------------
    public void writeXHTMLState(Writer theWriter, String indent) throws IOException {
	// The math wrapper is opened and closed only when the parent is not a MathML glyph, so a
	// parent must exist. A null indent skips the indentation and the newline after the row.
	if (! getParent().isMathMlGlyph()) writeOpenMathTarget(theWriter, indent);
	if (indent != null) theWriter.write(indent);	
	theWriter.write("<"+getXHTMLName()+">");
	writeXHTMLIntrinsicState(theWriter);
	if (writeXHTMLExtrinsicState(theWriter,indent == null ? null : indent)) {
	    if (indent != null) theWriter.write(indent);	
	    theWriter.write("</"+getXHTMLName()+">");
	} else theWriter.write("/>");
	if (indent != null) theWriter.write("\n");
	if (! getParent().isMathMlGlyph()) writeCloseMathTarget(theWriter, indent);
    }
    //-----------------------------------------------------------------------
    public final void writeXHTMLIntrinsicState(Writer theWriter)  throws IOException {
	super.writeXHTMLIntrinsicState(theWriter);
    }
    //-----------------------------------------------------------------------
    public boolean writeXHTMLExtrinsicState(Writer theWriter,  String indent) throws IOException {
	boolean res = true;
	String opening = null;
	String closing = null;
	String prefix = indent == null ? "" : indent;
	// Left-only writes just an opening mo from the first bracket, right-only just a closing one
	// from the first bracket, and LEFT_RIGHT_ENUM both; any other kind writes neither.
	if (getTypeDelimitor().getEnum() == TypeDelimitor.LEFT_ENUM) opening = getFirstTypeBracket().getName();
	if (getTypeDelimitor().getEnum() == TypeDelimitor.RIGHT_ENUM) closing = getFirstTypeBracket().getName();
	if (getTypeDelimitor().getEnum() == TypeDelimitor.LEFT_RIGHT_ENUM) {
	    opening = getFirstTypeBracket().getName();
	    closing = getSecondTypeBracket().getName();
	}
	// With no child nothing is written, yet true is still returned.
	if (numberOfChildren() == 0) return res; 
	if (opening != null) {theWriter.write(prefix+"<mo>");
	                      TypeBracket.writeStringAsXml(theWriter,opening);
                              theWriter.write(prefix+"</mo>\n");}
	// The child writes itself between the operators with the same indent.
	getChild(0).writeXHTMLState(theWriter,indent);
	if (closing != null) {theWriter.write(prefix+"<mo>");
	                      TypeBracket.writeStringAsXml(theWriter,closing);
                              theWriter.write(prefix+"</mo>\n");	}
        return res;
    }
    //-----------------------------------------------------------------------    
} // End of class
//---------------------------------------------------------------------------
