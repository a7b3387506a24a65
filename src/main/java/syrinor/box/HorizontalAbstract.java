package syrinor.box;

import syrinor.MeasureInterface;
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
import syrinor.io.Utility;
import syrinor.resource.FontMetricInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * The horizontal list: the children are placed from left to right, each one
 * at the exit point of the previous one plus the separator (the interword),
 * all on the baseline of the first one.
 * Subclasses hold the children (Horizontal, Hyperlink) or read them from a
 * paragraph (Line).
 */
public abstract class HorizontalAbstract extends Combinator {

    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/HorizontalAbstract.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * The space between two adjacent children.
     */
    private MeasureInterface _separator;

    /**
     * Construct a horizontal list.
     *
     * @param separator the space between two adjacent children.
     */
    protected HorizontalAbstract(MeasureInterface separator) {
        super();
        _separator = separator;
    }

    /**
     * Clone the glyph; the separator is cloned too, since preFormat2D sets a
     * font metric on it.
     */
    public Object clone() throws CloneNotSupportedException {
        HorizontalAbstract result = (HorizontalAbstract) super.clone();
        result._separator = (MeasureInterface) _separator.clone();
        return result;
    }

    /**
     * Give the separator the current font metric, before computeSize reads
     * it in pixels.
     */
    protected void preFormat2D(ContextInterface context,
                               FontMetricInterface fontMetric) {
        _separator.setFontMetric(context, fontMetric);
    }

    /**
     * Place the non-empty children from left to right: the first one at the
     * origin, each next one at the exit point of the previous one plus the
     * separator, on the previous exit ordinate (the baseline). The exit point
     * is the exit point of the last child placed.
     */
    protected Dimension computeSize(ContextInterface context,
                                    StrategyImproveSizeEstimation strategyIse,
                                    StrategySetOrigin strategySetOrigin,
                                    StrategyComputeSizeTill strategyCst) {
        IteratorInterface iterator = new NonEmptySizeIterator(this);
        if (! iterator.hasMoreElements()) {
            return new Size();
        }
        iterator.advance();
        Point fp = context.newPoint();
        Point ip = context.newPoint();
        Size size = new Size();
        Dimension dGlyph, dOld = null;
        PositionToFather pFather = context.newPositionToFather();
        PositionToBrother pBrother = null;
        int rank = iterator.currentIndex();
        int interWord = _separator.getValueInPixel();

        while (strategyCst.doAlgorithm(this, rank)) {
            GlyphInterface glyph = iterator.currentGlyph();
            dGlyph = strategyCst.getExactOrEstimatedSize(glyph, rank);
            if (dOld == null) {
                pFather.movePointToPosition(ip, fp);
                pBrother = context.newPositionToBrother(pFather);
            } else {
                pBrother.setDx(dOld.getExitPointX() + interWord);
                pBrother.setDy(dOld.getExitPointY());
                pBrother.movePointToPosition(ip);
            }
            strategySetOrigin.doAlgorithm(glyph, ip.getX(), ip.getY());
            strategyCst.setFormatStatus(glyph, rank);
            size.growToIncludeSizeAt(dGlyph, ip);
            dOld = dGlyph;
            if (! iterator.hasMoreElements()) break;
            iterator.advance();
            rank = iterator.currentIndex();
        }
        if (dOld != null) {
            size.setExitPointX(ip.getX() + dOld.getExitPointX());
            size.setExitPointY(ip.getY() + dOld.getExitPointY());
        }

        context.disposePoint(ip);
        context.disposePoint(fp);
        context.disposePositionToFather(pFather);
        if (pBrother != null) context.disposePositionToBrother(pBrother);
        return size;
    }

    /**
     * The decalage of the child after the given one: its exit abscissa plus
     * the separator, added to the previous decalage. An empty child adds
     * nothing.
     */
    public int computeDecalage2D(GlyphInterface glyph,
                                 DecalageInterface decalage) {
        Dimension size = glyph.getSize();
        if (size.isEmpty()) {
            return decalage.getValue();
        } else {
            return size.getExitPointX() + _separator.getValueInPixel() + decalage.getValue();
        }
    }

    /**
     * The first child starts at the origin.
     */
    public int computeInitialDecalage2D(DecalageInterface decalage) {
        return 0;
    }

    /**
     * The width left to a child: the distance minus its decalage.
     */
    public int computeDistance2D(DistanceInterface distance,
                                 DecalageInterface decalage) {
        return distance.getValue() - decalage.getValue();
    }

    /**
     * Offer to shrink this list, then each child along the decalage chain.
     */
    public void tryAlternativeForDecalage(DecalageInterface decalage,
                                          AlternativeInterface alternative) {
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
     * Record in the modification of this glyph the lowest rank of a modified
     * child.
     */
    protected boolean sonModified(GlyphInterface son,
                                  SonModificationStatus status,
                                  ContextInterface context) {
        int sonRank = indexOf(son);
        ModificationInterface modification = getModification();
        if (modification.isSonModified()) {
            int rank = modification.getSonModifiedRank();
            if (rank == Modification.NO_RANK_SPECIFIED) {
                modification.setSonModifiedRank(sonRank);
            } else {
                modification.setSonModifiedRank(Math.min(sonRank, rank));
            }
        } else {
            if (! modification.isModified()) {
                modification = context.newModification(ModificationStatus.SON);
                setModification(modification);
            }
            modification.setSonModifiedRank(sonRank);
        }
        if (status == SonModificationStatus.KILL) {
            modification.setSonClean(true);
        }
        return true;
    }

    /**
     * Returns "H", the name of the element read back by the XML loader.
     */
    protected String getName() {
        return "H";
    }

    /**
     * Write the glyph as an element with its attributes and its children.
     *
     * @param writer the stream.
     * @param indent the indentation, or null for no newlines.
     */
    public void writeState(Writer writer, String indent) throws IOException {
        writeElement(writer, indent);
    }

    /**
     * Write the Interword attribute and its unit.
     *
     * @param writer the stream.
     */
    protected void writeIntrinsicState(Writer writer) throws IOException {
        super.writeIntrinsicState(writer);
        writer.write(" Interword=\"");
        writer.write(Integer.toString(_separator.getValue()));
        writer.write('"');
        Utility.writeUnitAsXml(writer, _separator.getUnit());
    }

    /**
     * Write the children in XHTML, one after the other.
     *
     * @param writer the stream.
     * @param indent the indentation.
     */
    public void writeXHTMLState(Writer writer, String indent) throws IOException {
        for (int i = 0; i < numberOfChildren(); i++) {
            getChild(i).writeXHTMLState(writer, indent);
        }
    }
}
