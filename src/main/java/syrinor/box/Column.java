package syrinor.box;

import syrinor.MeasureInterface;
import syrinor.internal.VectorGlyph;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;

/**
 * The component of a paragraph: a vertical list of its Lines. The lines are
 * the knots following the head of the paragraph's LineData chain; the
 * paragraph changes that chain itself, so inserting or removing a child here
 * only keeps the parent links.
 */
public final class Column extends VerticalAbstract {

    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Column.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * The head of the chain of lines.
     */
    private LineData _datas;

    /**
     * Construct a left justified column.
     *
     * @param indent the indent of every line but the first.
     * @param interline the space between two lines.
     * @param children the children of the paragraph, read by its lines.
     */
    public Column(MeasureInterface indent, MeasureInterface interline, VectorGlyph children) {
        super(indent, interline, Justification.LEFT);
    }

    /**
     * Set the head of the chain of lines.
     */
    void setDatas(LineData head) {
        _datas = head;
    }

    /**
     * @return the knot of the line of the given rank, or null.
     */
    LineData findLine(int lineIndex) {
        LineData line = _datas.getNextLine();
        for (int i = 0; i < lineIndex && line != null; i++) {
            line = line.getNextLine();
        }
        return line;
    }

    /**
     * @return the line of the given rank.
     */
    public GlyphInterface getChild(int i) {
        LineData line = (i < 0) ? null : findLine(i);
        if (line == null) {
            report(new GlyphOutOfBoundError(this, i));
            return null;
        }
        return line.getComponent();
    }

    /**
     * @return the number of lines.
     */
    public int numberOfChildren() {
        int count = 0;
        for (LineData line = _datas.getNextLine(); line != null; line = line.getNextLine()) {
            count++;
        }
        return count;
    }

    /**
     * The column is transparent in paths: the line gives a rank in the
     * paragraph.
     */
    protected PathInterface computePathTo(GlyphInterface line, PathInterface path) {
        return getParent().computePathTo(this, path);
    }

    /**
     * Every line reads the selection of the paragraph.
     */
    protected SelectionPathInterface zoomInSelection(SelectionPathInterface selection, int i) {
        return selection;
    }
}
