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

/**
 * Matrix layout glyph in order to display figues in a 2D array.
 *
 */
public class Matrix extends Combinator {

	/**
	 * @param interColumn inter-column measure.
	 * @param interline inter-line measure.
	 * @param justification justification in column.
	 * @param entry entry point policy.
	 * @param exit exit point policy.
	 * @param numberColumn fixed number of columns. 0 for
	 * automatic compute.
	 * @pre interColumn != null && interline != null && justification != null
	 * @pre justification == Justification.LEFT_CODE || justification == Justification.CENTER_CODE || justification == Justification.RIGHT_CODE
	 * @pre entry == EntryExitPolicy.FIRST || entry == EntryExitPolicy.MIDDLE || entry == EntryExitPolicy.LAST
	 * @pre exit == EntryExitPolicy.FIRST || exit == EntryExitPolicy.MIDDLE || exit == EntryExitPolicy.LAST
	 * @pre numberColumn >= 0
	 */
	public Matrix(
		MeasureInterface interColumn,
		MeasureInterface interline,
		Justification justification,
		EntryExitPolicy entry,
		EntryExitPolicy exit,
		int numberColumn) {
		_interColumn = interColumn;
		_interline = interline;
		_numberColumn = numberColumn;
		_columnJustification = justification;
		_entryPolicy = entry;
		_exitPolicy = exit;
		_children = new VectorGlyph(50, 25);
	}
	/**
	 * @param interColumn inter-column measure value.
	 * @param interline inter-line measure value.
	 * @param justification justification in column.
	 * @param entry entry point policy.
	 * @param exit exit point policy.
	 * @param numberColumn fixed number of columns. 0 for
	 * automatic compute.
	 * @pre justification == Justification.LEFT_CODE || justification == Justification.CENTER_CODE || justification == Justification.RIGHT_CODE
	 * @pre entry == EntryExitPolicy.FIRST || entry == EntryExitPolicy.MIDDLE || entry == EntryExitPolicy.LAST
	 * @pre exit == EntryExitPolicy.FIRST || exit == EntryExitPolicy.MIDDLE || exit == EntryExitPolicy.LAST
	 * @pre numberColumn >= 0
	 */
	public Matrix(
		int interColumn,
		int interline,
		Justification justification,
		EntryExitPolicy entry,
		EntryExitPolicy exit,
		int numberColumn) {
		// Integer gaps are taken in tenths of a blank.
		this(
			new Measure(interColumn, UnitInterface.BLANK_TENTH),
			new Measure(interline, UnitInterface.BLANK_TENTH),
			justification, entry, exit, numberColumn);
	}
	/**
	 * @param numberColumn fixed number of columns. 0 for
	 * automatic compute.
	 * @param justification justification in column.
	 * @pre justification == Justification.LEFT_CODE || justification == Justification.CENTER_CODE || justification == Justification.RIGHT_CODE
	 * @pre numberColumn >= 0
	 */
	public Matrix(int numberColumn, Justification justification) {
		// Both gaps default to 10 tenths of a blank.
		this(10, 10, justification, EntryExitPolicy.MIDDLE, EntryExitPolicy.MIDDLE, numberColumn);
	}
	/**
	 * @param entry entry point policy.
	 * @param exit exit point policy.
	 * @param numberColumn fixed number of columns. 0 for
	 * automatic compute.
	 * @pre entry == EntryExitPolicy.FIRST || entry == EntryExitPolicy.MIDDLE || entry == EntryExitPolicy.LAST
	 * @pre exit == EntryExitPolicy.FIRST || exit == EntryExitPolicy.MIDDLE || exit == EntryExitPolicy.LAST
	 * @pre numberColumn >= 0
	 */
	public Matrix(int numberColumn, EntryExitPolicy entry, EntryExitPolicy exit) {
		this(10, 10, Justification.CENTER, entry, exit, numberColumn);
	}
	/**
	 * @param interColumn inter-column measure.
	 * @param interline inter-line measure.
	 * @param numberColumn fixed number of columns. 0 for
	 * automatic compute.
	 * @pre numberColumn >= 0
	 */
	public Matrix(int numberColumn, int interColumn, int interline) {
		this(interColumn, interline, Justification.CENTER, EntryExitPolicy.MIDDLE, EntryExitPolicy.MIDDLE, numberColumn);
	}
	/**
	 * @param numberColumn fixed number of columns. 0 for
	 * automatic compute.
	 * @pre numberColumn >= 0
	 */
	public Matrix(int numberColumn) {
		this(numberColumn, EntryExitPolicy.MIDDLE, EntryExitPolicy.MIDDLE);
	}
	/**
	 * Default constructor.
	 * Default values are: 0 for number of column.
	 * Use constructor to have a different configuration:
	 * <br>
	 * 10 tenth of blank for inter column and inter line measures,
	 * Justification.CENTER for column justification,
	 * EntryExitPolicy.MIDDLE for entry and exit point policy.
	 * @see Justification
	 * @see EntryExitPolicy
	 * @see Measure
	 */
	public Matrix() {
		// Column count 0 means the count is read from the first child at sizing time.
		this(0);
	}
	/**
	 * {@inheritDoc}
	 */
	public final Object clone() throws CloneNotSupportedException {
		// Measures and children are copied deeply, and a fresh child vector is made, so the clone
		// shares no list or child with this matrix. Justification, policies and column count are
		// carried over as they are.
		Matrix result = (Matrix)super.clone();
			
		result._interColumn = (MeasureInterface)this._interColumn.clone();
		result._interline = (MeasureInterface)this._interline.clone();
		result._columnJustification = this._columnJustification;
		// The vector is sized to the current child count before the copies are added one by one.
		result._children = new VectorGlyph(this.numberOfChildren(), 25);
		for (int i = 0; i < this.numberOfChildren(); i++)
			result.addChild((GlyphInterface)this.getChild(i).clone());
		return result;
	}
	
	/**
	 * @return column justification.
	 * @see Justification
	 */
	final public Justification getColumnJustification() {
		return _columnJustification;
	}
	/**
	 * @param justification new column justification.
	 * @see Justification
	 * @pre justification == Justification.LEFT_CODE || justification == Justification.CENTER_CODE || justification == Justification.RIGHT_CODE
	 */
	final public void setColumnJustification(Justification justification) {
		_columnJustification =justification;
	}
	/**
	 * @return number of columns; 0 if number of columns is
	 * automatically computed.
	 */
	final public int getNumberColumn() {
		return _numberColumn;
	}
	/**
	 * @param numberColumn new number of columns; 0 to
	 * have automatic compute.
	 * @pre numberColumn >= 0
	 */
	final public void setNumberColumn(int numberColumn) {
		_numberColumn = numberColumn;
	}
	/**
	 * @return inter-column measure.
	 * @see Measure
	 * @see Matrix#setInterColumn(MeasureInterface)
	 */
	final public MeasureInterface getInterColumn() {
		return _interColumn;
	}
	/**
	 * @param interColumn new inter-column measure.
	 * @see Matrix#getInterColumn()
	 * @pre interColumn != null
	 */
	final public void setInterColumn(MeasureInterface interColumn) {
		_interColumn = interColumn;
	}
	/**
	 * @param interColumn new inter-column value.
	 * inter-column is in BLANK_TENTH.
	 * @see UnitInterface#BLANK_TENTH
	 * @see Matrix#setInterColumn(MeasureInterface)
	 */
	final public void setInterColumn(int interColumn) {
		setInterColumn(new Measure(interColumn, UnitInterface.BLANK_TENTH));
	}
	/**
	 * @return inter-line measure.
	 * @see Measure
	 * @see Matrix#setInterline(MeasureInterface)
	 */
	final public MeasureInterface getInterline() {
		return _interline;
	}
	/**
	 * @param interline new inter-line measure.
	 * @see Matrix#getInterline()
	 * @pre interline != null
	 */
	final public void setInterline(MeasureInterface interline) {
		_interline = interline;
	}
	/**
	 * @param interline new inter-line value.
	 * inter-line is in BLANK_TENTH.
	 * @see UnitInterface#BLANK_TENTH
	 * @see Matrix#setInterline(MeasureInterface)
	 */
	final public void setInterline(int interline) {
		setInterline(new Measure(interline, UnitInterface.BLANK_TENTH));
	}
	/**
	 * @layer format-2d
	 */
	final protected void preFormat2D(ContextInterface context, FontMetricInterface fontMetric) {
		// Both gaps are bound to this context and font metric. Their pixel values, read through
		// getValueInPixel during sizing and offset computation, come from these measures.
		_interColumn.setFontMetric(context, fontMetric);
		_interline.setFontMetric(context, fontMetric);
	}
	/**
	 * Algorithm and principle:
	 * <br>
	 * If <code>_entryPolicy</code>
	 * is <code>EntryExitPolicy.FIRST</code>:
	 * for each line,
	 * entry point of the first child of the line is set to the top of the line
	 * (first line is an exception).
	 * Entry point of other children are located on entry point of first child.
	 * <br>
	 * If <code>_entryPolicy</code>
	 * is <code>EntryExitPolicy.MIDDLE</code>:
	 * entry point is move up half height of the matrix.
	 * <br>
	 * If <code>_entryPolicy</code>
	 * is <code>EntryExitPolicy.LAST</code>:
	 * first Y entry point is set to last glyph height.
	 * Next entry point of other children are located just under the exit
	 * point of the previous child.
	 * <br>
	 * Note: <code>exitPoint</code> of Matrix is based on the upper left corner.
	 * <br>
	 * @layer format-2d
	 */
	final protected Dimension computeSize(
		ContextInterface context,
		StrategyImproveSizeEstimation improveStrategy,
		StrategySetOrigin originateEntry,
		StrategyComputeSizeTill till) {
		IteratorInterface iterator = new NonEmptySizeIterator(this);
		// With no child given by the iterator, an empty size is returned and nothing is placed.
		if (!iterator.hasMoreElements()) {
			return new Size();
		}
		iterator.advance();
		
		Point point = context.newPoint();
		Point entryPoint = context.newPoint();
		// entry point of the first element of the current line
		Point entryPointFirstElt = context.newPoint();
		Size size = new Size();
		
		// number of columns
		int numberColumn = _numberColumn;
		// If the number of columns is automatic computed, get it in the first child.
		// The number of columns as child is destructed.
		if (numberColumn == 0) {
			// When the column count is 0 it is read from the first child's atom value, which must
			// parse as an integer or Integer.parseInt throws NumberFormatException, and that child
			// is then removed. The count is kept in _numberColumn, so later calls reuse it.
			numberColumn = Integer.parseInt(((GlyphInterface)this.getChild(0)).getAtomValue());
			this.removeChild(0);
			_numberColumn = numberColumn;
		}
		// unused local variable
		Point pointCorner = null;
		Dimension previousSize = null;

		// entry point of the first element
		boolean isFirstElt = true;
		
		// temporary brother position.
		PositionToFather positionFather = context.newPositionToFather();
		PositionToBrother toBrother = null;
		
		int index = iterator.currentIndex();
		int interColumn = _interColumn.getValueInPixel();
		int interLine = _interline.getValueInPixel();
		
		// compute width of the columns
		int[] widthColumns = new int[numberColumn];
		computeWidthColumns(numberColumn, till, widthColumns);
		
		// compute upper and bottom y coordinate of the rows.
		int sizeLine = (numberOfChildren() / numberColumn);
		if (numberOfChildren() % numberColumn != 0) {
			sizeLine++;
		}
		int[] heightLines = new int[sizeLine];
		int[] upperYLines = new int[sizeLine];
		// Row extents are computed before any child is placed, because the MIDDLE and LAST entry
		// points need the height of the whole stack up front.
		computeUpperYBottomYLines(numberColumn, sizeLine, till, upperYLines, heightLines);
		while (till.doAlgorithm(this, index)) {
			GlyphInterface elt = (GlyphInterface)iterator.currentGlyph();
			Dimension sizeElt = till.getExactOrEstimatedSize(elt, index);
			
			if (isFirstElt) {
				// initialize the first element
				switch(_entryPolicy.getEnum()) {
					case EntryExitPolicy.FIRST_CODE :
						isFirstElt = true;
						break;
			        case EntryExitPolicy.MIDDLE_CODE :
						entryPoint.setY(
							-this.computeMiddleEntryPoint(sizeLine, interLine, upperYLines, heightLines)
							);
						entryPoint.setX(0);
						isFirstElt = false;
			            break;
			        case EntryExitPolicy.LAST_CODE:
						entryPoint.setY(
							-this.computeLastEntryPoint(sizeLine, interLine, upperYLines, heightLines)
							);
						entryPoint.setX(0);
						isFirstElt = false;
			            break;
				}
				// entry point of the first element
				if (isFirstElt) {
					// Only the FIRST policy leaves the flag set, so only then is the point moved
					// by the father position. MIDDLE and LAST set the entry point from the row
					// extents instead.
					positionFather.movePointToPosition(entryPoint, point);
				}

				/*
				If true, first column (and then the others)
				is centered to the width of the longest element of the column
				*/
				switch (_columnJustification.getEnum()) {
			        case Justification.CENTER_CODE : case Justification.RIGHT_CODE :
			    		// 2 cases : center or right
			        	entryPoint.setX(entryPoint.getX() + (widthColumns[index % numberColumn] - sizeElt.getWidth()) / ((_columnJustification.getEnum() == Justification.RIGHT_CODE) ? 1 : 2));
			        	break;
				}
				entryPointFirstElt.setLocation(entryPoint);
				// Later children are placed relative to their previous brother, derived from this
				// father position.
				toBrother = context.newPositionToBrother(positionFather);
			    isFirstElt = false;
			}
			else {
				if (index % numberColumn != 0) {
					// not the first element in a line
					switch (_columnJustification.getEnum()) {
				        case Justification.CENTER_CODE :
				            // Centered: dx runs from the previous element's left edge to this
				            // one's, so both column centers line up. Example: previous column 40
				            // wide holding an element 20 wide, this column 30 wide holding an
				            // element 10 wide, gives (40 + 30 + 20 - 10) / 2 + interColumn = 40 +
				            // interColumn.
				            toBrother.setDx((widthColumns[(index % numberColumn) - 1] + widthColumns[index % numberColumn] + previousSize.getWidth() - sizeElt.getWidth())
				            	/ 2 + interColumn);
				            break;
				        case Justification.RIGHT_CODE :
				            // Right-justified: same example gives 20 + 30 - 10 + interColumn = 40
				            // + interColumn, so both right edges sit on their column's right edge.
				            toBrother.setDx(previousSize.getWidth() + widthColumns[index % numberColumn] - sizeElt.getWidth() + interColumn);
				            break;
				        default:
				        	// Left-justified: the step is the previous column's full width plus
				        	// the gap, whatever the elements' widths.
				        	toBrother.setDx((widthColumns[(index % numberColumn) - 1]) + interColumn);
					}
					// Keeps elements of a row on the previous element's exit Y, so a row follows
					// the exit points of its members.
					toBrother.setDy(previousSize.getExitPointY());
					toBrother.movePointToPosition(entryPoint);
				}
				else {
					// first element of a new line
					switch (_columnJustification.getEnum()) {
				        case Justification.CENTER_CODE : case Justification.RIGHT_CODE :
				            // New row: -entryPoint.getX() brings X back to the matrix's left edge,
				            // then the justification offset for column 0 is added. Y is
				            // overwritten just below, so only the X part of this move is kept.
				            toBrother.setDx(-entryPoint.getX() + (widthColumns[index % numberColumn] - sizeElt.getWidth()) / ((_columnJustification.getEnum() == Justification.RIGHT_CODE) ? 1 : 2));
				            break;
				        default:
				        	toBrother.setDx(-entryPoint.getX());
					}
					toBrother.movePointToPosition(entryPoint);
					// Next row's top: previous row's first element Y, plus the gap, plus the
					// previous row's bottom extent and this row's upper extent. It is measured
					// from the previous first element, not from the last element placed.
					entryPoint.setY(
						entryPointFirstElt.getY() + interLine
							+ heightLines[index / numberColumn - 1]
							+ upperYLines[index / numberColumn]
							);
					entryPointFirstElt.setLocation(entryPoint);
				}
			}
			
			// main algorithm between size and entry point of the child.
			originateEntry.doAlgorithm(elt, entryPoint.getX(), entryPoint.getY());
			// The child's entry is set before its status is marked, and the union grows at that
			// entry point.
			till.setFormatStatus(elt, index);
	
			size.growToIncludeSizeAt(sizeElt, entryPoint);
			previousSize = sizeElt;
			if (iterator.hasMoreElements()) {
				iterator.advance();
				index = iterator.currentIndex();
			}
			else {
				break;
			}
		}
		
		// Exit Y: FIRST entry with LAST exit puts it on the last element's exit, offset by that
		// element's entry Y. LAST with LAST uses the last element's exit Y alone. Every other pair
		// leaves it at 0, the top of the matrix.
		if (
			_entryPolicy.getEnum() == EntryExitPolicy.FIRST_CODE
			&& _exitPolicy.getEnum() == EntryExitPolicy.LAST_CODE) {
			size.setExitPointY(entryPoint.getY() + previousSize.getExitPointY());
		}
		else {
			if ((_entryPolicy.getEnum() == EntryExitPolicy.LAST_CODE)
				&& (_exitPolicy.getEnum() == EntryExitPolicy.LAST_CODE)) {
				size.setExitPointY(previousSize.getExitPointY());
			}
			else {
				size.setExitPointY(0);
			}
		}
		if (previousSize != null) {
			switch (_columnJustification.getEnum()) {
		        case Justification.CENTER_CODE :
		            // Exit X is taken from the last element placed and its column width, using the
		            // same justification rule as the placement above.
		            size.setExitPointX(entryPoint.getX() + (widthColumns[index % numberColumn] + previousSize.getWidth()) / 2);
		            break;
		        case Justification.RIGHT_CODE :
		            size.setExitPointX(entryPoint.getX() + previousSize.getWidth());
		            break;
		        default:
		        	size.setExitPointX(entryPoint.getX() + widthColumns[index % numberColumn]);
			}
			// An incomplete last row leaves the exit X short of the right edge. The widths of the
			// missing columns and one gap for each are added: 7 children in 3 columns leave 1
			// filled, so columns 1 and 2 plus 2 * interColumn are added.
			if (numberOfChildren() % numberColumn != 0) {
				int gap = 0;
				for (int i = (numberOfChildren() % numberColumn); i < numberColumn; i++) {
					gap += widthColumns[i];
				}
				gap += ((numberColumn - (numberOfChildren() % numberColumn)) * interColumn);
				size.setExitPointX(size.getExitPointX() + gap);
			}
		}

		context.disposePoint(entryPoint);
		context.disposePoint(point);
		context.disposePositionToFather(positionFather);
		if (toBrother != null) {
			context.disposePositionToBrother(toBrother);
		}
		// The right edge is forced onto the exit X, so the reported width ends at the exit point.
		size.setBottomRightX(size.getExitPointX());
		return size;
	}
	/**
	 * @layer format-2d
	 */
	final protected int computeLastEntryPoint(int sizeLine, int interline, int[] upperYLines, int[] heightLines) {
		int heightTotal = 0;
		for (int i = 0; i < sizeLine; i++) {
			heightTotal += (upperYLines[i] + heightLines[i]);
		}
		// Distance from the top to the last row's line: all row extents, minus the first row's
		// upper part and the last row's height, plus the gaps. Example: uppers [5, 6], heights
		// [10, 12], gap 3 give 33 - 5 - 12 + 3 = 19.
		return (heightTotal - upperYLines[0] - heightLines[sizeLine - 1]
					+ (interline * (sizeLine - 1)));
	}
	/**
	 * @layer format-2d
	 */
	final protected int computeMiddleEntryPoint(int sizeLine, int interline, int[] upperYLines, int[] heightLines) {
		// last coord depends on the element but first coord is unique.
		// with : heightLines[0] + upperYLines[0] = lastcoord + firstcoord
		// anyway, just compute with first line...
		int heightTotal = 0;
		for (int i = 0; i < sizeLine; i++) {
			heightTotal += (upperYLines[i] + heightLines[i]);
		}
		// Half of the full stack (rows plus gaps), minus the first row's upper part. Same example:
		// (33 + 3) / 2 - 5 = 13. Integer division drops an odd half pixel.
		return ((heightTotal + (interline * (sizeLine - 1))) / 2
					+ (-upperYLines[0]));
	}
	/**
	 * @pre upperYLines != null && heightLines != null
	 * @layer format-2d
	 */
	final protected void computeUpperYBottomYLines(
		int numberColumn, int sizeLine,
		StrategyComputeSizeTill till,
		int[] upperYLines, int[] heightLines
	) {
		for (int i = 0; i < sizeLine; i++) {
			heightLines[i] = 0;
			upperYLines[i] = 0;
		}
		
		Point pointCorner = new Point(0, 0);
		Size size = new Size();
		
		// unused local variable
		GlyphInterface previousElt = null;
		Dimension previousSize = null;
		
		// entry point of the first element
		boolean isFirstElt = true;
		
		// temporary brother position.
		PositionToBrother toBrother = null;
		
		// Single column with several rows: each child is its own row, so its own extents are
		// copied straight into the arrays. A lone row takes the general path below.
		if (numberColumn == 1 && sizeLine != 1) {
			// if there is one column... compute each element.
			for (int i = 0; i < sizeLine; i++) {
				GlyphInterface elt = (GlyphInterface)this.getChild(i);
				Dimension sizeElt = till.getExactOrEstimatedSize(elt, i);
				
				upperYLines[i] = sizeElt.getUpperLeftY();
				heightLines[i] = sizeElt.getBottomRightY();
			}
			return;
		}
		for (int i = 0; i < sizeLine; i++) {
			// The last row holds only numberOfChildren() % numberColumn children when the division
			// is not exact. Reading a full row there would index past the last child.
			if (i == sizeLine - 1 && numberOfChildren() % numberColumn != 0) {
				for (int j = i * numberColumn; j < (i * numberColumn) + (numberOfChildren() % numberColumn); j++) {
					GlyphInterface elt = (GlyphInterface)this.getChild(j);
					Dimension sizeElt = till.getExactOrEstimatedSize(elt, j);
					
					if (j == i * numberColumn) {
						// first child of the incomplete line
						toBrother = new PositionToBrother(0, 0);
					}
					else {
						// Children of a row are chained by exit point, as brothers, into a fresh
						// Size. The row's extents come from that union, not from any single child.
						toBrother.setDx(previousSize.getExitPointX());
						toBrother.setDy(previousSize.getExitPointY());
						toBrother.movePointToPosition(pointCorner);
					}
					till.setFormatStatus(elt, j);
					size.growToIncludeSizeAt(sizeElt, pointCorner);
					previousSize = sizeElt;
				}
			}
			else {
				for (int j = i * numberColumn; j < (i + 1) * numberColumn; j++) {
					GlyphInterface elt = (GlyphInterface)this.getChild(j);
					Dimension sizeElt = till.getExactOrEstimatedSize(elt, j);
					
					if (isFirstElt) {
						isFirstElt = false;
						toBrother = new PositionToBrother(0, 0);
					}
					else {
						toBrother.setDx(previousSize.getExitPointX());
						toBrother.setDy(previousSize.getExitPointY());
						toBrother.movePointToPosition(pointCorner);
					}
					till.setFormatStatus(elt, j);
					size.growToIncludeSizeAt(sizeElt, pointCorner);
					previousSize = sizeElt;
				}
			}
			if (previousSize != null) {
				size.setExitPointX(pointCorner.getX() + previousSize.getExitPointX());
				size.setExitPointY(pointCorner.getY() + previousSize.getExitPointY());
			}

			// Stores the row's extents and resets the accumulator, the corner and the first-element
			// flag, so rows do not leak into each other.
			heightLines[i] = size.getBottomRightY();
			upperYLines[i] = size.getUpperLeftY();
			
			size = new Size();
			pointCorner = new Point(0, 0);
			isFirstElt = true;
		}
	}
	/**
	 * @pre widthColumns != null
	 * @layer format-2d
	 */
	final protected void computeWidthColumns(
		int numberColumn, StrategyComputeSizeTill till, int[] widthColumns) {
		// compute the width of every column
		for (int i = 0; i < numberColumn; i++) {
			widthColumns[i] = 0;
		}
		for (int i = 0; i < numberOfChildren(); i++) {
			// Column width is the largest exit X among the children that land in it with index %
			// numberColumn. With 3 columns, children 0, 3 and 6 share column 0.
			widthColumns[i % numberColumn] = Math.max(
					widthColumns[i % numberColumn],
					till.getExactOrEstimatedSize(
							(GlyphInterface)this.getChild(i), i)
							.getExitPointX());
		}
	}
	/**
	 * computes maximum Y at the bottom of the line.
	 * All lines but last one are computed.
	 * @pre heightLines != null
	 * @layer format-2d
	 */
	final protected void computeHeightLines(
		int numberColumn, StrategyComputeSizeTill till, int[] heightLines
	) {
		GlyphInterface previousElt = null;
		Dimension previousDimension = null;
		Dimension previousSize = null;
		
		// Only full rows are cleared and filled here. The last incomplete row is left as the
		// caller passed it.
		for (int i = 0; i < (numberOfChildren() / numberColumn); i++) {
			heightLines[i] = 0;
		}
		GlyphInterface elt = (GlyphInterface)this.getChild(0);
		Dimension sizeElt = till.getExactOrEstimatedSize(elt, 0);
		
		int maxHeight = 0;
		int firstMaxHeight = 0;
		
		int firstDimensionUpperY = 0;
		if (numberColumn == 1) {
			heightLines[0] = sizeElt.getHeight();
		}
		for (int i = 1; i < numberOfChildren(); i++) {
			previousElt = elt;
			previousDimension = sizeElt;
			elt = (GlyphInterface)this.getChild(i);
			sizeElt = till.getExactOrEstimatedSize(elt, i);
			if (i % numberColumn != 0) {
				int currentHeight;
				// A previous child with exit Y 0 starts at the row line, so the row height is the
				// larger bottom plus the larger upper part of the pair. Otherwise its exit point
				// offsets where the current child starts.
				if (previousDimension.getExitPointY() == 0) {
					// the maximum Y is the maximum bottom Y plus the maximum upper Y
					// as dimension of previous component starts with 0, but the component
					// hasn't a negative heigth, there is necessarly a component with positive Y.
					currentHeight = (Math.max(previousDimension.getBottomRightY(), sizeElt.getBottomRightY()))
						+ (Math.max(previousDimension.getUpperLeftY(), sizeElt.getUpperLeftY()));
				}
				else {
					// currentMaximum minus corner of glyph is the previous maximum Y.
					// the current glyph doesn't influence the execution, except in the
					// case of negative position (ie : parenthesis have y = -10, but
					// it should represent the exactly the previous glyph, and, in
					// this case, each $Y_{min}$ is in exit point.
					// previousExitPoint node of (currentMaximum minus corner)
					// is $Y_{top} + exitPoint_Y$
					currentHeight = previousDimension.getUpperLeftY() + previousDimension.getExitPointY()
						+ Math.max(
							sizeElt.getBottomRightY(),
							previousDimension.getBottomRightY() - previousDimension.getExitPointY()
						);
				}
				// Running maximum over the row. It is reset to 0 at each new row only when there
				// is more than one column.
				heightLines[i / numberColumn] = Math.max(currentHeight, firstMaxHeight);	
				firstMaxHeight = heightLines[i / numberColumn];
			}
			else {
				if (numberColumn == 1) {
					heightLines[i] = sizeElt.getHeight();
				}
				else {
					firstMaxHeight = 0;
					firstDimensionUpperY = 0;
				}
			}
		}
	}
	/**
	 * @layer format-2d
	 */
	final public int computeDecalage2D(GlyphInterface glyph, DecalageInterface decalage) {
		Dimension sizeGlyph = glyph.getSize();
		// An empty child adds no step: only the given offset is returned. Otherwise the step is
		// the child's exit X plus one inter-column gap.
		if (sizeGlyph.isEmpty()) {
			return decalage.getValue();
		}
		return sizeGlyph.getExitPointX() + _interColumn.getValueInPixel() + decalage.getValue();
	}
	/**
	* @layer format-2d
	*/
	final public int computeInitialDecalage2D(DecalageInterface decalage) {
		// Children start at the matrix's left edge with no initial offset.
		return 0;
	}
	/**
	* @layer format-2d
	*/
	final public int computeDistance2D(DistanceInterface distance, DecalageInterface decalage) {
		if (decalage.hasBrother()) {
			return distance.getValue();
		}
		return distance.getValue();
	}
	/**
	 * 
	 * @layer view
	 */
	public boolean draw2D(
		ContextInterface context,
		Transformer transformer,
		SelectionPathInterface selection,
		Rectangle clip, Rectangle regionProceededByParent) {
		// A clean matrix is fully redrawn and reports true. A proceeding one is redrawn only where
		// needed, and an inactive one draws nothing; both report false.
		if (this.isClean()) {
			draw2DClean(context, transformer, selection, clip, regionProceededByParent);
			return true;
		}
		if (this.isProceed()) {
			draw2DProceed(context, transformer, selection, clip, regionProceededByParent);
		}
		return false;
	}
	/**
	 * 
	 * @layer view
	 */
	protected void draw2DClean(
		ContextInterface context,
		Transformer transformer,
		SelectionPathInterface selection,
		Rectangle clip,
		Rectangle regionProceededByParent) {
		IteratorInterface it = new NonEmptySizeIterator(this);
		if (!it.hasMoreElements()) {
			return;
		}
		it.advance();

		// Note :
		// column like (and matrix too)
		// entry point is top left point, and not the base point...
		// anyway, we must translate the point to this base
		int firstIndex = it.currentIndex();
		it.atEnd();
		it.retreat();
		int lastIndex = it.currentIndex();
		
		GlyphInterface elt = null;
		
		// The zone is moved into local coordinates and the transformer to the matrix origin. Both
		// moves are undone in reverse order after the loop, so the caller sees them unchanged.
		clip.translate(-getOriginX(), -getOriginY());

		HighlighterInterface hi = getHighlighter(selection);
		ContextMementoInterface memento = hi.draw2DBeforeClean(this, context, transformer, selection);
		
		// minimal strategy because there is no easy estimation
		// of the area to draw (more precisely : this estimation doesn't give
		// any advantage versus a clean displaying). So the only
		// useful strategy is to perform restoration by invalidating matrix size.
		
		int nc = numberOfChildren();

		// decalage
		transformer.translate(getOriginX(), getOriginY());

		while (true) {
			it.between(firstIndex, lastIndex);
			int index = it.currentIndex();
			elt = (GlyphInterface)it.currentGlyph();
			// according to call of drawClean and drawProceed... no test of
			// cleaning or not is made in the alternative of the IF below, because
			// we are sure of glyph state.
			Direction position = elt.checkRefreshZone(clip, regionProceededByParent);
			// Once a visible child is found, the drawing spreads backward and forward from it
			// until a child falls outside the zone. This relies on children being stored in
			// reading order, so everything before a north child is also north.
			if (position == Direction.CENTER || position == Direction.EAST_WEST) {
				SelectionPathInterface zoomed = zoomInSelection(selection, index);
				if (zoomed == null) {
					elt.draw2DClean(context, transformer, clip, regionProceededByParent);
				}
				else {
					elt.draw2DClean(context, transformer, zoomed, clip, regionProceededByParent);
				}

				// now all glyph before have NW,W,N (and maybe SW zone).
				it.resetIndex(index);
				while (it.currentIndex() > firstIndex) {
					it.retreat();
					elt = (GlyphInterface)getChild(it.currentIndex());
					position = ((GlyphInterface)getChild(it.currentIndex())).checkRefreshZone(clip, regionProceededByParent);
					if (position != Direction.CENTER && position != Direction.EAST_WEST) {
							// this glyph is the first not drawn glyph
							// because of cleaning algorithm
							// there is plenty of break point along the total parsing
							// as next glyph hasn't to be drawn and glyph in the north of
							// precedent glyph in current is northern too.
						break;
					}
					if ((zoomed = zoomInSelection(selection, it.currentIndex())) == null) {
						elt.draw2DClean(context, transformer, clip, regionProceededByParent);
					}
					else {
						elt.draw2DClean(context, transformer, zoomed, clip, regionProceededByParent);
					}
				}
				// now all glyph after have SE,E,S (and maybe NE zone).
				it.resetIndex(index);
				while (it.currentIndex() < lastIndex) {
					it.advance();
					elt = (GlyphInterface)getChild(it.currentIndex());
					position = ((GlyphInterface)getChild(it.currentIndex())).checkRefreshZone(clip, regionProceededByParent);
					if (position != Direction.CENTER && position != Direction.EAST_WEST) {
						break;
					}
					if ((zoomed = zoomInSelection(selection, it.currentIndex())) == null) {
						elt.draw2DClean(context, transformer, clip, regionProceededByParent);
					}
					else {
						elt.draw2DClean(context, transformer, zoomed, clip, regionProceededByParent);
					}
				}
				break;
			}
			else {
				// North child: the range start moves to it. If it already is the start, the search
				// jumps to the end. With a one-child range nothing is drawn and the loop ends.
				if (position == Direction.NORTH) {
					// glyph is north.
					//double check that it is near
					if (firstIndex != index) {
						firstIndex = index;
					}
					else if (firstIndex != lastIndex) {
						firstIndex = lastIndex;
					}
					else {
						break;
					}
				}
				else {
					// South child: the range end moves to it, mirroring the north case, and a
					// one-child range ends the search.
					if (position == Direction.SOUTH) {
						// case where glyph is south
						if (lastIndex != index) {
							lastIndex = index;
						}
						else if (lastIndex != firstIndex) {
							lastIndex = firstIndex;
						}
						else {
							break;
						}
					}
					else {
						// checkRefreshZone is expected to answer only CENTER, EAST_WEST, NORTH or
						// SOUTH in this layout. Any other answer stops with ImplementationError.
						throw new ImplementationError("Unexpected");
					}
				}
			}
		}

		transformer.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
		
		// Highlighter state is restored only when a memento was taken, and only after the
		// translations are undone.
		if (memento != null) {
			hi.draw2DAfter(this, context, transformer, selection);
			context.setState(memento);
			context.disposeMemento(memento);
		}
	}

	private void draw2DProceed(
		ContextInterface context,
		Transformer transformer,
		SelectionPathInterface selection,
		Rectangle clip,
		Rectangle regionProceededByParent) {
		// Note :
		// column like (and matrix too)
		// entry point is top left point, and not the base point...
		// anyway, we must translate the point to this base
		int last = numberOfChildren() - 1;
		if (last == -1) {
			return;
		}
		int first = 0;
		// begins with the below value
		GlyphInterface source = null;
		
		clip.translate(-getOriginX(), -getOriginY());

		HighlighterInterface hi = getHighlighter(selection);					
		ContextMementoInterface memento = hi.draw2DBefore(this, context, transformer, selection);
		
		// decalage
		transformer.translate(getOriginX(), getOriginY());
		
		// a plain break restarts the search on the narrowed range,
		// "break search" ends the drawing
		search:
		while (true) {
			// Search starts at the midpoint of the remaining range, first to last.
			int index = (last + first) / 2;
			source = getChild(index);
			while (true) {
				boolean clean = source.isClean();
				// A child that is neither clean nor proceeding is inactive and is skipped
				// backward. Reaching the range start this way means nothing more is drawn.
				if (clean == false && source.isProceed() == false) {
					// glyphe inactive
					if (index == first) {
						// se termine sans probleme, tout le reste est inactif... (on revient d'un
						// if ... "glyph inactive")
						break search;
					}
					source = getChild(--index);
				}
				else {
					Direction position = source.checkRefreshZoneAgainstEstimation(clip, regionProceededByParent);
					if (position == Direction.CENTER || position == Direction.EAST_WEST) {
						SelectionPathInterface zoomed = zoomInSelection(selection, index);
						if (zoomed == null) {
							if (clean) {
								source.draw2DClean(context, transformer, clip, regionProceededByParent);
							}
							else {
								source.draw2D(context, transformer, clip, regionProceededByParent);
							}
						}
						else {
							if (clean) {
								source.draw2DClean(context, transformer, zoomed, clip, regionProceededByParent);
							}
							else {
								source.draw2D(context, transformer, zoomed, clip, regionProceededByParent);
							}
						}
						// Children before the hit are drawn as clean and tested against their
						// actual zone.
						for (int i = index - 1; i >= 0; i--) {
							GlyphInterface glyph = getChild(i);
							position = glyph.checkRefreshZone(clip, regionProceededByParent);
							if (position != Direction.CENTER && position != Direction.EAST_WEST) {
								break;
							}
							if ((zoomed = zoomInSelection(selection, i)) == null) {
								glyph.draw2DClean(context, transformer, clip, regionProceededByParent);
							}
							else {
								glyph.draw2DClean(context, transformer, zoomed, clip, regionProceededByParent);
							}
						}
						// Children after the hit are tested against their estimated zone, and the
						// pass stops at the first inactive one.
						for (int i = index + 1; i < numberOfChildren(); i++) {
							GlyphInterface glyph = getChild(i);
							clean = glyph.isClean();
							if (clean == false) {
								if (glyph.isProceed() == false) {
									break;
								}
							}
							position = glyph.checkRefreshZoneAgainstEstimation(clip, regionProceededByParent);
							if (position != Direction.CENTER && position != Direction.EAST_WEST) {
								break;
							}
							if ((zoomed = zoomInSelection(selection, i)) == null) {
								glyph.draw2D(context, transformer, clip, regionProceededByParent);
							}
							else {
								glyph.draw2D(context, transformer, zoomed, clip, regionProceededByParent);
							}
						}
						break search;
					}
					else {
						if (position == Direction.NORTH) {
							// glyph is north.
							if (first != index) {
								first = index;
								break;
							}
							if (first != last) {
								first = last;
								break;
							}
							break search;
						}
						else {
							if (position == Direction.SOUTH) {
								// Only a clean south child narrows the range. A south child that
								// is not clean ends the drawing at once.
								if (clean) {
									// we do not care of glyph that aren't clean
									// as they won't false the algo.
									// case where glyph is south
									if (last != index) {
										last = index;
										break;
									}
									if (last != first) {
										last = first;
										break;
									}
								}
								break search;
							}
							else {
								throw new ImplementationError("Unexpected");
							}
						}
					}
				}
			}
		}

		transformer.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
		
		if (memento != null) {
			hi.draw2DAfter(this, context, transformer, selection);
			context.setState(memento);
			context.disposeMemento(memento);
		}
	}
	/**
	 *
	 * @layer view
	 */
	protected boolean draw2D(
		ContextInterface context,
		Transformer transformer,
		Rectangle clip, 
		Rectangle regionProceededByParent) {
		if (this.isClean()) {
			draw2DClean(context, transformer, clip, regionProceededByParent);
			return true;
		}
		if (this.isProceed()) {
			draw2DProceed(context, transformer, clip, regionProceededByParent);
		}
		return false;
	}
	/**
	 * @pre context != null && transformer != null && clip != null && regionProceededByParent != null
	 * @pre isClean()
	 * @layer view
	 */
	protected void draw2DClean(
		ContextInterface context,
		Transformer transformer,
		Rectangle clip, Rectangle regionProceededByParent) {
		IteratorInterface it = new NonEmptySizeIterator(this);
		if (!it.hasMoreElements()) {
			return;
		}
		it.advance();

		// Note :
		// column like (and matrix too)
		// entry point is top left point, and not the base point...
		// anyway, we must translate the point to this base
		
		int firstIndex = it.currentIndex();
		it.atEnd();
		it.retreat();
		int lastIndex = it.currentIndex();
		
		GlyphInterface elt = null;
		
		clip.translate(-getOriginX(), -getOriginY());

		// minimal strategy because there is no easy estimation
		// of the area to draw (more precisely : this estimation doesn't give
		// any advantage versus a clean displaying). So the only
		// useful strategy is to perform restoration by invalidating matrix size.

		// decalage
		transformer.translate(getOriginX(), getOriginY());

		while (true) {
			it.between(firstIndex, lastIndex);
			int index = it.currentIndex();
			elt = (GlyphInterface)it.currentGlyph();
			// according to call of drawClean and drawProceed... no test of
			// cleaning or not is made in the alternative of the IF below, because
			// we are sure of glyph state.
			Direction position = elt.checkRefreshZone(clip, regionProceededByParent);
			if (position == Direction.CENTER || position == Direction.EAST_WEST) {
				elt.draw2DClean(context, transformer, clip, regionProceededByParent);

				// now all glyph after have SE,E,S (and maybe NE zone).
				it.resetIndex(index);
				// Same spreading as the variant with a selection, but without highlighting or
				// zooming into the selection, and the forward side is drawn first.
				while (it.currentIndex() < lastIndex) {
					it.advance();
					position = ((GlyphInterface)getChild(it.currentIndex())).checkRefreshZone(clip, regionProceededByParent);
					if (position != Direction.CENTER && position != Direction.EAST_WEST) {
						break;
					}
					((GlyphInterface)getChild(it.currentIndex())).draw2DClean(context, transformer, clip, regionProceededByParent);
				}
				// now all glyph before have NW,W,N (and maybe SW zone).
				it.resetIndex(index);
				while (it.currentIndex() > firstIndex) {
					it.retreat();
					position = ((GlyphInterface)getChild(it.currentIndex())).checkRefreshZone(clip, regionProceededByParent);
					if (position != Direction.CENTER && position != Direction.EAST_WEST) {
						// this glyph is the first not drawn glyph
						// because of cleaning algorithm
						// there is plenty of break point along the total parsing
						// as next glyph hasn't to be drawn and glyph in the north of
						// precedent glyph in current is northern too.
						break;
					}
					((GlyphInterface)getChild(it.currentIndex())).draw2DClean(context, transformer, clip, regionProceededByParent);
				}
				break;
			}
			else {
				if (position == Direction.NORTH) {
					// glyph is north.
					//double check that it is near
					if (firstIndex != index) {
						firstIndex = index;
					}
					else if (firstIndex != lastIndex) {
						firstIndex = lastIndex;
					}
					else {
						break;
					}
				}
				else {
					if (position == Direction.SOUTH) {
						// case where glyph is south
						if (lastIndex != index) {
							lastIndex = index;
						}
						else if (lastIndex != firstIndex) {
							lastIndex = firstIndex;
						}
						else {
							break;
						}
					}
					else {
						throw new ImplementationError("Unexpected");
					}
				}
			}
		}

		transformer.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
	}
	/**
	 * draw brackets of the matrix
	 * @layer view
	 */
	public void drawBrackets(ContextInterface context, Transformer transformer, Rectangle regionProceededByParent) {
		int x = transformer.applyToX(getOriginX());
		int baseLine = transformer.applyToY(getOriginY());
		// Top is the baseline minus the upper extent. The bracket drawn is a single rectangle of
		// the matrix's width and height.
		int top = baseLine - getSizeValue().getUpperLeftY();
		int base = baseLine + top + getSizeValue().getBottomRightY();
		
		// Uses the stored column count directly as a modulus, so it must be above zero whenever
		// there are children.
		int nc = _numberColumn;
		int width = 0;
		// compute the width of every column
		
		int widths[] = new int[nc];
		for (int i = 0; i < nc; i++) {
			widths[i] = 0;
		}
		for (int i = 0; i < numberOfChildren(); i++) {
			width = widths[i % nc];
			width = Math.max(width, getChild(i).getSizeValue().getExitPointX());
			widths[i % nc] = width;
		}
		width = 0;
		for (int i = 0; i < nc; i++) {
			width = width + widths[i];
		}
		
		context.drawRectangle(x, top, getSizeValue().getWidth(), getSizeValue().getHeight(), context.getColor());
		
	}
	/**
	 * @layer view
	 */
	private void draw2DProceed(ContextInterface context, Transformer transformer, Rectangle clip, Rectangle regionProceededByParent) {
		// Note :
		// column like (and matrix too)
		// entry point is top left point, and not the base point...
		// anyway, we must translate the point to this base
		
		int last = numberOfChildren() - 1;
		if (last == -1) {
			return;
		}
		int first = 0;
		int index;
		GlyphInterface source;
		
		clip.translate(-getOriginX(), -getOriginY());

		// decalage
		transformer.translate(getOriginX(), getOriginY());
		
		// a plain break restarts the search on the narrowed range,
		// "break search" ends the drawing
		search:
		while (true) {
			index = (last + first) / 2;
			source = getChild(index);
			while (true) {
				boolean clean = source.isClean();
				if (clean == false && source.isProceed() == false) {
					// glyphe inactive
					if (index == first) {
						// se termine sans probleme, tout le reste est inactif... (on revient d'un
						// if ... "glyph inactive")
						break search;
					}
					source = getChild(--index);
				}
				else {
					Direction position = source.checkRefreshZoneAgainstEstimation(clip, regionProceededByParent);
					if (position == Direction.CENTER || position == Direction.EAST_WEST) {
						if (clean) {
							source.draw2DClean(context, transformer, clip, regionProceededByParent);
						}
						else {
							source.draw2D(context, transformer, clip, regionProceededByParent);
						}

						for (int i = index - 1; i >= 0; i--) {
							GlyphInterface glyph = getChild(i);
							position = glyph.checkRefreshZone(clip, regionProceededByParent);
							if (position != Direction.CENTER && position != Direction.EAST_WEST) {
								break;
							}
							glyph.draw2DClean(context, transformer, clip, regionProceededByParent);
						}
						for (int i = index + 1; i < numberOfChildren(); i++) {
							GlyphInterface glyph = getChild(i);
							clean = glyph.isClean();
							if (clean == false) {
								if (glyph.isProceed() == false) {
									break;
								}
							}
							position = glyph.checkRefreshZoneAgainstEstimation(clip, regionProceededByParent);
							if (position != Direction.CENTER && position != Direction.EAST_WEST) {
								break;
							}
							glyph.draw2D(context, transformer, clip, regionProceededByParent);
						}
						break search;
					}
					else {
						if (position == Direction.NORTH) {
							// glyph is north.
							if (first != index) {
								first = index;
								break;
							}
							if (first != last) {
								first = last;
								break;
							}
							break search;
						}
						else {
							if (position == Direction.SOUTH) {
								if (clean) {
									// we do not care of glyph that aren't clean
									// as they won't false the algo.
									// case where glyph is south
									if (last != index) {
										last = index;
										break;
									}
									if (last != first) {
										last = first;
										break;
									}
								}
								break search;
							}
							else {
								throw new ImplementationError("Unexpected");
							}
						}
					}
				}
			}
		}

		transformer.translate(-getOriginX(), -getOriginY());
		clip.translate(getOriginX(), getOriginY());
	}
	/**
	 * {@inheritDoc}
	 * Although it is a glyph combinator, return false.
	 */
	protected boolean isFinalTarget() {
		// Returns false even though the matrix combines glyphs.
		return false;
	}
	/**
	 * As parent is resized on every modification, this event is useless.
	 * @layer event
	 */
	protected boolean sonModified(GlyphInterface son, SonModificationStatus status, ContextInterface context) {
		// *arguments status and context are not used*
		return true;
	}
	/**
	 * @return child at given index
	 * @pre index >= 0 && index < numberOfChildren()
	 */
	final public GlyphInterface getChild(int index) {
		return (GlyphInterface)_children.elementAt(index);
	}
	/**
	 * @pre index >= 0 && index <= numberOfChildren() && glyph != null
	 * @layer data-structure
	 */
	final public void insertChild(int index, GlyphInterface glyph) {
		// The parent's bookkeeping runs first, then the local vector, so both keep the same order
		// and indices.
		super.insertChild(index, glyph);
		_children.insertElementAt(glyph, index);
	}
	/**
	 * @pre index >= 0 && index < numberOfChildren() && glyph != null
	 * @layer data-structure
	 */
	final public void replaceChild(int index, GlyphInterface glyph) {
		super.replaceChild(index, glyph);
		_children.setElementAt(glyph, index);
	}
	/**
	 * @pre index >= 0 && index < numberOfChildren()
	 * @layer data-structure
	 */
	final public void removeChild(int index) {
		super.removeChild(index);
		_children.removeElementAt(index);
	}
	/**
	 * @layer data-structure
	 */
	final public int numberOfChildren() {
		// Count comes from the local vector, which must stay in step with the parent's through
		// insertChild, replaceChild and removeChild.
		return _children.size();
	}
	/**
	 * {@inheritDoc}
	 */
	final public String toString() {
		// Fixed text, independent of the children.
		return "Matrix";
	}
	/**
	 * {@inheritDoc}
	 */
	protected String getName() {
		return "M";
	}
	// glyphs
	// array to store children's referencess
	private VectorGlyph _children;
	// local Y coord of exit point
	private int _deltaEntryPointY = 0;
	
	// inter-column mesure
	private MeasureInterface _interColumn;
	// inter-line mesure
	private MeasureInterface _interline;
	// number of column; 0 for automatic compute
	private int _numberColumn;
	// column justification
	// the matrix is justified on column calculus
	private Justification _columnJustification;
	// entry point of the matrix
	private EntryExitPolicy _entryPolicy;
	// exit point of the matrix
	private EntryExitPolicy _exitPolicy;
}
