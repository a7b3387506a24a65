package syrinor.internal;

import syrinor.FacadeInterface;
import syrinor.geometry.Rectangle;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.PortableFontInterface;
import syrinor.resource.WrongResourceException;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

/**
 * The context of the graphic facades: it draws with a java.awt.Graphics,
 * in the AWT fonts and colours of the current resources. The Graphics is
 * given by the facade before each drawing (setGraphics); without one, the
 * drawing primitives do nothing. The client is the component displaying the
 * facade; it may be null (printing), and then touch and setCursor do nothing.
 */
public class InteractiveContext extends ContextAbstract {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/InteractiveContext.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Length of the dashes, and of the gaps between them, of a dashed line.
     */
    private static final int DASH = 4;

    /**
     * The component displaying the facade, or null.
     */
    private InteractiveClientInterface _client;

    /**
     * The graphics to draw on, or null.
     */
    private Graphics _graphics;

    /**
     * Last zone recorded by setRefreshZone.
     */
    private Rectangle _refreshZone;

    /**
     * Construct a context. The initial names are resolved when first used,
     * since the facade may define them after building its context; an
     * undefined or null name gives the default of the facade.
     *
     * @param facade the facade of the context.
     * @param initialFont name of the initial font, or null.
     * @param initialColor name of the initial foreground, or null.
     * @param initialBackground name of the initial background, or null.
     * @param client the component displaying the facade, or null.
     */
    public InteractiveContext(FacadeInterface facade, String initialFont, String initialColor,
                              String initialBackground, InteractiveClientInterface client) {
        super(facade, initialFont, initialColor, initialBackground);
        _client = client;
        _graphics = null;
        _refreshZone = new Rectangle();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Graphics.

    /**
     * Set the graphics the primitives draw on.
     *
     * @param graphics the graphics, or null to draw nothing.
     */
    public void setGraphics(Graphics graphics) {
        _graphics = graphics;
    }

    /**
     * Return the graphics the primitives draw on.
     *
     * @return the graphics, or null.
     */
    public Graphics getGraphics() {
        return _graphics;
    }

    ////////////////////////////////////////////////////////////////////////////
    // State and resources.

    /**
     * Return the initial font: the named one once it is defined, else the default font.
     */
    protected FontInterface getInitialFont() {
        if (_initialFont != null) return _initialFont;
        if ((_initialFontName != null) && getFacade().isFontDefined(_initialFontName)) {
            try {
                _initialFont = getFacade().getFont(_initialFontName);
                return _initialFont;
            } catch (WrongResourceException e) {
                // Removed meanwhile: the default is used.
            }
        }
        return getFacade().doGetDefaultFont();
    }

    /**
     * Return the initial foreground: the named one once it is defined, else the default colour.
     */
    protected ColorInterface getInitialColor() {
        if (_initialColor != null) return _initialColor;
        if ((_initialColorName != null) && getFacade().isColorDefined(_initialColorName)) {
            try {
                _initialColor = getFacade().getColor(_initialColorName);
                return _initialColor;
            } catch (WrongResourceException e) {
                // Removed meanwhile: the default is used.
            }
        }
        return getFacade().doGetDefaultColor();
    }

    /**
     * Return the initial background: the named one once it is defined, else the default background.
     */
    protected ColorInterface getInitialBackground() {
        if (_initialBackground != null) return _initialBackground;
        if ((_initialBackgroundName != null) && getFacade().isColorDefined(_initialBackgroundName)) {
            try {
                _initialBackground = getFacade().getColor(_initialBackgroundName);
                return _initialBackground;
            } catch (WrongResourceException e) {
                // Removed meanwhile: the default is used.
            }
        }
        return getFacade().doGetDefaultBackground();
    }

    /**
     * Return a new metric of a font, measured on the current graphics, or by
     * the toolkit when there is none.
     *
     * @param font the font.
     * @return its metric.
     */
    protected FontMetricInterface newFontMetric(FontInterface font) {
        java.awt.Font awtFont = font.getAwtFont();
        Graphics graphics = _graphics;
        FontMetrics awtMetrics;
        if (graphics != null) {
            awtMetrics = graphics.getFontMetrics(awtFont);
        } else {
            awtMetrics = Toolkit.getDefaultToolkit().getFontMetrics(awtFont);
        }
        return new AWTFontMetric(font, font.getKey(), awtMetrics);
    }

    /**
     * Tell the client that the glyphs changed.
     */
    public void touch() {
        if (_client != null) _client.touch();
    }

    /**
     * Change the mouse cursor of the client.
     *
     * @param cursor the new cursor.
     */
    public void setCursor(Cursor cursor) {
        if (_client != null) _client.setCursor(cursor);
    }

    /**
     * The AWT draws at once: nothing to flush.
     */
    public void flush() {
    }

    /**
     * Return the clip of the graphics or, without one, the last zone recorded
     * by setRefreshZone.
     *
     * @return a new rectangle, never null.
     */
    public Rectangle getClipBounds() {
        Graphics graphics = _graphics;
        if (graphics != null) {
            java.awt.Rectangle clip = graphics.getClipBounds();
            if (clip != null) return new Rectangle(clip.x, clip.y, clip.width, clip.height);
        }
        return new Rectangle(_refreshZone);
    }

    /**
     * Record a zone to redraw.
     *
     * @param x left of the zone.
     * @param y top of the zone.
     * @param width width of the zone.
     * @param height height of the zone.
     */
    public void setRefreshZone(int x, int y, int width, int height) {
        _refreshZone.setBounds(x, y, width, height);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Drawing, with the current font and foreground.

    /**
     * Return the graphics set to the current foreground, or null if there is
     * no graphics.
     */
    private Graphics foreground() {
        Graphics graphics = _graphics;
        if (graphics != null) graphics.setColor(getColor().getAwtColor());
        return graphics;
    }

    /**
     * Return the graphics set to the current foreground and font, or null if
     * there is no graphics.
     */
    private Graphics text() {
        Graphics graphics = foreground();
        if (graphics != null) graphics.setFont(getFont().getAwtFont());
        return graphics;
    }

    /**
     * Draw a character.
     *
     * @param c the character.
     * @param x left.
     * @param y baseline.
     */
    public void drawChar(char c, int x, int y) {
        Graphics graphics = text();
        if (graphics == null) return;
        char[] chars = { c };
        graphics.drawChars(chars, 0, 1, x, y);
    }

    /**
     * Draw characters.
     *
     * @param chars the characters.
     * @param x left.
     * @param y baseline.
     */
    public void drawChars(char[] chars, int x, int y) {
        Graphics graphics = text();
        if (graphics == null) return;
        graphics.drawChars(chars, 0, chars.length, x, y);
    }

    /**
     * Draw a string.
     *
     * @param s the string.
     * @param x left.
     * @param y baseline.
     */
    public void drawString(String s, int x, int y) {
        Graphics graphics = text();
        if (graphics == null) return;
        graphics.drawString(s, x, y);
    }

    /**
     * Draw a string with a portable font, in the current foreground.
     *
     * @param font the portable font.
     * @param s the string.
     * @param x left.
     * @param y baseline.
     */
    public void drawSymbol(PortableFontInterface font, String s, int x, int y) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        font.draw(graphics, s, x, y);
    }

    /**
     * Draw a line.
     *
     * @param x1 abscissa of the first end.
     * @param y1 ordinate of the first end.
     * @param x2 abscissa of the second end.
     * @param y2 ordinate of the second end.
     */
    public void drawLine(int x1, int y1, int x2, int y2) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        graphics.drawLine(x1, y1, x2, y2);
    }

    /**
     * Draw a line of a given thickness, centred on the segment.
     *
     * @param x1 abscissa of the first end.
     * @param y1 ordinate of the first end.
     * @param x2 abscissa of the second end.
     * @param y2 ordinate of the second end.
     * @param thickness the thickness.
     */
    public void drawLine(int x1, int y1, int x2, int y2, float thickness) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        thickLine(graphics, x1, y1, x2, y2, Math.round(thickness));
    }

    /**
     * Draw a line of a given thickness in pixels.
     */
    private static void thickLine(Graphics graphics, int x1, int y1, int x2, int y2, int thickness) {
        if (thickness <= 1) {
            graphics.drawLine(x1, y1, x2, y2);
        } else if (y1 == y2) {
            graphics.fillRect(Math.min(x1, x2), y1 - thickness / 2, Math.abs(x2 - x1) + 1, thickness);
        } else if (x1 == x2) {
            graphics.fillRect(x1 - thickness / 2, Math.min(y1, y2), thickness, Math.abs(y2 - y1) + 1);
        } else {
            // Parallel lines, shifted across the main direction of the segment.
            boolean flat = Math.abs(x2 - x1) >= Math.abs(y2 - y1);
            for (int i = 0; i < thickness; i++) {
                int shift = i - thickness / 2;
                if (flat) graphics.drawLine(x1, y1 + shift, x2, y2 + shift);
                else graphics.drawLine(x1 + shift, y1, x2 + shift, y2);
            }
        }
    }

    /**
     * Draw a dashed line.
     *
     * @param x1 abscissa of the first end.
     * @param y1 ordinate of the first end.
     * @param x2 abscissa of the second end.
     * @param y2 ordinate of the second end.
     */
    public void drawDashedLine(int x1, int y1, int x2, int y2) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        double length = Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
        if (length < 1) {
            graphics.drawLine(x1, y1, x2, y2);
            return;
        }
        double dx = (x2 - x1) / length;
        double dy = (y2 - y1) / length;
        for (double start = 0; start < length; start += 2 * DASH) {
            double end = Math.min(length, start + DASH);
            graphics.drawLine((int) Math.round(x1 + dx * start), (int) Math.round(y1 + dy * start),
                              (int) Math.round(x1 + dx * end), (int) Math.round(y1 + dy * end));
        }
    }

    /**
     * Draw the outline of a rectangle in a colour.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     * @param color the colour, or null for the current foreground.
     */
    public void drawRectangle(int x, int y, int width, int height, ColorInterface color) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        if (color != null) graphics.setColor(color.getAwtColor());
        graphics.drawRect(x, y, width, height);
    }

    /**
     * Fill a rectangle with the current background.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void fillRectangle(int x, int y, int width, int height) {
        Graphics graphics = _graphics;
        if (graphics == null) return;
        graphics.setColor(getBackground().getAwtColor());
        graphics.fillRect(x, y, width, height);
    }

    /**
     * Draw the head of an arrow whose tip is at (x, y), pointing left
     * (direction -1) or right (direction 1).
     */
    private static void arrowHead(Graphics graphics, int x, int y, int size, int direction) {
        graphics.drawLine(x, y, x - direction * size, y - size);
        graphics.drawLine(x, y, x - direction * size, y + size);
    }

    /**
     * Return the size of the head of an arrow in a box.
     */
    private static int arrowHeadSize(int width, int height) {
        return Math.max(2, Math.min(Math.max(height / 2, 2), width / 3));
    }

    /**
     * Draw a left arrow in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftArrow(int x, int y, int width, int height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        int middle = y + height / 2;
        graphics.drawLine(x, middle, x + width, middle);
        arrowHead(graphics, x, middle, arrowHeadSize(width, height), -1);
    }

    /**
     * Draw a right arrow in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawRightArrow(int x, int y, int width, int height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        int middle = y + height / 2;
        graphics.drawLine(x, middle, x + width, middle);
        arrowHead(graphics, x + width, middle, arrowHeadSize(width, height), 1);
    }

    /**
     * Draw a double arrow in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftRightArrow(int x, int y, int width, int height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        int middle = y + height / 2;
        int size = arrowHeadSize(width, height);
        graphics.drawLine(x, middle, x + width, middle);
        arrowHead(graphics, x, middle, size, -1);
        arrowHead(graphics, x + width, middle, size, 1);
    }

    /**
     * Draw a square bracket between an outer and an inner abscissa: a stem on
     * the outer side and two serifs toward the inner side.
     */
    private static void hook(Graphics graphics, int outer, int inner, int y, int height) {
        int direction = (inner >= outer) ? 1 : -1;
        int pad = Math.max(1, Math.abs(inner - outer) / 5);
        int stem = outer + direction * pad;
        int end = inner - direction * pad;
        int bottom = y + height - 1;
        graphics.drawLine(stem, y, stem, bottom);
        graphics.drawLine(stem + direction, y, stem + direction, bottom);
        graphics.drawLine(stem, y, end, y);
        graphics.drawLine(stem, bottom, end, bottom);
    }

    /**
     * Draw a left hook (square bracket) in a box.
     *
     * @param x right edge of the box, next to what the hook encloses.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftHook(int x, int y, float width, float height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        hook(graphics, x - Math.round(width), x, y, Math.round(height));
    }

    /**
     * Draw a right hook (square bracket) in a box.
     *
     * @param x left edge of the box, next to what the hook encloses.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawRightHook(int x, int y, float width, float height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        hook(graphics, x + Math.round(width), x, y, Math.round(height));
    }

    /**
     * Draw a brace between an outer and an inner abscissa, with quarter arcs:
     * curls toward the inner side at both ends and a point on the outer side
     * in the middle.
     */
    private static void brace(Graphics graphics, int outer, int inner, int y, int height) {
        int width = Math.abs(inner - outer);
        int radiusX = Math.max(1, width / 2);
        int radiusY = Math.max(1, Math.min(height / 4, Math.max(2, width)));
        int middle = y + height / 2;
        int bottom = y + height;
        int stem = (inner + outer) / 2;
        if (inner > outer) {
            // A left brace: curls open to the right.
            graphics.drawArc(inner - radiusX, y, 2 * radiusX, 2 * radiusY, 90, 90);
            graphics.drawLine(stem, y + radiusY, stem, middle - radiusY);
            graphics.drawArc(outer - radiusX, middle - 2 * radiusY, 2 * radiusX, 2 * radiusY, 270, 90);
            graphics.drawArc(outer - radiusX, middle, 2 * radiusX, 2 * radiusY, 0, 90);
            graphics.drawLine(stem, middle + radiusY, stem, bottom - radiusY);
            graphics.drawArc(inner - radiusX, bottom - 2 * radiusY, 2 * radiusX, 2 * radiusY, 180, 90);
        } else {
            // A right brace: curls open to the left.
            graphics.drawArc(inner - radiusX, y, 2 * radiusX, 2 * radiusY, 0, 90);
            graphics.drawLine(stem, y + radiusY, stem, middle - radiusY);
            graphics.drawArc(outer - radiusX, middle - 2 * radiusY, 2 * radiusX, 2 * radiusY, 180, 90);
            graphics.drawArc(outer - radiusX, middle, 2 * radiusX, 2 * radiusY, 90, 90);
            graphics.drawLine(stem, middle + radiusY, stem, bottom - radiusY);
            graphics.drawArc(inner - radiusX, bottom - 2 * radiusY, 2 * radiusX, 2 * radiusY, 270, 90);
        }
    }

    /**
     * Draw a left brace in a box.
     *
     * @param x right edge of the box, next to what the brace encloses.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftBrace(int x, int y, float width, float height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        brace(graphics, x - Math.round(width), x, y, Math.round(height));
    }

    /**
     * Draw a right brace in a box.
     *
     * @param x left edge of the box, next to what the brace encloses.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawRightBrace(int x, int y, float width, float height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        brace(graphics, x + Math.round(width), x, y, Math.round(height));
    }

    /**
     * Draw a tall left brace in a box, as drawLeftBrace.
     *
     * @param x right edge of the box, next to what the brace encloses.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeLeftBrace(int x, int y, float width, float height) {
        drawLeftBrace(x, y, width, height);
    }

    /**
     * Draw a tall right brace in a box, as drawRightBrace.
     *
     * @param x left edge of the box, next to what the brace encloses.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeRightBrace(int x, int y, float width, float height) {
        drawRightBrace(x, y, width, height);
    }

    /**
     * Draw a parenthesis: half an ellipse between two abscissas, open toward
     * the right (left parenthesis) or the left (right parenthesis).
     */
    private static void parenthese(Graphics graphics, int left, int right, int y, int height,
                                   boolean leftParenthese) {
        int pad = Math.max(1, (right - left) / 5);
        int radius = Math.max(1, right - left - 2 * pad);
        if (leftParenthese) {
            int start = left + pad;
            graphics.drawArc(start, y, 2 * radius, height, 90, 180);
            graphics.drawArc(start + 1, y, 2 * radius, height, 90, 180);
        } else {
            int end = right - pad;
            graphics.drawArc(end - 2 * radius, y, 2 * radius, height, 270, 180);
            graphics.drawArc(end - 2 * radius - 1, y, 2 * radius, height, 270, 180);
        }
    }

    /**
     * Draw a left parenthesis in a box.
     *
     * @param x left edge of the box.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftParenthese(float x, int y, float width, float height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        int left = Math.round(x);
        parenthese(graphics, left, left + Math.round(width), y, Math.round(height), true);
    }

    /**
     * Draw a right parenthesis in a box.
     *
     * @param x right edge of the box.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawRightParenthese(float x, int y, float width, float height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        int right = Math.round(x);
        parenthese(graphics, right - Math.round(width), right, y, Math.round(height), false);
    }

    /**
     * Draw a tall left parenthesis in a box.
     *
     * @param x right edge of the box, next to what the parenthesis encloses.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeLeftParenthese(int x, int y, float width, float height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        parenthese(graphics, x - Math.round(width), x, y, Math.round(height), true);
    }

    /**
     * Draw a tall right parenthesis in a box.
     *
     * @param x left edge of the box, next to what the parenthesis encloses.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeRightParenthese(int x, int y, float width, float height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        parenthese(graphics, x, x + Math.round(width), y, Math.round(height), false);
    }

    /**
     * Draw an integral sign in a box: a stem with a curl at the top right
     * and one at the bottom left.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawIntegral(float x, int y, float width, float height) {
        Graphics graphics = foreground();
        if (graphics == null) return;
        int w = Math.round(width);
        int h = Math.round(height);
        int middle = Math.round(x) + w / 2;
        int radius = Math.max(2, Math.min(w / 3, h / 8));
        graphics.drawArc(middle, y, 2 * radius, 2 * radius, 90, 90);
        graphics.drawLine(middle, y + radius, middle, y + h - radius);
        graphics.drawLine(middle + 1, y + radius, middle + 1, y + h - radius);
        graphics.drawArc(middle - 2 * radius, y + h - 2 * radius, 2 * radius, 2 * radius, 270, 90);
    }

    /**
     * Draw a tall integral sign in a box, as drawIntegral.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeIntegral(float x, int y, float width, float height) {
        drawIntegral(x, y, width, height);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Disposal.

    /**
     * Release what the context holds. It can no longer be used afterwards.
     */
    public void dispose() {
        super.dispose();
        _client = null;
        _graphics = null;
        _refreshZone = null;
    }

    /**
     * The metric of an AWT font, measured by java.awt.FontMetrics.
     */
    private static final class AWTFontMetric implements FontMetricInterface {

        /**
         * The font measured.
         */
        private FontInterface _font;

        /**
         * Its key.
         */
        private String _key;

        /**
         * The AWT metrics.
         */
        private FontMetrics _metrics;

        /**
         * Construct the metric of a font.
         *
         * @param font the font.
         * @param key its key.
         * @param metrics its AWT metrics.
         */
        AWTFontMetric(FontInterface font, String key, FontMetrics metrics) {
            _font = font;
            _key = key;
            _metrics = metrics;
        }

        /**
         * Return the ascent of the font.
         *
         * @return the ascent in pixels.
         */
        public int getAscent() {
            return _metrics.getAscent();
        }

        /**
         * Return the descent of the font.
         *
         * @return the descent in pixels.
         */
        public int getDescent() {
            return _metrics.getDescent();
        }

        /**
         * Return the width of bytes.
         *
         * @param bytes the bytes.
         * @return the width in pixels.
         */
        public int bytesWidth(byte[] bytes) {
            return _metrics.bytesWidth(bytes, 0, bytes.length);
        }

        /**
         * Return the width of characters.
         *
         * @param chars the characters.
         * @return the width in pixels.
         */
        public int charsWidth(char[] chars) {
            return _metrics.charsWidth(chars, 0, chars.length);
        }

        /**
         * Return the width of a character.
         *
         * @param c the character.
         * @return the width in pixels.
         */
        public int charWidth(char c) {
            return _metrics.charWidth(c);
        }

        /**
         * Return the width of a string.
         *
         * @param s the string.
         * @return the width in pixels.
         */
        public int stringWidth(String s) {
            return _metrics.stringWidth(s);
        }

        /**
         * Return the height of the font.
         *
         * @return the height in pixels.
         */
        public int getHeight() {
            return _metrics.getHeight();
        }

        /**
         * Return the font measured.
         *
         * @return the font.
         */
        public FontInterface getFont() {
            return _font;
        }

        /**
         * Two metrics are equal when they measure fonts of the same key.
         *
         * @param object the object compared.
         * @return true if it is the metric of a font of the same key.
         */
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof AWTFontMetric)) return false;
            return _key.equals(((AWTFontMetric) object)._key);
        }

        /**
         * Return a hash code consistent with equals.
         *
         * @return the hash code of the key.
         */
        public int hashCode() {
            return _key.hashCode();
        }
    }
}
