package syrinor.internal;

import syrinor.FacadeInterface;
import syrinor.box.GlyphInterface;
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
import syrinor.selection.SelectionInterface;

import java.util.Hashtable;

/**
 * The context in which glyphs are formatted and drawn: the current font and
 * colours, the drawing primitives, the flyweight registries and the pools of
 * the small objects used by the formatting.
 */
public interface ContextInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/ContextInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    ////////////////////////////////////////////////////////////////////////////
    // State and resources.

    /**
     * Return the facade this context belongs to.
     *
     * @return the facade.
     */
    public FacadeInterface getFacade();

    /**
     * Return the current font.
     *
     * @return the current font.
     */
    public FontInterface getFont();

    /**
     * Return the current foreground colour.
     *
     * @return the current colour.
     */
    public ColorInterface getColor();

    /**
     * Return the current background colour.
     *
     * @return the current background.
     */
    public ColorInterface getBackground();

    /**
     * Return the metric of the current font.
     *
     * @return the metric of the current font.
     */
    public FontMetricInterface getFontMetric();

    /**
     * Return the metric of a font.
     *
     * @param font the font.
     * @return the metric of this font.
     */
    public FontMetricInterface getFontMetric(FontInterface font);

    /**
     * Change the current font and colours. A null argument keeps the current value.
     *
     * @param font the new font, or null.
     * @param color the new foreground, or null.
     * @param background the new background, or null.
     * @return the memento that restores the previous state.
     */
    public ContextMementoInterface set(FontInterface font, ColorInterface color,
                                       ColorInterface background);

    /**
     * Apply the colours of a selection.
     *
     * @param selection the selection.
     * @return the memento that restores the previous state.
     */
    public ContextMementoInterface set(SelectionInterface selection);

    /**
     * Apply the colours of a selection of lower priority, merged in a memento
     * returned by set(SelectionInterface).
     *
     * @param selection the selection.
     * @param memento the memento of the selections already applied.
     */
    public void set(SelectionInterface selection, ContextMementoInterface memento);

    /**
     * Restore the state saved in a memento.
     *
     * @param memento the memento.
     */
    public void setState(ContextMementoInterface memento);

    /**
     * Give a memento back to the pool. It must not be used afterwards.
     *
     * @param memento the memento.
     */
    public void disposeMemento(ContextMementoInterface memento);

    /**
     * Tell the display that the glyphs changed.
     */
    public void touch();

    /**
     * Change the mouse cursor.
     *
     * @param cursor the new cursor.
     */
    public void setCursor(Cursor cursor);

    /**
     * Flush the drawing done so far.
     */
    public void flush();

    /**
     * Return the zone being drawn.
     *
     * @return the clip bounds, or null.
     */
    public Rectangle getClipBounds();

    /**
     * Record a zone to redraw.
     *
     * @param x left of the zone.
     * @param y top of the zone.
     * @param width width of the zone.
     * @param height height of the zone.
     */
    public void setRefreshZone(int x, int y, int width, int height);

    ////////////////////////////////////////////////////////////////////////////
    // Flyweight registries.

    /**
     * Return the registries of the flyweight characters, indexed by character code.
     *
     * @return an array of 65536 tables.
     */
    public Hashtable[] getFlyWeightRegistryForChar();

    /**
     * Return the registry of the flyweight key words.
     *
     * @return the registry.
     */
    public Hashtable getFlyWeigthRegistryForKeyWord();

    ////////////////////////////////////////////////////////////////////////////
    // Pools.

    /**
     * Return a point from the pool.
     *
     * @return a point.
     */
    public Point newPoint();

    /**
     * Give a point back to the pool.
     *
     * @param point the point.
     */
    public void disposePoint(Point point);

    /**
     * Return a position to the father from the pool.
     *
     * @return a position.
     */
    public PositionToFather newPositionToFather();

    /**
     * Give a position to the father back to the pool.
     *
     * @param position the position.
     */
    public void disposePositionToFather(PositionToFather position);

    /**
     * Return a position to the brother from the pool, copy of a position.
     *
     * @param position the position copied.
     * @return a position.
     */
    public PositionToBrother newPositionToBrother(PositionToFather position);

    /**
     * Give a position to the brother back to the pool.
     *
     * @param position the position.
     */
    public void disposePositionToBrother(PositionToBrother position);

    /**
     * Return a modification of status NONE from the pool.
     *
     * @return a modification.
     */
    public Modification newModification();

    /**
     * Return a modification from the pool.
     *
     * @param status the status of the modification.
     * @return a modification.
     */
    public Modification newModification(ModificationStatus status);

    /**
     * Give a modification back to the pool.
     *
     * @param modification the modification.
     */
    public void disposeModification(Modification modification);

    /**
     * Return a lazy decalage from the pool.
     *
     * @param glyph the glyph of the decalage.
     * @return a lazy decalage.
     */
    public LazyDecalage newLazyDecalage(GlyphInterface glyph);

    /**
     * Give a lazy decalage back to the pool.
     *
     * @param decalage the decalage.
     */
    public void disposeLazyDecalage(LazyDecalage decalage);

    /**
     * Return a lazy distance from the pool.
     *
     * @param glyph the glyph of the distance.
     * @param distance the distance of the upper level.
     * @param decalage the decalage of the glyph.
     * @return a lazy distance.
     */
    public LazyDistance newLazyDistance(GlyphInterface glyph, DistanceInterface distance,
                                        DecalageInterface decalage);

    /**
     * Give a lazy distance back to the pool.
     *
     * @param distance the distance.
     */
    public void disposeLazyDistance(LazyDistance distance);

    /**
     * Return a lazy decalage to a brother from the pool.
     *
     * @param glyph the glyph.
     * @param brother its brother.
     * @param decalage the decalage it is relative to.
     * @return a lazy decalage to a brother.
     */
    public LazyDecalageToBrother newLazyDecalageToBrother(GlyphInterface glyph,
                                                          GlyphInterface brother,
                                                          DecalageInterface decalage);

    /**
     * Give a lazy decalage to a brother back to the pool.
     *
     * @param decalage the decalage.
     */
    public void disposeLazyDecalageToBrother(LazyDecalageToBrother decalage);

    /**
     * Return a pair from the pool, with a glyph and no path.
     *
     * @param glyph the glyph.
     * @return a pair.
     */
    public PairGlyphPath newPairGlyphPath(GlyphInterface glyph);

    /**
     * Give a pair back to the pool.
     *
     * @param pair the pair.
     */
    public void disposePairGlyphPath(PairGlyphPath pair);

    ////////////////////////////////////////////////////////////////////////////
    // Drawing, with the current font and foreground.

    /**
     * Draw a character.
     *
     * @param c the character.
     * @param x left.
     * @param y baseline.
     */
    public void drawChar(char c, int x, int y);

    /**
     * Draw characters.
     *
     * @param chars the characters.
     * @param x left.
     * @param y baseline.
     */
    public void drawChars(char[] chars, int x, int y);

    /**
     * Draw a string.
     *
     * @param s the string.
     * @param x left.
     * @param y baseline.
     */
    public void drawString(String s, int x, int y);

    /**
     * Draw a string with a portable font.
     *
     * @param font the portable font.
     * @param s the string.
     * @param x left.
     * @param y baseline.
     */
    public void drawSymbol(PortableFontInterface font, String s, int x, int y);

    /**
     * Draw a line.
     *
     * @param x1 abscissa of the first end.
     * @param y1 ordinate of the first end.
     * @param x2 abscissa of the second end.
     * @param y2 ordinate of the second end.
     */
    public void drawLine(int x1, int y1, int x2, int y2);

    /**
     * Draw a line of a given thickness.
     *
     * @param x1 abscissa of the first end.
     * @param y1 ordinate of the first end.
     * @param x2 abscissa of the second end.
     * @param y2 ordinate of the second end.
     * @param thickness the thickness.
     */
    public void drawLine(int x1, int y1, int x2, int y2, float thickness);

    /**
     * Draw a dashed line.
     *
     * @param x1 abscissa of the first end.
     * @param y1 ordinate of the first end.
     * @param x2 abscissa of the second end.
     * @param y2 ordinate of the second end.
     */
    public void drawDashedLine(int x1, int y1, int x2, int y2);

    /**
     * Draw the outline of a rectangle in a colour.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     * @param color the colour.
     */
    public void drawRectangle(int x, int y, int width, int height, ColorInterface color);

    /**
     * Fill a rectangle with the current background.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void fillRectangle(int x, int y, int width, int height);

    /**
     * Draw a left arrow in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftArrow(int x, int y, int width, int height);

    /**
     * Draw a right arrow in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawRightArrow(int x, int y, int width, int height);

    /**
     * Draw a double arrow in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftRightArrow(int x, int y, int width, int height);

    /**
     * Draw a left hook in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftHook(int x, int y, float width, float height);

    /**
     * Draw a right hook in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawRightHook(int x, int y, float width, float height);

    /**
     * Draw a left brace in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftBrace(int x, int y, float width, float height);

    /**
     * Draw a right brace in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawRightBrace(int x, int y, float width, float height);

    /**
     * Draw a left brace made of pieces in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeLeftBrace(int x, int y, float width, float height);

    /**
     * Draw a right brace made of pieces in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeRightBrace(int x, int y, float width, float height);

    /**
     * Draw a left parenthesis in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawLeftParenthese(float x, int y, float width, float height);

    /**
     * Draw a right parenthesis in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawRightParenthese(float x, int y, float width, float height);

    /**
     * Draw a left parenthesis made of pieces in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeLeftParenthese(int x, int y, float width, float height);

    /**
     * Draw a right parenthesis made of pieces in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeRightParenthese(int x, int y, float width, float height);

    /**
     * Draw an integral sign in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawIntegral(float x, int y, float width, float height);

    /**
     * Draw an integral sign made of pieces in a box.
     *
     * @param x left.
     * @param y top.
     * @param width width.
     * @param height height.
     */
    public void drawCompositeIntegral(float x, int y, float width, float height);
}
