package syrinor.internal;

import syrinor.FacadeInterface;
import syrinor.error.ImplementationError;
import syrinor.geometry.Rectangle;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.PortableFontInterface;
import syrinor.resource.WrongResourceException;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

/**
 * The context of the text output: glyphs are measured in characters, one
 * cell per character and one line per cell, and drawn as characters into a
 * grid. Text is written at the row above its baseline and overwrites the
 * cells; lines, delimiters and arrows are drawn with simple characters in the
 * cells left blank. Colours, backgrounds and rectangles are not drawn.
 */
public final class ASCIIContext extends ContextAbstract {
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
        super(facade, initialFont, initialColor, initialBackground);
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
        super.dispose();
        _grid = null;
    }

    ////////////////////////////////////////////////////////////////////////////
    // State and resources.

    /**
     * Return the initial font: the named one if defined when first needed, else the default.
     */
    protected FontInterface getInitialFont() {
        if (_initialFont == null) {
            try {
                if (_initialFontName != null && getFacade().isFontDefined(_initialFontName))
                    _initialFont = getFacade().getFont(_initialFontName);
                else
                    _initialFont = getFacade().doGetDefaultFont();
            } catch (WrongResourceException exception) {
                throw new ImplementationError("Unexpected");
            }
        }
        return _initialFont;
    }

    /**
     * Return the initial foreground: the named one if defined when first needed, else the default.
     */
    protected ColorInterface getInitialColor() {
        if (_initialColor == null) {
            try {
                if (_initialColorName != null && getFacade().isColorDefined(_initialColorName))
                    _initialColor = getFacade().getColor(_initialColorName);
                else
                    _initialColor = getFacade().doGetDefaultColor();
            } catch (WrongResourceException exception) {
                throw new ImplementationError("Unexpected");
            }
        }
        return _initialColor;
    }

    /**
     * Return the initial background: the named one if defined when first needed, else the default.
     */
    protected ColorInterface getInitialBackground() {
        if (_initialBackground == null) {
            try {
                if (_initialBackgroundName != null
                    && getFacade().isColorDefined(_initialBackgroundName))
                    _initialBackground = getFacade().getColor(_initialBackgroundName);
                else
                    _initialBackground = getFacade().doGetDefaultBackground();
            } catch (WrongResourceException exception) {
                throw new ImplementationError("Unexpected");
            }
        }
        return _initialBackground;
    }

    /**
     * Return a new metric of a font: one cell per character.
     */
    protected FontMetricInterface newFontMetric(FontInterface font) {
        return new ASCIIFontMetric(font);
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
     * The zone of the grid.
     */
    private Rectangle _clip;

    /**
     * The grid, by row then column.
     */
    private char[][] _grid;
}
