package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.error.ImplementationError;
import syrinor.format.AlternativeInterface;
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
import syrinor.internal.PairGlyphPath;
import syrinor.io.Utility;
import syrinor.path.LinearPath;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * Describe a Vertical glyph usable in a document.
 * The vertical glyph orders glyphs from top to bottom.
 * 
 * <p>
 * The vertical glyph respects the following API rules:
 * <var><ul>
 * <li>Child is functionaly rendered at top-left.
 * <li>Child is visually rendered at top-left.
 * <li>Internal abstract : map <i>i</i>-&gt;<i>i</i>.
 * <li>External representation : map <i>0</i>-&gt;<i>0</i>.
 * </ul></var>
 *
 * <p>
 * Vertical propagates some settings to all its children:
 * <var><ul>
 * <li>Interline: used to separate children.
 * <li>Indent: to help identify the leading line in a paragraph.
 * <li>Justification: to justify the line.
 * </ul></var>
 *
 * <p>
 * <b>TODO</b>: if the precision of measure graphic unit disappears it will
 * be possible to share code between interline and interword glyph. 
 */
public abstract class VerticalAbstract extends Combinator {

	static public final String VERSION_ID = 
		"@(#) $Source: /net/example/CVSROOT/syrinor/java/box/VerticalAbstract.java,v $ $revision$ $Date: 2001/03/23 14:58:19 $ Copyright 1998 Example Labs.";
	
	// PRIVATE PART

	//  Inter line size.
	private MeasureInterface _interline;

	//  Indent.
	private MeasureInterface _indent;

	//  Justification.
	private Justification _justification;

	//  Policy
	private EntryExitPolicy _entryPolicy;

	//  Policy
	private EntryExitPolicy _exitPolicy;

	// PUBLIC PART

	/**
	 * Construct a new Vertical glyph.
	 * Entry point policy is FIRST.
	 * Exit point policy is LAST.
	 *
	 * @param indent size of the indent (as a <code>MeasureInterface</code>) used to identify first line in a paragraph.
	 * @param separator size of an interline (as a <code>MeasureInterface</code>).
	 * @param justification justification policy.
	 */
	protected
	VerticalAbstract(MeasureInterface indent,
					 MeasureInterface separator,
					 Justification justification)
	{
		// Defaults: entry on the first line, exit on the last.
		this(indent, separator, justification, EntryExitPolicy.FIRST, EntryExitPolicy.LAST);
	}

	/**
	 * Construct a new Vertical glyph.
	 *
	 * @param indent size of the indent (as a <code>MeasureInterface</code>) used to identify first line in a paragraph.
	 * @param separator size of an interline (as a <code>MeasureInterface</code>).
	 * @param justification justification policy.
	 * @param entryPolicy policy used to chose entry point.
	 * @param exitPolicy policy used to chose exit point.
	 */
	protected
	VerticalAbstract(MeasureInterface indent,
					 MeasureInterface separator,
					 Justification justification,
					 EntryExitPolicy entryPolicy,
					 EntryExitPolicy exitPolicy)
	{
		super();

		_interline= separator;
		_indent= indent;
		_justification= justification;
		_entryPolicy= entryPolicy;
		_exitPolicy= exitPolicy;
	}

	/**
	 * Clone the glyph
	 */
	public Object
	clone()
       throws
        CloneNotSupportedException
	{
		VerticalAbstract result= null;

		result= (VerticalAbstract) super.clone();
		// The measures are cloned because preFormat2D sets a font metric on them, which would
		// otherwise reach both glyphs. The justification and policies are shared.
		result._interline= (MeasureInterface) _interline.clone();
		result._indent= (MeasureInterface) _indent.clone();
		result._justification= _justification;
		result._entryPolicy= _entryPolicy;
		result._exitPolicy= _exitPolicy;

		return result;
	}

	/**
	 * Set the interline separator.
	 *
	 * @param interline interline.
	 */
	public final void
	setInterline(MeasureInterface interline)
	{
	    // Stored by reference, so later changes to the passed measure show through here.
	    _interline= interline;
	}

	/**
	 * Set the interline separator.
	 *
	 * @param interline interline.
	 */
	public final void
	setInterline(int interline)
	{
		// TODO: convert to default MeasureInterface TextSize.
	    setInterline(new Measure(interline, UnitInterface.BLANK_TENTH));
	}

	/**
	 * Set the indentation.
	 *
	 * @param indent indentation.
	 */
	public final void
	setIndentation(MeasureInterface indent)
	{
	    _indent= indent;
	}

	/**
	 * Get the interline separator.
	 *
	 * @return interline separator.
	 */
	public int
	getInterline()
	{
		// Returns pixels derived from the measure, not the stored value.
		return _interline.getValueInPixel();
	}
	
	/**
	 * Set the indentation.
	 *
	 * @param indent indentation.
	 */
	public final void
	setIndentation(int indent)
	{
		// TODO: convert to default MeasureInterface TextSize.
	    setIndentation(new Measure(indent, UnitInterface.BLANK_TENTH));
	}

	/**
	 * Get the indent.
	 *
	 * @return indent.
	 */
	public int
	getIndent()
	{
		return _indent.getValueInPixel();
	}

	/**
	 * return the justification.
	 *
	 * @return the justification.
	 */
	public final Justification
	getJustification()
	{
		return _justification;
	}

	/**
	 * Set the justification.
	 *
	 * @param justification justification enumeration.
	 */
	public final void
	setJustification(Justification justification)
	{
		_justification= justification;
	}

	/**
	 * Get the entry point policy.
	 *
	 * @return entry point policy.
	 */
	public final EntryExitPolicy
	getEntryPolicy()
	{
		return _entryPolicy;
	}

	/**
	 * Set the entry point policy.
	 *
	 * @param policy policy used to chose the entry point.
	 */
	public final void
	setEntryPolicy(EntryExitPolicy policy)
	{
		_entryPolicy= policy;
	}

	/**
	 * Get the exit point policy.
	 *
	 * @return exit point policy.
	 */
	public final EntryExitPolicy
	getExitPolicy()
	{
		return _exitPolicy;
	}

	/**
	 * Set the exit policy.
	 *
	 * @param policy policy used to chose the exit point.
	 */
	public final void
	setExitPolicy(EntryExitPolicy policy)
	{
		_exitPolicy= policy;
	}

	/**
	 * Propagate a FontMetric to other measure unit.
	 * <br><var><ul>
	 * <li>time = O(1).
	 * </ul></var>
	 *
	 * <h3>Attention:</h3>
	 * Preformat may be called twice (for pre and post formating).
	 */
	protected final void
	preFormat2D(ContextInterface cd, FontMetricInterface metrix)
	{
		// May run twice per format, so setting the metric must give the same result when repeated.
		_indent.setFontMetric(cd, metrix);
		_interline.setFontMetric(cd, metrix);
	}

  /**
   * Compute the size of the Glyph according to a policy.
   * Synchronize (child, formatStatus, size)
   * <br><var><ul>
   * <li>time = O(n) with n = number of children.
   * </ul></var>
   *
   * <h3>Side Effect(s):</h3>
   * <var><ul>
   * <li> Geometrie of the glyph and contained glyphs.
   * <li>origin of all children.
   * <li>state of all children.
   * <li>size of the glyph.
   * <li>padding.
   * </ul></var>
   *
   * @param cd the context.
   * @param improve policy used to set the size.
   * @param origin policy used to set the origin.
   * @param policy policy used to traverse children.
   * @return size.
   */
  public Dimension
  computeSize(ContextInterface cd,
              StrategyImproveSizeEstimation improve,
              StrategySetOrigin origin,
              StrategyComputeSizeTill policy)
  {
	  // special fast case: no children => size= 0x0
	  if (numberOfChildren() == 0) {
		  // An empty vertical is 0x0 with no exit point set, and nothing is taken from the pool on
		  // this path.
		  return new Size();
	  }

	  GlyphInterface glyph= null;
	  Point point= cd.newPoint(); // my location
	  Point childPosition= cd.newPoint(); // the child location
	  Dimension childSize= null;
	  Dimension lastChildSize= null;
	  Size result;
	  boolean firstChild= true;
	  int i= 0;
	  boolean withIndent= false;
	  int firstIndent= _indent.getValueInPixel();
	  // Only the second child adds the indent to its dx. Later children are placed relative to
	  // their predecessor, so they inherit the same shift, and indentOrAlign is set back to 0
	  // after the first use.
	  int indentOrAlign= firstIndent;
	  PositionToFather myFather= cd.newPositionToFather();
	  PositionToBrother position= null;
	  int alignOrigin= 0;
	  int bb= 0;
	  int indexOfMiddleEntry= 0;
	  int interline= 0;

	  result= new Size();

	  interline= _interline.getValueInPixel();

	  // arrange children
	  while (policy.doAlgorithm(this, i)) {
		  glyph= getChild(i);

		  // order non empty sizes
		  childSize= policy.getExactOrEstimatedSize(glyph, i);

		  if (firstChild)
		  {
			  // arrange child.
	
			  switch (_entryPolicy.getEnum()) {
			      case EntryExitPolicy.LAST_CODE: // last
			      {
				      computeLastEntryPoint(interline, firstIndent, policy, childPosition);
				      break;
			      }

			      case EntryExitPolicy.MIDDLE_CODE: // center
			      {
				      indexOfMiddleEntry=
					      computeMiddleEntryPoint(interline, firstIndent, policy, childPosition);
				      break;
			      }

				  default: // first
				  {
					  myFather.movePointToPosition(childPosition, point);
					  break;
				  }
			  }

			  // Later children are placed relative to the previous one through this object. It
			  // stays null if the policy refuses index 0, which is why disposal checks for null.
			  position= cd.newPositionToBrother(myFather);

			  // Note: do this here BEFORE
			  // origin.doAlgorithm, since glyph does not change.
			  if (_exitPolicy.getEnum() == EntryExitPolicy.FIRST_CODE) { // first
				  result.setExitPointX(childSize.getExitPointX());
				  result.setExitPointY(childSize.getExitPointY());
			  }

			  switch (_justification.getEnum()) {
			      case Justification.CENTER_CODE: // center
			      {
				      alignOrigin= childSize.getUpperLeftX() + childSize.getWidth() / 2;
				      break;
			      }

			      case Justification.RIGHT_CODE: // right
			      {
				      alignOrigin= childSize.getBottomRightX();
				      break;
			      }

			      default: // left
			      {
				      alignOrigin= childSize.getUpperLeftX();
				      break;
			      }
			  }

			  // bb accumulates each child's bottom extent plus one interline. A first child with
			  // bottomRightY 10 and interline 2 gives bb = 12.
			  bb= childSize.getBottomRightY() + interline;

			  firstChild= false;
		  }
		  else
		  {
			  // we use the indentation
			  // also for justification.
			  withIndent= true;

			  // arrange child.
			  switch (_justification.getEnum()) {
			      case Justification.CENTER_CODE: // center
			      {
				      // Aligns centres. With both upperLeftX 0, a previous width of 100 and a
				      // child width of 60, dx is (100 - 60) / 2 = 20, plus any pending indent.
				      position.setDx(childSize.getUpperLeftX() -
								     lastChildSize.getUpperLeftX() +
								     indentOrAlign +
								     (lastChildSize.getWidth() - childSize.getWidth()) / 2);
				      break;
			      }

			      case Justification.RIGHT_CODE: // right
			      {
				      position.setDx(lastChildSize.getBottomRightX()
								     + indentOrAlign
								     - childSize.getBottomRightX());
				      break;
			      }

			      default: // left
			      {
				      position.setDx(childSize.getUpperLeftX()
								     + indentOrAlign
								     - lastChildSize.getUpperLeftX());
				      break;
			      }
			  }

			  // Origin-to-origin step: previous bottom extent, then interline, then this child's
			  // upper extent. For 4 + 2 + 12, dy is 18.
			  position.setDy(childSize.getUpperLeftY()
							 + interline
							 + lastChildSize.getBottomRightY());
			  
			  position.movePointToPosition(childPosition);

			  indentOrAlign= 0;
			  bb+= childSize.getUpperLeftY()
				  + childSize.getBottomRightY()
				  + interline;
		  }

		  // Note: do this here BEFORE
		  // origin.doAlgorithm, since glyph does not change.
		  if (_exitPolicy.getEnum() == EntryExitPolicy.MIDDLE_CODE && // center
			  i == indexOfMiddleEntry)
		  {
			  result.setExitPointX(childSize.getExitPointX());
			  
			  // The exit y is taken from the middle child only when the count is odd; for an even
			  // count it is left as it was.
			  if ((numberOfChildren() % 2) == 1) {
			      result.setExitPointY(childSize.getExitPointY());
			  }
		  }

		  // childPosition = first son is (0,0)
		  origin.doAlgorithm(glyph, childPosition.getX(), childPosition.getY());

		  // sync. state to avoid propagation
		  policy.setFormatStatus(glyph, i);
		  
		  // Must follow the move of childPosition in this iteration, so the bounds include the child
		  // where it was just placed.
		  result.growToIncludeSizeAt(childSize, childPosition);

		  // Kept for the next iteration's relative placement, and after the loop for the exit
		  // computations below.
		  lastChildSize= childSize;
		  i++;
	  }

	  // entry first, exit last
	  if (_entryPolicy.getEnum() == EntryExitPolicy.FIRST_CODE &&
		  _exitPolicy.getEnum() == EntryExitPolicy.LAST_CODE) {
		  switch (_justification.getEnum()) {
			  case Justification.CENTER_CODE: // center
				  result.setExitPointX(alignOrigin -
									   childSize.getBottomRightX() +
									   childSize.getExitPointX() +
									   childSize.getWidth() / 2);
				  break;
			  case Justification.RIGHT_CODE: // right
				  result.setExitPointX(alignOrigin +
									   childSize.getExitPointX() -
									   childSize.getBottomRightX());
				  break;
	
			  default: // left
				  result.setExitPointX(childSize.getUpperLeftX() +
									   childSize.getExitPointX() -
									   alignOrigin);
				  break;
		  }
	      
		  // withIndent is true only when at least two children were arranged, so a single line
		  // gets no indent.
		  if (withIndent) {
			  result.setExitPointX(firstIndent + result.getExitPointX());
		  }

		  result.setExitPointY(childSize.getExitPointY() +
							   bb -
							   childSize.getBottomRightY() -
							   interline);
	  }

	  // entry last, exit last
	  if (_entryPolicy.getEnum() == EntryExitPolicy.LAST_CODE &&
		  _exitPolicy.getEnum() == EntryExitPolicy.LAST_CODE)
	  {
		// With entry on the last line, that line's origin is already at 0,0, so the last child's
		// exit point is used unchanged.
		result.setExitPointX(childSize.getExitPointX());
		result.setExitPointY(childSize.getExitPointY());
	  }
	  
	  // The points and positions come from the context pool and go back here. Any return added
	  // after they are taken must also dispose them.
	  cd.disposePoint(childPosition);
	  cd.disposePoint(point);
	  cd.disposePositionToFather(myFather);

	  if (position != null) {
		  cd.disposePositionToBrother(position);
	  }

	  return result;
  }


	/**
	 * Compute the last child entry point as if entry point was a last line.
	 */
	public void
	computeLastEntryPoint(int interline, int indent,
						  StrategyComputeSizeTill policy,
						  Point point)
	{
		GlyphInterface glyph= null;
		Dimension childSize= null;
		int i= 0;
		boolean skip= false;
		int alignOrigin= 0;
		int alignX= 0;
		int alignY= 0;
		int lineX= 0;
		int lineY= 0;

		// important to consider only
		// the exit point on the last line!

		if (numberOfChildren() == 0) {
			point.setX(0);
			point.setY(0);
			return;
		}

		while (policy.doAlgorithm(this, i)) {
			glyph= getChild(i);

			// get non empty size
			childSize= policy.getExactOrEstimatedSize(glyph, i);

			if (i == 0) {
				
				// arrange child.
				switch (_justification.getEnum()) {
					case Justification.CENTER_CODE: // center
						alignOrigin= childSize.getUpperLeftX() + childSize.getWidth() / 2;
						break;
					case Justification.RIGHT_CODE: // right
						alignOrigin= childSize.getBottomRightX();
						break;
		
					default: // left
						alignOrigin= -childSize.getUpperLeftX();
						break;
				}
		      
				alignY= -childSize.getUpperLeftY();
			} else {
				alignY= lineY + interline;

				// more than one line: the indent applies
				skip= true;
			}

			lineY= alignY + childSize.getHeight();

			i++;
		}

		// After the loop childSize is the last child visited, and lineY is the summed height of
		// all lines with interlines. It relies on the policy accepting index 0 whenever there are
		// children.
		alignX= alignOrigin;

		// Removing the last child's bottom extent turns the running bottom into the y of the last
		// line's origin.
		lineY-= childSize.getBottomRightY();

		if (skip) {
			// The indent is subtracted only when more than one line exists, matching computeSize,
			// which indents every line but the first.
			alignX-= indent;
		}

		switch (_justification.getEnum()) {
			case Justification.CENTER_CODE: // center
				lineX= alignX -
					(childSize.getUpperLeftX() + childSize.getWidth() / 2);
				break;
			case Justification.RIGHT_CODE: // right
				lineX= alignX - childSize.getBottomRightX();
				break;
	
			default: // left
				lineX= alignX + childSize.getUpperLeftX();
				break;
		}

		// Negated so that placing the first child at this point brings the last line's origin to
		// 0,0.
		point.setX(-lineX);
		point.setY(-lineY);
	}


	/**
	 * Compute the middle entry point.
	 *
	 * @return index of the middle child.
	 */
	public int
	computeMiddleEntryPoint(int interline, int indent,
							StrategyComputeSizeTill policy,
							Point point)
	{
		GlyphInterface glyph= null;
		Dimension childSize= null;
		int i= 0;
		boolean skip= false;
		int alignOrigin= 0;
		int alignX= 0;
		int alignY= 0;
		int lineX= 0;
		int lineY= 0;
		int indexOfMiddleEntry= 0;

		if (numberOfChildren() == 0) {
			point.setX(0);
			point.setY(0);
			return 0;
		}

		// The loop probes the policy at 2*i, so it stops near the first half. With all five of
		// five children allowed it visits 0, 1 and 2 and ends with i = 3 (middle index 2); with
		// four it visits 0 and 1 and ends with i = 2.
		while (policy.doAlgorithm(this, 2 * i)) {
			glyph= getChild(i);

			// get non empty size
			childSize= policy.getExactOrEstimatedSize(glyph, i);

			if (i == 0) {
				
				// arrange child.
				switch (_justification.getEnum()) {
					case Justification.CENTER_CODE: // center
						alignOrigin= childSize.getUpperLeftX() + childSize.getWidth() / 2;
						break;
					case Justification.RIGHT_CODE: // right
						alignOrigin= childSize.getBottomRightX();
						break;
		
					default: // left
						alignOrigin= -childSize.getUpperLeftX();
						break;
				}
		      
				alignY= -childSize.getUpperLeftY();
			} else {
				alignY= lineY + interline;

				// more than one line: the indent applies
				skip= true;
			}

			lineY= alignY + childSize.getHeight();

			i++;
		}

		alignX= alignOrigin;

		// With an even count there is no single middle line, so the entry sits half an interline
		// below the upper middle child. Its bottom extent is not subtracted here.
		if ((numberOfChildren() % 2) == 0) {
			// if even.

			lineY+= interline / 2;

			// For an even count i equals half the count here, which is always a valid index once
			// there are at least two children.
			glyph= getChild(i);
			Dimension nextSize= policy.getExactOrEstimatedSize(glyph, i);

			// we take the largest
			if (nextSize.getExitPointX() > childSize.getExitPointX()) {
				childSize= nextSize;
				i++;
			}

			indexOfMiddleEntry= i - 1;
		} else {
			// if odd.
			indexOfMiddleEntry= i- 1;

			lineY-= childSize.getBottomRightY();
		}

		if (skip) {
			alignX-= indent;
		}

		switch (_justification.getEnum()) {
			case Justification.CENTER_CODE: // center
				lineX= alignX -
					(childSize.getUpperLeftX() + childSize.getWidth() / 2);
				break;
			case Justification.RIGHT_CODE: // right
				lineX= alignX - childSize.getBottomRightX();
				break;
	
			default: // left
				lineX= alignX + childSize.getUpperLeftX();
				break;
		}

		point.setX(-lineX);
		point.setY(-lineY);
		return indexOfMiddleEntry;
	}


  /**
   * compute decalage at each sub location.
   * <br><var><ul>
   * <li>time = O(1).
   * </ul></var>
   */
  public final int
  computeDecalage2D(GlyphInterface glyph, DecalageInterface decalage)
  {
	  // The same indent is returned for every child.
	  return _indent.getValueInPixel();
  }

  /**
   * compute the initial decalarion value.
   *
   * <br><var><ul>
   * <li>time = O(1).
   * </ul></var>
   */
  public final int
  computeInitialDecalage2D(DecalageInterface decalage)
  {
	  return 0;
  }

  /**
   * compute distance.
   * <br><var><ul>
   * <li>time = O(1).
   * </ul></var>
   */
  public final int
  computeDistance2D(DistanceInterface distance,DecalageInterface decalage)
  {
	  // improve accuracy.

	  if (decalage.hasBrother()) {
		  // With a brother the indent is taken off the distance; the first line keeps the full
		  // distance.
		  return distance.getValue() - _indent.getValueInPixel();
	  }

	  return distance.getValue();
  }

  /**
   * Set alternative value for distance.
   * <br><var><ul>
   * <li>time = O(1).
   * </ul></var>
   */
  public void
  tryAlternativeForDistance(DistanceInterface distance, AlternativeInterface alternative)
  {
	  distance.getDistance().tryAlternative(alternative);
  }

  /**
   * Set alternative value for decalage (does nothing).
   * <br><var><ul>
   * <li>time = O(1).
   * </ul></var>
   */
  public void
  tryAlternativeForDecalage(DecalageInterface decalage, AlternativeInterface alternative)
  {
  }

  /**
   * Draw the glyph
   *
   * <h3>Attention: translate has been done.</h3>
   * 
   * <br><var><ul>
   * <li>time = O(10).
   * </ul></var>
   *
   * @return <code>true</code> if only clean glyph are used.
   */
  public boolean
  draw2D(ContextInterface cd,
		 Transformer tr,
		 SelectionPathInterface path,
		 Rectangle clipShape,
		 Rectangle refreshZone)
  {
	   // Returns true only when clean. A proceed glyph is drawn but still returns false, and any
	   // other state draws nothing.
	   if (isClean()) {
	      // case: I am clean since I have no dirty child

	      this.draw2DClean(cd, tr, path, clipShape, refreshZone);
	      return true;
	   } else if (isProceed()) {
	      this.draw2DProceed(cd, tr, path, clipShape, refreshZone);
	  }

      return false;
  }

  /**
   * Draw the glyph with selection
   *
   * <h3>Attention: translate has been done.</h3>
   * 
   * <br><var><ul>
   * <li>time = O(10).
   * </ul></var>
   */
	protected void
	draw2DClean(ContextInterface cd,
				Transformer tr,
				SelectionPathInterface path,
				Rectangle clipShape,
				Rectangle refreshZone)
	{
		Direction dir;
		int index;
		HighlighterInterface highlighter;
		ContextMementoInterface memento;
		int min;
		int max;
		GlyphInterface child;
		IteratorInterface iterator;
		SelectionPathInterface childPath;

		// upper bound
		iterator= new NonEmptySizeIterator(this);

		if (!iterator.hasMoreElements()) {
			return;
		}

		// min
		iterator.advance();
		
		// vertical, first son.
		min= iterator.currentIndex();

		// max
		iterator.atEnd();
		// vertical, last son.
		iterator.retreat();
		max= iterator.currentIndex();

		child= null;

		// The clip is moved into local coordinates and the transformer forward. Both are undone at
		// the end, so every exit after this point must restore them.
		clipShape.translate(-getOriginX(), -getOriginY());

		highlighter= getHighlighter(path);

		memento= highlighter.draw2DBeforeClean(this, cd, tr, path);

		tr.translate(getOriginX(),getOriginY());

		// Bisection over the children in vertical order. NORTH raises min, SOUTH lowers max, and
		// jumping to the other bound keeps the loop moving when the probe lands on a bound itself.
		while (true) {
			iterator.between(min, max);

			index= iterator.currentIndex();
			child = iterator.currentGlyph();

		    // pre check (speed up algorithm).
			dir= child.checkRefreshZone(clipShape, refreshZone);

			if (dir == Direction.CENTER || dir == Direction.EAST_WEST) {
				break;
			} 

			if (dir == Direction.NORTH) {
				if (min != index) {
					min= index;
				} else if (min != max) {
					min= max;
				} else {
					// nothing to draw
					child= null;
					break;
				}
			} else if (dir == Direction.SOUTH) {
				if (max != index) {
					max= index;
				} else if (max != min) {
					max= min;
				} else {
					// nothing to draw
					child= null;
					break;
				}
			} else {
				throw new ImplementationError("Unexpected");
			}
		}

		// Drawing spreads out from the hit child in both directions. Children are stacked
		// vertically, so the first one outside the zone ends each walk.
		if (child != null) {
			childPath= zoomInSelection(path, index);

			if (childPath == null) {
				child.draw2DClean(cd, tr, clipShape, refreshZone);
			} else {
				child.draw2DClean(cd, tr, childPath, clipShape, refreshZone);
			}

			// towards min
			iterator.resetIndex(index);

			while (iterator.currentIndex() > min) {
				iterator.retreat();
				child= getChild(iterator.currentIndex());

				dir= child.checkRefreshZone(clipShape, refreshZone);

				if (dir != Direction.CENTER && dir != Direction.EAST_WEST) {
					break;
				}

				childPath= zoomInSelection(path, iterator.currentIndex());

				if (childPath == null) {
					child.draw2DClean(cd, tr, clipShape, refreshZone);
				} else {
					child.draw2DClean(cd, tr, childPath, clipShape, refreshZone);
				}
			}

			// towards max

			iterator.resetIndex(index);

			while (iterator.currentIndex() < max) {
				iterator.advance();
				
				child= getChild(iterator.currentIndex());

				dir= child.checkRefreshZone(clipShape, refreshZone);

				if (dir != Direction.CENTER && dir != Direction.EAST_WEST) {
					break;
				}

				childPath= zoomInSelection(path, iterator.currentIndex());

				if (childPath == null) {
					child.draw2DClean(cd, tr, clipShape, refreshZone);
				} else {
					child.draw2DClean(cd, tr, childPath, clipShape, refreshZone);
				}
			}
		}

		tr.translate(-getOriginX(),-getOriginY());

		clipShape.translate(getOriginX(), getOriginY());

		// Highlighter state is restored only when the before hook returned a memento.
		if (memento != null) {
			highlighter.draw2DAfter(this, cd, tr, path);

			cd.setState(memento);
			cd.disposeMemento(memento);
		}
	}

  /**
   * Draw the glyph a first time with selection.
   * Search for two adjoint proceed sons and
   * clean sons in between.
   *
   * <h3>Attention: translate has been done/undone.</h3>
   * 
   * <br><var><ul>
   * <li>time = O(10).
   * </ul></var>
   */
	private void
	draw2DProceed(ContextInterface cd,
				  Transformer tr,
				  SelectionPathInterface path,
				  Rectangle clipShape,
				  Rectangle refreshZone)
	{
		GlyphInterface child;
		Direction dir;
		int min;
		int i;
		int max;
		HighlighterInterface highlighter;
		ContextMementoInterface memento;
		SelectionPathInterface childPath;

		max= numberOfChildren() - 1;
		min= 0;

		if (max == -1) {
			return;
		}

		clipShape.translate(-getOriginX(), -getOriginY());

		highlighter= getHighlighter(path);

		memento= highlighter.draw2DBefore(this, cd, tr, path);

		tr.translate(getOriginX(), getOriginY());

		search:
		while (true) {
			i = (max + min) / 2;

			child= getChild(i);

			// Children that are neither clean nor proceed are skipped by stepping towards min. If
			// all of them down to min are skipped, nothing is drawn.
			while (true) {
				if (!child.isClean()) {
					if (!child.isProceed()) {
						if (i != min) {
							i--;
							child= getChild(i);
						} else {
							// all children discarded
							child= null;
							break search;
						}
					} else {
						break;
					}
				} else {
					break;
				}
			}

			// Compared against the estimation, because a proceed child may have only an estimated
			// geometry.
			dir= child.checkRefreshZoneAgainstEstimation(clipShape, refreshZone);

			if (dir == Direction.CENTER || dir == Direction.EAST_WEST) {
				break;
		    } 

			if (dir == Direction.NORTH) {
				if (min != i) {
					min= i;
				} else if (min != max) {
					min= max;
				} else {
					// nothing to draw
					child= null;
					break;
				}
			} else if (dir == Direction.SOUTH) {
				// did we improve existing estimation ?
				if (!child.isClean()) {
					child= null;
					break;
				} else if (max != i) {
					max= i;
				} else if (max != min) {
					max= min;
				} else {
					// nothing to draw
					child= null;
					break;
				}
			} else {
				throw new ImplementationError("Unexpected");
			}
		}

		if (child != null) {
			childPath= zoomInSelection(path, i);

			if (childPath == null) {
				if (child.isClean()) {
					child.draw2DClean(cd, tr, clipShape, refreshZone);
				} else {
					child.draw2D(cd, tr, clipShape, refreshZone);
				}
			} else {
				if (child.isClean()) {
					child.draw2DClean(
						cd, tr, childPath,
						clipShape, refreshZone);
				} else {
					child.draw2D(
						cd, tr, childPath,
						clipShape, refreshZone);
				}
			}

			// towards min.
			for (int j= i-1; j >= 0; j--) {
				child= getChild(j);

				dir= child.checkRefreshZone(clipShape, refreshZone);

				if (dir != Direction.CENTER && dir != Direction.EAST_WEST) {
					break;
				}

				childPath= zoomInSelection(path, j);

				if (childPath == null) {
					child.draw2DClean(cd, tr, clipShape, refreshZone);
				} else {
					child.draw2DClean(cd, tr, childPath, clipShape, refreshZone);
				}
			}

			// towards max

			for (int j= i + 1; j < numberOfChildren(); j++) {
				child= getChild(j);

				if (!child.isClean()) {
					if (!child.isProceed()) {
						break;
					}
				}

				dir= child.checkRefreshZoneAgainstEstimation(clipShape, refreshZone);

				if (dir != Direction.CENTER && dir != Direction.EAST_WEST) {
					break;
				}

				childPath= zoomInSelection(path, j);

				if (childPath == null) {
					child.draw2D(cd, tr, clipShape, refreshZone);
				} else {
					child.draw2D(cd, tr, childPath, clipShape, refreshZone);
				}
			}
		}

		tr.translate(-getOriginX(),-getOriginY());

		clipShape.translate(getOriginX(), getOriginY());

		if (memento != null) {
			highlighter.draw2DAfter(this, cd, tr, path);

			cd.setState(memento);
			cd.disposeMemento(memento);
		}
	}

  /**
   * Draw the glyph without selection
   *
   * <h3>Attention: translate has been done.</h3>
   * 
   * <br><var><ul>
   * <li>time = O(10).
   * </ul></var>
   */
  protected boolean
  draw2D(ContextInterface cd,
		 Transformer tr,
		 Rectangle clipShape,
		 Rectangle refreshZone)
  {
	   if (isClean()) {
	      // case: I am clean since I have no dirty child

	      this.draw2DClean(cd,tr,clipShape,refreshZone);
	      return true;
	   } else {
	      if(isProceed())
		 this.draw2DProceed(cd,tr,clipShape,refreshZone);
	  }
      return false;
  }

  /**
   * Draw the glyph without selection
   *
   * <h3>Attention: translate has been done.</h3>
   * 
   * <br><var><ul>
   * <li>time = O(10).
   * </ul></var>
   */
  protected void
  draw2DClean(ContextInterface cd, Transformer tr, Rectangle clipShape, Rectangle refreshZone)
  {
	Direction dir;
	int index;
	int min;
	int max;
	GlyphInterface child;
	IteratorInterface iterator;

	// upper bound

	iterator= new NonEmptySizeIterator(this);

	if (!iterator.hasMoreElements()) {
	    return;
	}

	// min
	iterator.advance();
	// vertical, first son.
	min= iterator.currentIndex();
	// max
	iterator.atEnd();
	// vertical, last son.
	iterator.retreat();
	max= iterator.currentIndex();

	child= null;

	clipShape.translate(-getOriginX(), -getOriginY());

	tr.translate(getOriginX(), getOriginY());

	while (true) {
	    iterator.between(min, max);
	    index= iterator.currentIndex();

	    child = iterator.currentGlyph();

	    // pre check (speed up algorithm).

	    dir= child.checkRefreshZone(clipShape,refreshZone);

	    if (dir ==  Direction.CENTER || dir == Direction.EAST_WEST) {
		break;
	    } 

	    if (dir ==  Direction.NORTH) {
		if (min != index) {
		    min= index;
		} else if (min != max) {
		    min= max;
		} else {
		    // nothing to draw
		    child= null;
		    break;
		}
	    } else if (dir == Direction.SOUTH) {
		if (max != index) {
		    max= index;
		} else if (max != min) {
		    max= min;
		} else {
		    // nothing to draw
		    child= null;
		    break;
		}
	    } else {
		throw new ImplementationError("Unexpected");
	    }
	}

	if (child != null) {
	    child.draw2DClean(cd, tr, clipShape, refreshZone);

	    // towards max

	    iterator.resetIndex(index);

	    while (iterator.currentIndex() < max) {
		iterator.advance();
		child= getChild(iterator.currentIndex());

		dir= child.checkRefreshZone(clipShape, refreshZone);

		if (dir !=  Direction.CENTER && dir != Direction.EAST_WEST) {
		    break;
		}

		child.draw2DClean(cd, tr, clipShape, refreshZone);
	    }

	    // towards min
	    iterator.resetIndex(index);

	    while (iterator.currentIndex() > min) {
		iterator.retreat();
		child= getChild(iterator.currentIndex());

		dir= child.checkRefreshZone(clipShape,refreshZone);

		if (dir !=  Direction.CENTER && dir != Direction.EAST_WEST) {
		    break;
		}

		child.draw2DClean(cd, tr, clipShape, refreshZone);
	    }
	}

	tr.translate(-getOriginX(), -getOriginY());

	clipShape.translate(getOriginX(), getOriginY());
  }

  /**
   * Draw the glyph a first time.
   * Search for two adjoint proceed sons and
   * clean sons in between.
   *
   * <h3>Attention: translate has been done/undone.</h3>
   * 
   * <br><var><ul>
   * <li>time = O(10).
   * </ul></var>
   */
  private void
  draw2DProceed(ContextInterface cd,
		Transformer tr,
		Rectangle clipShape,
		Rectangle refreshZone)
  {
		GlyphInterface child;
		Direction dir;
		int min;
		int i;
		int max;
		boolean wasProceed;

		max= numberOfChildren() - 1;
		min= 0;

		if (max == -1) {
			return;
		}

		clipShape.translate(-getOriginX(),-getOriginY());

		tr.translate(getOriginX(), getOriginY());

		while (true) {
			i= (max + min) / 2;
		    
			child= getChild(i);

			while (true) {
				if (child.isClean()) {
					wasProceed= false;
					break;
				}
		      
				if (child.isProceed()) {
					wasProceed= true;
					break;
          		}
		      
				// try to find a valid one towards min.
				if (i == min) {
          			// all children discarded
					tr.translate(-getOriginX(), -getOriginY());

					clipShape.translate(getOriginX(),getOriginY());
		      
					return;
				}

				i--;
				child = getChild(i);
			}

			dir= child.checkRefreshZoneAgainstEstimation(clipShape,refreshZone);

			if (dir ==  Direction.CENTER || dir == Direction.EAST_WEST) {
				break;
			} 

			if (dir ==  Direction.NORTH) {
				if (min != i) {
					min= i;
				} else if (min != max) {
					min= max;
				} else {
					// nothing to draw
					child= null;
					break;
				}
			} else if (dir == Direction.SOUTH) {
				// did we improve existing estimation ?
				if (wasProceed) {
					child= null;
					break;
				} else if (max != i) {
					max= i;
				} else if (max != min) {
					max= min;
				} else {
					// nothing to draw
					child= null;
					break;
				}
			} else {
				throw new ImplementationError("Unexpected");
			}
		}

		if (child != null) {
			if (wasProceed) {
				child.draw2D(cd, tr, clipShape, refreshZone);
			} else {
				child.draw2DClean(cd, tr, clipShape, refreshZone);
			}

			// towards min.
			for (int j= i-1; j >= 0; j--) {
				child= getChild(j);

				dir= child.checkRefreshZone(clipShape, refreshZone);

				if (dir != Direction.CENTER && dir != Direction.EAST_WEST) {
					break;
				}

				child.draw2DClean(cd, tr, clipShape, refreshZone);
			}

			// towards max

			for (int j= i + 1; j < numberOfChildren(); j++) {
				child= getChild(j);

				if (!child.isClean()) {
					if (!child.isProceed()) {
						break;
					}
				}

				dir= child.checkRefreshZoneAgainstEstimation(clipShape, refreshZone);

				if (dir !=  Direction.CENTER && dir != Direction.EAST_WEST) {
					break;
				}

				child.draw2D(cd,tr,clipShape,refreshZone);
			}
		}

		tr.translate(-getOriginX(),-getOriginY());
		clipShape.translate(getOriginX(),getOriginY());
	}

  /**
   * Always consistent.
   *
   * <h3>Attention: translate has been done/undone.
   * The point candidate is already converted back.</h3>
   *
   * <br><var><ul>
   * <li>time = O(n) with n = number of children (depends on the iterator).
   * </ul></var>
   *
   * @return the one to three glyph path pair or <code>null</code>.
   */
  public final PairGlyphPath
  getDeepestContains(int x,
		     int y,
		     Rectangle clipZone,
		     Point point,
		     ContextInterface cd)
  {
      int index;
      IteratorInterface iterator;
      GlyphInterface child;
      PairGlyphPath result;
      int absX,absY;
      int min,max; // bounds
      int relX,relY;

      // clipZone is used as scratch space: it is overwritten with this glyph's box, then with each
      // probed child's box.
      this.computeBoundingBox(clipZone);

      if (!clipZone.contains(x, y)) {
	 return null;
      }

      // upper bound

      iterator= new NonEmptySizeIterator(this);

      if (!iterator.hasMoreElements()) {
	 // empty...
	 return null;
      }

      // min
      iterator.advance();

      absX= x - clipZone.getX();
      absY= y-clipZone.getY();

      child= null;

      //verticale, first son.

      relX= x-getOriginX();
      relY= y-getOriginY();
      min= iterator.currentIndex();

      // max
      iterator.atEnd();
      //verticale, last son.
      iterator.retreat();
      max= iterator.currentIndex();

      while (true) {
	 iterator.between(min, max);

	 index= iterator.currentIndex();
	 child= iterator.currentGlyph();

	 child.computeBoundingBox(clipZone);

	 if (clipZone.contains(relX, relY)) {
	    // we found the good son !
	    // avoid stack creation

	    result= child.getDeepestContains(relX,relY,clipZone,point,cd);

	    if (result != null) {
	       // The hit child's index is prepended to the path the child returned.
	       PathInterface path= new LinearPath(index);
	       if(result.getPath()!=null)
		 path.addChild(result.getPath());
	       result.setPath(path);
	       return result;
	    }
	 }

	 // A point at or above the probed child's top searches upward, and one at or below its bottom
	 // searches downward. A point inside its vertical band but outside its box ends the search on
	 // this glyph.
	 if (relY<=clipZone.getY()) {
	    if (max != index) {
	       max= index;
	    } else if (max != min) {
	       max= min;
	    } else {
	       break;
	    }
	 } else if (relY >= clipZone.getY()+clipZone.getHeight()) {
	    if (min != index) {
	       min= index;
	    } else if (max != min) {
	       min= max;
	    } else {
	       break;
	    }
	 } else {
	    break;
	 }
      }

      // Fallback hit on this glyph itself, with the point given relative to its own box.
      point.setLocation(absX, absY);

      return cd.newPairGlyphPath(this);
  }

  /**
   * Disable default pixel candidate.
   */
  protected boolean
  isFinalTarget()
  {
      return false;
  }

  /**
   * Not modified.
   * Vertical is a stateless glyph regarding
   * to content.
   * Content is only used for draw and
   * coherent default geometry.
   *
   * <h3>Attention: status is dirty,proceed or clean.</h3>
   * <var><ul>
   * <li>time = O(1).
   * </ul></var>
   *
   * @param glyph modified since last transformation by glyph.
   * @param status dirty, proceed or clean.
   */
  protected boolean
  sonModified(GlyphInterface glyph,
			  SonModificationStatus status,
			  ContextInterface cd)
  {
	  // Always reports true whatever the child status, since this glyph keeps no content-derived
	  // state.
	  return true;
  }


	/**
	 * Return a string representation.
	 */
	public final String
	toString()
	{
	    StringBuffer str= new StringBuffer("Verti<");

		str.append("interline:").append(_interline)
			.append(";indent:").append(_indent)
			.append(";children:").append(numberOfChildren())
			.append(super.toString())
			.append(">");
	    
	    return str.toString();
	}

	/**
	 * Get the name of the glyph.
	 */
	protected String
	getName()
	{
		return "V";
	}

	// CONVERTEUR PART

	/**
	 * write the glyph to a writer
	 *
	 * @param out writter pour sauvegarder l'état.
	 * @param indent <code>String</code> used for tabulation.
	 */
	public void
	writeState(Writer out, String indent)
		throws IOException
	{
		if (indent != null)
			out.write(indent);
	  
		// Astuce
		// ici afficher le type de glyph.
		out.write("<" + getName());

		writeIntrinsicState(out);

		// Nested content is indented by two more spaces. A null indent writes no indentation and
		// no newlines, and a false result gives a self-closing tag.
		if (writeExtrinsicState(out, indent == null ? null : indent + "  ")) {

			// Astuce
			// Ici ferme le tag correspondant au type.
			if (indent != null)
				out.write(indent);

			out.write("</" + getName() + ">");
		} else {
			out.write("/>");
		}

		if (indent != null)
			out.write("\n");
	}

	/**
	 * @see GlyphInterface
	 */
	protected final void
	writeIntrinsicState(Writer out)
		throws IOException
	{
		super.writeIntrinsicState(out);


		out.write(" Interline=\"");
		// The raw value and its unit are written, not pixels, so the unit is kept in the output.
		out.write(Integer.toString(_interline.getValue()));
		out.write('"');
		// The reader applies one Unit to every measure of the element, so only the unit of the
		// interline is written.
		Utility.writeUnitAsXml(out, _interline.getUnit());

		out.write(" Indent=\"");
		out.write(Integer.toString(_indent.getValue()));
		out.write('"');

		out.write(" Justif=\"");
		out.write(_justification.getName());
		out.write('"');
	}

	public String getXHTMLName() {
		
		return "p";
	}

	/**
	 * write the glyph to a writer in a XHTML fashion
	 *
	 * @param out writter pour sauvegarder l'état.
	 * @param indent <code>String</code> used for tabulation.
	 */
	public void
	writeXHTMLState(Writer out, String indent)
		throws IOException
	{
		
		writeXHTMLExtrinsicState(out, indent == null ? null : indent);
	}


	public final void
	writeXHTMLIntrinsicState(Writer out)
		throws IOException
	{
		super.writeXHTMLIntrinsicState(out);
	}

	public boolean
	writeXHTMLExtrinsicState(Writer out, String indent)
		throws IOException
	{
		boolean result= false;

		int index;
		int number;
		boolean mustAddPBELements = false;
		
		
		// Requires a parent. Each child is wrapped in p tags only when the parent is Root, or a
		// Context directly under Root.
		if (this.getParent().getParent() == null) {
			mustAddPBELements = this.getParent().getName().equals("Root");
		} else {
			mustAddPBELements = this.getParent().getName().equals("Context")
								&& this.getParent().getParent().getName().equals("Root");
		}
		
		number= numberOfChildren();
		if (number != 0) {
			result= true;

			for (index= 0; index < number; index++) {
				if (mustAddPBELements) {
						out.write("<p>\n");
				}
				getChild(index).writeXHTMLState(out, indent);
				if (mustAddPBELements) {
						out.write("</p>\n");
				}
			}
		}
		// True only when at least one child was written.
		return result;
	}

}
