package syrinor.box;

import syrinor.MeasureInterface;
import syrinor.format.ActionNewLine;
import syrinor.format.AlternativeInterface;
import syrinor.format.DecalageInterface;
import syrinor.internal.VectorGlyph;
import syrinor.path.LinearPath;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;

/**
 * A line of a paragraph: a horizontal list over the slice [begin, end) of
 * the paragraph's children, the range being given by its LineData knot.
 * The parent of a Line is the paragraph's Column. A child that does not fit
 * makes the line offer to break the paragraph before it.
 */
public final class Line extends HorizontalAbstract {

    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Line.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * The children of the whole paragraph.
     */
    private VectorGlyph _children;

    /**
     * The knot giving the range of this line.
     */
    private LineData _datas;

    /**
     * Construct a line; its range is set by the LineData built with it.
     *
     * @param interWord the space between two words.
     * @param paragraphChildren the children of the whole paragraph.
     */
    public Line(MeasureInterface interWord, VectorGlyph paragraphChildren) {
        super(interWord);
        _children = paragraphChildren;
    }

    /**
     * Set the knot giving the range of this line.
     */
    void setDatas(LineData datas) {
        _datas = datas;
    }

    /**
     * @return the child at the given rank in this line.
     */
    public GlyphInterface getChild(int i) {
        return _children.elementAt(_datas.getBeginOfLine() + i);
    }

    /**
     * @return the number of children of this line.
     */
    public int numberOfChildren() {
        return _datas.getEndOfLine() - _datas.getBeginOfLine();
    }

    /**
     * Offer to break the paragraph after the child of the given decalage,
     * so that the child being laid out begins the next line.
     */
    public void tryAlternativeForDecalage(DecalageInterface decalage,
                                          AlternativeInterface alternative) {
        if (decalage.hasBrother()) {
            alternative.tryBetter(new ActionNewLine(decalage.getBrother()),
                                  getParent().getParent(), decalage);
        }
        super.tryAlternativeForDecalage(decalage, alternative);
    }

    /**
     * The path to a child is a rank in the paragraph, not in the line.
     */
    protected PathInterface computePathTo(GlyphInterface child, PathInterface path) {
        PathInterface result = new LinearPath(_datas.getBeginOfLine() + indexOf(child));
        if (path != null) {
            result.addChild(path);
        }
        return getParent().computePathTo(this, result);
    }

    /**
     * The selection holds ranks in the paragraph.
     */
    protected SelectionPathInterface zoomInSelection(SelectionPathInterface selection, int i) {
        return selection == null ? null : selection.search(_datas.getBeginOfLine() + i);
    }
}
