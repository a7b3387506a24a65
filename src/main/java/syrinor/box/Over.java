/*
 * Lays out two child glyphs with the second (index 1) stacked above the first (index 0). A
 * vertical gap measure separates them, and each child is justified horizontally within the width
 * of the wider child. The children live in the base and over fields, which the insert, replace and
 * remove overrides keep in step with the parent class's list. preFormat2D attaches a font metric
 * to the gap that computeSize converts to pixels. computeSize places the over child, steps to the
 * base position and derives the exit point from the base justification. Output is an Over element
 * or an XHTML mover element, wrapped in a math target when the parent is not itself a MathML
 * glyph.
 */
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

import java.io.IOException;
import java.io.Writer;



public class Over extends CombinatorScript {








  public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/Over.java,v $ $revision$ $Date: 2001/03/23 14:58:15 $ Copyright 1998 INRIA.";




	/**
	 * Primary constructor. The other constructors default both justifications to CENTER and turn
	 * an integer gap into pixels. Nothing is checked for null here.
	 */
	public Over(
					Justification baseJustification,
					Justification overJustification,
					MeasureInterface interCharacter
			) {
		_interBaseOver  = interCharacter;
		_baseJustification = baseJustification;
		_overJustification = overJustification;		
	}




	/**
	 * Wraps the integer gap in a pixel Measure; for example, 3 becomes a 3-pixel gap.
	 */
	public Over(
					Justification baseJustification,
					Justification overJustification,
					int intercharSpace
			) {
		this( baseJustification, overJustification,
                   new Measure(intercharSpace, UnitInterface.PIXEL));
	}


	public Over( MeasureInterface interCharacter) {
              this( Justification.CENTER, Justification.CENTER, interCharacter );
	}


	public Over( int intercharSpace) {
              this( new Measure( intercharSpace, UnitInterface.PIXEL));
	}


	/**
	 * Both children centred, with no gap.
	 */
	public Over() {
               this( 0 );
	}



                                                                         
	/**
	 * Binds the gap measure to this context and font metric; computeSize then reads the gap
	 * through getValueInPixel.
	 */
	protected final void preFormat2D(
					ContextInterface context,
					FontMetricInterface fontMetric
					) {
		_interBaseOver.setFontMetric(context, fontMetric);  
	}


	/**
	 * Places the over child above y = 0 and then the base below it, growing result to cover both
	 * and setting its exit point.
	 */
	protected final Dimension computeSize(
														ContextInterface context,
														StrategyImproveSizeEstimation sonSizeAlgo,
														StrategySetOrigin sonFormat2D,
														StrategyComputeSizeTill sonFormat2DTill
														) {
		// Both points come from the context pool and are handed back at the end; setPoint2DPoint
		// is only passed to movePointToPosition.
		Point setPoint2DPoint = context.newPoint();
		Point originPoint = context.newPoint();

		Size result = new Size();
		// Indices 0 and 1 match the child ranks used by getChild, so each slot gets its own exact
		// or estimated size.
		Dimension baseSize = sonFormat2DTill.getExactOrEstimatedSize(_theBaseSon, 0);
		Dimension overSize = sonFormat2DTill.getExactOrEstimatedSize(_theOverSon, 1);

		PositionToFather fatherPosition = context.newPositionToFather();
		PositionToBrother eachBrotherPosition = null;
		int interBaseSupp = _interBaseOver.getValueInPixel();
		
		sonFormat2DTill.setFormatStatus(_theBaseSon, 0);
		fatherPosition.movePointToPosition(originPoint, setPoint2DPoint);
		


    // Both justifications measure against the wider child. Example: base 30, over 10 gives
    // commonWidth 30.
    int commonWidth = Math.max( baseSize.getWidth(), overSize.getWidth() );
		// Shifts the over child by its justification within commonWidth. With base 30 and over 10,
		// CENTER adds 10 and RIGHT adds 20; any other value leaves it left-aligned.
		switch (  _overJustification.getEnum() )
		{
				case Justification.CENTER_CODE 	: {
				originPoint.setX( originPoint.getX() 
                           + ( commonWidth - overSize.getWidth() ) / 2 );
				break;
				}
				case Justification.RIGHT_CODE 	: {
				originPoint.setX( originPoint.getX() 
                           + commonWidth - overSize.getWidth() );
				break;
				}
				default  	: {
				break;
				}
		}
		
		// Puts the bottom of the over child one gap above y = 0; for example, a gap of 2 and an
		// over height of 8 give y = -10.
		originPoint.setY(  - interBaseSupp
													- overSize.getHeight()
										);
		
		eachBrotherPosition = context.newPositionToBrother(fatherPosition);

		// The over child is formatted first, at the justified origin, and the base position is
		// then derived from that same point.
		sonFormat2D.doAlgorithm(
			_theOverSon, originPoint.getX(), originPoint.getY()
			);

		sonFormat2DTill.setFormatStatus(_theOverSon, 1);
		result.growToIncludeSizeAt(overSize, originPoint);


		// The horizontal step first cancels the over child's shift (-originPoint.getX()) and then
		// adds the base's own shift. With both children centred in the 30/10 example and the
		// origin starting at x = 0, the over child's +10 is undone and the base gets +0.
		switch (  _baseJustification.getEnum() )
		{
				case Justification.CENTER_CODE	: {
				eachBrotherPosition.setDx( 
						- originPoint.getX()
						+ (commonWidth - baseSize.getWidth() ) / 2
				);
				break;
				}
				case Justification.RIGHT_CODE	: {
				eachBrotherPosition.setDx( 
						- originPoint.getX()
						+ commonWidth - baseSize.getWidth()
				);
				break;
				}
				default		: {
				eachBrotherPosition.setDx( 
						- originPoint.getX()
				);
				break;
				}
		}




		// The vertical step is the gap, applied by movePointToPosition on the next line.
		eachBrotherPosition.setDy( interBaseSupp );

		eachBrotherPosition.movePointToPosition(originPoint);

		// Adds the base size's upper-left Y to the vertical position before the base is formatted.
		originPoint.setY( originPoint.getY() + baseSize.getUpperLeftY() );
		sonFormat2D.doAlgorithm(
			_theBaseSon, originPoint.getX(), originPoint.getY()
			);

		sonFormat2DTill.setFormatStatus(_theBaseSon, 0);
		result.growToIncludeSizeAt(
			baseSize,
			originPoint
			);

		// Each case puts the exit point at the right edge of commonWidth, measured from the base
		// position. With base 10, over 30 and CENTER, the base sits at +10 and exits at 10 + (30 +
		// 10) / 2 = 30. RIGHT exits at base x + base width, and the default at base x +
		// commonWidth.
		switch (  _baseJustification.getEnum() )
		{
				case Justification.CENTER_CODE : {
				result.setExitPointX(
					originPoint.getX() 
					+ (commonWidth + baseSize.getWidth() )/2 );
				break;
				}
				case Justification.RIGHT_CODE  : {
				result.setExitPointX(
					originPoint.getX() + baseSize.getWidth()
					);
				break;
				}
				default   : {
				result.setExitPointX(
					originPoint.getX() + commonWidth
					);
				break;
				}
		}


		// The vertical exit is taken from the base child alone.
		result.setExitPointY( baseSize.getExitPointY() );


		// Every pooled object taken from context above is returned here. None is kept in
		// result.
		context.disposePoint(originPoint);
		context.disposePoint(setPoint2DPoint);
		context.disposePositionToFather(fatherPosition);
		if (eachBrotherPosition != null) 
                  context.disposePositionToBrother(eachBrotherPosition);
		return result;
	}




	/**
	 * The distance value is returned unchanged, and lastDecalage is not consulted.
	 */
	public final int computeDistance2D(
		DistanceInterface distance, 
		DecalageInterface lastDecalage) {

		return distance.getValue();
	}




	public final int computeInitialDecalage2D(
		DecalageInterface firstDecalage) {
		return 0;
	}





	/**
	 * Offset after a preceding glyph: its exit X plus the preceding decalage value, so exit X 12
	 * and value 3 give 15. An empty preceding size contributes only the value.
	 */
	public final int computeDecalage2D(GlyphInterface preceedingGlyph,
		DecalageInterface preceedingDecalage) {
		Dimension decalageSize = preceedingGlyph.getSize();
		if (decalageSize.isEmpty()) { return preceedingDecalage.getValue(); }
		else
		{ return decalageSize.getExitPointX() 
		                + preceedingDecalage.getValue();
		}
	}






	/**
	 * Returns a slot only when it is filled. An empty slot, or any index other than 0 or 1,
	 * reports GlyphOutOfBoundError and returns null.
	 */
	public final GlyphInterface getChild( int n ) {
	        if ( (n == 0) && (_theBaseSon != null) ) { return _theBaseSon; }
		if ( (n == 1) && (_theOverSon != null) ) { return _theOverSon; }
		report(new GlyphOutOfBoundError(this, n));
		return null;
	}




	/**
	 * The parent class inserts first and the slot field is set afterwards; for any other index,
	 * the error is reported after that insert has already run.
	 */
	public final void insertChild( int n, GlyphInterface son) {
		super.insertChild(n, son);
		if (n == 0) {
			_theBaseSon = son;
		} else if (n == 1) {
			_theOverSon = son;
		}
		else {
			report(new GlyphOutOfBoundError(this, n));
		}
	}




	/**
	 * Same pattern as insertChild, overwriting the slot's previous child.
	 */
	public final void replaceChild( int n, GlyphInterface son) {
		super.replaceChild(n,son);
		if (n == 0) {
			_theBaseSon = son;
		} else if (n == 1) {
			_theOverSon = son;
		}
		else {
			report(new GlyphOutOfBoundError(this, n));
		}
	}




	/**
	 * Clears the slot after the parent's removal. Removing from an empty slot, or using an index
	 * other than 0 or 1, is reported as out of bound.
	 */
	public final void removeChild( int n) {
		super.removeChild( n );
		if ( (n == 0) && (_theBaseSon != null)) { _theBaseSon = null; }
		else if ((n == 1) && (_theOverSon != null) ) { _theOverSon = null; }
		else {
			report(new GlyphOutOfBoundError(this, n));
		}
	}




	/**
	 * Counts from the base slot: with no base the count is 0 even when an over child is set, and a
	 * base alone gives 1.
	 */
	public final int numberOfChildren() {
		if ( _theBaseSon == null ) { return 0; }
		else if ( _theOverSon == null ) { return 1; }
		else return 2;
	}




	/**
	 * Records which child rank changed, keeping the lowest rank across repeated calls, and creates
	 * a SON modification from the context when none is pending.
	 */
	protected boolean sonModified(
										GlyphInterface son, SonModificationStatus sonStatus,
										ContextInterface context)
	{
		int sonRank = indexOf(son);
		boolean sonKept = ( sonStatus != SonModificationStatus.KILL );





		ModificationInterface modify = getModification();



		// While a child change is already tracked, NO_RANK_SPECIFIED is replaced and otherwise the
		// smaller rank wins, so ranks 1 then 0 leave 0.
		if ( modify.isSonModified() )
		{
			int previous = modify.getSonModifiedRank();
			if (previous == Modification.NO_RANK_SPECIFIED) {
				modify.setSonModifiedRank(sonRank);
			} else {
				modify.setSonModifiedRank(Math.min(sonRank, previous));
			}
		}
		else {
			// An existing modification of another kind is reused and only receives the rank.
			if (! modify.isModified()) {

				modify = context.newModification(ModificationStatus.SON);
				setModification( modify );
			}
			modify.setSonModifiedRank( sonRank);
		}


		// A killed child marks the son part clean; true is returned in every case.
		if (! sonKept) modify.setSonClean( true );
		return true;

	}


	public final String toString() {
		StringBuffer buffer = new StringBuffer("Over<");
		buffer.append(super.toString()).append(">");
		return buffer.toString();
	}




	protected String getName() { return "Over"; }




	public final boolean isMathMlGlyph() {
		return true;
	}



	/**
	 * Requires a parent, since getParent() is dereferenced twice. Children are indented two more
	 * spaces, and a closing tag is written only when writeExtrinsicState returns true.
	 */
	public void writeState(Writer output, String indentation) throws IOException {


		if ( !( getParent().isMathMlGlyph() )  ) { writeOpenMathTarget(output, indentation); }

		if (indentation != null)    output.write(indentation);
		output.write("<" + getName());

		writeIntrinsicState(output);

		if ( writeExtrinsicState(output,
			indentation == null 
			? null
			: indentation + "  ")
			) {

			if (indentation != null) output.write(indentation);
			output.write("</" + getName() + ">");

		} else output.write("/>");


		if (indentation != null) output.write("\n");


		if ( ! getParent().isMathMlGlyph() ) {
			writeCloseMathTarget(output, indentation);
		}
	}





  /**
   * Adds a subscriptshift attribute holding the gap measure's raw value, not its pixel value,
   * unless that value is -1; a value of 3 writes subscriptshift="3".
   */
  protected final void writeIntrinsicState(Writer output) throws IOException {

		super.writeIntrinsicState(output);
                
                int setShift = _interBaseOver.getValue();
                if ( setShift != -1 ) {
                    output.write(" subscriptshift=\"");
                    output.write( Integer.toString(setShift) );
                    output.write('\"');
                }
  }

public String getXHTMLName() {
 return "mover";
}
  
  
  
  /**
   * Mirrors writeState with the mover tag, except that children get the same indentation as this
   * element instead of two extra spaces.
   */
  public void writeXHTMLState(Writer output, String indentation) throws IOException {


		if ( !( getParent().isMathMlGlyph() )  ) {
   
 writeOpenMathTarget(output, indentation); }

		if (indentation != null)    output.write(indentation);
		output.write("<" + getXHTMLName() );

		writeXHTMLIntrinsicState(output);

		if ( writeXHTMLExtrinsicState(output,
			indentation == null 
			? null
			: indentation)
			) {

			if (indentation != null) output.write(indentation);
			output.write("</" + getXHTMLName() + ">");

		} else output.write("/>");


		if (indentation != null) output.write("\n");


		if ( ! getParent().isMathMlGlyph() ) {
			writeCloseMathTarget(output, indentation);
		}
	}

public final void writeXHTMLIntrinsicState(Writer output) throws IOException {
 super.writeXHTMLIntrinsicState(output);
}
  
  
	/**
	 * Slot 0 holds the base and slot 1 the over child; either may be null, and getChild reports an
	 * error for an empty slot.
	 */
	private GlyphInterface _theBaseSon;
	private GlyphInterface _theOverSon;




	
	/**
	 * Horizontal placement of each child within commonWidth: CENTER and RIGHT are handled, and any
	 * other value aligns left.
	 */
	private Justification _baseJustification;
	private Justification _overJustification;
	
	
/**
 * Vertical gap between the two children, converted to pixels in computeSize and written raw as
 * subscriptshift.
 */
private MeasureInterface _interBaseOver;  
	
}
