package syrinor;

import syrinor.box.GlyphInterface;
import syrinor.box.RootGlyph;
import syrinor.error.DefaultErrorHandler;
import syrinor.error.ErrorHandler;
import syrinor.error.ErrorHandlerInterface;
import syrinor.format.Alternative;
import syrinor.format.AlternativeInterface;
import syrinor.format.ImmediateDistance;
import syrinor.geometry.Dimension;
import syrinor.geometry.Rectangle;
import syrinor.internal.AvailableVersion;
import syrinor.internal.BooleanWrapper;
import syrinor.internal.ContextInterface;
import syrinor.internal.Cursor;
import syrinor.internal.GlyphViewerInterface;
import syrinor.internal.PathModificationVisitor;
import syrinor.internal.PathSelectionVisitor;
import syrinor.internal.StackInterface;
import syrinor.io.ParsingException;
import syrinor.io.XMLLoaderInterface;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.BasicColor;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontFamily;
import syrinor.resource.FontInterface;
import syrinor.resource.FontStyle;
import syrinor.resource.PortableFontInterface;
import syrinor.resource.ResourceFactoryInterface;
import syrinor.resource.StyleInterface;
import syrinor.resource.WrongResourceException;
import syrinor.selection.Selection;
import syrinor.selection.SelectionInterface;
import syrinor.selection.WrongSelectionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * ``Facade'' pattern.
 * The main entry point for displaying a glyph hierarchy. <br>
 * A facade owns a root glyph, the resources (colors, fonts, styles,
 * portable fonts) and the selections, and updates the glyph structure
 * from paths before it is displayed by a viewer.
 */
public abstract class Facade extends ErrorHandler implements FacadeInterface {
    public static final String VERSION_ID = "@(#) $Source: /net/cvs/CVSROOT/syrinor/java/Facade.java,v $ $revision$ $Date: 2001/03/23 14:57:48 $ Copyright 1998 Example Lab.";

    /**
     * Formatting width.
     */
    private int _formattingWidth;

    /**
     * Version of the rendering algorithms.
     */
    private AvailableVersion _version;

    /**
     * Resource factory.
     */
    private ResourceFactoryInterface _factory;

    /**
     * Root box of the hierarchy.
     */
    private RootGlyph _rootGlyph;

    /**
     * Set of selections managed by the facade.
     */
    private Hashtable _selections;

    /**
     * Root selection path.
     */
    private SelectionPathInterface _rootSelectionPath;

    /**Rectangle cache to compute modification zone on the fly.
     */
    private Rectangle _rectangleCacheForRefresh;

    /**Wrapper to pass boolean parameters.
     */
    private BooleanWrapper _booleanCacheForRefresh;

    /**Rectangle cache to compute modification zone on the fly.
     */
    private Rectangle _rectangleCacheForRefreshVisible;

    /**Rectangle cache to compute modification zone on the fly.
     */
    private Rectangle _rectangleCacheForRefreshWork;

    /**Empty rectangle used as visible zone when no display area is involved.
     */
    private Rectangle _emptyRectangle;

    /**
     * Working variables to improve time performances.
     */
    private AlternativeInterface _alternative;

    /**
     * Process internal path visitor for modification.
     */
    private PathModificationVisitor _pathModificationVisitor;

    /**
     * Distance to apply to the glyph structure in case of reformat.
     */
    private ImmediateDistance _distance;

    /**
     * Process internal path visitor for selection update.
     */
    private PathSelectionVisitor _pathSelectionVisitor;

    /**
     * Error handler.
     */
    private ErrorHandlerInterface _errorHandler;

    /***************************************************************************
     * Class initialization. Creates a context with the default
     * algorithms corresponding to the version selected.
     * @param version version of boxes and expressions the library
     * should use.
     * @param initializer initialization parameters.
     */
    protected Facade(AvailableVersion version, FacadeInitializer initializer) {
        // Any width that is not positive, including the initializer's default of -1, falls back to
        // the version's default width. For example, 0 gives the version default, and 400 is kept
        // as 400.
        if (initializer.getFormattingWidth() > 0)
            _formattingWidth = initializer.getFormattingWidth();
        else
            _formattingWidth = version.getDefaultFormattingWidth();

        _version = version;
        // The root glyph and both visitors receive this facade before _factory and _errorHandler
        // are assigned. Their constructors therefore see those fields still null and must not
        // reach resources or error handling through the facade.
        _rootGlyph = new RootGlyph(this);
        // With a load factor of 0.1 the table is rehashed once it holds more than capacity × 0.1
        // entries. From a capacity of 5 that limit is 0.5, so the first insertion already enlarges
        // it, and the table keeps many more buckets than selections.
        _selections = new Hashtable(5, 0.1F);
        _rootSelectionPath = new RootSelectionPath();

        // These working objects are reused by every update instead of being allocated each time.
        // Updates on one facade must therefore not overlap, or they would overwrite each other's
        // zones.
        _rectangleCacheForRefresh = new Rectangle();
        _rectangleCacheForRefreshVisible = new Rectangle();
        _emptyRectangle = new Rectangle();
        _booleanCacheForRefresh = new BooleanWrapper();
        _rectangleCacheForRefreshWork = new Rectangle();
        _alternative = new Alternative();
        _pathModificationVisitor = new PathModificationVisitor(this);
        _pathSelectionVisitor = new PathSelectionVisitor(this);
        
        // The -1 is only a starting value: every reformat in this class first sets the distance to
        // the current formatting width.
        _distance = new ImmediateDistance(-1);
        // The portable font library URL is passed as given and is null when the initializer never
        // set it.
        _factory = version.newResourceFactory(this, initializer.getPortableFontLibrary());

        // A null handler is replaced by the shared default instance, so _errorHandler is never
        // null until dispose.
        if (initializer.getErrorHandler() != null) {
            _errorHandler = initializer.getErrorHandler();
        } else {
            _errorHandler = DefaultErrorHandler.INSTANCE;
        }
    }

    /***************************************************************************
     * Class initialization. Creates a context with the default
     * algorithms corresponding to the version selected, and loads a
     * figure read from the given stream.
     * @param version version of boxes and expressions the library
     * should use.
     * @param initializer initialization parameters.
     * @param inputStream InputStream.
     * @exception IOException if an I/O error occurs.
     */
    protected Facade(AvailableVersion version, FacadeInitializer initializer,
                     InputStream inputStream) throws ParsingException, IOException {
        // The plain constructor runs first, so the root glyph, resources and visitors exist before
        // the loader fills this facade.
        this(version, initializer);

        String xmlLoader = initializer.getXMLLoader();
        // Without a configured class name, the default loader class is used.
        if (xmlLoader == null) xmlLoader = "syrinor.io.xml.DefaultLoader";

        try {
            // The class is loaded by name and built with its no-argument constructor, so it must
            // have an accessible no-argument constructor and implement XMLLoaderInterface.
            XMLLoaderInterface loader = (XMLLoaderInterface) Class.forName(xmlLoader).
            newInstance();
            loader.load(inputStream, this);
        } catch (ClassNotFoundException ex) {
            throw new ParsingException("Unknown class: " + xmlLoader);
        } catch (IllegalAccessException ex) {
            throw new ParsingException("Can't access: " + xmlLoader);
        } catch (InstantiationException ex) {
            throw new ParsingException("Can't instantiate: " + xmlLoader);
        } catch (ClassCastException ex) {
            throw new ParsingException("Not subtype of syrinor.io.XMLLoaderInterface: " + xmlLoader);
        }
    }

    /***************************************************************************
     * Class initialization. Creates a context with the default
     * algorithms corresponding to the version selected, and loads a
     * figure contained in the given URL.
     * @param version version of boxes and expressions the library
     * should use.
     * @param initializer initialization parameters.
     * @param url URL.
     * @exception IOException if an I/O error occurs.
     */
    protected Facade(AvailableVersion version, FacadeInitializer initializer,
                     URL url) throws ParsingException, IOException {
        // The same order and the same loader rules apply as in the stream constructor. Only the
        // source passed to load differs.
        this(version, initializer);

        String xmlLoader = initializer.getXMLLoader();
        if (xmlLoader == null) xmlLoader = "syrinor.io.xml.DefaultLoader";

        try {
            XMLLoaderInterface loader = (XMLLoaderInterface) Class.forName(xmlLoader).
            newInstance();
            loader.load(url, this);
        } catch (ClassNotFoundException ex) {
            throw new ParsingException("Unknown class: " + xmlLoader);
        } catch (IllegalAccessException ex) {
            throw new ParsingException("Can't access: " + xmlLoader);
        } catch (InstantiationException ex) {
            throw new ParsingException("Can't instantiate: " + xmlLoader);
        } catch (ClassCastException ex) {
            throw new ParsingException("Not subtype of syrinor.io.XMLLoaderInterface: " + xmlLoader);
        }
    }

    /***************************************************************************
     * Creates a duplicate facade, initialized with copies of the colors,
     * fonts and styles of <code>facadeToClone</code> that are not yet
     * defined, and with a clone of the first child of its root glyph.
     * @param facadeToClone facade to clone.
     */
    protected Facade(AvailableVersion version, FacadeInitializer initializer,
                     FacadeInterface facadeToClone) throws WrongResourceException, CloneNotSupportedException {
        this(version, initializer);

        // Define and load duplicate resources 
        Enumeration enumeration = null;

        // Only names not yet defined in this facade are copied. A name that already exists here,
        // such as one created by the factory, keeps its current value.
        enumeration = facadeToClone.colors();
        while (enumeration.hasMoreElements()) {
            ColorInterface color = (ColorInterface) enumeration.nextElement();
            if (!isColorDefined(color.getName()))
                doGetColor(color.getName(), color.getRed(), color.getGreen(), color.getBlue());
        }

        enumeration = facadeToClone.fonts();
        while (enumeration.hasMoreElements()) {
            FontInterface font = (FontInterface) enumeration.nextElement();
            if (!isFontDefined(font.getName()))
                doGetFont(font.getName(), font.getFamily(), font.getStyle(),
                          font.getSize(), font.isUnderlined());
        }

        // Styles are copied after colors and fonts because each style is rebuilt from this
        // facade's own font and colors, looked up by name. A name missing here would make getFont
        // or getColor throw WrongResourceException.
        enumeration = facadeToClone.styles();
        while (enumeration.hasMoreElements()) {
            StyleInterface style = (StyleInterface) enumeration.nextElement();
            if (!isStyleDefined(style.getName())) {
                FontInterface font;
                ColorInterface foreground;
                ColorInterface background;

                // A null font or color in the source style stays null in the copy.
                if (style.getFont() != null)
                    font = getFont(style.getFont().getName());
                else
                    font = null;

                if (style.getColor() != null)
                    foreground = getColor(style.getColor().getName());
                else
                    foreground = null;

                if (style.getBackground() != null)
                    background = getColor(style.getBackground().getName());
                else
                    background = null;

                doGetStyle(style.getName(), font, foreground, background);
            }
        }

        // Only the first child of the source root glyph is cloned. A source with an empty root
        // leaves this root empty. Selections and portable fonts of the source are not copied, and
        // the formatting width comes from the initializer, not from the source.
        if (facadeToClone.getRootGlyph().numberOfChildren() > 0) {
            _rootGlyph.addChild((GlyphInterface) facadeToClone.getRootGlyph().
                                getChild(0).clone());
        }
    }

    /**
     * Both path visitors are created in the constructor but are initialized only here.
     */
    protected void init() {
        _pathModificationVisitor.init();
        _pathSelectionVisitor.init();
    }

    /***************************************************************************
     * Gets the hashtable used to store selections.
     */
    public final Hashtable getSelections() {
        // Returns the facade's own table, not a copy: changes made through it change this facade's
        // selections.
        return _selections;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Formatting width

    /***************************************************************************
     * Gets formatting width.
     */
    public final int getFormattingWidth() {
        return _formattingWidth;
    }

    /***************************************************************************
     * Sets formatting width and reformats the glyph structure if it is not empty.
     * @param formattingWidth formatting width.
     */
    public final void setFormattingWidth(int formattingWidth) {
        // An unchanged width returns at once, with no cursor change and no reformat.
        if (_formattingWidth == formattingWidth) return;
        _formattingWidth = formattingWidth;

        // The new width is stored even when the root is empty, so it is applied at the next
        // formatting.
        if (getRootGlyph().numberOfChildren() == 0) return;

        // The root and its single formatted child are marked new, so the reformat below redoes the
        // whole layout at the new width.
        getRootGlyph().setNew();
        getRootGlyph().getChild(0).setNew();
        // Perform the reformatting...
        getContext().setCursor(Cursor.WAIT);
        // The distance is set just before use, because the same object is shared by every
        // reformat.
        _distance.setValue(getFormattingWidth());
        getVersion().reFormat(_rootGlyph,
                              getContext().getFontMetric(),
                              _alternative,
                              _distance);
        getContext().setCursor(Cursor.TEXT);
    }

    ////////////////////////////////////////////////////////////////////////////

    /***************************************************************************
     * Updates and then redisplays the display area with modifications
     * pointed by <code>path</code> parameter.
     */
    public final void updateAndRedisplay(PathInterface path) {
        getViewer().updateAndRedisplay(path);
    }

    // Update of the structure only. The path is used to know which
    // glyphs/leaves are modified. Moreover, the structure is readjusted
    // (at all levels) to see if changes affect surrounding glyphs.
    // The updated zone is returned (outdated glyphs zone + modified
    // glyphs zone).
    final Rectangle interactiveUpdateGlyphStructure(PathInterface path,
                                                    Rectangle rectangle) {
        // The first pass applies the path's modifications and returns the zone they touch. The
        // layout is adjusted only afterwards, so the adjustment sees every modification of the
        // path.
        Rectangle refreshZone = firstGlyphStructureUpdate(path, rectangle);

        // Reformatting runs only when the root holds exactly one child that is not clean. An empty
        // root, or a root with several children, skips the adjustment, and only the refresh zone
        // is computed.
        if ((_rootGlyph != null) &&
            (_rootGlyph.numberOfChildren() == 1) && !_rootGlyph.isClean()) {
            // Adjust the structure...
            _distance.setValue(getFormattingWidth());
            getVersion().reFormat(_rootGlyph,
                                  getContext().getFontMetric(),
                                  _alternative,
                                  _distance);
        }

        // Compute and return the refresh zone...
        return computeRefreshZone(rectangle, refreshZone);
    }

    /**
     * Merges the zone collected by the root glyph's cleanup into refreshZone. visibleRectangle is copied
     * into a cache first, so the caller's visible rectangle is passed to the cleanup only as that
     * copy.
     */
    private final Rectangle computeRefreshZone(final Rectangle visibleRectangle,
                                               final Rectangle refreshZone) {
        // The flag is reset to true before every walk, because the same wrapper object is reused
        // across calls.
        _booleanCacheForRefresh.setTrue();
        _rectangleCacheForRefreshVisible.setBounds(visibleRectangle);
        _rootGlyph.cleanModificationAndUpdateRefreshZone(_rectangleCacheForRefreshVisible,
                                                         _rectangleCacheForRefresh,
                                                         _booleanCacheForRefresh,
                                                         _rectangleCacheForRefreshWork,
                                                         getContext());

        // An empty zone is replaced rather than united. This keeps its position from stretching
        // the result: if the position counted, uniting (0,0,0,0) with (50,50,10,10) would give
        // (0,0,60,60) instead of (50,50,10,10).
        if (refreshZone.isEmpty())
            refreshZone.setBounds(_rectangleCacheForRefresh);
        else
            refreshZone.setBounds(refreshZone.union(_rectangleCacheForRefresh));

        // The result is the refreshZone object itself, modified in place, not a new rectangle.
        return refreshZone;
    }

    // Update of the structure only. The path is used to know which
    // glyphs/leaves are modified.
    // The updated zone is returned (outdated glyphs zone + modified
    // glyphs zone).
    private final Rectangle firstGlyphStructureUpdate(PathInterface path,
                                                      Rectangle visibleRectangle) {
        // The visible zone is set before the walk and stays set on the visitor until the next
        // call.
        _pathModificationVisitor.setVisibleZone(visibleRectangle);
        // The path is walked from the root glyph and the root selection path together, so both
        // trees are updated in step.
        path.accept(_pathModificationVisitor, _rootGlyph, _rootSelectionPath);

        // Adjust the selection tree by suppressing unused selection paths.
        StackInterface stack = _pathModificationVisitor.getEmptyLeaves();

        // Empty selection-path leaves are cut only after the walk has finished, so the selection
        // tree is not changed while the visitor traverses it. Popping until empty also leaves the
        // stack clear for the next update.
        while (!stack.isEmpty()) {
            ((SelectionPathInterface) stack.pop()).cutEmptyLeaf();
        }

        return _pathModificationVisitor.getRefreshZone();
    }

    ////////////////////////////////////////////////////////////////////////////

    /**
     * For building figures before adding them to the viewer: applies the
     * modifications pointed by <code>path</code> to the glyph structure,
     * without formatting. Does nothing if <code>path</code> is <code>null</code>.
     * <p>At the end of all path modifications, you have to call the
     * <code>buildComplete</code> method to finish building the glyph.
     */
    public final void buildInit(PathInterface path) {
        // The shared empty rectangle is reset on every call, because it is a mutable object that
        // is also handed to the visitors. An empty visible zone stands for building with no
        // display area.
        _emptyRectangle.setBounds(0, 0, 0, 0);

        // A null path does nothing. The structure is not formatted until buildComplete.
        if (path != null) firstGlyphStructureUpdate(path, _emptyRectangle);
    }

    /***************************************************************************
     * For building figures step by step, between <code>buildInit</code> and
     * <code>buildComplete</code>: applies the modifications pointed by
     * <code>path</code> to the glyph structure, without formatting, as
     * <code>buildInit</code> does.
     */
    public final void build(PathInterface path) {
        buildInit(path);
    }

    /***************************************************************************
     * Ends the building of the glyph structure: formats it and touches the
     * context. Has to be called at the end of all path modifications.
     */
    public final void buildComplete() {
        // Formatting here is unconditional: it runs even when the root is empty or already clean.
        _distance.setValue(getFormattingWidth());
        getVersion().reFormat(_rootGlyph,
                              getContext().getFontMetric(),
                              _alternative,
                              _distance);
        // Forcer à jour...
        getContext().touch();
    }
    ///////////////////////////////////////////////////////////////////////////

    /***************************************************************************
     * Updates selections pointed by <code>path</code> and marked as modified.
     */
    public final void updateSelection(PathInterface path) {
        // Resets the shared empty rectangle for the same reason as in buildInit. The refresh zone
        // returned below is discarded.
        _emptyRectangle.setBounds(0, 0, 0, 0);
        interactiveUpdateSelection(path, _emptyRectangle);
    }

    /***************************************************************************
     * Updates and then redisplays the display area with selections modifications
     * pointed by <code>path</code> parameter.
     */
    public final void updateSelectionAndRedisplay(PathInterface path) {
        getViewer().updateSelectionAndRedisplay(path);
    }

    // Update of the selections structure only. The updated zone is returned.
    final Rectangle interactiveUpdateSelection(PathInterface path, Rectangle visibleRectangle) {
        // Unlike the glyph structure update, no reformat and no refresh-zone merge follow this
        // walk. The zone returned is the one the selection visitor collected.
        _pathSelectionVisitor.setVisibleZone(visibleRectangle);
        path.accept(_pathSelectionVisitor, _rootGlyph, _rootSelectionPath);

        // Adjust the selection tree
        StackInterface stack = _pathSelectionVisitor.getEmptyLeaves();

        while (!stack.isEmpty()) {
            ((SelectionPathInterface) stack.pop()).cutEmptyLeaf();
        }

        return _pathSelectionVisitor.getRefreshZone();
    }

    abstract GlyphViewerInterface getViewer();

    /**
     * Marks the glyph and all its descendants dirty, depth first. The recursion goes as deep as
     * the subtree.
     */
    private final void markAllDirty(GlyphInterface glyph) {
        glyph.setDirty();
        int nbChildren = glyph.numberOfChildren();

        for (int i = 0; i < nbChildren; i++)
            markAllDirty(glyph.getChild(i));
    }

    /***************************************************************************
     * Gets the size estimation of the root glyph.
     */
    final Dimension getRootGlyphSizeEstimation() {
        return _rootGlyph.getSizeEstimation();
    }

    ////////////////////////////////////////////////////////////////////////////
    /// Selections

    /***************************************************************************
     * Gets true if the selection is defined.
     * @param name selection name.
     */
    public final boolean isSelectionDefined(String name) {
        return (_selections.containsKey(name));
    }

    /***************************************************************************
     * Gets a selection.
     * @param name selection name.
     * @exception WrongSelectionException if the selection is undefined.
     */
    public final SelectionInterface getSelection(String name) throws WrongSelectionException {
        // A null name makes Hashtable throw NullPointerException rather than
        // WrongSelectionException.
        SelectionInterface selection = (SelectionInterface)
        _selections.get(name);
        if (selection != null) return selection;
        else throw new WrongSelectionException("Unknown selection: " + name);
    }

    /***************************************************************************
     * Creates a selection. If the selection already exists, it
     * is removed and a new selection is created.
     * @param name selection name.
     * @param priority priority.
     * @param foreground foreground color name.
     * @param background background color name.
     */
    public final SelectionInterface doGetSelection(String name,
                                                   Priority priority, String foreground, String background)
    throws WrongSelectionException {
        // An existing selection of the same name is removed from the table and replaced by a new
        // one. The old instance is not disposed here.
        if (_selections.containsKey(name)) removeSelection(name);

        Selection selection = new Selection(name, priority, foreground, background,
                                            this);
        _selections.put(name, selection);
        return selection;
    }

    /***************************************************************************
     * Creates a selection. If the selection already exists, it
     * is removed and a new selection is created.
     * @param name selection name.
     * @param priority priority.
     * @param foreground foreground color.
     * @param background background color.
     */
    public final SelectionInterface doGetSelection(String name,
                                                   Priority priority, ColorInterface foreground, ColorInterface background)
    throws WrongSelectionException {
        if (_selections.containsKey(name)) removeSelection(name);

        Selection selection = new Selection(name, priority, foreground, background,
                                            this);
        _selections.put(name, selection);
        return selection;
    }

    /***************************************************************************
     * Gets an enumeration of selections.
     */
    public final Enumeration selections() {
        return _selections.elements();
    }

    /***************************************************************************
     * Removes a selection from the set of selections of this facade.
     * @param name selection name.
     */
    public final void removeSelection(String name) {
        // An unknown name is ignored. A null name makes Hashtable throw NullPointerException.
        _selections.remove(name);
    }

    ////////////////////////////////////////////////////////////////////////////
    /// Colors

    /***************************************************************************
     * Gets a default color.
     */
    public final ColorInterface doGetDefaultColor() {
        // Every resource method delegates to the factory created for the version in the
        // constructor. After dispose, _factory is null and these calls throw NullPointerException.
        return _factory.doGetDefaultColor();
    }

    /***************************************************************************
     * Gets a default background.
     */
    public final ColorInterface doGetDefaultBackground() {
        return _factory.doGetDefaultBackground();
    }

    /***************************************************************************
     * Gets true if the color is defined.
     * @param name color name.
     */
    public final boolean isColorDefined(String name) {
        return _factory.isColorDefined(name);
    }

    /***************************************************************************
     * Gets a color.
     * @param name color name.
     * @return ColorInterface.
     */
    public final ColorInterface getColor(String name)
    throws WrongResourceException {
        return _factory.getColor(name);
    }

    /***************************************************************************
     * Creates a new color.
     * @param name color name.
     * @param color color.
     */
    public final ColorInterface doGetColor(String name,
                                           BasicColor color) throws WrongResourceException {
        return _factory.doGetColor(name, color);
    }

    /***************************************************************************
     * Creates a new color.
     * @param name color name.
     * @param red red component.
     * @param green green component.
     * @param blue blue component.
     */
    public final ColorInterface doGetColor(String name, int red, int green,
                                           int blue) throws WrongResourceException {
        return _factory.doGetColor(name, red, green, blue);
    }

    /***************************************************************************
     * Gets an enumeration of colors.
     */
    public final Enumeration colors() {
        return _factory.colors();
    }

    ////////////////////////////////////////////////////////////////////////////
    /// Fonts

    /***************************************************************************
     * Gets a default font.
     */
    public final FontInterface doGetDefaultFont() {
        return _factory.doGetDefaultFont();
    }

    /***************************************************************************
     * Gets true if the font is defined.
     * @param name Font name.
     */
    public final boolean isFontDefined(String name) {
        return _factory.isFontDefined(name);
    }

    /***************************************************************************
     * Gets a font.
     * @param name font name.
     * @exception WrongResourceException if the font is undefined.
     */
    public final FontInterface getFont(String name) throws WrongResourceException {
        return _factory.getFont(name);
    }

    /***************************************************************************
     * Creates a new font.
     * @param name font name.
     * @param family font family.
     * @param style font style.
     * @param size font size.
     * @param isUnderlined underlined property.
     */
    public final FontInterface doGetFont(String name, FontFamily family,
                                         FontStyle style, int size, boolean isUnderlined)
    throws WrongResourceException {
        return _factory.doGetFont(name, family, style, size, isUnderlined);
    }

    /***************************************************************************
     * Gets an enumeration of fonts.
     */
    public final Enumeration fonts() {
        return _factory.fonts();
    }

    ////////////////////////////////////////////////////////////////////////////
    /// Styles

    /***************************************************************************
     * Gets a default style.
     */
    public final StyleInterface doGetDefaultStyle() {
        return _factory.doGetDefaultStyle();
    }

    /***************************************************************************
     * Gets true if the style is defined.
     * @param name Style name.
     */
    public final boolean isStyleDefined(String name) {
        return _factory.isStyleDefined(name);
    }

    /***************************************************************************
     * Gets a style.
     * @param name style name.
     * @exception WrongResourceException if the style is undefined.
     */
    public final StyleInterface getStyle(String name) throws WrongResourceException {
        return _factory.getStyle(name);
    }

    /***************************************************************************
     * Removes a style.
     * @param name style name.
     */
    public final void removeStyle(String name) {
        _factory.removeStyle(name);
    }

    /***************************************************************************
     * Removes all styles.
     */
    public final void removeAllStyles() {
        _factory.removeAllStyles();
    }

    /***************************************************************************
     * Creates a new style.
     * @param name style name.
     * @param font font.
     * @param foreground foreground color or <code>null</code>.
     * @param background background color or <code>null</code>.
     */
    public final StyleInterface doGetStyle(String name, FontInterface font,
                                           ColorInterface foreground, ColorInterface background)
    throws WrongResourceException {
        return _factory.doGetStyle(name, font, foreground, background);
    }

    /***************************************************************************
     * Gets an enumeration of styles.
     */
    public final Enumeration styles() {
        return _factory.styles();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Portable fonts

    /***************************************************************************
     * Gets true if the portable font is defined.
     * @param name Font name.
     */
    public final boolean isPortableFontDefined(String name) {
        return _factory.isPortableFontDefined(name);
    }

    /***************************************************************************
     * Gets a portable font.
     * @param name font name.
     * @exception WrongResourceException if the portable font is undefined.
     */
    public final PortableFontInterface getPortableFont(String name)
    throws WrongResourceException {
        return _factory.getPortableFont(name);
    }

    /***************************************************************************
     * Creates a new portable font.
     * @param name font name.
     * @param resourceName resource name.
     * @param type font type.
     * @param correction correction factor for display.
     */
    public final PortableFontInterface doGetPortableFont(String name,
                                                         String resourceName, int type, double correction)
    throws WrongResourceException {
        return _factory.doGetPortableFont(name, resourceName, type, correction);
    }

    /***************************************************************************
     * Gets an enumeration of portable fonts.
     */
    public final Enumeration portableFonts() {
        return _factory.portableFonts();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Internal

    /***************************************************************************
     * Gets root selection path.
     */
    public final SelectionPathInterface getSelectionPath() {
        return _rootSelectionPath;
    }

    /***************************************************************************
     * Gets the version of the rendering algorithms.
     */
    protected final AvailableVersion getVersion() {
        return _version;
    }

    /***************************************************************************
     * Gets the root box of the hierarchy.
     */
    public final GlyphInterface getRootGlyph() {
        return _rootGlyph;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Error handling

    /***************************************************************************
     * Gets true if the figure has an error handler.
     */
    public final boolean hasNextErrorHandler() {
        // The constructor always assigns a handler, falling back to the default one, so this is
        // true until dispose.
        return _errorHandler != null;
    }

    /***************************************************************************
     * Returns the error handler.
     * @return instance of <code>ErrorHandlerInterface</code>.
     */
    public final ErrorHandlerInterface getNextErrorHandler() {
        return _errorHandler;
    }

    /***************************************************************************
     * A facade does not handle errors itself.
     */
    public final boolean canHandleError() {
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////
    /// DISPOSABLE interface

    /***************************************************************************
     * Disposes the objects held by this facade. The facade can no longer
     * be used afterwards.
     */
    public void dispose() {
        // Owned helpers are disposed before their fields are cleared. The selections table is
        // dropped without disposing its entries. A second call throws NullPointerException, since
        // _factory is already null.
        _version = null;
        _factory.dispose();
        _factory = null;
        _rootGlyph.dispose();
        _rootGlyph = null;
        _selections = null;
        _rootSelectionPath = null;
        _rectangleCacheForRefresh = null;
        _booleanCacheForRefresh = null;
        _rectangleCacheForRefreshVisible = null;
        _rectangleCacheForRefreshWork = null;
        _emptyRectangle = null;
        _alternative.dispose();
        _alternative = null;
        _pathModificationVisitor.dispose();
        _pathModificationVisitor = null;
        _distance = null;
        _pathSelectionVisitor.dispose();
        _pathSelectionVisitor = null;
        _errorHandler = null;
    }

    ////////////////////////////////////////////////////////////////////////////
    // XML

    /***************************************************************************
     * Writes the figure as XHTML.
     * @param writer writer to output to.
     */
    public final void writeAsXHTML(Writer writer) throws IOException {
        // The declaration names ISO-8859-1, but only text goes to the writer, so the writer must
        // encode in that same charset for the output to match.
        writer.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\"?>\n");
        writer.write("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n");
        writer.write("<head>\n");
        writer.write("  <title>No title</title>\n");
        writer.write("</head>\n");

        // The body and the closing html element are written by writeXHTMLState, with no
        // indentation prefix.
        writeXHTMLState(writer, "");
    }

    /***************************************************************************
     * Writes the facade as XML.
     * @param writer writer to output to.
     */
    public final void writeAsXML(Writer writer) throws IOException {
        writer.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\"?>\n");
        // The DOCTYPE refers to the DTD by a relative system identifier.
        writer.write("<!DOCTYPE Facade SYSTEM \"propre.dtd\">\n");

        writeState(writer, "");
    }

    /***************************************************************************
     * Writes the XHTML body and closes the html element.
     * @param writer writer to output to.
     */
    public final void writeXHTMLState(Writer writer,
                                      String beginningString) throws IOException {
        writer.write(beginningString + "<body>\n");

        _rootGlyph.writeXHTMLState(writer, beginningString);

        writer.write(beginningString + "</body>\n");
        writer.write(beginningString + "</html>\n");
    }

    /***************************************************************************
     * Writes the facade state (resources, selections and glyphs).
     * @param writer writer to output to.
     */
    public final void writeState(Writer writer,
                                 String beginningString) throws IOException {
        // The Width attribute records the current formatting width, so it is saved along with the
        // figure.
        writer.write(beginningString +
                     "<Facade xmlns=\"http://syrinor.example/syrinor\" " +
                     "xmlns:m=\"http://www.w3.org/1998/Math/MathML\" " +
                     "xmlns:my=\"http://syrinor.example/syrinor/MathML/extensions\" " +
                     "Width=\"" + _formattingWidth + "\">\n");
        writer.write(beginningString + " <Resources>\n");
        _factory.writeState(writer, beginningString + "    ");
        writer.write(beginningString + "  </Resources>\n");

        // The Selections element is written only when at least one selection exists. Hashtable key
        // order is unspecified, so the order of selections in the output may vary.
        boolean firstSelection = true;
        Enumeration selectionNames = _selections.keys();
        String selectionName;

        while (selectionNames.hasMoreElements()) {
            if (firstSelection) {
                firstSelection = false;
                writer.write(beginningString + "  <Selections>\n");
            }

            selectionName = (String) selectionNames.nextElement();
            ((SelectionInterface) _selections.get(selectionName))
            .writeState(writer, beginningString + "    ");
        }

        if (!firstSelection) {
            writer.write(beginningString + "  </Selections>\n");
        }

        // The root glyph is written last, after resources and selections.
        _rootGlyph.writeState(writer, beginningString + "  ");
        writer.write(beginningString + "</Facade>\n");
    }
    ////////////////////////////////////////////////////////////////////////////

    /***************************************************************************
     * Redisplays the display area.
     * @param timeout maximum time to wait, in ms.
     */
    public abstract void refresh(long timeout);

    /***************************************************************************
     * Idem, the modification zone is expanded to the given rectangle.
     */
    public abstract void refresh(int x, int y, int width, int height, long timeout);

    /***************************************************************************
     * Shifts the scroll area so that the component given through the path
     * is displayed on the display area.
     * @param path path of the glyph component, given from the root glyph.
     */
    public abstract void insureVisible(PathInterface path);

    /***************************************************************************
     * Gets a context to modify the display zone.
     */
    public abstract ContextInterface getContext();
}
