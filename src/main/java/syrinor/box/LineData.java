package syrinor.box;

/**
 * A knot of the chain of lines of a paragraph. A knot gives the range
 * [begin, end) of the paragraph's children shown by its Line, and the next
 * knot. The head of the chain holds no line; the lines follow it, and their
 * ranges are contiguous.
 */
public final class LineData {

    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/LineData.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Rank in the paragraph of the first child of the line.
     */
    private int _beginOfLine;

    /**
     * Rank in the paragraph after the last child of the line.
     */
    private int _endOfLine;

    /**
     * The line glyph, null for the head.
     */
    private Line _component;

    /**
     * The next knot, null for the last one.
     */
    private LineData _nextLine;

    /**
     * Construct the head of a chain: an empty range and no line.
     */
    public LineData() {
        this(0, 0, null, null, null);
    }

    /**
     * Construct a knot, linked after the previous one, and tell the line its
     * knot.
     *
     * @param begin rank of the first child of the line.
     * @param end rank after the last child of the line.
     * @param line the line glyph.
     * @param previous the knot before this one, or null.
     * @param next the knot after this one, or null.
     */
    public LineData(int begin, int end, Line line, LineData previous, LineData next) {
        _beginOfLine = begin;
        _endOfLine = end;
        _component = line;
        _nextLine = next;
        if (previous != null) {
            previous.setNextLine(this);
        }
        if (line != null) {
            line.setDatas(this);
        }
    }

    /**
     * @return the line glyph.
     */
    public Line getComponent() {
        return _component;
    }

    /**
     * @return the rank of the first child of the line.
     */
    public int getBeginOfLine() {
        return _beginOfLine;
    }

    /**
     * Set the rank of the first child of the line.
     */
    public void setBeginOfLine(int begin) {
        _beginOfLine = begin;
    }

    /**
     * @return the rank after the last child of the line.
     */
    public int getEndOfLine() {
        return _endOfLine;
    }

    /**
     * Set the rank after the last child of the line.
     */
    public void setEndOfLine(int end) {
        _endOfLine = end;
    }

    /**
     * Move the end of this line by delta, and the ranges of all the following
     * lines with it, so the ranges stay contiguous.
     *
     * @param delta the number of children added (or removed when negative).
     */
    public void moveEndOfLine(int delta) {
        _endOfLine += delta;
        for (LineData line = _nextLine; line != null; line = line._nextLine) {
            line._beginOfLine += delta;
            line._endOfLine += delta;
        }
    }

    /**
     * @return the next knot, or null.
     */
    public LineData getNextLine() {
        return _nextLine;
    }

    /**
     * Set the next knot.
     */
    public void setNextLine(LineData next) {
        _nextLine = next;
    }
}
