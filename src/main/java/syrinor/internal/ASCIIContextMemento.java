package syrinor.internal;

import syrinor.resource.ColorInterface;
import syrinor.resource.FontInterface;

/**
 * A saved state of an ASCII context: the font and colours to restore, and
 * the colours applied by selections.
 */
final class ASCIIContextMemento implements ContextMementoInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/ASCIIContextMemento.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Save a state, with no colour applied by a selection yet.
     *
     * @param font the font to restore.
     * @param color the foreground to restore.
     * @param background the background to restore.
     */
    void init(FontInterface font, ColorInterface color, ColorInterface background) {
        _font = font;
        _color = color;
        _background = background;
        _selectionColor = null;
        _selectionBackground = null;
    }

    /**
     * Return the background applied by the selections.
     */
    public ColorInterface getBackground() {
        return _selectionBackground;
    }

    /**
     * Tell whether the selections set both the foreground and the background.
     */
    public boolean isFull() {
        return _selectionColor != null && _selectionBackground != null;
    }

    /**
     * The font to restore.
     */
    FontInterface _font;

    /**
     * The foreground to restore.
     */
    ColorInterface _color;

    /**
     * The background to restore.
     */
    ColorInterface _background;

    /**
     * The foreground applied by the selections, or null.
     */
    ColorInterface _selectionColor;

    /**
     * The background applied by the selections, or null.
     */
    ColorInterface _selectionBackground;
}
