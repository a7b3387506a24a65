/*
 * Lays children out vertically through VerticalAbstract and draws a horizontal line in the gap
 * above each child after the first. A local vector mirrors the child list kept by the superclass:
 * inserts, replacements and removals go to the superclass first and then to the vector, and
 * getChild and numberOfChildren read only the vector. Lines are added after the superclass draws
 * the content, and only while the glyph is clean. Each line's start and length come from whichever
 * of two neighbouring children the justification selects.
 */
package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.VectorGlyph;
import syrinor.path.SelectionPathInterface;

public class DecoratedVertical extends VerticalAbstract {
    
    /**
     * Local copy of the child list, updated after each superclass call; the two lists must stay at
     * the same length and order for indices to agree.
     */
    private VectorGlyph _children = new VectorGlyph(5, 5);

    public DecoratedVertical(MeasureInterface indent, MeasureInterface interline, 
                             Justification justification, EntryExitPolicy entryPolicy,
                             EntryExitPolicy exitPolicy) {
        super(indent, interline, justification, entryPolicy, exitPolicy);
    }

    /**
     * Integer indent and interline are wrapped as Measure values in UnitInterface.BLANK_TENTH
     * units.
     */
    public DecoratedVertical(int indent, int interline, Justification justification,
                             EntryExitPolicy entryPolicy, EntryExitPolicy exitPolicy) {
        super(new Measure(indent, UnitInterface.BLANK_TENTH),
              new Measure(interline, UnitInterface.BLANK_TENTH),
              justification, entryPolicy, exitPolicy);
    }

    /**
     * Defaults to left justification, entry through the first child and exit through the last.
     */
    public DecoratedVertical(MeasureInterface indent, MeasureInterface interline) {
        super(indent, interline, Justification.LEFT, EntryExitPolicy.FIRST,
              EntryExitPolicy.LAST);
    }

    public DecoratedVertical(int indent, int interline) {
        this(new Measure(indent, UnitInterface.BLANK_TENTH),
             new Measure(interline, UnitInterface.BLANK_TENTH));
    }
    
    public DecoratedVertical() {
        // Zero indent and zero interline, so the drawn lines sit one unit above each child's top
        // edge.
        this(0, 0);
    }
    
    final public Object clone() throws CloneNotSupportedException {
        // The copy gets a fresh vector before any child is added, so its child list starts empty
        // and is filled only with the clones added below.
        DecoratedVertical newClone = (DecoratedVertical) super.clone();

        newClone._children = new VectorGlyph(numberOfChildren(), 5);

        for (int i = 0,
                 size = numberOfChildren();
             i < size;
             ++i) {
            // Each child is cloned and appended to the copy, so the copy holds its own child
            // glyphs; the loop bound is read from the original.
            newClone.addChild((GlyphInterface) getChild(i).clone());
        }

        return newClone;
    }

    final public GlyphInterface getChild(int i) {
        return _children.elementAt(i);
    }

    final public void insertChild(int i, GlyphInterface gi) {
        // The superclass is updated before the local vector, and the same order holds for replace
        // and remove, so index i must be valid for both lists at the time of the call.
        super.insertChild(i, gi);
        _children.insertElementAt(gi, i);
    }

    final public void replaceChild(int i, GlyphInterface gi) {
        super.replaceChild(i, gi);
        _children.setElementAt(gi, i);
    }

    final public void removeChild(int i) {
        super.removeChild(i);
        _children.removeElementAt(i);
    }

    final public int numberOfChildren() {
        return _children.size();
    }

    //////////////////////////////////////////////////////////////////////////
    //
    //                             Drawing
    //

    public void draw2DClean(ContextInterface context,
			    Transformer parentTransformation,
			    SelectionPathInterface pathSelection, Rectangle clip,
                            Rectangle refreshBBox) {
	super.draw2DClean(context, parentTransformation, pathSelection, clip, refreshBBox);
        drawLines(context, parentTransformation, clip);
    }

    public void draw2DClean(ContextInterface context,
			    Transformer parentTransformation,
			    Rectangle clip, Rectangle refreshBBox) {
	super.draw2DClean(context, parentTransformation, clip, refreshBBox);
        drawLines(context, parentTransformation, clip);
    }

    public boolean draw2D(ContextInterface context, Transformer parentTransformation,
			  SelectionPathInterface path, Rectangle clip, Rectangle refreshBBox) {
        // While the glyph is dirty or new, the content is still drawn but no lines are added, and
        // false is returned.
        if (!isClean()) {
            super.draw2D(context, parentTransformation, path, clip, refreshBBox);

            return false;
        }

	// Lines go on top of the content, and the superclass's result is passed back unchanged.
	boolean drawDone = super.draw2D(context, parentTransformation, path, clip, refreshBBox);

        drawLines(context, parentTransformation, clip);

        return drawDone;
    }

    public boolean draw2D(ContextInterface context, Transformer parentTransformation,
                          Rectangle clip, Rectangle refreshBBox) {
        if (!isClean()) {
            super.draw2D(context, parentTransformation, clip, refreshBBox);

            return false;
        }

	boolean drawDone = super.draw2D(context, parentTransformation, clip, refreshBBox);

        drawLines(context, parentTransformation, clip);

        return drawDone;
    }

    // Draws a separating line above every child but the first, sized
    // after the wider of the child and its predecessor.
    public void drawLines(ContextInterface context,
			  Transformer parentTransformation, 
                          Rectangle clip) {
        GlyphInterface previous = null;
        Dimension previousSize = null;
        GlyphInterface reference;
        Dimension referenceSize;
        GlyphInterface child;
        Dimension size;
        int firstChildFlag = 1;
        // Half the interline, using integer division: an interline of 7 gives 3. Lines are placed
        // this far plus one unit above each child's top edge.
        int yLine = getInterline()/2;

        if (numberOfChildren() == 0)
            return;

	for (int i = 0; i < numberOfChildren(); ++i) {
            child = getChild(i);
            size = child.getSizeValue();
            
            // firstChildFlag is 1 only for the first child, which gets no line above it; it just becomes the
            // first "previous".
            if (firstChildFlag != 0) {
                firstChildFlag = 0;
            } else {
                // The justification decides which neighbour sets the line's start and length.
                switch (getJustification().getEnum()) {
                case Justification.CENTER_CODE:
                    // Centered: the child or predecessor with the larger exit point X is the
                    // reference, and its exit point X becomes the line length.
                    if (size.getExitPointX() > previousSize.getExitPointX()) {
                        reference = child;
                        referenceSize = size;
                    } else {
                        reference = previous;
                        referenceSize = previousSize;
                    }

                    // Every case draws a zero-height rectangle starting at this glyph's
                    // transformed origin plus the reference child's origin X. Its Y is the
                    // transformed origin Y plus the child's origin Y, minus the child's upper-left
                    // Y, yLine and 1.
                    context.drawRectangle(parentTransformation.applyToX(getOriginX())
					  + reference.getOriginX(),
					  parentTransformation.applyToY(getOriginY())
                                          + child.getOriginY()
                                          - size.getUpperLeftY() - yLine - 1,
					  referenceSize.getExitPointX(),
					  0,
                                          context.getColor());
                    
                    break;

                case Justification.RIGHT_CODE:
                    // Right-justified: the child whose origin lies further left is the reference,
                    // and the line length is its bottom-right X.
                    if (child.getOriginX() < previous.getOriginX()) {
                        reference = child;
                        referenceSize = size;
                    } else {
                        reference = previous;
                        referenceSize = previousSize;
                    }

                    context.drawRectangle(parentTransformation.applyToX(getOriginX())
					  + reference.getOriginX(),
					  parentTransformation.applyToY(getOriginY())
                                          + child.getOriginY()
                                          - size.getUpperLeftY() - yLine - 1,
					  referenceSize.getBottomRightX(),
					  0,
                                          context.getColor());
                    
                    break;

                default:
                    // Any other justification compares bottom-right X. Example: the predecessor
                    // ends at 80 and the child at 120, so the child is the reference.
                    if (size.getBottomRightX() > previousSize.getBottomRightX()) {
                        reference = child;
                        referenceSize = size;
                    } else {
                        reference = previous;
                        referenceSize = previousSize;
                    }

                    // The start moves right by the reference's upper-left X, and the length runs
                    // from that X to its exit point X.
                    context.drawRectangle(parentTransformation.applyToX(getOriginX())
					  + reference.getOriginX()
                                          + referenceSize.getUpperLeftX(),
					  parentTransformation.applyToY(getOriginY())
                                          + child.getOriginY()
                                          - size.getUpperLeftY() - yLine - 1,
					  referenceSize.getExitPointX() - referenceSize.getUpperLeftX(),
					  0,
                                          context.getColor());
                }
            }

            // The current child becomes the predecessor for the next line.
            previous = child;
            previousSize = size;
        }
    }
}
