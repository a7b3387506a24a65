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
 * This class does the representation of a MathML Under glyph.
 */

public class Under
		extends CombinatorScript
{

	public static final String VERSION_ID = "@(#) $Source: /net/repo/CVSROOT/syrinor/java/box/Under.java,v $ $revision$ $Date: 2001/03/23 14:58:19 $ Copyright 1998 Example Research.";

	// Constructor with parameters
	public Under(Justification alignBaseIn,Justification alignUnderIn,
			MeasureInterface interbaseunder)
	{
		_interBaseUnder = interbaseunder;
		_baseJustification = alignBaseIn;
		_underJustification = alignUnderIn;
	}

	// Constructor with parameters
	public Under(Justification alignBaseIn,Justification alignUnderIn,int interbaseunderInPixel)
	{
		this(alignBaseIn,alignUnderIn,new Measure(interbaseunderInPixel,UnitInterface.PIXEL));
	}

	// Constructor with parameters
	public Under(MeasureInterface interbaseunder)
	{
		this(Justification.CENTER,Justification.CENTER,interbaseunder);
	}

	// Constructor with parameters
	public Under(int interbaseunderInPixel)
	{
		this(new Measure(interbaseunderInPixel,UnitInterface.PIXEL));

	}

	// Empty constructor
	public Under()
	{
		// Zero-pixel gap between base and under, with both children centered.
		this((int)0);
	}

	// Initialize cached value
	protected final void preFormat2D(ContextInterface context,FontMetricInterface font)
	{
		// Binds the gap measure to this context and font, because computeSize reads its pixel
		// value.
		_interBaseUnder.setFontMetric(context,font);
	}

	// Compute position of children on the 2 dimensions
	protected final Dimension computeSize(ContextInterface context,
			StrategyImproveSizeEstimation strategyImproveSizeEstimation,
			StrategySetOrigin strategySetLocalOrigin,
			StrategyComputeSizeTill strategyComputeSize)
	{
		Point upperLeftCorner = context.newPoint();
		Point childPosition = context.newPoint();
		Size result = new Size();
		// Throughout this method, index 0 is the base son and index 1 the under son.
		Dimension baseSize = strategyComputeSize.getExactOrEstimatedSize(_theBaseSon,0);
		Dimension underSize = strategyComputeSize.getExactOrEstimatedSize(_theUnderSon,1);
		PositionToFather basePosition = context.newPositionToFather();
		PositionToBrother underPosition = null;
                int interbaseunder = _interBaseUnder.getValueInPixel();
		strategyComputeSize.setFormatStatus(_theBaseSon,0);
		basePosition.movePointToPosition(childPosition,upperLeftCorner);
		// Both children are justified within the wider of the two. For example, a base of 10 and
		// an under of 30 give 30, so a centered base shifts by 10 and a right-justified one by 20.
		int helpWidth = Math.max(baseSize.getWidth(),underSize.getWidth());
		// justification enums: 1 = center, 2 = right, otherwise left
		switch (_baseJustification.getEnum())
		{
			case Justification.CENTER_CODE :
				childPosition.setX(childPosition.getX()+
						(helpWidth-baseSize.getWidth())/2);
				break;
			case Justification.RIGHT_CODE :
				childPosition.setX(childPosition.getX()+helpWidth
						- baseSize.getWidth());
				break;
			default : break;
		}
		underPosition = context.newPositionToBrother(basePosition);
		strategySetLocalOrigin.doAlgorithm(_theBaseSon,childPosition.getX(),childPosition.getY());
		strategyComputeSize.setFormatStatus(_theUnderSon,1);
		result.growToIncludeSizeAt(baseSize,childPosition);
		switch (_underJustification.getEnum())
		{
			case Justification.CENTER_CODE :
				// The under offset is relative to the base. Subtracting the base x cancels the
				// base shift, so the under lands at its own offset within helpWidth.
				underPosition.setDx(-childPosition.getX()+
						(helpWidth-underSize.getWidth())/2);
				break;
			case Justification.RIGHT_CODE :
				underPosition.setDx(-childPosition.getX()+
						helpWidth - underSize.getWidth());
				break;
			default : underPosition.setDx(-childPosition.getX());
				break;
		}
		underPosition.setDy(interbaseunder);
		underPosition.movePointToPosition(childPosition);
		// The under origin lies below the base by the gap (applied by the brother offset) plus the
		// base bottom and the under upper-left Y. For example, 0 + 2 + 5 + 8 = 15.
		childPosition.setY(childPosition.getY()+
				baseSize.getBottomRightY()+underSize.getUpperLeftY());
		strategySetLocalOrigin.doAlgorithm(_theUnderSon,childPosition.getX(),childPosition.getY());
		strategyComputeSize.setFormatStatus(_theUnderSon,1);
		result.growToIncludeSizeAt(underSize,childPosition);
		// Exit X follows the under justification. Centered, helpWidth 30 and under width 10 give
		// childX + 20.
		switch (_underJustification.getEnum())
		{
			case Justification.CENTER_CODE :
				result.setExitPointX(childPosition.getX()+
						(helpWidth+underSize.getWidth())/2);
				break;
			case Justification.RIGHT_CODE :
				result.setExitPointX(childPosition.getX()+underSize.getWidth());
				break;
			default :
				result.setExitPointX(childPosition.getX()+helpWidth);
				break;
		}
		/* The EXIT point is the one of the base SON. */
		result.setExitPointY(baseSize.getExitPointY());

		// These objects come from the context and are handed back, so none may be used after this
		// point.
		context.disposePoint(childPosition);
		context.disposePoint(upperLeftCorner);
		context.disposePositionToFather(basePosition);
		if (underPosition != null) context.disposePositionToBrother(underPosition);

		return result;
	}

	// Basic relationship in 2D
	public final int computeDistance2D(DistanceInterface prevDistance,DecalageInterface marginDecalage)
	{
		return prevDistance.getValue();
	}

	// Apply decalage to 2D position of the first children
	public final int computeInitialDecalage2D(DecalageInterface marginDecalage)
	{
		return 0;
	}

	// Basic relationship in 2D
	public final int computeDecalage2D(GlyphInterface son,DecalageInterface prevDecalage)
	{
		Dimension theSize = son.getSize();
		// An empty son leaves the offset unchanged.
		if (theSize.isEmpty()) return prevDecalage.getValue();
		return theSize.getExitPointX() + prevDecalage.getValue();
	}

	/** Accessor for children. */
	public final GlyphInterface getChild (int index)
	{
		// Any index other than 0 or 1, or an empty slot, is reported and yields null.
		if ((index == 0) && (_theBaseSon != null)) return _theBaseSon;
		if ((index == 1) && (_theUnderSon != null)) return _theUnderSon;
		report(new GlyphOutOfBoundError(this,index));
		return null;
	}

	/** Insert a new son at position <code>index</code>. */
	public final void insertChild(int index, GlyphInterface son)
	{
		super.insertChild(index,son);
		// The superclass records the son first, and then the matching field is set.
		if (index == 0) _theBaseSon=son;
		else
			if (index == 1) _theUnderSon=son;
			else report(new GlyphOutOfBoundError(this,index));
	}

	/** Replace the son at position <code>index</code> by another son. */
	public final void replaceChild(int index,GlyphInterface son)
	{
		super.replaceChild(index,son);
		if (index == 0) _theBaseSon=son;
		else
			if (index == 1) _theUnderSon=son;
			else report(new GlyphOutOfBoundError(this,index));
	}

	/** Remove the son at position <code>index</code>. */
	public final void removeChild(int index)
	{
		super.removeChild(index);
		// Clearing an already empty slot is reported as out of bounds.
		if ((index == 0) && (_theBaseSon != null)) _theBaseSon=null;
		else
			if ((index == 1) && (_theUnderSon != null)) _theUnderSon=null;
			else report(new GlyphOutOfBoundError(this,index));
	}

	/** Get the number of sons. */
	public final int numberOfChildren()
	{
		// The under son is counted only when a base son is present.
		if (_theBaseSon == null) return 0;
		else
			if (_theUnderSon == null) return 1;
			else return 2;
	}

	/** This method is called after a son modification. It propagates the
	 * modification to the boxes upper in the hierarchy. Return false
	 * if the modification failed, true otherwise. */
	protected boolean sonModified(GlyphInterface son, SonModificationStatus state,
			ContextInterface contexte)
	{
		boolean result = true;
		int rank = indexOf(son);
		boolean keepingSon = (state != SonModificationStatus.KILL);
		ModificationInterface modification = getModification();
		if (modification.isSonModified())
		{
			int sonModifiedRank = modification.getSonModifiedRank();
			// -2 means no son rank recorded yet. Otherwise the lowest modified rank is kept.
			if (sonModifiedRank == Modification.NO_RANK_SPECIFIED)
				modification.setSonModifiedRank(rank);
			else modification.setSonModifiedRank(Math.min(rank,sonModifiedRank));
		} else
			if (modification.isModified())
				modification.setSonModifiedRank(rank);
			else
			{
				modification = contexte.newModification(ModificationStatus.SON);
				setModification(modification);
				modification.setSonModifiedRank(rank);
			}
		// A removed son marks the modification as son-clean. The method always returns true.
		if (!keepingSon) modification.setSonClean(true);
		return result;
	}

	// Help the debugging
	public final String toString()
	{
		StringBuffer result = new StringBuffer();
		result.append("Under");
		result.append("<").append(super.toString()).append(">");
		return result.toString();
	}

	// Name of the glyph, also used as its MathML tag
	protected String getName()
	{
		return "Under";
	}


	// Characteristics ----------------------------------------------------------

	/** Are the strategies of this glyph complying to MathML devices ? */
	public final boolean isMathMlGlyph()
	{
		return true;
	}


	// MathML output primitives

	/** Write Under in the MathML exchange format. */
	public void writeState(java.io.Writer theDestination,
			String theIncrement) throws java.io.IOException
	{
		// Wraps the output in a math target only when the parent is not itself a MathML glyph.
		boolean mathTag = !getParent().isMathMlGlyph();
		if (mathTag) writeOpenMathTarget(theDestination,theIncrement);
		if (theIncrement != null) theDestination.write(theIncrement);
		theDestination.write(new StringBuffer().append("<").append(getName()).toString());
		writeIntrinsicState(theDestination);
		// A null increment turns off indentation and newlines. Otherwise the children are indented
		// two more spaces.
		String nextIncrement = theIncrement == null ? null : new StringBuffer().append(theIncrement).append("  ").toString();
		boolean answer = writeExtrinsicState(theDestination,nextIncrement);
		// A false result means nothing was written inside the tag, so it closes with "/>".
		if (answer)
		{
			if (theIncrement != null) theDestination.write(theIncrement);
			theDestination.write(new StringBuffer().append("</").append(getName()).append(">").toString());
		} else theDestination.write("/>");
		if (theIncrement != null) theDestination.write("\n");
		if (mathTag) writeCloseMathTarget(theDestination,theIncrement);
	}


	/** Write the intrinsic state description in the MathML
	 * exchange format. */
	protected final void writeIntrinsicState(java.io.Writer theDestination)
			throws java.io.IOException
	{
		super.writeIntrinsicState(theDestination);
		// -1 means the gap is not written. The raw measure value is written, not the pixel value.
		if (_interBaseUnder.getValue() != -1)
		{
			theDestination.write(" subscriptshift=\"");
			theDestination.write(Integer.toString(_interBaseUnder.getValue()));
			theDestination.write('"');
		}
	}

	// XHTML output primitives

	public String getXHTMLName()
	{
		return "munder";
	}

	/** Write Under in the XHTML exchange format. */
	public void writeXHTMLState(java.io.Writer theDestination,
			String theIncrement) throws java.io.IOException
	{
		boolean mathTag = !getParent().isMathMlGlyph();
		if (mathTag) writeOpenMathTarget(theDestination,theIncrement);
		if (theIncrement != null) theDestination.write(theIncrement);
		theDestination.write(new StringBuffer().append("<").append(getXHTMLName()).toString());
		writeXHTMLIntrinsicState(theDestination);
		// Unlike writeState, the children keep the same indentation as this tag.
		String nextIncrement = theIncrement == null ? null : theIncrement;
		boolean answer = writeXHTMLExtrinsicState(theDestination,nextIncrement);
		if (answer)
		{
			if (theIncrement != null) theDestination.write(theIncrement);
			theDestination.write(new StringBuffer().append("</").append(getXHTMLName()).append(">").toString());
		} else theDestination.write("/>");
		if (theIncrement != null) theDestination.write("\n");
		if (mathTag) writeCloseMathTarget(theDestination,theIncrement);
	}

	/** Write the intrinsic state description in the XHTML
	 * exchange format. */
	public final void writeXHTMLIntrinsicState(java.io.Writer theDestination)
			throws java.io.IOException
	{
		super.writeXHTMLIntrinsicState(theDestination);
	}


	// INTERNAL DATA ------------------------------------------------------------

	private GlyphInterface _theBaseSon;
	private GlyphInterface _theUnderSon;
	private Justification _baseJustification;
	private Justification _underJustification;
	private MeasureInterface _interBaseUnder;
}
