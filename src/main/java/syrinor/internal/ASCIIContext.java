package syrinor.internal;

import syrinor.FacadeInterface;
import syrinor.box.GlyphInterface;
import syrinor.error.ImplementationError;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.LazyDecalage;
import syrinor.format.LazyDecalageToBrother;
import syrinor.format.LazyDistance;
import syrinor.format.Modification;
import syrinor.format.ModificationStatus;
import syrinor.geometry.Point;
import syrinor.geometry.PositionToBrother;
import syrinor.geometry.PositionToFather;
import syrinor.geometry.Rectangle;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.PortableFontInterface;
import syrinor.resource.WrongResourceException;
import syrinor.selection.SelectionInterface;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * The context of the text output: glyphs are measured in characters, one
 * cell per character and one line per cell, and drawn as characters into a
 * grid. Text is written at the row above its baseline and overwrites the
 * cells; lines, delimiters and arrows are drawn with simple characters in the
 * cells left blank. Colours, backgrounds and rectangles are not drawn.
 */
public final class ASCIIContext implements ContextInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/ASCIIContext.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct a context. The initial font and colours are looked up when first
     * needed, since the facade defines its resources after this construction.
     *
     * @param facade the facade of this context.
     * @param initialFont name of the initial font, or null for the default font.
     * @param initialColor name of the initial foreground, or null for the default.
     * @param initialBackground name of the initial background, or null for the default.
     */
    public ASCIIContext(FacadeInterface facade, String initialFont, String initialColor,
                        String initialBackground) {
        _facade = facade;
        _initialFont = initialFont;
        _initialColor = initialColor;
        _initialBackground = initialBackground;
        _fontMetrics = new Hashtable();
        _charRegistry = new Hashtable[65536];
        _keyWordRegistry = new Hashtable();
        _clip = new Rectangle();
        _grid = new char[0][0];
    }

    ////////////////////////////////////////////////////////////////////////////
    // The grid.

    /**
     * Start a new drawing on a blank grid.
     *
     * @param columns number of columns.
     * @param rows number of rows.
     */
    public void newGrid(int columns, int rows) {
        _grid = new char[Math.max(rows, 0)][Math.max(columns, 0)];
        for (int row = 0; row < _grid.length; row++) {
            Arrays.fill(_grid[row], ' ');
        }
        _clip.setBounds(0, 0, columns, rows);
    }

    /**
     * Write the grid, one line per row, without the blanks that end a row.
     *
     * @param writer the writer.
     * @exception IOException if the writer fails.
     */
    public void writeGrid(Writer writer) throws IOException {
        for (int row = 0; row < _grid.length; row++) {
            int length = _grid[row].length;

            while (length > 0 && _grid[row][length - 1] == ' ') length--;
            writer.write(_grid[row], 0, length);
            writer.write('\n');
        }
    }

    /**
     * Release what this context holds. It must not be used afterwards.
     */
    public void dispose() {
        _facade = null;
        _fontMetrics = null;
        _charRegistry = null;
        _keyWordRegistry = null;
        _grid = null;
    }

    ////////////////////////////////////////////////////////////////////////////
    // State and resources.

    /**
     * Return the facade of this context.
     */
    public FacadeInterface getFacade() {
        return _facade;
    }

    /**
     * Return the current font, the initial one being looked up first.
     */
    public FontInterface getFont() {
        if (_font == null) {
            try {
                if (_initialFont != null && _facade.isFontDefined(_initialFont))
                    _font = _facade.getFont(_initialFont);
                else
                    _font = _facade.doGetDefaultFont();
            } catch (WrongResourceException exception) {
                throw new ImplementationError("Unexpected");
            }
        }
        return _font;
    }

    /**
     * Return the current foreground, the initial one being looked up first.
     */
    public ColorInterface getColor() {
        if (_color == null) {
            try {
                if (_initialColor != null && _facade.isColorDefined(_initialColor))
                    _color = _facade.getColor(_initialColor);
                else
                    _color = _facade.doGetDefaultColor();
            } catch (WrongResourceException exception) {
                throw new ImplementationError("Unexpected");
            }
        }
        return _color;
    }

    /**
     * Return the current background, the initial one being looked up first.
     */
    public ColorInterface getBackground() {
        if (_background == null) {
            try {
                if (_initialBackground != null && _facade.isColorDefined(_initialBackground))
                    _background = _facade.getColor(_initialBackground);
                else
                    _background = _facade.doGetDefaultBackground();
            } catch (WrongResourceException exception) {
                throw new ImplementationError("Unexpected");
            }
        }
        return _background;
    }

    /**
     * Return the metric of the current font.
     */
    public FontMetricInterface getFontMetric() {
        return getFontMetric(getFont());
    }

    /**
     * Return the metric of a font, one per font key.
     */
    public FontMetricInterface getFontMetric(FontInterface font) {
        FontMetricInterface metric = (FontMetricInterface) _fontMetrics.get(font.getKey());

        if (metric == null) {
            metric = new ASCIIFontMetric(font);
            _fontMetrics.put(font.getKey(), metric);
        }
        return metric;
    }

    /**
     * Change the current font and colours; a null argument keeps the current value.
     */
    public ContextMementoInterface set(FontInterface font, ColorInterface color,
                                       ColorInterface background) {
        ContextMementoInterface memento = newMemento();

        if (font != null) _font = font;
        if (color != null) _color = color;
        if (background != null) _background = background;
        return memento;
    }

    /**
     * Apply the colours of a selection.
     */
    public ContextMementoInterface set(SelectionInterface selection) {
        ContextMementoInterface memento = newMemento();

        set(selection, memento);
        return memento;
    }

    /**
     * Apply the colours of a selection of lower priority, where the ones before set none.
     */
    public void set(SelectionInterface selection, ContextMementoInterface memento) {
        ASCIIContextMemento state = (ASCIIContextMemento) memento;

        // A selection of lower priority only sets what the ones before left unset.
        if (state._selectionColor == null && selection.getColor() != null) {
            state._selectionColor = selection.getColor();
            _color = state._selectionColor;
        }
        if (state._selectionBackground == null && selection.getBackground() != null) {
            state._selectionBackground = selection.getBackground();
            _background = state._selectionBackground;
        }
    }

    /**
     * Restore the font and colours saved in a memento.
     */
    public void setState(ContextMementoInterface memento) {
        ASCIIContextMemento state = (ASCIIContextMemento) memento;

        _font = state._font;
        _color = state._color;
        _background = state._background;
    }

    /**
     * Give a memento back to the pool.
     */
    public void disposeMemento(ContextMementoInterface memento) {
        ((ASCIIContextMemento) memento).init(null, null, null);
        _mementos.push(memento);
    }

    /**
     * Text output is written as a whole by the facade: nothing to tell.
     */
    public void touch() {
    }

    /**
     * Text output has no cursor.
     */
    public void setCursor(Cursor cursor) {
    }

    /**
     * The grid is written by the facade: nothing to flush.
     */
    public void flush() {
    }

    /**
     * Return the zone of the grid.
     */
    public Rectangle getClipBounds() {
        return _clip;
    }

    /**
     * The whole grid is drawn at each update: no zone to record.
     */
    public void setRefreshZone(int x, int y, int width, int height) {
    }

    ////////////////////////////////////////////////////////////////////////////
    // Flyweight registries.

    /**
     * Return the registries of the flyweight characters, by character code.
     */
    public Hashtable[] getFlyWeightRegistryForChar() {
        return _charRegistry;
    }

    /**
     * Return the registry of the flyweight key words.
     */
    public Hashtable getFlyWeigthRegistryForKeyWord() {
        return _keyWordRegistry;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Pools.

    /**
     * Return a point at 0/0, from the pool.
     */
    public Point newPoint() {
        if (_points.isEmpty()) return new Point();
        Point point = (Point) _points.pop();

        point.setLocation(0, 0);
        return point;
    }

    /**
     * Give a point back to the pool.
     */
    public void disposePoint(Point point) {
        _points.push(point);
    }

    /**
     * Return a null position to the father, from the pool.
     */
    public PositionToFather newPositionToFather() {
        if (_positionsToFather.isEmpty()) return new PositionToFather();
        PositionToFather position = (PositionToFather) _positionsToFather.pop();

        position.setDx(0);
        position.setDy(0);
        return position;
    }

    /**
     * Give a position to the father back to the pool.
     */
    public void disposePositionToFather(PositionToFather position) {
        _positionsToFather.push(position);
    }

    /**
     * Return a position to the brother copied from a position, from the pool.
     */
    public PositionToBrother newPositionToBrother(PositionToFather position) {
        if (_positionsToBrother.isEmpty()) return new PositionToBrother(position);
        PositionToBrother copy = (PositionToBrother) _positionsToBrother.pop();

        copy.setDx(position.getDx());
        copy.setDy(position.getDy());
        return copy;
    }

    /**
     * Give a position to the brother back to the pool.
     */
    public void disposePositionToBrother(PositionToBrother position) {
        _positionsToBrother.push(position);
    }

    /**
     * Return a modification of status NONE, from the pool.
     */
    public Modification newModification() {
        return newModification(ModificationStatus.NONE);
    }

    /**
     * Return a modification, from the pool.
     */
    public Modification newModification(ModificationStatus status) {
        if (_modifications.isEmpty()) return new Modification(status);
        Modification modification = (Modification) _modifications.pop();

        modification.init(status);
        return modification;
    }

    /**
     * Give a modification back to the pool.
     */
    public void disposeModification(Modification modification) {
        _modifications.push(modification);
    }

    /**
     * Return an absolute lazy decalage of a glyph, from the pool.
     */
    public LazyDecalage newLazyDecalage(GlyphInterface glyph) {
        if (_lazyDecalages.isEmpty()) return new LazyDecalage(glyph);
        LazyDecalage decalage = (LazyDecalage) _lazyDecalages.pop();

        decalage.init(glyph, null);
        return decalage;
    }

    /**
     * Give a lazy decalage back to the pool.
     */
    public void disposeLazyDecalage(LazyDecalage decalage) {
        _lazyDecalages.push(decalage);
    }

    /**
     * Return a lazy distance, from the pool.
     */
    public LazyDistance newLazyDistance(GlyphInterface glyph, DistanceInterface distance,
                                        DecalageInterface decalage) {
        if (_lazyDistances.isEmpty()) return new LazyDistance(glyph, distance, decalage);
        LazyDistance lazyDistance = (LazyDistance) _lazyDistances.pop();

        lazyDistance.init(glyph, distance, decalage);
        return lazyDistance;
    }

    /**
     * Give a lazy distance back to the pool.
     */
    public void disposeLazyDistance(LazyDistance distance) {
        _lazyDistances.push(distance);
    }

    /**
     * Return a lazy decalage to a brother, from the pool.
     */
    public LazyDecalageToBrother newLazyDecalageToBrother(GlyphInterface glyph,
                                                          GlyphInterface brother,
                                                          DecalageInterface decalage) {
        if (_lazyDecalagesToBrother.isEmpty())
            return new LazyDecalageToBrother(glyph, brother, decalage);
        LazyDecalageToBrother lazyDecalage = (LazyDecalageToBrother) _lazyDecalagesToBrother.pop();

        lazyDecalage.init(glyph, brother, decalage);
        return lazyDecalage;
    }

    /**
     * Give a lazy decalage to a brother back to the pool.
     */
    public void disposeLazyDecalageToBrother(LazyDecalageToBrother decalage) {
        _lazyDecalagesToBrother.push(decalage);
    }

    /**
     * Return a pair of a glyph and no path, from the pool.
     */
    public PairGlyphPath newPairGlyphPath(GlyphInterface glyph) {
        if (_pairs.isEmpty()) return new PairGlyphPath(glyph);
        PairGlyphPath pair = (PairGlyphPath) _pairs.pop();

        pair.setGlyph(glyph);
        pair.setPath(null);
        return pair;
    }

    /**
     * Give a pair back to the pool.
     */
    public void disposePairGlyphPath(PairGlyphPath pair) {
        _pairs.push(pair);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Drawing.

    /**
     * Write a character in the row above its baseline.
     */
    public void drawChar(char c, int x, int y) {
        putText(c, x, y - 1);
    }

    /**
     * Write characters in the row above their baseline.
     */
    public void drawChars(char[] chars, int x, int y) {
        for (int i = 0; i < chars.length; i++) putText(chars[i], x + i, y - 1);
    }

    /**
     * Write a string in the row above its baseline.
     */
    public void drawString(String s, int x, int y) {
        for (int i = 0; i < s.length(); i++) putText(s.charAt(i), x + i, y - 1);
    }

    /**
     * Write the string of a symbol as text: the portable font has no drawing in text.
     */
    public void drawSymbol(PortableFontInterface font, String s, int x, int y) {
        drawString(s, x, y);
    }

    /**
     * Draw a line: '-' along a row, '|' down a column, '/' or '\' otherwise.
     */
    public void drawLine(int x1, int y1, int x2, int y2) {
        if (y1 == y2) {
            // From the left end up to the right one, excluded, and at least one cell.
            int right = Math.max(Math.max(x1, x2), Math.min(x1, x2) + 1);

            for (int x = Math.min(x1, x2); x < right; x++) putLine('-', x, y1);
        } else {
            // One cell per row, the column moving along the line.
            int top = Math.min(y1, y2);
            int bottom = Math.max(y1, y2);
            int xTop = (y1 < y2) ? x1 : x2;
            int xBottom = (y1 < y2) ? x2 : x1;
            char c = (x1 == x2) ? '|' : ((xTop < xBottom) ? '\\' : '/');

            for (int y = top; y < bottom; y++)
                putLine(c, xTop + (xBottom - xTop) * (y - top) / (bottom - top), y);
        }
    }

    /**
     * Draw a line, whatever its thickness.
     */
    public void drawLine(int x1, int y1, int x2, int y2, float thickness) {
        drawLine(x1, y1, x2, y2);
    }

    /**
     * Draw a dashed line as a plain line.
     */
    public void drawDashedLine(int x1, int y1, int x2, int y2) {
        drawLine(x1, y1, x2, y2);
    }

    /**
     * Rectangles are not drawn on the grid.
     */
    public void drawRectangle(int x, int y, int width, int height, ColorInterface color) {
    }

    /**
     * Backgrounds are not drawn on the grid.
     */
    public void fillRectangle(int x, int y, int width, int height) {
    }

    /**
     * Draw "<-" across the box.
     */
    public void drawLeftArrow(int x, int y, int width, int height) {
        drawArrow(x, y, width, height, '<', '-');
    }

    /**
     * Draw "->" across the box.
     */
    public void drawRightArrow(int x, int y, int width, int height) {
        drawArrow(x, y, width, height, '-', '>');
    }

    /**
     * Draw "<->" across the box.
     */
    public void drawLeftRightArrow(int x, int y, int width, int height) {
        drawArrow(x, y, width, height, '<', '>');
    }

    /**
     * Draw '[' down the column left of x, the right edge of the box.
     */
    public void drawLeftHook(int x, int y, float width, float height) {
        drawDelimiter(x - 1, y, height, '[', '[', '[', '[');
    }

    /**
     * Draw ']' down the column x, the left edge of the box.
     */
    public void drawRightHook(int x, int y, float width, float height) {
        drawDelimiter(x, y, height, ']', ']', ']', ']');
    }

    /**
     * Draw a left brace down the column left of x, the right edge of the box.
     */
    public void drawLeftBrace(int x, int y, float width, float height) {
        drawDelimiter(x - 1, y, height, '{', '/', '{', '\\');
    }

    /**
     * Draw a right brace down the column x, the left edge of the box.
     */
    public void drawRightBrace(int x, int y, float width, float height) {
        drawDelimiter(x, y, height, '}', '\\', '}', '/');
    }

    /**
     * Draw a left brace down the column left of x, the right edge of the box.
     */
    public void drawCompositeLeftBrace(int x, int y, float width, float height) {
        drawLeftBrace(x, y, width, height);
    }

    /**
     * Draw a right brace down the column x, the left edge of the box.
     */
    public void drawCompositeRightBrace(int x, int y, float width, float height) {
        drawRightBrace(x, y, width, height);
    }

    /**
     * Draw a left parenthesis down the last column of the box, which starts at x.
     */
    public void drawLeftParenthese(float x, int y, float width, float height) {
        drawDelimiter((int) (x + width) - 1, y, height, '(', '/', '|', '\\');
    }

    /**
     * Draw a right parenthesis down the first column of the box, which ends at x.
     */
    public void drawRightParenthese(float x, int y, float width, float height) {
        drawDelimiter((int) (x - width), y, height, ')', '\\', '|', '/');
    }

    /**
     * Draw a left parenthesis down the column left of x, the right edge of the box.
     */
    public void drawCompositeLeftParenthese(int x, int y, float width, float height) {
        drawLeftParenthese(x - width, y, width, height);
    }

    /**
     * Draw a right parenthesis down the column x, the left edge of the box.
     */
    public void drawCompositeRightParenthese(int x, int y, float width, float height) {
        drawRightParenthese(x + width, y, width, height);
    }

    /**
     * Draw an integral sign down the column x.
     */
    public void drawIntegral(float x, int y, float width, float height) {
        drawDelimiter((int) x, y, height, 'S', '/', '|', '/');
    }

    /**
     * Draw an integral sign down the column x.
     */
    public void drawCompositeIntegral(float x, int y, float width, float height) {
        drawIntegral(x, y, width, height);
    }

    /**
     * Draw an arrow on the middle row of its box, at least two cells wide.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     * @param left the first character.
     * @param right the last character.
     */
    private final void drawArrow(int x, int y, int width, int height, char left, char right) {
        int row = y + Math.max(height - 1, 0) / 2;
        int last = x + Math.max(width, 2) - 1;

        putLine(left, x, row);
        for (int column = x + 1; column < last; column++) putLine('-', column, row);
        putLine(right, last, row);
    }

    /**
     * Draw a delimiter in a column, from the top row down over its height.
     *
     * @param x the column.
     * @param y the top row.
     * @param height the number of rows.
     * @param single the character of a delimiter one row high.
     * @param top the character of the top row.
     * @param middle the character of the middle row.
     * @param bottom the character of the bottom row.
     */
    private final void drawDelimiter(int x, int y, float height, char single, char top,
                                     char middle, char bottom) {
        int rows = Math.max((int) height, 1);

        if (rows == 1) {
            putLine(single, x, y);
            return;
        }
        for (int i = 0; i < rows; i++) {
            char c = (i == 0) ? top : ((i == rows - 1) ? bottom : ((i == (rows - 1) / 2) ? middle : '|'));

            putLine(c, x, y + i);
        }
    }

    /**
     * Write a character of text in a cell, replacing what is there. A control
     * character is written as '?'.
     *
     * @param c the character.
     * @param column the column.
     * @param row the row.
     */
    private final void putText(char c, int column, int row) {
        if (row < 0 || row >= _grid.length || column < 0 || column >= _grid[row].length) return;
        _grid[row][column] = (c < ' ' || (c >= '\u007f' && c < '\u00a0')) ? '?' : c;
    }

    /**
     * Write a character of a drawing in a cell, if the cell is blank.
     *
     * @param c the character.
     * @param column the column.
     * @param row the row.
     */
    private final void putLine(char c, int column, int row) {
        if (row < 0 || row >= _grid.length || column < 0 || column >= _grid[row].length) return;
        if (_grid[row][column] == ' ') _grid[row][column] = c;
    }

    /**
     * Return a memento of the current state, from the pool.
     *
     * @return the memento.
     */
    private final ContextMementoInterface newMemento() {
        ASCIIContextMemento memento = _mementos.isEmpty()
            ? new ASCIIContextMemento() : (ASCIIContextMemento) _mementos.pop();

        memento.init(getFont(), getColor(), getBackground());
        return memento;
    }

    /**
     * The facade.
     */
    private FacadeInterface _facade;

    /**
     * Name of the initial font, or null.
     */
    private String _initialFont;

    /**
     * Name of the initial foreground, or null.
     */
    private String _initialColor;

    /**
     * Name of the initial background, or null.
     */
    private String _initialBackground;

    /**
     * The current font, null until first needed.
     */
    private FontInterface _font;

    /**
     * The current foreground, null until first needed.
     */
    private ColorInterface _color;

    /**
     * The current background, null until first needed.
     */
    private ColorInterface _background;

    /**
     * The metrics, by font key.
     */
    private Hashtable _fontMetrics;

    /**
     * The flyweight characters, by character code then font key.
     */
    private Hashtable[] _charRegistry;

    /**
     * The flyweight key words.
     */
    private Hashtable _keyWordRegistry;

    /**
     * The zone of the grid.
     */
    private Rectangle _clip;

    /**
     * The grid, by row then column.
     */
    private char[][] _grid;

    /**
     * Pool of points.
     */
    private Stack _points = new Stack();

    /**
     * Pool of positions to the father.
     */
    private Stack _positionsToFather = new Stack();

    /**
     * Pool of positions to the brother.
     */
    private Stack _positionsToBrother = new Stack();

    /**
     * Pool of modifications.
     */
    private Stack _modifications = new Stack();

    /**
     * Pool of lazy decalages.
     */
    private Stack _lazyDecalages = new Stack();

    /**
     * Pool of lazy distances.
     */
    private Stack _lazyDistances = new Stack();

    /**
     * Pool of lazy decalages to a brother.
     */
    private Stack _lazyDecalagesToBrother = new Stack();

    /**
     * Pool of pairs of a glyph and a path.
     */
    private Stack _pairs = new Stack();

    /**
     * Pool of mementos.
     */
    private Stack _mementos = new Stack();
}
