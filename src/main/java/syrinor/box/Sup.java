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

/**
 * A glyph to compute a superscript.
 */
public class Sup
    extends CombinatorScript
{
    /**
     * Constructor with the interval between the base and the superscript.
     */
    public Sup(MeasureInterface inter) {
        // The measure may hold -1. computeSize and writeIntrinsicState read that value as "no
        // explicit shift", and the shift is then derived from the glyph sizes and the script font.
        _interBaseSup = inter;
    }
    
    /**
     * Constructor with a base-superscript interval given in pixels.
     */
    public Sup(int pixels) {
        // The interval is wrapped as a pixel measure, so passing -1 here keeps the derived-shift
        // meaning.
        this(new Measure(pixels, UnitInterface.PIXEL));
    }

    /**
     * Default constructor.
     */
    public Sup() {
        // Passes -1, so a default superscript always takes its shift from the fonts at layout
        // time.
        this(-1);
    }
    
    /**
     * Pre-computing that can be done without fontMetric.
     */
    protected final void preFormat2D(ContextInterface context,
                                     FontMetricInterface fontMetric) {
        // The measure gets the current font metric here, so computeSize reads its pixel value
        // against the font in use.
        _interBaseSup.setFontMetric(context, fontMetric);
    }

    /**
     * Computing of the size. The origin is the one of the base glyph.
     */
    protected final Dimension computeSize( ContextInterface context,
                                           StrategyImproveSizeEstimation strategyIse,
                                           StrategySetOrigin strategySetOrigin,
                                           StrategyComputeSizeTill strategyCst) {
        Point fp = context.newPoint();
        Point ip = context.newPoint();
        Size size = new Size();
        // Rank 0 is always the base and rank 1 the superscript. Every strategy call below uses
        // these same ranks.
        Dimension dBase = strategyCst.getExactOrEstimatedSize(_theBaseSon, 0);
        Dimension dSup = strategyCst.getExactOrEstimatedSize(_theSupSon, 1);
        PositionToFather pFather = context.newPositionToFather();
        PositionToBrother pBrother = null;
        int y;
        {
            // Y is the vertical shift of the superscript. Only the value -1 triggers the derived
            // formula; any other pixel value is used as given.
            int Y = _interBaseSup.getValueInPixel();
            if (Y == -1) {
                FontMetricInterface fontMetric =
                    context.getFontMetric(getScriptFont());
                // Derived shift, e.g. base upper-left Y 12, superscript bottom-right Y 3 and
                // script ascent 9 give Y = 12 + 3 - 9 = 6.
                Y = dBase.getUpperLeftY() + dSup.getBottomRightY()
                    - fontMetric.getAscent() ;
            }
            // The shift is negated because it becomes the brother offset dy from the base origin,
            // so Y = 6 gives dy = -6.
            y = -Y;
        }

        // Position
        strategyCst.setFormatStatus(_theBaseSon, 0);
        // The base is placed at the father position first, and the superscript is then placed
        // relative to it.
        pFather.movePointToPosition(ip, fp);
        pBrother = context.newPositionToBrother(pFather);
        strategySetOrigin.doAlgorithm(_theBaseSon, ip.getX(), ip.getY());
        strategyCst.setFormatStatus(_theSupSon, 1);
        // The base is folded into the size while ip still holds the base origin. After
        // movePointToPosition, ip holds the superscript origin.
        size.growToIncludeSizeAt(dBase, ip);
        // The superscript starts at the base's exit X and is shifted vertically by y.
        pBrother.setDx(dBase.getExitPointX());
        pBrother.setDy(y);
        pBrother.movePointToPosition(ip);
        strategySetOrigin.doAlgorithm(_theSupSon, ip.getX(), ip.getY());
        strategyCst.setFormatStatus(_theSupSon, 1);
        size.growToIncludeSizeAt(dSup, ip);

        // Exit point: after the superscript, at the exit height of the base glyph
        size.setExitPointX(dBase.getBottomRightX() + dSup.getWidth());
        size.setExitPointY(dBase.getExitPointY());
        
        // Freeing memory:
        context.disposePoint(ip);
        context.disposePoint(fp);
        context.disposePositionToFather(pFather);
        if (pBrother != null) context.disposePositionToBrother(pBrother);
        return size;
    }

    /**
     * Computes the distance between the exit point of the son and the
     * entry point of the father, depending on the distance that the
     * parent knows, and the rank of the son. For example, in a h-box,
     * the parent has to tell to his first son to stretch all its glyphs
     * if the distance between the bouding-box of the whole H-Box such
     * that the rank is 0, and to the last son, depending of its exit
     * point if this is after the bounding-box of the whole h-box.
     */
    public final int computeDistance2D(DistanceInterface distance, 
                                       DecalageInterface decalage) {
        // The parent's distance is passed to the sons unchanged.
        return distance.getValue();
    }

    /**
     * The decalage to apply to one of the son, depending if yet it
     * has been drawn. Computed e.g. by HorizontalCombinator.
     */
    public final int computeInitialDecalage2D(DecalageInterface decalage) {
        // Sons start with no initial decalage.
        return 0;
    }
   
    /**
     * The decalage to apply to one of the son, depending if yet it
     * has been drawn. Computed e.g. by HorizontalCombinator.
     */
    public final int computeDecalage2D(GlyphInterface glyph,
                                       DecalageInterface decalage) {
        // An empty son adds nothing. Otherwise its exit X is added, e.g. exit 12 and decalage 5
        // give 17.
        Dimension size = glyph.getSize();
        if (size.isEmpty()) {
            return decalage.getValue();
        } else {
            return size.getExitPointX() + decalage.getValue();
        }
    }

    /**
     * Returns the  child of this glyph by its index (rank).
     * @param rank The rank of the subglyph.
     * @return The glyph at position <code>rank</code>.
     */
    public final GlyphInterface getChild(int rank) {
        // A rank other than 0 or 1, or an unset slot, is reported and gives null.
        if (rank==0 && _theBaseSon != null) {
            return _theBaseSon;
        } else if (rank==1 && _theSupSon != null) {
            return _theSupSon;
        } else {
            report(new GlyphOutOfBoundError(this, rank));
            return null;
        }	
    }


    /**
     * Inserts the child of this glyph by its index (rank).
     * @param glyph The glyph to be added.
     * @param rank The rank of the new subglyph
     */
    public final void insertChild(int rank, GlyphInterface glyph) {
        // The superclass is updated first, so an out-of-range rank is reported after
        // super.insertChild has already run.
        super.insertChild(rank, glyph);
        if (rank==0) {
            _theBaseSon = glyph;
        } else if (rank==1) {
            _theSupSon = glyph;
        } else {
            report(new GlyphOutOfBoundError(this, rank));
        }	
    }

    /**
     * Replace the child of this glyph by its index (rank).
     * @param glyph The glyph to be added.
     * @param rank The rank of the new subglyph
     */
    public final void replaceChild(int rank, GlyphInterface glyph) {
        // Same order as insertChild.
        super.replaceChild(rank, glyph);
        if (rank==0) {
            _theBaseSon = glyph;
        } else if (rank==1) {
            _theSupSon = glyph;
        } else {
            report(new GlyphOutOfBoundError(this, rank));
        }	
    }

    /**
     * Removes the child at position <code>rank</code> of this glyph.
     * @param rank The rank of the removed subglyph.
     */
    public final void removeChild(int rank) {
        // Clearing rank 0 leaves the superscript set, and numberOfChildren then returns 0.
        super.removeChild(rank);
        if (rank==0 && _theBaseSon != null) {
            _theBaseSon = null;
        } else if (rank==1 && _theSupSon != null) {
            _theSupSon = null;
        } else {
            report(new GlyphOutOfBoundError(this, rank));
        }	
    }
    
    /**
     * Returns the number of children.
     */
    public final int numberOfChildren() {
        // Counting is positional: a superscript without a base counts as 0, yet getChild(1) still
        // returns it.
        if (_theBaseSon == null) {
            return 0;
        } else if (_theSupSon == null) {
            return 1;
        } else {
            return 2;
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
        // sonKept is true for every status except KILL. Only for KILL is the modification marked with
        // setSonClean(true).
        boolean sonKept = (status!=SonModificationStatus.KILL ? true : false);
            ModificationInterface  modification = getModification();
            if (modification.isSonModified()) {
                int rank = modification.getSonModifiedRank();
                // A recorded rank of -2 is replaced outright instead of compared. Otherwise the
                // lowest modified rank is kept, e.g. recorded 3 and son 1 give 1.
                if (rank == Modification.NO_RANK_SPECIFIED) {
                    modification.setSonModifiedRank(sonRank);
                } else {
                    modification.setSonModifiedRank(Math.min(sonRank, rank));
                }
            } else {
                // A new SON modification is created only when none is pending; an existing one is
                // reused and given the son rank.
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
        // Always returns true.
        return ok;
    }
    
    /**
     * Returns a string representation.
     */
    public final String toString() {
        StringBuffer buffer = new StringBuffer("SubSup<");
        buffer.append(super.toString());
        buffer.append(">");
        return buffer.toString();
    }

    /** The base son.*/
    private GlyphInterface _theBaseSon;
    /** The superscript son.*/
    private GlyphInterface _theSupSon;

    /** The interval between the base and the superscript.*/
    private MeasureInterface _interBaseSup;

    public static final String VERSION_ID =
        "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/Sup.java,v $ " +
        "$revision$ $Date: 2001/03/23 14:58:17 $ Copyright 1998 INRIA.";

    /**
     * Returns the string which denotes this glyph, used in output glyph
     * formatter.
     */
    protected String getName() {
        // Element name written by writeState.
        return "msup";
    }

    /**
     * Returns true if this glyph can leave ALONE in the MathML description,
     * for the glyph used in Presentation MathML. False otherwise.
     */
    public final boolean isMathMlGlyph() {
        // writeState tests this on the parent, so a Sup whose parent is a Sup is not wrapped in
        // its own math target.
        return true;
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
        // getParent() must be non-null here. When the parent is not a MathML glyph, this element
        // is wrapped in math-target open and close output.
        if (! getParent().isMathMlGlyph()) {
            writeOpenMathTarget(fw, indent);
        }

        // A null indent writes no indentation and no trailing newline. Sons get the indent plus
        // two spaces.
        if (indent != null) {
            fw.write(indent);
        }
        fw.write(new StringBuffer().
                 append("<").append(getName()).toString());
        writeIntrinsicState(fw);
        boolean hasSons =
            writeExtrinsicState(fw,
                                indent == null ? null : new StringBuffer().
                                          append(indent).append("  ").toString());
        // With no sons, the element is closed with "/>".
        if (hasSons) {
            if (indent != null) {
                fw.write(indent);
            }
            fw.write(new StringBuffer().
                     append("</").append(getName()).append(">").toString());
        } else {
            fw.write("/>");
        }
        if (indent != null) {
            fw.write("\n");
        }

        if (! getParent().isMathMlGlyph()) {
            writeCloseMathTarget(fw, indent);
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
        // The shift attribute is omitted when the measure holds -1. Otherwise it is written in
        // pixels, whatever unit the measure has.
        if (_interBaseSup.getValue() != -1) {
            fw.write(" superscriptshift=\"");
            fw.write(Integer.toString(_interBaseSup.getValueInPixel()));
            fw.write('"');
        }
    }

    /**
     * Returns the string which denotes this glyph, used in output glyph
     * formatter.
     */
    public String getXHTMLName() {
        return "msup";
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
        // Same wrapping rule as writeState.
        if (! getParent().isMathMlGlyph()) {
            writeOpenMathTarget(fw, indent);
        }

        if (indent != null) {
            fw.write(indent);
        }
        fw.write(new StringBuffer().
                 append("<").append(getXHTMLName()).toString());
        writeXHTMLIntrinsicState(fw);
        boolean hasSons =
            writeXHTMLExtrinsicState(fw,
                                indent == null ? null : new StringBuffer().
                                          append(indent).append("  ").toString());
        if (hasSons) {
            if (indent != null) {
                fw.write(indent);
            }
            fw.write(new StringBuffer().
                     append("</").append(getXHTMLName()).append(">").toString());
        } else {
            fw.write("/>");
        }
        if (indent != null) {
            fw.write("\n");
        }

        if (! getParent().isMathMlGlyph()) {
            writeCloseMathTarget(fw, indent);
        }
    }

    /** 
     * Outputs the intrinsic state of this glyph: the attributes of the glyph.
     * @param fw the file writer object.
     * @exception IOException Problem while handling the file 
     */
    public final void writeXHTMLIntrinsicState(Writer fw)
        throws IOException
    {
        // Adds no attributes to the superclass output.
        super.writeXHTMLIntrinsicState(fw);
    }
}
