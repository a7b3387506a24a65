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
import syrinor.geometry.Size;
import syrinor.internal.ContextInterface;
import syrinor.internal.VectorGlyph;
import syrinor.io.Utility;
import syrinor.resource.FontMetricInterface;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Vector;

/**
 * The row of a table
 */
public final class TableRow
    extends Combinator
{
    public static final String VERSION_ID =
        "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/TableRow.java,v $ " +
        "$revision$ $Date: 2001/03/23 14:58:18 $ Copyright 1998 INRIA.";

    /**
     * Constructor.
     * @param just The column justifications.
     * @param rowJust The row justification.
     * @param interWord The interwords margin.
     */
    public TableRow( Justification just[],
                     RowJustification rowJust,
                     MeasureInterface interWord) {
        super();
        _children = new VectorGlyph(5,5);
        _interWord = interWord;
        _columnJustification = new Vector();
        // The justifications are copied, so later changes to the array do not reach the row.
        for(int i=0; i<Array.getLength(just); i++) {
            _columnJustification.add(just[i]);
        }
        _rowJustification = rowJust;
    }

    /**
     * Constructor.
     * @param interWord The interword margin.
     */
    public TableRow(int interWord) {
        // Default row: interword in BLANK_TENTH units, a single centred column and AXIS row
        // justification.
        _interWord = new Measure( interWord, UnitInterface.BLANK_TENTH );
        _columnJustification = new Vector(1);
        _columnJustification.add(Justification.CENTER);
        _rowJustification = RowJustification.AXIS;
        _children = new VectorGlyph(5,5);
    }

    /**
     * Default constructor
     */
    public TableRow() {
        this(10);
    }

    /**
     *  Gets the inter word.
     */
    public final MeasureInterface getInterWord() {
        return _interWord;
    }

    /**
     * Sets the inter word.
     * @param interWord The new inter word margin.
     */
    public final void setInterWord( MeasureInterface interWord ) {
        _interWord = interWord;
    }

    /**
     * Gives the <CODE>index</CODE>th child of this glyph.
     * @param index The index of the child.
     * @return The child glyph.
     */
    public final GlyphInterface getChild( int index ) {
        return _children.elementAt( index );
    }

    /**
     * Insert <CODE>child</CODE> as the <CODE>index</CODE>th child of this glyph.
     * @param index The index of the child.
     * @param child The child glyph.
     */
    public final void insertChild( int index, GlyphInterface child ) {
        // Every mutator updates the superclass first and then _children at the same index, so both
        // stay in step.
        super.insertChild(index, child);
        _children.insertElementAt( child, index );
    }

    /**
     * Replace the <CODE>index</CODE>th by <CODE>child</CODE>.
     * @param index The index of the child.
     * @param child The child glyph.
     */
    public final void replaceChild( int index, GlyphInterface child ) {
        super.replaceChild(index, child);
        _children.setElementAt(child, index);
    }

    /**
     * Removes the <CODE>index</CODE>th child of this glyph.
     * @param index The index of the child to remove.
     */
    public final void removeChild( int index ) {
        super.removeChild(index);
        _children.removeElementAt( index );
    }

    /**
     * Give the number of child.
     * @return The number of child.
     */
    public final int numberOfChildren() {
        return _children.size();
    }

    /**
     * The method uses to encode the pre processing of the formatting.
     * This method is for instance called when a characterstic used for the
     * text size of a context is change.
     */
    protected final void preFormat2D( ContextInterface context,
                                      FontMetricInterface fontMetric) {
        // The interword measure gets the current font metric before computeSize reads it in
        // pixels.
        _interWord.setFontMetric(context, fontMetric);
    }

    /**
     * The method uses to encode the final computation of the size
     * which depends on its sons.
     */
    protected final Dimension computeSize( ContextInterface context,
                                           StrategyImproveSizeEstimation strategyIse,
                                           StrategySetOrigin strategySetOrigin,
                                           StrategyComputeSizeTill strategyCst)
    {
        // Only children given by NonEmptySizeIterator are laid out. When there are none, an empty
        // size is returned before any point or position is taken from the context.
        final IteratorInterface iterator = new NonEmptySizeIterator(this);
        if (! iterator.hasMoreElements()) {
            return new Size();
        }
        iterator.advance();
        final Point fp = context.newPoint();
        final Point ip = context.newPoint();
        Size size = new Size();
        Dimension dGlyph, dOld = null;
        boolean first = true;
        PositionToFather pFather = context.newPositionToFather();
        PositionToBrother pBrother = null;
        int rank = iterator.currentIndex();
        int interWord = _interWord.getValueInPixel();

        // The strategy may end the loop before the last child. If it stops at once, dOld stays
        // null and no exit point is set.
        while ( strategyCst.doAlgorithm(this, rank) ) {
            GlyphInterface glyph = iterator.currentGlyph();

            dGlyph = strategyCst.getExactOrEstimatedSize(glyph, rank);
        
            if ( first ) {
                first = false;
                // The first glyph sits at the father position.
                pFather.movePointToPosition(ip, fp);
                pBrother = context.newPositionToBrother(pFather);
            } else {
                // Each later glyph starts at the previous exit X plus the interword, e.g. exit 30
                // and interword 4 give dx 34 from the previous origin.
                pBrother.setDx(dOld.getExitPointX() + interWord);
                // Vertical alignment by row justification: 0 keeps origins on one line, 1 centres,
                // 2 aligns bottoms, and any other value follows the previous exit Y.
                switch( _rowJustification.getEnum() ) {
                case RowJustification.TOP_ENUM:
                    pBrother.setDy(0);
                    break;
                case RowJustification.CENTER_ENUM:
                    // Centring example: previous height 20 and upper-left Y 15 give -5, next
                    // height 10 and upper-left Y 8 give -3, so dy = -2. Halving truncates odd
                    // heights.
                    pBrother.setDy( dOld.getHeight() / 2 - dOld.getUpperLeftY() -
                                    (dGlyph.getHeight() / 2 - dGlyph.getUpperLeftY()));
                    break;
                case RowJustification.BOTTOM_ENUM:
                    pBrother.setDy( dOld.getBottomRightY() - dGlyph.getBottomRightY() );
                    break;
                default:
                    pBrother.setDy(dOld.getExitPointY());
                }
                pBrother.movePointToPosition(ip);
            }
            // ip is now the origin of this glyph and is kept after the loop for the exit point.
            strategySetOrigin.doAlgorithm(glyph, ip.getX(), ip.getY());
            strategyCst.setFormatStatus(glyph, rank);
            size.growToIncludeSizeAt(dGlyph, ip);
            dOld = dGlyph;
            // The loop stops before advancing, so ip and dOld still describe the last placed
            // glyph.
            if (! iterator.hasMoreElements()) break;
            iterator.advance();
            rank = iterator.currentIndex();
        }
        if (dOld != null) {
            // The exit X is the last glyph's exit, measured from its origin.
            size.setExitPointX(ip.getX() + dOld.getExitPointX());
            switch( _rowJustification.getEnum() ) {
            case RowJustification.TOP_ENUM:
                size.setExitPointY(ip.getY());
                break;
            case RowJustification.CENTER_ENUM:
                // For justification 1, the exit Y is the last glyph's bottom-right Y minus half
                // its height, measured from its origin.
                size.setExitPointY(ip.getY() + dOld.getBottomRightY() - dOld.getHeight() / 2);
                break;
            case RowJustification.BOTTOM_ENUM:
                size.setExitPointY(ip.getY() + dOld.getExitPointY());
                break;
            default:
                size.setExitPointY(ip.getY() + dOld.getExitPointY());
            }
        }

        // Freeing memory:
        context.disposePoint(ip);
        context.disposePoint(fp);
        context.disposePositionToFather(pFather);
        if (pBrother != null) context.disposePositionToBrother(pBrother);
        return size;
    }

    /**
     * The decalage to apply to one of the son, depending if yet it
     * has been drawn. Computed e.g. by HorizontalCombinator.
     */
    public final int computeDecalage2D(GlyphInterface glyph,
                                       DecalageInterface decalage) {
        // After a non-empty child the interword is added, e.g. exit 30, interword 4 and decalage
        // 10 give 44. An empty child adds no gap.
        Dimension size = glyph.getSize();
        if (size.isEmpty()) {
            return decalage.getValue();
        } else {
            return size.getExitPointX() + _interWord.getValueInPixel() + decalage.getValue();
        }
    }
    
    /**
     * The decalage to apply to one of the son, depending if yet it
     * has been drawn. Computed e.g. by HorizontalCombinator.
     */
    public final int computeInitialDecalage2D(DecalageInterface decalage){
        return 0; 
    }
    
    /**
     * Computes the distance between the exit point of the son and the
     * entry point of the father, depending on the distance that the
     * parent knows, and the rank of the son. For example, in a
     * h-box, the parent has to tell to its first son to stretch all
     * its glyphs if the distance between the bounding-box of the
     * whole H-Box such that the rank is 0, and to the last son,
     * depending of its exit point if this is after
     * the bounding-box of the whole h-box.
     */
    public final int computeDistance2D( DistanceInterface distance,
                                        DecalageInterface decalage) {
        // What remains for this son, e.g. distance 100 and decalage 44 give 56.
        return distance.getValue() - decalage.getValue();
    }
    
    /**
     * If the distance asked by the parent is not possible, the glyph
     * returns an estimation of a distance that it would have well
     * done. This is called by HorizontalCombinator for example. The
     * parameter decalage is the decalage that the parent applied
     * before calling this sons, i.e. the decalage that its brother
     * applied for sons.
     */
    public void tryAlternativeForDecalage(DecalageInterface decalage,
                                          AlternativeInterface alternative) {
        // The row itself is offered for shrinking first. Then each brother along the decalage
        // chain is offered, until one has no brother.
        alternative.tryBetter(ActionShrink.INSTANCE, this, decalage);
        DecalageInterface tmpDecalage = decalage;
        while (tmpDecalage.hasBrother()) {
            alternative.tryBetter(ActionShrinkSon.INSTANCE,
                                  tmpDecalage.getBrother(),
                                  tmpDecalage);
            tmpDecalage = tmpDecalage.getDecalage();
        }
    }
    /**
     * Records in the modification of this glyph that one of its sons
     * has been modified.
     */
    protected boolean sonModified(GlyphInterface son,
                                  SonModificationStatus status,
                                  ContextInterface context) {
        boolean ok = false;
        int sonRank = indexOf(son);
        // Same bookkeeping as Sup: sonKept is false only for KILL, a rank of -2 is replaced outright,
        // and otherwise the lowest modified rank is kept.
        boolean sonKept = (status!=SonModificationStatus.KILL ? true : false);
        ModificationInterface  modification = getModification();
        if (modification.isSonModified()) {
            int rank = modification.getSonModifiedRank();
            if (rank == Modification.NO_RANK_SPECIFIED) {
                modification.setSonModifiedRank(sonRank);
            } else {
                modification.setSonModifiedRank(Math.min(sonRank, rank));
            }
        } else {
            if ( !modification.isModified() ) {
                modification = context.newModification(ModificationStatus.SON);
                setModification(modification);
            }
            modification.setSonModifiedRank(sonRank);
        }
        if (!sonKept) {
            modification.setSonClean(true);
        }
        ok = true;
        return ok;
    }

    /**
     * Returns a string representation.
     */
    public final String toString() {
        StringBuffer buffer = new StringBuffer("TableRow<");
        buffer.append("interword:").append(_interWord);
        buffer.append(";children:");
        buffer.append(numberOfChildren());
        buffer.append(super.toString());
        buffer.append(">");
        return buffer.toString();
    }

    /**
     * The column justifications.
     */
    private Collection _columnJustification;

    /** The row justification. */
    private RowJustification _rowJustification;

    /**
     * The interword margin.
     */
    private MeasureInterface _interWord;
  
    private VectorGlyph _children;

    /**
     * Returns the string which denotes this glyph.
     */
    protected String getName() {
        return "TableRow";
    }

    /**
     * Output the glyph description <code>(g)</code> as a XML element. Used
     * when we stream a glyph into a file.
     *
     * @param fw the file writer object.
     * @param indent the indentation fow writing
     * @exception IOException Problem while handling the file 
     */
    public void writeState(Writer fw, String indent)
        throws IOException
    {
        // Unlike Sup, no math-target wrapping is written around this element.
        if (indent != null) {
            fw.write(indent);
        }
        fw.write(new StringBuffer().
                 append("<").
                 append(getName()).toString());
        writeIntrinsicState(fw);
        boolean hasSons =
            writeExtrinsicState(fw,
                                indent == null ? null : new StringBuffer().
                                          append(indent).append("  ").toString());
        if (hasSons) {
            if (indent != null) {
                fw.write(indent);
            }
            fw.write(new StringBuffer().
                     append("</").
                     append(getName()).
                     append(">").toString());
        } else {
            fw.write("/>");
        }
        if (indent != null) {
            fw.write("\n");
        }
    }
    
    /** 
     * Outputs the intrinsic state of this glyph: the attributes of the glyph.
     * @param fw the file writer object.
     * @exception IOException Problem while handling the file 
     */
    protected final void writeIntrinsicState(Writer fw)
        throws IOException
    {
        super.writeIntrinsicState(fw);
        fw.write(" Interword=\"");
        // The raw measure value is written together with its unit, not converted to pixels.
        fw.write(Integer.toString(_interWord.getValue()));
        fw.write('"');
        Utility.writeUnitAsXml(fw, _interWord.getUnit());
    }
    
    /**
     * Returns true: this glyph is used in Presentation MathML.
     */
    public boolean isMathMlGlyph() {
        return true;
    }

    /**
     * Returns the string which denotes this glyph, used in output glyph
     * formatter.
     */
    public String getXHTMLName() {
        return "mtr";
    }

    /**
     * Output the element, calling <code>writeXHTMLExtrinsicState</code>.
     * Used when we stream a glyph into a file (e.g. XHTML).
     *
     * @param fw the file writer object.
     * @param indent the indentation for writing
     * @exception IOException Problem while handling the file 
     */
    public void writeXHTMLState(Writer fw, String indent)
        throws IOException
    {
        // No element of its own is written here. The mtr element comes from
        // writeXHTMLExtrinsicState, with the same indent.
        writeXHTMLExtrinsicState(fw,
                                 indent == null ?
                                 null : new StringBuffer().
                                 append(indent).toString());
    }

    /** 
     * Outputs the intrinsic state of this glyph: the attributes of the glyph.
     * @param fw the file writer object.
     * @exception IOException Problem while handling the file 
     */
    public void writeXHTMLIntrinsicState(Writer fw)
        throws IOException
    {
        super.writeXHTMLIntrinsicState(fw);
    }

    /**
     * Does the same thing that <code>writeState</code>, except that sons
     * are made writable by <code>writeXHTMLState</code> for each of them.
     * This avoids to protect the sons, one by one, in the overriding methods.
     * @param fw the file writer object.
     * @param indent the indentation for writing
     * @exception IOException Problem while handling the file 
     * @return true iff the glyph has sons to be protected
     */
    public boolean writeXHTMLExtrinsicState(Writer fw, String indent)
        throws IOException
    {
        boolean hasSons = false;
        int nc = numberOfChildren();
        // With no children, nothing is written and false is returned.
        if (nc != 0) {
            hasSons = true;
            GlyphInterface son;
            
            fw.write(new StringBuffer().
                     append(indent == null ? "" : indent).
                     append("<").
                     append(getXHTMLName()).
                     append(">\n").toString());
            // Each child is written with the row's indent, not a deeper one.
            for (int i=0; i<nc; i++) {
                son = getChild(i);
                son.writeXHTMLState(fw, indent);
            }
            fw.write(new StringBuffer().
                     append(indent == null ? "" : indent).
                     append("</").
                     append(getXHTMLName()).
                     append(">\n").toString());
        }
        return hasSons;
    }
}
