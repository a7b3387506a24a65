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
import syrinor.resource.ColorInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.SelectionInterface;

import java.util.Hashtable;

/**
 * What the contexts share: the current font and colours and their mementos,
 * the metrics by font key, the flyweight registries and the pools of the
 * small objects used by the formatting. A subclass resolves the initial font
 * and colours, measures the fonts and draws.
 */
abstract class ContextAbstract implements ContextInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/ContextAbstract.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct a context. The initial names are resolved by the subclass when
     * first used, since the facade defines its resources after building its context.
     *
     * @param facade the facade of the context.
     * @param initialFont name of the initial font, or null for the default font.
     * @param initialColor name of the initial foreground, or null for the default.
     * @param initialBackground name of the initial background, or null for the default.
     */
    ContextAbstract(FacadeInterface facade, String initialFont, String initialColor,
                    String initialBackground) {
        _facade = facade;
        _initialFontName = initialFont;
        _initialColorName = initialColor;
        _initialBackgroundName = initialBackground;
    }

    /**
     * Release what the context holds. It can no longer be used afterwards.
     */
    public void dispose() {
        _facade = null;
        _initialFont = null;
        _initialColor = null;
        _initialBackground = null;
        _font = null;
        _color = null;
        _background = null;
        _fontMetrics = null;
        _charRegistry = null;
        _keyWordRegistry = null;
        _points = null;
        _positionsToFather = null;
        _positionsToBrother = null;
        _modifications = null;
        _lazyDecalages = null;
        _lazyDistances = null;
        _lazyDecalagesToBrother = null;
        _pairs = null;
        _mementos = null;
    }

    ////////////////////////////////////////////////////////////////////////////
    // State and resources.

    /**
     * Return the facade this context belongs to.
     */
    public FacadeInterface getFacade() {
        return _facade;
    }

    /**
     * Return the current font, the initial one if no set changed it.
     */
    public FontInterface getFont() {
        return (_font != null) ? _font : getInitialFont();
    }

    /**
     * Return the current foreground, the initial one if no set changed it.
     */
    public ColorInterface getColor() {
        return (_color != null) ? _color : getInitialColor();
    }

    /**
     * Return the current background, the initial one if no set changed it.
     */
    public ColorInterface getBackground() {
        return (_background != null) ? _background : getInitialBackground();
    }

    /**
     * Return the initial font.
     *
     * @return the initial font.
     */
    protected abstract FontInterface getInitialFont();

    /**
     * Return the initial foreground.
     *
     * @return the initial foreground.
     */
    protected abstract ColorInterface getInitialColor();

    /**
     * Return the initial background.
     *
     * @return the initial background.
     */
    protected abstract ColorInterface getInitialBackground();

    /**
     * Return the metric of the current font.
     */
    public FontMetricInterface getFontMetric() {
        return getFontMetric(getFont());
    }

    /**
     * Return the metric of a font, the same object for every font of the same key.
     *
     * @param font the font, or null for the current font.
     * @return the metric of this font.
     */
    public FontMetricInterface getFontMetric(FontInterface font) {
        if (font == null) font = getFont();
        synchronized (_fontMetrics) {
            FontMetricInterface metric = (FontMetricInterface) _fontMetrics.get(font.getKey());

            if (metric == null) {
                metric = newFontMetric(font);
                _fontMetrics.put(font.getKey(), metric);
            }
            return metric;
        }
    }

    /**
     * Return a new metric of a font.
     *
     * @param font the font.
     * @return its metric.
     */
    protected abstract FontMetricInterface newFontMetric(FontInterface font);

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
     * Apply the colours of a selection; a null colour of the selection keeps the current one.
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
        Memento state = (Memento) memento;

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
        Memento state = (Memento) memento;

        _font = state._font;
        _color = state._color;
        _background = state._background;
    }

    /**
     * Give a memento back to the pool.
     */
    public void disposeMemento(ContextMementoInterface memento) {
        ((Memento) memento).init(null, null, null);
        push(_mementos, memento);
    }

    /**
     * Return a memento of the current state (null meaning the initial value), from the pool.
     *
     * @return the memento.
     */
    private final ContextMementoInterface newMemento() {
        Memento memento = (Memento) pop(_mementos);

        if (memento == null) memento = new Memento();
        memento.init(_font, _color, _background);
        return memento;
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
     * Return an object of a pool, or null if the pool is empty.
     */
    private static Object pop(Stack pool) {
        synchronized (pool) {
            return pool.isEmpty() ? null : pool.pop();
        }
    }

    /**
     * Give an object back to a pool.
     */
    private static void push(Stack pool, Object object) {
        synchronized (pool) {
            pool.push(object);
        }
    }

    /**
     * Return a point at 0/0, from the pool.
     */
    public Point newPoint() {
        Point point = (Point) pop(_points);

        if (point == null) return new Point();
        point.setLocation(0, 0);
        return point;
    }

    /**
     * Give a point back to the pool.
     */
    public void disposePoint(Point point) {
        push(_points, point);
    }

    /**
     * Return a null position to the father, from the pool.
     */
    public PositionToFather newPositionToFather() {
        PositionToFather position = (PositionToFather) pop(_positionsToFather);

        if (position == null) return new PositionToFather();
        position.setDx(0);
        position.setDy(0);
        return position;
    }

    /**
     * Give a position to the father back to the pool.
     */
    public void disposePositionToFather(PositionToFather position) {
        push(_positionsToFather, position);
    }

    /**
     * Return a position to the brother copied from a position, from the pool.
     */
    public PositionToBrother newPositionToBrother(PositionToFather position) {
        PositionToBrother copy = (PositionToBrother) pop(_positionsToBrother);

        if (copy == null) return new PositionToBrother(position);
        copy.setLocation(position);
        return copy;
    }

    /**
     * Give a position to the brother back to the pool.
     */
    public void disposePositionToBrother(PositionToBrother position) {
        push(_positionsToBrother, position);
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
        Modification modification = (Modification) pop(_modifications);

        if (modification == null) return new Modification(status);
        modification.init(status);
        return modification;
    }

    /**
     * Give a modification back to the pool.
     */
    public void disposeModification(Modification modification) {
        push(_modifications, modification);
    }

    /**
     * Return an absolute lazy decalage of a glyph, from the pool.
     */
    public LazyDecalage newLazyDecalage(GlyphInterface glyph) {
        LazyDecalage decalage = (LazyDecalage) pop(_lazyDecalages);

        if (decalage == null) return new LazyDecalage(glyph);
        decalage.init(glyph, null);
        return decalage;
    }

    /**
     * Give a lazy decalage back to the pool.
     */
    public void disposeLazyDecalage(LazyDecalage decalage) {
        push(_lazyDecalages, decalage);
    }

    /**
     * Return a lazy distance, from the pool.
     */
    public LazyDistance newLazyDistance(GlyphInterface glyph, DistanceInterface distance,
                                        DecalageInterface decalage) {
        LazyDistance lazyDistance = (LazyDistance) pop(_lazyDistances);

        if (lazyDistance == null) return new LazyDistance(glyph, distance, decalage);
        lazyDistance.init(glyph, distance, decalage);
        return lazyDistance;
    }

    /**
     * Give a lazy distance back to the pool.
     */
    public void disposeLazyDistance(LazyDistance distance) {
        push(_lazyDistances, distance);
    }

    /**
     * Return a lazy decalage to a brother, from the pool.
     */
    public LazyDecalageToBrother newLazyDecalageToBrother(GlyphInterface glyph,
                                                          GlyphInterface brother,
                                                          DecalageInterface decalage) {
        LazyDecalageToBrother lazyDecalage = (LazyDecalageToBrother) pop(_lazyDecalagesToBrother);

        if (lazyDecalage == null) return new LazyDecalageToBrother(glyph, brother, decalage);
        lazyDecalage.init(glyph, brother, decalage);
        return lazyDecalage;
    }

    /**
     * Give a lazy decalage to a brother back to the pool.
     */
    public void disposeLazyDecalageToBrother(LazyDecalageToBrother decalage) {
        push(_lazyDecalagesToBrother, decalage);
    }

    /**
     * Return a pair of a glyph and no path, from the pool.
     */
    public PairGlyphPath newPairGlyphPath(GlyphInterface glyph) {
        PairGlyphPath pair = (PairGlyphPath) pop(_pairs);

        if (pair == null) return new PairGlyphPath(glyph);
        pair.setGlyph(glyph);
        pair.setPath(null);
        return pair;
    }

    /**
     * Give a pair back to the pool.
     */
    public void disposePairGlyphPath(PairGlyphPath pair) {
        push(_pairs, pair);
    }

    /**
     * The facade.
     */
    private FacadeInterface _facade;

    /**
     * Names of the initial font, foreground and background, or null for the defaults.
     */
    final String _initialFontName;
    final String _initialColorName;
    final String _initialBackgroundName;

    /**
     * The initial font, foreground and background, once resolved by the subclass.
     */
    FontInterface _initialFont;
    ColorInterface _initialColor;
    ColorInterface _initialBackground;

    /**
     * The current font, foreground and background; null means the initial one.
     */
    private FontInterface _font;
    private ColorInterface _color;
    private ColorInterface _background;

    /**
     * The metrics, by font key.
     */
    private Hashtable _fontMetrics = new Hashtable();

    /**
     * The flyweight characters, by character code then font key.
     */
    private Hashtable[] _charRegistry = new Hashtable[65536];

    /**
     * The flyweight key words.
     */
    private Hashtable _keyWordRegistry = new Hashtable();

    /**
     * Pools of points, positions to the father and to the brother, modifications,
     * lazy decalages, lazy distances, lazy decalages to a brother, pairs of a
     * glyph and a path, and mementos.
     */
    private Stack _points = new Stack();
    private Stack _positionsToFather = new Stack();
    private Stack _positionsToBrother = new Stack();
    private Stack _modifications = new Stack();
    private Stack _lazyDecalages = new Stack();
    private Stack _lazyDistances = new Stack();
    private Stack _lazyDecalagesToBrother = new Stack();
    private Stack _pairs = new Stack();
    private Stack _mementos = new Stack();

    /**
     * A saved state: the font and colours to restore (null meaning the initial
     * value), and the colours applied by selections.
     */
    private static final class Memento implements ContextMementoInterface {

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
         * Return the background applied by the selections, or null.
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
         * The font and colours to restore.
         */
        FontInterface _font;
        ColorInterface _color;
        ColorInterface _background;

        /**
         * The foreground and background applied by the selections, or null.
         */
        ColorInterface _selectionColor;
        ColorInterface _selectionBackground;
    }
}
