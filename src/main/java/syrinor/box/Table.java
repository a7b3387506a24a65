/*
 * Lays out and draws a grid of rows, where each child glyph is a row and that row's own children
 * are the cells. computeSize pads the rows and the spacing, justification and line collections to
 * the table's column and row counts. It then measures column widths and each row's upper and lower
 * extents, places every cell, and sets the origin and size of rows and cells. The results are kept
 * in _columnWidth, tabUpperYLine and tabBottomYLine, which drawRowLines and drawColumnLines read
 * later, so a layout pass has to run before the table is drawn. The draw2D variants draw only the
 * rows that meet the clip, either by narrowing an interval of rows or by a binary search. They
 * then draw the frame and the separator lines, and writeXHTMLExtrinsicState emits the rows inside
 * an mtable element.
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
import syrinor.internal.Direction;
import syrinor.internal.VectorGlyph;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Vector;

/**
 * Rows are stored twice, in the Combinator's list and in this class's own _children, and the
 * child-mutation overrides keep both lists in the same order.
 */
public class Table extends Combinator {
    
    final boolean DEBUG = true;
    
    /**
     * Spacing for the no-arg constructor, in UnitInterface.BLANK_TENTH units; it becomes the
     * single default measure that computeSize repeats between every pair of rows.
     */
    static int ROW_SPACING_DEFAULT = 10;
    /**
     * Same role as ROW_SPACING_DEFAULT but for the gap between adjacent columns.
     */
    static int COLUMN_SPACING_DEFAULT = 10;
    
    /**
     * The no-arg constructor sets -1, and computeSize replaces it with the maximum of this value
     * and the widest row's cell count, so -1 lets the widest row decide.
     */
    private int _numberColumn = 0;
    /**
     * Row glyphs in display order; getChild, numberOfChildren and all drawing and layout loops
     * index this list rather than the parent's.
     */
    private VectorGlyph _children = null;
    /**
     * One Justification per column; computeSize pads missing entries with Justification.CENTER.
     */
    private Collection _columnJustification = null;
    /**
     * Decides where the first row starts vertically, and so which part of the table sits on the
     * surrounding baseline; read by computeSize for both placement and exit point.
     */
    private TypeTableAlign _align= null;
    /**
     * One RowJustification per row, padded with BASELINE by computeSize; computeUpperYBottomYLines
     * reads it by row index, so the padding has to happen first.
     */
    private Collection _rowJustification = null;
    /**
     * Measures between adjacent rows; computeSize pads it by repeating element 0, so it needs at
     * least one Measure whenever the table has two or more rows.
     */
    private Collection _rowSpacing = null;
    /**
     * Measures between adjacent columns, padded like _rowSpacing; element 0 is also read by
     * computeDecalage2D and drawColumnLines.
     */
    private Collection _columnSpacing = null;
    /**
     * Index 0 is the horizontal frame offset and index 1 the vertical one; both entries are read
     * whenever _frame is not "none", so they must then be non-null.
     */
    private MeasureInterface _frameSpacing[] = null;
    /**
     * "none" (any case) turns the frame off, "solid" draws a rectangle, and any other value draws
     * four dashed edges.
     */
    private String _frame = null;
    /**
     * Style per gap between rows: "dashed" or "solid" (any case) draws a line, and any other
     * string draws nothing; drawRowLines pads it with "none".
     */
    private Collection _rowLines = null;
    /**
     * Style per gap between columns, read by drawColumnLines with the same string rules as
     * _rowLines.
     */
    private Collection _columnLines = null;
    
    /**
     * Per row, the bottomRightY of the row laid out on its own, filled by
     * computeUpperYBottomYLines; row placement and row-line drawing both add these values.
     */
    private int tabBottomYLine[] = null ;
    /**
     * Per row, the upperLeftY of the row laid out on its own; the distance between baselines of
     * rows r-1 and r is tabBottomYLine[r-1] + spacing + tabUpperYLine[r].
     */
    private int tabUpperYLine[] = null ;
    /**
     * Per column, the largest exit X of any cell in that column, set during computeSize and read
     * again by drawColumnLines.
     */
    private int _columnWidth[] = null ;
    /**
     * Sum of all column widths from the latest computeSize, without spacing or frame.
     */
    private int _width = 0 ;

    /**
     * Each array is read directly, so none may be null; null elements are dropped rather than kept
     * as placeholders.
     */
    public Table(MeasureInterface columnSpacing[], MeasureInterface rowSpacing[], 
            Justification columnJustification[], RowJustification rowJustification[],
            TypeTableAlign align, int numberColumn, String frame, MeasureInterface frameSpacing[], 
            String rowLines[], String columnLines[]) {

        int i;
        
        _frame = frame;
        
        _frameSpacing = new MeasureInterface[2];
        
        // Only the first two measures are kept; a one-element frameSpacing array leaves
        // _frameSpacing[1] null.
        System.arraycopy(frameSpacing, 0, _frameSpacing, 0, Math.min(frameSpacing.length, _frameSpacing.length));
        
        _columnSpacing = new Vector();
        
        // Dropping nulls shifts later entries: {a, null, b} becomes [a, b], so b becomes the gap
        // between columns 1 and 2 rather than 2 and 3.
        for (i = 0; i < Array.getLength(columnSpacing); i++) {
            if (columnSpacing[i] != null) {
                _columnSpacing.add(columnSpacing[i]);
            }
        }
        
        _rowSpacing = new Vector();
        
        for (i = 0; i < Array.getLength(rowSpacing); i++) {
            if (rowSpacing[i] != null) {
                _rowSpacing.add(rowSpacing[i]);
            }
        }
        
        _columnJustification = new Vector();
        
        for (i = 0; i < Array.getLength(columnJustification); i++) {
            if (columnJustification[i] != null) {
                _columnJustification.add(columnJustification[i]);
            }
        }
        
        _rowJustification = new Vector();
        
        for (i = 0; i < Array.getLength(rowJustification); i++) {
            if (rowJustification[i] != null) {
                _rowJustification.add(rowJustification[i]);
            }
        }
        
        // A value below the widest row's cell count is raised by computeSize, so this acts as a
        // minimum number of columns.
        _numberColumn = numberColumn;
        
        _align = align;
        
        _rowLines = new Vector();
        
        for (i = 0; i < Array.getLength(rowLines); i++) {
            if (rowLines[i] != null) {
                _rowLines.add(rowLines[i]);
            }
        }
        
        _columnLines = new Vector();
        
        for (i = 0; i < Array.getLength(columnLines); i++) {
            if (columnLines[i] != null) {
                _columnLines.add(columnLines[i]);
            }
        }
        
        // Own row list, mirrored with the parent's list through insertChild, replaceChild and
        // removeChild.
        _children = new VectorGlyph(50, 25);
        
    }

    /**
     * Defaults hold one entry per collection; computeSize widens them for the actual number of
     * rows and columns. _frameSpacing is left unset, which is only read when _frame is not "none".
     */
    public Table() {

        _frame = "none";
        _columnSpacing = new Vector(1);
        _columnSpacing.add(new Measure(COLUMN_SPACING_DEFAULT, UnitInterface.BLANK_TENTH));
        
        _rowSpacing = new Vector(1);
        _rowSpacing.add(new Measure(ROW_SPACING_DEFAULT, UnitInterface.BLANK_TENTH));
        
        _columnJustification = new Vector(1);
        _columnJustification.add(Justification.CENTER);

        _rowJustification = new Vector(1);
        _rowJustification.add(RowJustification.BASELINE);
        
        _numberColumn = -1;
        
        _align = TypeTableAlign.BASELINE;
        
        _rowLines = new Vector(1);
        _rowLines.add("none");
        
        _columnLines = new Vector(1);
        _columnLines.add("none");
        
        _children = new VectorGlyph(50, 25);

    }

    /**
     * Replaces the default CENTER entry; an empty or all-null array leaves the collection empty,
     * and computeSize then pads every column with CENTER.
     */
    public Table(int numberColumn, Justification columnJustification[]) {

        this(numberColumn);
        _columnJustification = new Vector(); 
        
        for (int i = 0; i < Array.getLength(columnJustification); i++) {
            if (columnJustification[i] != null) {
                _columnJustification.add(columnJustification[i]);
            }
        }
        
    }
 
    /**
     * Only the column minimum changes; all other settings keep the no-arg defaults.
     */
    public Table(int numberColumn) {

        this();
        
        _numberColumn = numberColumn;
    }

    public Table(int numberColumn, TypeTableAlign align) {

        this();
        _numberColumn = numberColumn;
        _align = align;
    }

    /**
     * The frame spacing is copied as in the full constructor, so passing only one measure leaves
     * the vertical frame offset null.
     */
    public Table(int numberColumn, TypeTableAlign align, String frame, MeasureInterface frameSpacing[]) {

        this(numberColumn, align);
        _frame = frame;
        _frameSpacing = new MeasureInterface[2];
        System.arraycopy(frameSpacing, 0, _frameSpacing, 0, Math.min(frameSpacing.length, _frameSpacing.length));
        
    }

    public Table(TypeTableAlign align) {

        this();
        _align = align;
    }

    /**
     * Replaces both default spacings; if an array is empty or all null, the collection stays empty
     * and the padding in computeSize has no element 0 to repeat.
     */
    public Table(MeasureInterface columnSpacing[], MeasureInterface rowSpacing[]) {

        this();
        
        _columnSpacing = new Vector();
        for (int i = 0; i < Array.getLength(columnSpacing); i++) {
            if (columnSpacing[i] != null) {
                _columnSpacing.add(columnSpacing[i]);
            }
        }

        _rowSpacing = new Vector();
        for (int i = 0; i < Array.getLength(rowSpacing); i++) {
            if (rowSpacing[i] != null) {
                _rowSpacing.add(rowSpacing[i]);
            }
        }
        
    }

    /**
     * Same spacing replacement as the two-array constructor, with the alignment set as well.
     */
    public Table(TypeTableAlign align, MeasureInterface columnSpacing[], MeasureInterface rowSpacing[]) {

        this();
        
        _align = align;
        
        _columnSpacing = new Vector();
        for (int i = 0; i < Array.getLength(columnSpacing); i++) {
            if (columnSpacing[i] != null) {
                _columnSpacing.add(columnSpacing[i]);
            }
        }

        _rowSpacing = new Vector();
        for (int i = 0; i < Array.getLength(rowSpacing); i++) {
            if (rowSpacing[i] != null) {
                _rowSpacing.add(rowSpacing[i]);
            }
        }

    }

    public final int getNumberColumn() {
        return _numberColumn;
    }

    /**
     * computeSize overwrites this with the maximum of it and the widest row's cell count.
     */
    public final void setNumberColumn(int number) {
        _numberColumn = number;

    }

     public final TypeTableAlign getAlign(){
        return _align;
    }

    public final void setAlign(TypeTableAlign align){
        _align = align;
    }

    public final Collection getRowSpacing(){
        return _rowSpacing;
    }

    /**
     * The caller's collection itself is kept, so the padding appends done by computeSize also show
     * up in that collection.
     */
    public final void setRowSpacing(Collection spacing){
        _rowSpacing = new Vector();
        _rowSpacing = spacing;
    }

    public final Collection getColumnSpacing(){
        return _columnSpacing;
    }

    /**
     * As with setRowSpacing, the collection is shared with the caller and grows during
     * computeSize.
     */
    public final void setColumnSpacing(Collection spacing){
        _columnSpacing = new Vector();
        _columnSpacing = spacing;
    }

    public final Collection getColumnJustification() {
        return _columnJustification;
    }

    /**
     * Shared with the caller; computeSize may append CENTER entries to it.
     */
    public final void setColumnJustification(Collection justification){
        _columnJustification = new Vector();
        _columnJustification = justification;
    }

    public final Collection getRowJustification() {
        return _rowJustification;
    }

    /**
     * Shared with the caller; computeSize may append BASELINE entries to it.
     */
    public final void setRowJustification(Collection justification){
        _rowJustification = new Vector();
        _rowJustification = justification;
    }

    /**
     * Returns the internal array itself, so writes into it change the frame offsets of this table.
     */
    public final MeasureInterface[] getFrameSpacing(){
        return _frameSpacing;
    }

    /**
     * Copies into the existing two-slot array, so it needs a constructor that created
     * _frameSpacing; at most two measures are taken, and slots past the given length keep their
     * old values.
     */
    public final void setFrameSpacing(MeasureInterface spacing[]){
        System.arraycopy(spacing, 0, _frameSpacing, 0, Math.min(spacing.length, _frameSpacing.length));
    }

    public final String getFrame() {
        return _frame;
    }

    public final void setFrame(String frame) {
        _frame = frame;
    }

    public final Collection getRowLines() {
        return _rowLines;
    }

    /**
     * Kept by reference; drawRowLines appends "none" entries to it.
     */
    public final void setRowLines(Collection lines){
        _rowLines = lines;
    }

    public final Collection getColumnLines() {
        return _columnLines;
    }

    /**
     * Kept by reference; drawColumnLines appends "none" entries to it.
     */
    public final void setColumnLines(Collection lines){
        _columnLines = lines;
    }

    /**
     * Prepares every spacing measure with the context and font metric before computeSize and the
     * drawing methods read their pixel values; elements are cast to Measure, so other
     * MeasureInterface types fail here.
     */
    protected final void preFormat2D(ContextInterface context, FontMetricInterface metric) {

        int i = 0;
        // Padding in computeSize repeats the same object as element 0, so measures added there are
        // prepared whenever element 0 is.
        for (i = 0; i < Array.getLength(_columnSpacing.toArray()); i++)
            ((Measure)_columnSpacing.toArray()[i]).setFontMetric(context, metric);

        
        for (i = 0; i < Array.getLength(_rowSpacing.toArray()); i++)
            ((Measure)_rowSpacing.toArray()[i]).setFontMetric(context, metric);

        // The frame measures are touched only when a frame is drawn, which is the only case where
        // they must exist.
        if ( !_frame.equalsIgnoreCase("none")) {
            _frameSpacing[0].setFontMetric(context, metric);
            _frameSpacing[1].setFontMetric(context, metric);
        }

    }

    /**
     * Places every cell in a grid and returns the table's size. Columns are as wide as their
     * widest cell plus spacing, and each row's baseline sits tabBottomYLine of the previous row +
     * spacing + tabUpperYLine below the previous baseline. The first cell's Y comes from _align,
     * and later cells are reached by relative moves through one reused PositionToBrother.
     */
    protected final Dimension computeSize(ContextInterface context, StrategyImproveSizeEstimation improve,
                    StrategySetOrigin setOrigin, StrategyComputeSizeTill strategyType) {

        // When the row iterator yields nothing, an empty Size is returned and no column widths or
        // row extents are computed.
        IteratorInterface it = new NonEmptySizeIterator(this);
        
        if(!it.hasMoreElements())
            return new Size();
        
        it.advance();
        
        Point basis = context.newPoint();
        Point currentLocation = context.newPoint();
        Point lastLocation = context.newPoint();
        Size size = new Size();

        // Counts every row in _children, including rows the iterator might pass over, so all row
        // arrays below are sized by the full count.
        int numberLine = numberOfChildren();
        /* ------------------ compute for each child numberColumn if different to numberColumn choosed by user */
        int numberMaxColumnOfChildren = getChild(0).numberOfChildren();
        
        // Finds the widest row, starting from row 0; rows with 2, 3 and 1 cells give 3.
        for(int i = 1; i < numberLine; i++)
            numberMaxColumnOfChildren = Math.max(getChild(i).numberOfChildren(), numberMaxColumnOfChildren);

        // With widths 2, 3, 1 and _numberColumn -1 the result is 3; with _numberColumn 4 it is 4,
        // and every row is padded to four cells.
        int numberColumns = Math.max(numberMaxColumnOfChildren, _numberColumn);

        // Stored so that drawColumnLines later draws the same number of column gaps.
        setNumberColumn(numberColumns);

        /* ------------------- adding element which contain nothing in implied column or row */
        for(int i = 0; i < numberLine; i++){
            // Short rows are filled with NullGlyph.INSTANCE so that every column index below is
            // valid in every row; a one-cell row in a three-column table gets two fillers.
            if(getChild(i).numberOfChildren() != numberColumns) {
                int difference = numberColumns - getChild(i).numberOfChildren();
                for (int j=0; j<difference; j++) {
                    // The same shared NullGlyph instance is added for every missing cell.
                    getChild(i).addChild((GlyphInterface)NullGlyph.INSTANCE);
                }
            }
        }


        // Size of the most recently placed cell. It gives the next cell its offsets, and after the
        // loop it fixes the row width and exit point.
        Dimension previousChildHeavedSize = null;
        Dimension oldChildSize = null;
        Dimension previousChildSizeBeforeEyeSpacingApplies = null;
        // True until the first cell is placed; that cell gets an absolute start point from _align,
        // and every later cell is moved relative to it.
        boolean first = true;

        // Borrowed from the context and handed back at the end, together with the three points.
        PositionToFather relativeRef = context.newPositionToFather();
            
        PositionToBrother relativeLast = null;
        
        // Row index of the row being placed; it indexes rowJustification, spacingRow and the row
        // extent arrays.
        int childIndex = it.currentIndex();
            
        int columnNumber = 0;
                
        // Repeats element 0 until there are numberColumns - 1 gaps; with four columns and one
        // measure, all three gaps share that one object.
        while(_columnSpacing.size() < (numberColumns -1))
            _columnSpacing.add(_columnSpacing.toArray()[0]);
                
        // Same padding for the numberLine - 1 gaps between rows.
        while(_rowSpacing.size() < (numberLine - 1))
            _rowSpacing.add(_rowSpacing.toArray()[0]);
                            
        // After padding this length is numberLine - 1, so a single-row table gets an empty array.
        int spacingRow[] = new int[Math.min(_rowSpacing.size(), (numberLine - 1))];
        
        for(int k = 0; k < Math.min(_rowSpacing.size(), (numberLine - 1)); k++)
            spacingRow[k] = ((Measure)_rowSpacing.toArray()[k]).getValueInPixel();
        
        // Sum of the gaps only; three rows with gaps of 10 give 20, and row heights are added
        // separately by the entry-point helpers.
        int realTableHeight = 0;
        
        for (int k = 0; k < Array.getLength(spacingRow); k++) {
            realTableHeight += spacingRow[k];
        }
        
        // *** Compute the width of each column
        
        _columnWidth = new int[numberColumns];
        
        // Fills _columnWidth before any cell is placed, because justification offsets need the
        // final width of each column.
        computeWidthColumns(numberColumns, strategyType, _columnWidth); 
        
        // * Total width of the columns
        _width = 0;
        // Total of the column widths, without spacing or frame offset.
        for( int k = 0; k < numberColumns; k++ )
              _width =  _width + _columnWidth[ k ];
        
        // *** Set the Justification Row not set by the user
        
        RowJustification rowJustification[] = new RowJustification[numberLine];
        
        // Rows without a user justification get BASELINE, so the array copied next is fully
        // populated.
        while(_rowJustification.size() < numberLine)
            _rowJustification.add(RowJustification.BASELINE);
        
        // Only the first numberLine entries are used; extra user entries are ignored.
        System.arraycopy(_rowJustification.toArray(), 0, rowJustification, 0, Math.min(_rowJustification.toArray().length, rowJustification.length));
                
        // *** Determinate the higher and the lower point which can change according to the justification of row
        
        tabBottomYLine = new int[numberLine];
        // Both arrays hold one entry per row and are kept for drawRowLines.
        tabUpperYLine = new int[numberLine];
        
        // Called with columns as the per-row count and rows as the row count, matching that
        // helper's two leading parameters.
        computeUpperYBottomYLines(numberColumns, numberLine, strategyType, tabUpperYLine, tabBottomYLine);
        
        // *** Set justification for column
        Justification columnJustification[] = new Justification[ numberColumns ];
        
        // Columns without a user justification get CENTER.
        while(_columnJustification.size() < numberColumns)
            _columnJustification.add(Justification.CENTER);
        
        // Only the first numberColumns entries are copied.
        System.arraycopy(_columnJustification.toArray(), 0, columnJustification, 0, Math.min(_columnJustification.toArray().length, columnJustification.length));
        
        //* Setting element for alignement 
        int frameSpace = 0;
        
        // Offset for frame
        if ( !_frame.equalsIgnoreCase("none"))
            frameSpace = _frameSpacing[0].getValueInPixel();

        // Runs while the strategy accepts the current row index; childIndex is then refreshed from
        // the iterator after each advance.
        for(; strategyType.doAlgorithm(this, childIndex); childIndex = it.currentIndex()) {

            // The row glyph; its children are the cells placed by the inner loop.
            GlyphInterface currentChild = it.currentGlyph();

            // Grows to cover this row's cells in the row's own coordinates and becomes the row's
            // size at the end of the pass.
            Dimension currentChildHeavedSize = new Dimension(); 

            // Read before trimming, and bounds the inner loop together with numberColumns.
            int columnCurrentChild = currentChild.numberOfChildren();
                
            // * Removing the children beyond numberColumns
            if(columnCurrentChild > numberColumns)
                for(int k = columnCurrentChild - 1; k >= numberColumns; k--)
                    currentChild.removeChild(k);

            // Cells beyond numberColumns were removed from the highest index downward, so each
            // removal leaves lower indexes unchanged.
            for(int j = 0; j < Math.min(columnCurrentChild, numberColumns); j++){
                
                columnNumber = j;
                
                GlyphInterface currentChildOfCurrentChild = currentChild.getChild(j);
                // The strategy receives the column index, which it uses again for the
                // setFormatStatus call on the same cell.
                Dimension currentSizeChildOfCurrentChild = strategyType.getExactOrEstimatedSize(currentChildOfCurrentChild, columnNumber);

                // The first placed cell fixes the absolute start. The Y values below are negated
                // distances from the first row's baseline, so the chosen reference line lands at Y
                // = 0 in table coordinates.
                if(first) {
                    switch(_align.getEnum()) {
                        // First baseline goes at minus the first-to-last baseline distance, which
                        // puts the last row's baseline on Y = 0.
                        case 1: //Top
                            {
                                currentLocation.setY(( -1) * computeLastEntryPoint(numberLine, realTableHeight, tabUpperYLine, tabBottomYLine));
                                currentLocation.setX(0);
                                break;
                            }
                        case TypeTableAlign.CENTER_ENUM: //Middle
                            {
                                // Puts the first baseline so that the table's total height (row
                                // extents plus gaps) is split evenly around Y = 0; with total 30
                                // and a first upper extent of 8, Y is -7 and the top is at -15.
                                currentLocation.setY( ( -1) * computeMiddleEntryPoint(numberLine, realTableHeight, tabUpperYLine, tabBottomYLine));
                                currentLocation.setX(0);
                                break;
                            }
                        case TypeTableAlign.BASELINE_ENUM: //Baseline
                            {
                                // With an odd row count the middle row's baseline goes on Y = 0,
                                // for example row 2 of 3. With an even count, Y = 0 falls halfway
                                // through the gap between the two middle rows.
                                if(numberLine % 2 == 1)
                                    currentLocation.setY( ( -1) * computeAlignNumberPoint((numberLine + 1) / 2, numberLine, spacingRow, tabUpperYLine, tabBottomYLine));
                                else
                                    currentLocation.setY(( -1) * computeBaselinePoint(numberLine, spacingRow, tabUpperYLine, tabBottomYLine));
                                currentLocation.setX(0);
                                break;

                            }
                        case TypeTableAlign.ROWNUMBER_ENUM: //AlignNumber
                            {

                                /* Draw the item to be aligned with the rest one by one */
                                if(_align.getRowNumber() > 0 && _align.getRowNumber() <= numberLine) {

                                    // getRowNumber is 1-based; row 1 gives Y = 0, so the first
                                    // row's baseline is the reference.
                                    currentLocation.setY(( -1) * computeAlignNumberPoint(_align.getRowNumber(), numberLine, spacingRow, tabUpperYLine, tabBottomYLine));

                                } else {
                                    // An out-of-range row number is reported on standard error,
                                    // and the last row's baseline is used instead.
                                    System.err.println("The AlignNumber of Table is wrong. It must take a value between 1 and " + numberLine);
                                    currentLocation.setY(( -1) * computeAlignNumberPoint(numberLine, numberLine, spacingRow, tabUpperYLine, tabBottomYLine));
                                }
                                currentLocation.setX(0);
                                break;
                            }
                        default:
                            {
                                // Any other alignment places the first cell by moving
                                // currentLocation through relativeRef relative to basis.
                                relativeRef.movePointToPosition(currentLocation, basis);
                            }
                    }

                    // The horizontal frame offset replaces the X chosen above, so the first column
                    // starts after the frame gap.
                    if ( !_frame.equalsIgnoreCase("none"))
                        currentLocation.setX(_frameSpacing[0].getValueInPixel());

                    switch(columnJustification[j].getEnum()) {
                        case Justification.CENTER_CODE: // center
                            // Centering adds half the free space; a 30-wide column with a 20-wide
                            // cell shifts the cell by 5, and right justification shifts it by 10.
                            currentLocation.setX(currentLocation.getX() + ((_columnWidth[columnNumber] - currentSizeChildOfCurrentChild.getWidth())/2)); 
                            break;
                        case Justification.RIGHT_CODE: // right
                            currentLocation.setX(currentLocation.getX() + _columnWidth[columnNumber] - currentSizeChildOfCurrentChild.getWidth());                    
                            break;
                        default:
                            break;
                    }
                    // lastLocation records the current row's baseline start; cells in the same row
                    // are positioned vertically relative to it.
                    lastLocation.setLocation(currentLocation);
                
                    // Created once from relativeRef and reused for every later cell, with its dx
                    // and dy overwritten each time.
                    relativeLast = context.newPositionToBrother(relativeRef);
                    first = false;
                } else {
                    
                    // Moves from the previous cell's left edge to this cell's left edge: the rest
                    // of the previous column, then the column gap, then this cell's offset inside
                    // its own column.
                    if(columnNumber != 0) {
                                            
                        int offsetOfCurrentChildOfCurrentChild = 0 ;
                        int offsetOfPreviousChildOfCurrentChild = 0 ;
                        
                        switch(columnJustification[columnNumber].getEnum()) {
                            case Justification.CENTER_CODE: // center
                                offsetOfCurrentChildOfCurrentChild = ((_columnWidth[columnNumber] - currentSizeChildOfCurrentChild.getWidth())/2);
                                break;
                            case Justification.RIGHT_CODE: // right
                                offsetOfCurrentChildOfCurrentChild = _columnWidth[columnNumber] - currentSizeChildOfCurrentChild.getWidth();
                                break;
                            default:
                        }
                        
                        switch(columnJustification[columnNumber - 1].getEnum()) {
                            case Justification.CENTER_CODE: // center
                                // For a centered previous cell, the distance from its left edge to
                                // its column's end is (W + w) / 2; with W = 30 and w = 20 that is
                                // 25.
                                offsetOfPreviousChildOfCurrentChild = ((_columnWidth[columnNumber - 1] + previousChildHeavedSize.getWidth())/2); 
                                break;
                            case Justification.RIGHT_CODE: // right
                                offsetOfPreviousChildOfCurrentChild = previousChildHeavedSize.getWidth();
                                break;
                            default:
                                    // For left justification the previous cell starts at its
                                    // column start, so the whole column width remains.
                                    offsetOfPreviousChildOfCurrentChild = _columnWidth[columnNumber - 1];
                        }    
                        
                        // With 25 left over in the previous column, a gap of 10 and a
                        // right-justified 15-wide cell in a 40-wide column, dx = 25 + 25 + 10 =
                        // 60.
                        relativeLast.setDx(offsetOfPreviousChildOfCurrentChild + offsetOfCurrentChildOfCurrentChild + ((Measure)_columnSpacing.toArray()[j - 1]).getValueInPixel());
                    
                        // * Compute actual TTY Row Justification method
                        switch(rowJustification[childIndex].getEnum()){
                            // Rows are indexed by childIndex, so the row justification applies to
                            // every cell of that row.
                            case RowJustification.TOP_ENUM: // top
                                relativeLast.setDy(0);
                                break;
                            case RowJustification.CENTER_ENUM: // middle
                                // Matches the previous and current cells on their value of
                                // height/2 - upperLeftY by moving by the difference.
                                relativeLast.setDy(previousChildHeavedSize.getHeight() / 2 - previousChildHeavedSize.getUpperLeftY() 
                                        - (currentSizeChildOfCurrentChild.getHeight() / 2 - currentSizeChildOfCurrentChild.getUpperLeftY()));
                                break;
                            case RowJustification.BOTTOM_ENUM: // bottom
                                // Matches the two cells' bottomRightY values.
                                relativeLast.setDy(previousChildHeavedSize.getBottomRightY() - currentSizeChildOfCurrentChild.getBottomRightY());
                                break;
                            default:
                                // Baseline and other justifications shift by the previous cell's
                                // exit Y.
                                relativeLast.setDy( previousChildHeavedSize.getExitPointY());
                                                            
                        }

                        relativeLast.movePointToPosition(currentLocation);
                    
                    } else { // columnNumber == 0
                        // Back to the left edge and down to the next row
                    
                        switch(columnJustification[columnNumber].getEnum()) {
                            // A new row starts here. Subtracting the current X returns to table X
                            // 0, and frameSpace plus the justification offset is then added; from
                            // X = 85 with frameSpace 5 and left justification, dx is -80 and X
                            // becomes 5.
                            case Justification.CENTER_CODE: // center
                                relativeLast.setDx(-currentLocation.getX() + ((_columnWidth[columnNumber] - currentSizeChildOfCurrentChild.getWidth())/2) + frameSpace);
                                break;
                            case Justification.RIGHT_CODE: // right
                                relativeLast.setDx(-currentLocation.getX() + _columnWidth[ columnNumber ] - currentSizeChildOfCurrentChild.getWidth() + frameSpace);
                                break;
                            default:
                                relativeLast.setDx(-currentLocation.getX() + frameSpace);
                            }

                            // The shared relativeLast may still carry a dy from the previous row;
                            // the setY that follows replaces whatever vertical move it made.
                            relativeLast.movePointToPosition(currentLocation);

                            // Next baseline = previous baseline + gap + previous row's bottom
                            // extent + this row's upper extent; from -7 with gap 10, bottom 2 and
                            // upper 8 it is 13.
                            currentLocation.setY(( lastLocation.getY() + spacingRow[childIndex - 1] + tabBottomYLine[childIndex - 1] + tabUpperYLine[childIndex]));
                                lastLocation.setLocation(currentLocation);
                    }
                }

                // The row's origin is at the frame offset and the row's baseline, so the cell
                // origin set next is relative to the row.
                setOrigin.doAlgorithm(currentChild, frameSpace, lastLocation.getY());
                // Cell X is measured from the row's left edge (frame offset removed), and cell Y
                // from the row's baseline.
                setOrigin.doAlgorithm(currentChildOfCurrentChild, currentLocation.getX() - frameSpace, currentLocation.getY() - lastLocation.getY());
                strategyType.setFormatStatus(currentChildOfCurrentChild, columnNumber);
                // Grows the row size at X 0, because the row's width is set from the column widths
                // after the inner loop.
                currentChildHeavedSize.growToIncludeSizeAt(currentSizeChildOfCurrentChild, new Point(0, (currentLocation.getY() - lastLocation.getY())));
                // Grows the table size in table coordinates, using the same currentLocation as the
                // cell's placement.
                size.growToIncludeSizeAt(currentSizeChildOfCurrentChild, currentLocation);
                previousChildHeavedSize = currentSizeChildOfCurrentChild;
            }
            if(previousChildHeavedSize != null){
                switch(columnJustification[columnNumber].getEnum()) {
                    case Justification.CENTER_CODE: // center
                        // Row width runs from the row's left edge to the end of the last column;
                        // for a centered last cell that is the cell's left edge plus (W + w) / 2.
                        currentChildHeavedSize.setWidth((currentLocation.getX() - frameSpace) + (_columnWidth[columnNumber] + previousChildHeavedSize.getWidth())/2); 
                        break;
                    case Justification.RIGHT_CODE: // right
                        currentChildHeavedSize.setWidth((currentLocation.getX() - frameSpace) + previousChildHeavedSize.getWidth());
                        break;
                    default:
                        currentChildHeavedSize.setWidth ((currentLocation.getX() - frameSpace) + _columnWidth[columnNumber]);
                }
            }
            // Hands the accumulated size to the row as its size.
            StrategySetSize.NO_INCREMENTAL.doAlgorithm(currentChild, currentChildHeavedSize);
                    
            // Leaves the loop when the iterator has no further row, even if the strategy would
            // continue.
            if(it.hasMoreElements())
                it.advance();
            else break;
        }
            
        // Calcul exit point ordinate with middle alignement 
        
        switch(_align.getEnum()) {
            case 1: // Top
                size.setExitPointY(previousChildHeavedSize.getExitPointY());
            default:
            {
                size.setExitPointY(0);
                break;
            }
            case TypeTableAlign.AXIS_ENUM:
            {
                // With AXIS alignment, the exit Y follows the last placed cell's exit point in
                // table coordinates.
                size.setExitPointY(currentLocation.getY() + previousChildHeavedSize.getExitPointY());
                break;
            }    
            case TypeTableAlign.ROWNUMBER_ENUM: //AlignNumber
            {
                // Row-number alignment puts the chosen row on Y = 0, so the exit Y is 0.
                size.setExitPointY(0);
                break;
            }
        }

        // The horizontal exit is the end of the last column reached, measured with the last cell's
        // justification as for the row width.
        if(previousChildHeavedSize != null) {
            switch(columnJustification[columnNumber].getEnum()) {
                       case Justification.CENTER_CODE: // center
                           size.setExitPointX(currentLocation.getX() + (_columnWidth[columnNumber] + previousChildHeavedSize.getWidth())/2);  
                           break;
                       case Justification.RIGHT_CODE: // right
                           size.setExitPointX(currentLocation.getX() + previousChildHeavedSize.getWidth());
                           break;
                       default:
                            size.setExitPointX(currentLocation.getX() + _columnWidth[ columnNumber ] );
                   }

            // The frame gap is added on the right side, matching the left offset given to the
            // first column.
            if ( !_frame.equalsIgnoreCase("none"))
                   size.setExitPointX(size.getExitPointX() + _frameSpacing[ 0 ].getValueInPixel());

            if ( !_frame.equalsIgnoreCase("none")) {
                // The vertical frame gap is added to the top extent, the height and the bottom
                // extent alike.
                size.setUpperLeftY(size.getUpperLeftY() + _frameSpacing[1].getValueInPixel());
                size.setHeight(size.getHeight() + _frameSpacing[1].getValueInPixel());
                size.setBottomRightY(size.getBottomRightY() + _frameSpacing[1].getValueInPixel());
            }
        }
    
        // Every point and position taken from the context is handed back before returning.
        context.disposePoint(currentLocation);
        context.disposePoint(lastLocation);
        context.disposePoint(basis);

        context.disposePositionToFather(relativeRef);
    
        // relativeLast exists only when at least one cell was placed.
        if(relativeLast != null) 
            context.disposePositionToBrother(relativeLast);
    
        // The right edge is the horizontal exit point, so the frame gap and the last column's end
        // are included.
        size.setBottomRightX(size.getExitPointX());
        return size;
    }

    /**
     * This method permit to compute the last entry point in the table according to upper and lower limit of row
     * @param numberOfRow
     * @param realTableHeight sum of the spacing between rows
     * @param tabUpperYLine
     * @param tabBottomYLine
     * @return The OY where must be processed the last element.
     */
    protected final int computeLastEntryPoint(int numberOfRow, int realTableHeight, 
                    int tabUpperYLine[], int tabBottomYLine[]){
        // Gives the distance from the first row's baseline to the last row's. For three rows with
        // upper 8, bottom 2 and gaps 10 and 10, the sum 30 loses 8 and 2 and gains 20, giving 40,
        // which is two steps of 20. numberOfRow must be at least 1.
        int offset = 0;
        for(int i = 0; i < numberOfRow; i++)
            offset += tabUpperYLine[i] + tabBottomYLine[i] ;
        offset = offset - tabUpperYLine[0] - tabBottomYLine[numberOfRow-1] ;
        return  offset + realTableHeight;
    }

    /**
         * This method permit to compute the align number point in the table according to upper and lower limit of row
     * @param rowAlign
         * @param numberOfRow Number of row
     * @param spacingRow
     * @param tabUpperYLine
     * @param tabBottomYLine
         * @return The OY where must be processed the align number row.
         */
    protected final int computeAlignNumberPoint(int rowAlign, int numberOfRow, int spacingRow[], int[] tabUpperYLine, int[] tabBottomYLine) {
        // Gives the distance from the first baseline down to row rowAlign's baseline (1-based).
        // With upper 8, bottom 2 and gap 10, rowAlign 2 gives 20 - 8 + 8 = 20 and rowAlign 1 gives
        // 0. spacingRow needs at least rowAlign - 1 entries.
        int offset = 0;
        for(int i = 0; i < rowAlign - 1; i++){
            offset += tabUpperYLine[i] + tabBottomYLine[i] + spacingRow[i];
        }
        offset = offset - tabUpperYLine[0] + tabUpperYLine[rowAlign - 1];
        return  offset;
    }

    /**
     * This method permit to compute the Baseline point in the table according to upper and lower limit of row
     * @param numberOfRow
     * @param spacingRow
     * @param tabUpperYLine
     * @param tabBottomYLine
     * @return The OY where must be processed the last element.
     */
    protected final int computeBaselinePoint(int numberOfRow, int spacingRow[], 
                    int tabUpperYLine[], int tabBottomYLine[]) {
        // Sums the first numberOfRow/2 rows with their gaps, then removes the first upper extent
        // and half of the last gap counted. For four rows with upper 8, bottom 2 and gap 10 this
        // gives 40 - 8 - 5 = 27, the middle of the gap below row 2. numberOfRow must be at least
        // 2.
        int offset = 0;
        for(int i = 0; i <= numberOfRow/2 - 1; i++){
            offset += tabUpperYLine[i] + tabBottomYLine[i] + spacingRow[i];
        }
        // Remove the extra spacing between last column and baseline row
        offset = offset - tabUpperYLine[0] - spacingRow[numberOfRow/2 - 1]/2;
        return  offset;
    }

    /**
     * This method permit to compute the midle entry point in the table according to upper and lower limit of row
     * @param numberOfRow
     * @param realTableHeight sum of the spacing between rows
     * @param tabUpperYLine
     * @param tabBottomYLine
     * @return the ordinate on where must be processed the last element.
     */
    protected final int computeMiddleEntryPoint(int numberOfRow, int realTableHeight, 
                    int[] tabUpperYLine, int tabBottomYLine[]) {

        // Half the total height minus the first row's upper extent; three rows of 8 + 2 with gaps
        // totalling 20 give (30 + 20) / 2 - 8 = 17, and integer division drops an odd half.
        int offset = 0;
        for(int i = 0; i < numberOfRow; i++)
            offset += tabUpperYLine[i] + tabBottomYLine[i];
        
        offset =(offset + realTableHeight)/2 + (-tabUpperYLine[0]);

        return  offset;
    }

    /**
     * This method permit to compute the higher and the lower point of each row
     * according to the justification of the row.
     * @param nombreElementLigne Total element in one row
     * @param nombreElementColone Total element in one column
     * @param strategyType 
     * @param TabUpperYLine receives the upper limit of each row
     * @param tabBottomYLine receives the lower limit of each row
     */
    protected final void computeUpperYBottomYLines(int nombreElementLigne, int nombreElementColone, 
                    StrategyComputeSizeTill strategyType, int[] TabUpperYLine, int tabBottomYLine[]) {

        // Lays out each row on its own from (0, 0), chaining cells by the previous cell's exit X
        // and a dy chosen by the row justification. The row's upper and lower extents are read
        // from the union of its cells.
        PositionToBrother relativeRef = null;
           
        // Declaration y compris d'initialisation de variable
        boolean first = true;
        
        // Both arrays are zeroed up to the row count so rows left untouched read as 0.
        for (int i=0; i<nombreElementColone; i++) {
            tabBottomYLine[i] = 0;
            TabUpperYLine[i] = 0;
        }

        Dimension previousElemSize = null;
        Point currentLocation = new Point(0, 0);
        Point helpElem01 = null;
        Size currentSize = new Size();
        

        // Boucle de calculs repetitifs selons le nombre d'element en X et Y 
        // Cas particulier - Un colon de plusieurs lignes
        if(nombreElementLigne == 1 && nombreElementColone != 1){
            // A single column with several rows needs no chaining: each row's extents are those of
            // its only cell.
            for(int i=0;i<nombreElementColone;i++){
                Dimension elemSize = strategyType.getExactOrEstimatedSize(getChild(i).getChild(0), 0);
                TabUpperYLine[i] = elemSize.getUpperLeftY();
                tabBottomYLine[i] = elemSize.getBottomRightY();
            }
            return;
        }
    
        for(int j=0; j < nombreElementColone; j++){
            // i runs over a flat range for row j, and i % nombreElementLigne gives the column, for
            // example 3..5 for row 1 of a three-column table.
            for(int i = j*nombreElementLigne; i < (j + 1) * nombreElementLigne; i++){    
                GlyphInterface currentChild = getChild(j).getChild(i % nombreElementLigne);
                Dimension elemSize = strategyType.getExactOrEstimatedSize(currentChild, i % nombreElementLigne);
            
                if(first){
                    // The first cell of each row stays at (0, 0), and later cells are moved
                    // relative to it.
                    relativeRef = new PositionToBrother(0, 0);
                    first = false;
                }
                else {
                    // Horizontal placement uses only the previous cell's exit X; that is enough
                    // because only the vertical extents are kept.
                    relativeRef.setDx(previousElemSize.getExitPointX());
                
                    // Calcul du décalage en OY selon la justification
                    switch(((RowJustification)_rowJustification.toArray()[j]).getEnum()){
                        case RowJustification.TOP_ENUM: // top
                            relativeRef.setDy(0);
                        break;
                    
                        case RowJustification.CENTER_ENUM: // middle
                            relativeRef.setDy(previousElemSize.getHeight() / 2 - previousElemSize.getUpperLeftY() 
                            - (elemSize.getHeight() / 2 - elemSize.getUpperLeftY()));
                        break;
                    
                        case RowJustification.BOTTOM_ENUM: // bottom
                            relativeRef.setDy(previousElemSize.getBottomRightY() - elemSize.getBottomRightY());
                            break;
                    
                        default:
                            relativeRef.setDy(previousElemSize.getExitPointY());
                    }

                    // The dy values follow the same rules as cell placement in computeSize, so the
                    // extents measured here match the real layout.
                    relativeRef.movePointToPosition(currentLocation);
                }

                // Each cell's format status is set here as well as in computeSize, with the same
                // column index.
                strategyType.setFormatStatus(currentChild, i%nombreElementLigne);
                // Grows the row's union at the cell's location; its upperLeftY and bottomRightY
                // become the row extents.
                currentSize.growToIncludeSizeAt(elemSize, currentLocation);

                previousElemSize = elemSize;
            }
        
            if( previousElemSize != null) {
                // The row's exit point is derived from its last cell and its justification.
                currentSize.setExitPointX(currentLocation.getX() + previousElemSize.getExitPointX());

                switch(((RowJustification)_rowJustification.toArray()[j]).getEnum()){
                    case RowJustification.TOP_ENUM: // top
                        currentSize.setExitPointY(currentLocation.getY());
                        break;

                    case RowJustification.CENTER_ENUM: // middle
                        currentSize.setExitPointY(currentLocation.getY() + previousElemSize.getBottomRightY() - previousElemSize.getWidth() / 2);
                        break;

                    case RowJustification.BOTTOM_ENUM: // bottom
                        currentSize.setExitPointY(currentLocation.getY() + previousElemSize.getExitPointY());
                        break;

                    default:
                        currentSize.setExitPointY(currentLocation.getY() + previousElemSize.getExitPointY());
                }
            }

            // Stores the extents of row j, then resets the union, the position and the first-cell
            // flag so the next row starts again from (0, 0).
            tabBottomYLine[j] = currentSize.getBottomRightY();
            TabUpperYLine[j] = currentSize.getUpperLeftY();
            currentSize = new Size();
            first = true;
            previousElemSize = null;
            currentLocation = new Point(0, 0);
        }
    
    }
    
    /**
     * This method permit to compute the width of each column, the largest
     * exit point of the cells of the column.
     * @param nombreElementLigne Total element in one row
     * @param strategyType 
     * @param columnWidth receives the width of each column
     */
    protected final void computeWidthColumns(int nombreElementLigne, 
                    StrategyComputeSizeTill strategyType, int columnWidth[] ) {

        // Widths start at 0, so a column made only of zero-width cells stays 0.
        for( int k =0; k < nombreElementLigne; k++ )
            columnWidth[ k ] = 0;
    
        for( int j = 0; j < numberOfChildren(); j++ ) {
            // Rows shorter than nombreElementLigne add only to their own columns; a column whose
            // cells exit at 12, 30 and 18 gets width 30.
            for( int i = 0; i < Math.min(getChild(j).numberOfChildren(), nombreElementLigne); i++ ) {
                    columnWidth[ i ] = Math.max( columnWidth[ i ], strategyType.getExactOrEstimatedSize(getChild(j).getChild(i), i).getExitPointX());
            }
        }
    
    } 

    /**
     * This method permit to compute the y actual difference between each row.
         * @param horizontalElementSize number of element on x axis
         * @param strategyType Method used
         * @param heightLine receives the maximum y difference of each row
         */
    protected final void computeHeightLines(int horizontalElementSize, StrategyComputeSizeTill strategyType, int[] heightLine) {

        // Treats the table's children as one sequence with horizontalElementSize items per row,
        // and stores in heightLine the largest vertical span between neighbouring items of each
        // row.
        Dimension previousElemSize = null;
        Dimension currentSize = null;
        Dimension currentChildHeavedSize = null;
        int yOffsetLine = 0;
        int difLastTot = 0;
        int temp = 0;
        int childIndex = 0;
        /*--------------------------------------initialize heightLine-----*/

        for (childIndex=0; childIndex<numberOfChildren()/horizontalElementSize; childIndex++) {
            // Zeroes one entry per full row; numberOfChildren() / horizontalElementSize rounds
            // down.
            heightLine[childIndex] = 0;
        }
    
        /* ------------------get the size of the first element---------------------------*/
        currentSize = strategyType.getExactOrEstimatedSize(getChild(0), 0);
        // Item 0 is already measured, so the walk starts at index 1 comparing each item with the
        // one before it.
        childIndex =1;
            
        /*------------------------------------------calcul of difference----------------*/
        
        // Cas ou une seul colonne
        if(horizontalElementSize == 1)
            heightLine[0] = currentSize.getHeight();

        /*Go on each row in order to determine the maximum size*/
        while(childIndex < numberOfChildren()){ 
            // The previous item's size is carried over, so each iteration asks the strategy for
            // one new size.
            previousElemSize = currentSize;
            currentSize = strategyType.getExactOrEstimatedSize(getChild(childIndex), childIndex);
      
            // An index that starts a row only resets the running values; the item itself is
            // compared with the next one.
            if(childIndex % horizontalElementSize == 0){
                // Cas ou une seul colonne
                if(horizontalElementSize == 1) {
                    // With one item per row, each row's value is just that item's height.
                    heightLine[childIndex] = currentSize.getHeight();
                }
                yOffsetLine = 0;
                temp = 0;
                childIndex ++;
                continue;
            }   

            // With a previous exit Y of 0 the span is the larger bottom plus the larger top;
            // bottoms 3 and 5 and tops 10 and 8 give 5 + 10 = 15.
            if(previousElemSize.getExitPointY() == 0)
                yOffsetLine = Math.max(previousElemSize.getBottomRightY(), currentSize.getBottomRightY()) 
                                                + Math.max(previousElemSize.getUpperLeftY(), currentSize.getUpperLeftY());
                    
            else {   
                   // Otherwise the span runs from the previous item's top through its exit Y, plus
                   // whichever is larger below it: the current bottom or the rest of the previous
                   // one.
                   difLastTot = previousElemSize.getBottomRightY() - previousElemSize.getExitPointY();
                   yOffsetLine =  previousElemSize.getUpperLeftY() 
                                                  + previousElemSize.getExitPointY() 
                                                  + Math.max(currentSize.getBottomRightY(), difLastTot); 
            }

            // temp keeps the largest span seen in the current row and is reset at each row start.
            temp=Math.max(yOffsetLine, temp);
            heightLine[childIndex/horizontalElementSize]=temp;
            childIndex++;
        }
    }
    /**
     * An empty child leaves the offset unchanged. Otherwise the next offset is the child's exit X
     * plus the first column gap plus the given offset: exit 40, gap 10 and offset 3 give 53.
     */
    public final int computeDecalage2D(GlyphInterface child, DecalageInterface offset) {

        Dimension sizeChild = child.getSize();
            
        if(sizeChild.isEmpty()){
            return offset.getValue();
        } else {
            int decalage = sizeChild.getExitPointX() + ((Measure)(_columnSpacing.toArray()[0])).getValueInPixel()  + offset.getValue();    
        return decalage;
        }
    }

    /**
     * Placement starts at offset 0 whatever offset is passed.
     */
    public final int computeInitialDecalage2D(DecalageInterface offset) {
        return 0;
    }

    /**
     * The distance value is returned whether or not the offset has a brother.
     */
    public final int computeDistance2D(DistanceInterface distance, DecalageInterface offset) {
        if (offset.hasBrother()) {
            return (distance.getValue());
        }
        else {
            return  (distance.getValue());
        }
    }

    /**
     * A clean table is drawn fully and reports true. A table marked proceed is drawn partly, and
     * any other table is not drawn; both report false.
     */
    public boolean draw2D(ContextInterface context, Transformer t, SelectionPathInterface path, Rectangle clip, Rectangle repair) {
        
        if (isClean()) {
            draw2DClean(context, t, path, clip, repair);
            return true;
        } else {
            if (isProceed()) {
                draw2DProceed(context, t, path, clip, repair);
            }
            return false;
        }

    }

    /**
     * Draws the rows that meet the clip. It narrows an interval of row indexes until one row lies
     * in the refresh zone, then spreads outward from that row until a row falls outside. The frame
     * and lines follow, then the highlighter's saved state is restored.
     */
    protected void draw2DClean(ContextInterface context, Transformer t, SelectionPathInterface path, Rectangle clip, Rectangle repair) {

        //Clipping beetween first and last graphical elements

        IteratorInterface iterator = new NonEmptySizeIterator(this);

        // Nothing is drawn, not even the frame, when the iterator yields no row.
        if(!iterator.hasMoreElements())
            return;

        iterator.advance();
    
        // first and last bound the interval of row indexes; the iterator is moved to its end and
        // back one step to find last.
        int first = iterator.currentIndex(); 
        iterator.atEnd();
        iterator.retreat();
        int last = iterator.currentIndex(); 
        
        // Normally should be put just before drawing atoms of the box
        // however this sequence of instructions is duplicated for different kinds of boxes
        GlyphInterface row = null;
        SelectionPathInterface fullPath = null;
        // The clip is moved into table coordinates and the transformer shifted by the origin, and
        // both are undone after the rows so the frame and lines use outer coordinates.
        clip.translate(-getOriginX(), -getOriginY());
    
        HighlighterInterface highlighter = getHighlighter(path);
    
        // The memento from the highlighter, when not null, is restored and disposed after
        // everything is drawn.
        ContextMementoInterface mem = highlighter.draw2DBeforeClean(this, context, t, path);
        
        int childcount = numberOfChildren();
        int currentFirst;
        
        t.translate(getOriginX(), getOriginY());

        for(;;){
            // Puts the iterator on a row inside [first, last]; currentFirst records which one.
            iterator.between(first, last);
            currentFirst = iterator.currentIndex();
            row = iterator.currentGlyph();
            
            Direction dir = row.checkRefreshZone(clip, repair);

            // CENTER and EAST_WEST both mean the row overlaps the refresh zone.
            if(dir == Direction.CENTER || dir == Direction.EAST_WEST){
        
                // A null selection path means this row holds no part of the selection, so it is
                // drawn without one.
                fullPath = zoomInSelection(path, currentFirst);
        
                if(fullPath == null)
                    row.draw2DClean(context, t, clip, repair);
        
                else
                    row.draw2DClean(context, t, fullPath, clip, repair);
            
                // Walks backward from the hit row, drawing rows until the first one that misses
                // the zone.
                iterator.resetIndex(currentFirst);
                while(iterator.currentIndex() > first) {
                    iterator.retreat();
                    row = getChild(iterator.currentIndex());
                    dir = row.checkRefreshZone(clip, repair);

                    if(dir == Direction.CENTER || dir == Direction.EAST_WEST) {
                        fullPath = zoomInSelection(path, iterator.currentIndex());

                        if(fullPath == null)
                            row.draw2DClean(context, t, clip, repair);
                        else
                            row.draw2DClean(context, t, fullPath, clip, repair);
                    } else
                        break;
                }
    
                // Walks forward from the same hit row in the same way, up to last.
                iterator.resetIndex(currentFirst);
                while(iterator.currentIndex() < last) {
                    iterator.advance();
                    row = getChild(iterator.currentIndex());
                    dir = row.checkRefreshZone(clip, repair);

                    if(dir == Direction.CENTER || dir == Direction.EAST_WEST) {
                        fullPath = zoomInSelection(path, iterator.currentIndex());

                        if(fullPath == null)
                            row.draw2DClean(context, t, clip, repair);
                        else
                            row.draw2DClean(context, t, fullPath, clip, repair);
                    } else break;
                }
                // One overlapping run is drawn per call, so the search ends after both walks.
                break;
            
            } else {
                
                // NORTH moves first up to the probed row; if first was already there it jumps to
                // last, and a one-row interval ends the search.
                if(dir == Direction.NORTH) { // reajuste the lower limit of the interval
                    if(first != currentFirst)
                        first = currentFirst;
                    else if(first != last)
                            first = last;
                        else
                            break;
                } else { 
                    // SOUTH moves last down in the same way; any other direction is reported as an
                    // ImplementationError.
                    if(dir == Direction.SOUTH) { // reajuste the upper limit of the interval
                        if(last != currentFirst)
                            last = currentFirst;
                        else if(last != first)
                            last  = first;
                        else
                            break;
                    } else
                        throw new ImplementationError("Unexpected");
                }
            }
        }

        t.translate(-getOriginX(), -getOriginY());
        clip.translate(getOriginX(), getOriginY());
        // End of the duplicated instructions

        if ( !_frame.equalsIgnoreCase("none"))
            drawFrame(context, t, clip);

    // duplicated instructions
        drawRowLines(context, t, clip);
        // Row and column lines are drawn on every call, after the rows and any frame.
        drawColumnLines(context, t, clip);
        if (mem != null) {
            highlighter.draw2DAfter(this, context, t, path);
            context.setState(mem);
    
            context.disposeMemento(mem);
        }
    // End of the duplicated instructions
    }

    /**
     * Binary search over all rows for one overlapping the refresh zone, using estimated sizes.
     * Rows that are neither clean nor proceed are skipped by stepping mid back toward low. The hit
     * row is drawn, then its neighbours, then the frame, the lines and the restored state.
     */
    private void draw2DProceed
        (ContextInterface context, Transformer t, SelectionPathInterface path, Rectangle clip, Rectangle repair) {


        GlyphInterface projected = null;

        // Dichotomic search
        int high = numberOfChildren() - 1;
    
        // A table without rows returns before the clip or transformer is changed.
        if(high == -1)
            return;
    
        int low = 0;
        int mid = 0;
    
        SelectionPathInterface full = null;
        clip.translate(-getOriginX(), -getOriginY());
        HighlighterInterface highlighter = getHighlighter(path);
        ContextMementoInterface mem = highlighter.draw2DBefore(this, context, t, path);

        t.translate(getOriginX(), getOriginY());
    
        search:
        for(;;) {
            // mid is the midpoint of the current [low, high] range.
            mid = (high + low) / 2;
            projected = getChild(mid);

            for(;;) {
                boolean clean = projected.isClean();
          
                // Only clean or proceed rows are tested, because the others cannot be drawn here.
                if(clean || projected.isProceed()) {
                    // Compares against the estimated size, since a row that is not clean may not
                    // have an exact size yet.
                    Direction dir2 = projected.checkRefreshZoneAgainstEstimation(clip, repair);
                
                    if(dir2 == Direction.CENTER || dir2 == Direction.EAST_WEST) {

                        full = zoomInSelection(path, mid);
                        
                        if(full == null) {

                            // Clean rows use draw2DClean; proceed rows go through draw2D, which
                            // draws them only partly.
                            if(clean)
                                projected.draw2DClean(context, t, clip, repair);
                            else
                                projected.draw2D(context, t, clip, repair);
                        } else {

                            if(clean)
                                projected.draw2DClean(context, t, full, clip, repair);
                            else
                                projected.draw2D(context, t, full, clip, repair);
                        }

                        // Rows above the hit are drawn with draw2DClean and tested against their
                        // exact zone, stopping at the first miss.
                        for(int i = mid - 1; i >= 0; i--) {
                            projected = getChild(i);
                            dir2 = projected.checkRefreshZone(clip, repair);

                            if(dir2 == Direction.CENTER || dir2 == Direction.EAST_WEST) {
                                full = zoomInSelection(path, i);

                                if(full == null) 
                                    projected.draw2DClean(context, t, clip, repair);
                                else
                                    projected.draw2DClean(context, t, full, clip, repair);
                            } else break;
                        }
                
                        // Rows below are drawn only while each one is clean or proceed and meets
                        // the estimated zone.
                        for(int i = mid + 1; i < numberOfChildren(); i++) {
                            projected = getChild(i);
                            clean = projected.isClean();

                            if(clean || projected.isProceed()) {
                                dir2 = projected.checkRefreshZoneAgainstEstimation(clip, repair);

                                if(dir2 == Direction.CENTER || dir2 == Direction.EAST_WEST) {
                                    full = zoomInSelection(path, i);

                                    if(full == null) 
                                        projected.draw2D(context, t, clip, repair);
                                    else
                                        projected.draw2D(context, t, full, clip, repair);
                                } else break;
                            } 
                            else break;
                        }
                    
                    } else {

                        if(dir2 == Direction.NORTH) {

                            // NORTH raises low to mid; if low already equals mid it jumps to high,
                            // and a single-row range ends the search.
                            if(low != mid) {
                                low = mid;
                                continue search;
                            } else if(low != high) {
                                low = high;
                                continue search;
                            } else
                                break;
                        } else {

                            if(dir2 == Direction.SOUTH) {

                                // SOUTH narrows high only when the probed row is clean; otherwise
                                // the search ends.
                                if(clean) {

                                    if(high != mid ) {
                                        high = mid;
                                        continue search;
                                    } else if(high != low) {
                                        high = low;
                                        continue search;
                                    } else
                                        break;
                                }
                            } else
                                throw new ImplementationError("Unexpected");
                        }
                    }
                
                } else { // !clean && !marked
                    // Steps mid down toward low to find a drawable row; reaching low ends the
                    // search.
                    if(mid != low) {
                        mid--;
                        projected = getChild(mid);
                        continue;
                    } else
                        break;
                }
                break;
            }
      
            // Reached by every exit from the inner loop; the clip and transformer are restored
            // before the frame and lines are drawn.
            t.translate(-getOriginX(), -getOriginY());
            clip.translate(getOriginX(), getOriginY());

            if ( !_frame.equalsIgnoreCase("none"))
                drawFrame(context, t, clip);
        
            drawRowLines(context, t, clip);
            drawColumnLines(context, t, clip);

            if (mem != null) {
                highlighter.draw2DAfter(this, context, t, path);
                context.setState(mem);

                context.disposeMemento(mem);
            }
                
            // The outer loop is left here, so one pass of drawing happens per call.
            return;
        }    

  }

    /**
     * Same clean/proceed dispatch as the other draw2D, without a selection path or highlighter.
     */
    protected boolean draw2D(ContextInterface context, Transformer t, Rectangle clip, Rectangle repair) {
        if (isClean()) {
            draw2DClean(context, t, clip, repair);
            return true;
        } else {
            if (isProceed()) {
                draw2DProceed(context, t, clip, repair);
            }
            return false;
        }
    }

    /**
     * Same interval narrowing as the path-taking draw2DClean, but it walks forward before backward
     * and has no highlighter state to save or restore.
     */
    protected void draw2DClean(ContextInterface context, Transformer t, Rectangle clip, Rectangle repair) {

            //////// Clipping beetween first and last graphical elements

        IteratorInterface iterator = new NonEmptySizeIterator(this);

        // An empty iteration returns before the clip or transformer is touched.
        if(!iterator.hasMoreElements())
            return;

        iterator.advance();
    
        int first = iterator.currentIndex(); 
        iterator.atEnd();
        iterator.retreat();
        int last = iterator.currentIndex(); 
    
        GlyphInterface row = null;
        clip.translate(-getOriginX(), -getOriginY());
        t.translate(getOriginX(), getOriginY());
        
        for(;;) {
            iterator.between(first, last);
            int currentFirst = iterator.currentIndex();
            row = iterator.currentGlyph();
            Direction dir = row.checkRefreshZone(clip, repair);
        
            if(dir == Direction.CENTER || dir == Direction.EAST_WEST) {
                // The hit row is drawn first, then neighbours forward up to last, then backward
                // down to first.
                row.draw2DClean(context, t, clip, repair);
                iterator.resetIndex(currentFirst);
                while(iterator.currentIndex() < last) {
                    iterator.advance();
                    row = getChild(iterator.currentIndex());
                    dir = row.checkRefreshZone(clip, repair);

                    if(dir == Direction.CENTER || dir == Direction.EAST_WEST)
                        row.draw2DClean(context, t, clip, repair);
                    else break;
                }
        
                iterator.resetIndex(currentFirst);
                while(iterator.currentIndex() > first) {
                    iterator.retreat();
                    row = getChild(iterator.currentIndex());
                    dir = row.checkRefreshZone(clip, repair);
                    
                    if(dir == Direction.CENTER || dir == Direction.EAST_WEST)
                        row.draw2DClean(context, t, clip, repair);
                    else 
                        break;
                }
                break;
            
            } else {

                // NORTH and SOUTH narrow the interval exactly as in the path-taking version.
                if(dir == Direction.NORTH) {

                    if(first != currentFirst)
                        first = currentFirst;
                    else if(first != last)
                        first = last;
                    else
                        break;
                }
                 
                else {

                    if(dir == Direction.SOUTH) {

                        if(last != currentFirst)
                            last = currentFirst;
                        else if(last != first)
                            last  = first;
                        else
                            break;
                    } else
                        throw new ImplementationError("Unexpected");
                }
            }
        }
            
        // Undoes both translations before the frame and lines, which map the origin through t
        // themselves.
        t.translate(-getOriginX(), -getOriginY());
        clip.translate(getOriginX(), getOriginY());

        if ( !_frame.equalsIgnoreCase("none") )
            drawFrame(context, t, clip);
        
        drawRowLines(context, t, clip);
        drawColumnLines(context, t, clip);
    }

    /**
     * Draws a horizontal line in the middle of each gap between rows, across the table's full
     * width. It uses the row extents and spacings stored by computeSize, so a layout pass must
     * come first.
     */
    public void drawRowLines (ContextInterface context, Transformer t, Rectangle clip) {

        // A single row has no gap, so no line is drawn.
        if(numberOfChildren() == 1)
            return;

        int numberColumns = _numberColumn;
            
        int numberRows = numberOfChildren();

        // Missing styles become "none", which matches neither "dashed" nor "solid" and so draws
        // nothing.
        while(_rowLines.size() < (numberRows - 1))
            _rowLines.add("none");
        
        // Maps the table origin through the transformer, since the draw methods have already
        // undone their own translation.
        int xOffset = t.applyToX(getOriginX());
        int yOffset = t.applyToY(getOriginY());
            int startX = xOffset;
        // Starts from the table's top edge and moves past row 1's extents and half of the first
        // gap; with upper 8, bottom 2 and gap 10 the first line is 15 below the top.
        int startY = (yOffset - getSizeValue().getUpperLeftY()) + tabBottomYLine[0] + tabUpperYLine[0] +
                     ((Measure)_rowSpacing.toArray()[0]).getValueInPixel()/2;
        
        // The vertical frame gap pushes every row line down by the same amount.
        if ( !_frame.equalsIgnoreCase("none") )
            startY = startY + _frameSpacing[1].getValueInPixel();
        
        /* ----------------------------------------------------------------------- draw row lines ------------------------- */
        if(((String)_rowLines.toArray()[0]).equalsIgnoreCase("dashed"))
                context.drawDashedLine(startX, startY, 
                                startX + getSizeValue().getWidth(), startY);
        else if(((String)_rowLines.toArray()[0]).equalsIgnoreCase("solid"))
            context.drawLine(startX, startY, 
                        startX + getSizeValue().getWidth(), startY);

        for(int k = 1; k < (numberRows - 1); k++) {
            // Each next line adds half the previous gap, row k's extents and half the next gap;
            // continuing the example, the second line is at 15 + 5 + 10 + 5 = 35.
            startY = startY + ((Measure)_rowSpacing.toArray()[k - 1]).getValueInPixel()/2 + tabBottomYLine[k] + tabUpperYLine[k] +
                     ((Measure)_rowSpacing.toArray()[k]).getValueInPixel()/2;
                    
            // Style names match case-insensitively, and each gap uses its own entry.
            if(((String)_rowLines.toArray()[k]).equalsIgnoreCase("dashed"))
                context.drawDashedLine(startX, startY, 
                                startX + getSizeValue().getWidth(), startY);
            else if(((String)_rowLines.toArray()[k]).equalsIgnoreCase("solid"))
                context.drawLine(startX, startY, 
                                startX + getSizeValue().getWidth(), startY);
        }

    }

    /**
     * Draws a vertical line in the middle of each gap between columns, over the table's full
     * height, using _columnWidth from the last computeSize.
     */
    public void drawColumnLines (ContextInterface context, Transformer t, Rectangle clip) {

        // One column has no gap; the count comes from _numberColumn, which computeSize updated.
        if(_numberColumn == 1)
            return;

        int numberColumns = _numberColumn;
            
        int numberRows = numberOfChildren();

        // Pads missing styles with "none" so every gap has an entry to read.
        while(_columnLines.size() < (numberColumns - 1))
            _columnLines.add("none");

        int xOffset = t.applyToX(getOriginX());
        int yOffset = t.applyToY(getOriginY());

        int startX = xOffset;
        int startY = yOffset - getSizeValue().getUpperLeftY();
        
        // First line is at the end of column 0 plus half the first gap; widths 30 and 40 with gaps
        // of 10 put it at 35.
        startX = startX + _columnWidth[ 0 ] + ((Measure)_columnSpacing.toArray()[0]).getValueInPixel()/2;
        
        // The horizontal frame gap shifts every column line right by the same amount.
        if ( !_frame.equalsIgnoreCase("none") )
            startX = startX + _frameSpacing[0].getValueInPixel();
        
        /* ----------------------------------------------------------------------- draw column lines ------------------------- */
        if(((String)_columnLines.toArray()[0]).equalsIgnoreCase("dashed"))
            context.drawDashedLine(startX, startY, 
                            startX, startY + getSizeValue().getHeight());
        else if(((String)_columnLines.toArray()[0]).equalsIgnoreCase("solid"))
            context.drawLine(startX, startY, 
                            startX, startY + getSizeValue().getHeight());

        for(int k = 1; k < (numberColumns - 1); k++) {
            // Adds the next column's width and half of each gap around it; continuing the example,
            // the second line is at 35 + 40 + 5 + 5 = 85.
            startX = startX + _columnWidth[ k ] + ((Measure)_columnSpacing.toArray()[k]).getValueInPixel()/2 + ((Measure)_columnSpacing.toArray()[k - 1]).getValueInPixel()/2;
            if(((String)_columnLines.toArray()[k]).equalsIgnoreCase("dashed"))
                context.drawDashedLine(startX, startY, 
                            startX, startY + getSizeValue().getHeight());
            else if(((String)_columnLines.toArray()[k]).equalsIgnoreCase("solid"))
                context.drawLine(startX, startY, 
                            startX, startY + getSizeValue().getHeight());
        }

    }

    /**
     * Outlines the table's full size at its mapped origin; the callers draw it only when _frame is
     * not "none".
     */
    public void drawFrame (ContextInterface context, Transformer t, Rectangle clip) {
        
        int xOffset = t.applyToX(getOriginX());
        int yOffset = t.applyToY(getOriginY());
        
        int startX = xOffset;
        int startY = yOffset - getSizeValue().getUpperLeftY();

        // "solid" (any case) draws one rectangle in the context's current color.
        if(_frame.equalsIgnoreCase("solid"))
            context.drawRectangle(startX, startY, 
                            getSizeValue().getWidth(), getSizeValue().getHeight(), context.getColor());
        else {
            // Any other style draws the four edges as dashed lines, top and bottom first, then
            // left and right.
            context.drawDashedLine(startX, startY, 
                            startX + getSizeValue().getWidth(), startY);
            context.drawDashedLine(startX, startY + getSizeValue().getHeight(), 
                            startX + getSizeValue().getWidth(), startY + getSizeValue().getHeight());
            context.drawDashedLine(startX, startY, 
                            startX, startY + getSizeValue().getHeight());
            context.drawDashedLine(startX + getSizeValue().getWidth(), startY, 
                            startX + getSizeValue().getWidth(), startY + getSizeValue().getHeight());
        }
  }


    /**
     * Same binary search and neighbour drawing as the path-taking draw2DProceed, without selection
     * paths or highlighter state.
     */
    private void draw2DProceed
        (ContextInterface context, Transformer t, Rectangle clip, Rectangle repair) {

        GlyphInterface projected = null;

        // Dichotomic search
        int high = numberOfChildren() - 1;
    
        // No rows means nothing is drawn, including the frame.
        if(high == -1)
            return;
    
        int low = 0;
        int mid = 0;
    
        clip.translate(-getOriginX(), -getOriginY());
        t.translate(getOriginX(), getOriginY());
    
        search:
        for(;;) {
            // Midpoint of the current [low, high] range of rows.
            mid = (high + low) / 2;
            projected = getChild(mid);

            for(;;) {
                boolean clean = projected.isClean();
          
        // Rows that are neither clean nor proceed are skipped by stepping mid down toward low.
        if(clean || projected.isProceed()) {
                    Direction dir2 = projected.checkRefreshZoneAgainstEstimation(clip, repair);
                
                    if(dir2 == Direction.CENTER || dir2 == Direction.EAST_WEST) {
              
              // The hit row is drawn fully if clean, or through draw2D if only proceed.
              if(clean)
                  projected.draw2DClean(context, t, clip, repair);
              else
                  projected.draw2D(context, t, clip, repair);
                
              // Rows above are tested against their exact zone and drawn clean until one misses.
              for(int i = mid - 1; i >= 0; i--) {
                          projected = getChild(i);
                          dir2 = projected.checkRefreshZone(clip, repair);

                    if(dir2 == Direction.CENTER || dir2 == Direction.EAST_WEST)
                        projected.draw2DClean(context, t, clip, repair);
                    else break;
              }
                
              // Rows below are drawn while each is clean or proceed and meets the estimated zone.
              for(int i = mid + 1; i < numberOfChildren(); i++) {
                          projected = getChild(i);
                          clean = projected.isClean();

                          if(clean || projected.isProceed()) {
                        dir2 = projected.checkRefreshZoneAgainstEstimation(clip, repair);

                        if(dir2 == Direction.CENTER || dir2 == Direction.EAST_WEST)
                            projected.draw2D(context, t, clip, repair);
                        else break;
                }
                        else break;
              }
                    
                } else {

                    // NORTH moves low up, jumping to high when low already equals mid.
                    if(dir2 == Direction.NORTH) {

                        if(low != mid) {
                            low = mid;
                            continue search;
                        } else if(low != high) {
                            low = high;
                            continue search;
                        } else
                            break;
                    } else {

                        if(dir2 == Direction.SOUTH) {

                            // SOUTH narrows high only for a clean row; otherwise the search stops.
                            if(clean) {

                                if(high != mid) {
                                    high = mid;
                                    continue search;
                                } else if(high != low) {
                                    high = low;
                                    continue search;
                                } else
                                    break;
                            }
                        } else
                            throw new ImplementationError("Unexpected");
                    }
                }
                
              }
        
              else { // !clean && !marked
          if(mid != low) {
            mid--;
            projected = getChild(mid);
            continue;
          }
          else
            break;
              }
              break;
              }
      
        // The translations are undone before the frame and lines, which map the origin through t
        // themselves.
        t.translate(-getOriginX(), -getOriginY());
        clip.translate(getOriginX(), getOriginY());

        if ( !_frame.equalsIgnoreCase("none"))
              drawFrame(context, t, clip);
        
        drawRowLines(context, t, clip);
        drawColumnLines(context, t, clip);
      return;
    }    

  }

    /**
     * Returns false for any table.
     */
    protected boolean isFinalTarget() {
        return false;
    }

    /**
     * Returns true for every son, status and context.
     */
    protected boolean sonModified(GlyphInterface son, SonModificationStatus status, ContextInterface context) {
        return true;
    }

    /**
     * Reads from the table's own row list, which matches the parent's list order.
     */
    public final GlyphInterface getChild(int n) {
        return (GlyphInterface) _children.elementAt(n);
    }

    /**
     * Inserts into the parent and into _children at the same index so both lists stay in step.
     */
    public final void insertChild(int n, GlyphInterface figure) {
        super.insertChild(n, figure);
        _children.insertElementAt(figure, n);
    }

    /**
     * Replaces in both lists at the same index.
     */
    public final void replaceChild(int n, GlyphInterface figure) {
        super.replaceChild(n, figure);
        _children.setElementAt(figure, n);
    }

    /**
     * Removes from both lists; computeSize calls this on rows, not on the table, when trimming
     * cells.
     */
    public final void removeChild(int n) {
        super.removeChild(n);
        _children.removeElementAt(n);
    }

    /**
     * Row count from _children; layout and drawing size their row arrays by it.
     */
    public final int numberOfChildren() {
        return _children.size();
    }

    public final String toString() {
        return "Table";
    }

    protected String getName() {
        return "Table";
    }


    // ------------------------------------------- IntrinsicState

    public boolean isMathMlGlyph() {
        // Returns true for any table.
        return true;
    }

    /**
     * The element name matches the tag written by writeXHTMLExtrinsicState.
     */
    public String getXHTMLName() {
        return "mtable";
    }

    /**
     * Delegates to writeXHTMLExtrinsicState with the same indentation.
     */
    public void writeXHTMLState(Writer out, String indentation) throws IOException {
        writeXHTMLExtrinsicState(out, indentation == null ? null : indentation);
    }

    /**
     * Adds nothing of its own to the parent's intrinsic state.
     */
    public void writeXHTMLIntrinsicState(Writer out) throws IOException {
        super.writeXHTMLIntrinsicState(out);
    }

    /**
     * Writes the table as a <b>MathML</b> mtable element with its children.
     *
     * @param out
     * @param indentation
     * @return true if this XML element has been effectively written
     * @throws IOException
     */
    public boolean writeXHTMLExtrinsicState(Writer out, String indentation) throws IOException {
        // An empty table writes nothing and returns false; otherwise it writes the open tag, each
        // row, and the close tag.
        boolean written = false;

        final int childrenCount = numberOfChildren();

        if( childrenCount != 0 ) {
            written = true;

            out.write(indentation + "<mtable>" + '\n');

            // inserting children
            for( int i = 0; i < childrenCount; i++ ) {
                final GlyphInterface child = getChild(i);

                // Each row writes itself with the same indentation string as the mtable tags,
                // without further nesting.
                child.writeXHTMLState(out, indentation);
            }

            out.write(indentation + "</mtable>" + '\n');
        }

        return written;
    }
}
