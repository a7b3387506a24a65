package syrinor;

import syrinor.box.GlyphInterface;
import syrinor.error.ErrorHandlerInterface;
import syrinor.internal.ContextInterface;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.BasicColor;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontFamily;
import syrinor.resource.FontInterface;
import syrinor.resource.FontStyle;
import syrinor.resource.PortableFontInterface;
import syrinor.resource.StyleInterface;
import syrinor.resource.WrongResourceException;
import syrinor.selection.SelectionInterface;
import syrinor.selection.WrongSelectionException;

import java.util.Enumeration;

/**
 * The part of a facade that glyphs, resources, selections and the XML reader
 * reach: the root glyph, the resources, the selections and the building of
 * the glyph structure from paths. Facade implements it.
 */
public interface FacadeInterface extends ErrorHandlerInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/FacadeInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Enumerate the colors defined in this facade.
     *
     * @return an enumeration of ColorInterface.
     */
    public Enumeration colors();

    /**
     * Enumerate the fonts defined in this facade.
     *
     * @return an enumeration of FontInterface.
     */
    public Enumeration fonts();

    /**
     * Enumerate the styles defined in this facade.
     *
     * @return an enumeration of StyleInterface.
     */
    public Enumeration styles();

    /**
     * Return the root glyph of the hierarchy.
     *
     * @return the root glyph.
     */
    public GlyphInterface getRootGlyph();

    /**
     * Begin building the glyph structure from a path.
     *
     * @param path the first path of the construction.
     */
    public void buildInit(PathInterface path);

    /**
     * Continue building the glyph structure from a path.
     *
     * @param path the next path of the construction.
     */
    public void build(PathInterface path);

    /**
     * End the construction of the glyph structure.
     */
    public void buildComplete();

    /**
     * Define (or redefine) a selection with named colors.
     *
     * @param name name of the selection.
     * @param priority priority of the selection.
     * @param foreground name of the foreground color.
     * @param background name of the background color.
     * @return the selection.
     * @exception WrongSelectionException if the selection can not be built.
     */
    public SelectionInterface doGetSelection(String name, Priority priority,
                                             String foreground, String background)
    throws WrongSelectionException;

    /**
     * Define (or redefine) a selection with colors.
     *
     * @param name name of the selection.
     * @param priority priority of the selection.
     * @param foreground the foreground color.
     * @param background the background color.
     * @return the selection.
     * @exception WrongSelectionException if the selection can not be built.
     */
    public SelectionInterface doGetSelection(String name, Priority priority,
                                             ColorInterface foreground, ColorInterface background)
    throws WrongSelectionException;

    /**
     * Tell whether a selection of this name exists.
     *
     * @param name name of the selection.
     * @return true if it is defined.
     */
    public boolean isSelectionDefined(String name);

    /**
     * Define (or return) a portable font.
     *
     * @param name name of the font.
     * @param resourceName name of the font resource.
     * @param type type of the font.
     * @param correction size correction.
     * @return the portable font.
     * @exception WrongResourceException if the font can not be built.
     */
    public PortableFontInterface doGetPortableFont(String name, String resourceName,
                                                   int type, double correction)
    throws WrongResourceException;

    /**
     * Define (or return) a color from a basic color.
     *
     * @param name name of the color.
     * @param color the basic color.
     * @return the color.
     * @exception WrongResourceException if the color can not be built.
     */
    public ColorInterface doGetColor(String name, BasicColor color)
    throws WrongResourceException;

    /**
     * Define (or return) a color from its components.
     *
     * @param name name of the color.
     * @param red red component.
     * @param green green component.
     * @param blue blue component.
     * @return the color.
     * @exception WrongResourceException if the color can not be built.
     */
    public ColorInterface doGetColor(String name, int red, int green, int blue)
    throws WrongResourceException;

    /**
     * Define (or return) a font.
     *
     * @param name name of the font.
     * @param family font family.
     * @param style font style.
     * @param size font size.
     * @param isUnderlined true for an underlined font.
     * @return the font.
     * @exception WrongResourceException if the font can not be built.
     */
    public FontInterface doGetFont(String name, FontFamily family, FontStyle style,
                                   int size, boolean isUnderlined)
    throws WrongResourceException;

    /**
     * Define (or return) a style.
     *
     * @param name name of the style.
     * @param font font of the style.
     * @param foreground foreground color of the style.
     * @param background background color of the style.
     * @return the style.
     * @exception WrongResourceException if the style can not be built.
     */
    public StyleInterface doGetStyle(String name, FontInterface font,
                                     ColorInterface foreground, ColorInterface background)
    throws WrongResourceException;

    /**
     * Return a defined font.
     *
     * @param name name of the font.
     * @return the font.
     * @exception WrongResourceException if no font has this name.
     */
    public FontInterface getFont(String name) throws WrongResourceException;

    /**
     * Return a defined color.
     *
     * @param name name of the color.
     * @return the color.
     * @exception WrongResourceException if no color has this name.
     */
    public ColorInterface getColor(String name) throws WrongResourceException;

    /**
     * Return a defined style.
     *
     * @param name name of the style.
     * @return the style.
     * @exception WrongResourceException if no style has this name.
     */
    public StyleInterface getStyle(String name) throws WrongResourceException;

    /**
     * Return the default color.
     *
     * @return the default color.
     */
    public ColorInterface doGetDefaultColor();

    /**
     * Return the default background.
     *
     * @return the default background.
     */
    public ColorInterface doGetDefaultBackground();

    /**
     * Return the default font.
     *
     * @return the default font.
     */
    public FontInterface doGetDefaultFont();

    /**
     * Return the default style.
     *
     * @return the default style.
     */
    public StyleInterface doGetDefaultStyle();

    /**
     * Tell whether a color of this name exists.
     *
     * @param name name of the color.
     * @return true if it is defined.
     */
    public boolean isColorDefined(String name);

    /**
     * Tell whether a font of this name exists.
     *
     * @param name name of the font.
     * @return true if it is defined.
     */
    public boolean isFontDefined(String name);

    /**
     * Tell whether a style of this name exists.
     *
     * @param name name of the style.
     * @return true if it is defined.
     */
    public boolean isStyleDefined(String name);

    /**
     * Set the formatting width.
     *
     * @param formattingWidth the new width, in pixels.
     */
    public void setFormattingWidth(int formattingWidth);

    /**
     * Return the drawing context of this facade.
     *
     * @return the context.
     */
    public ContextInterface getContext();

    /**
     * Return the root of the selection paths.
     *
     * @return the root selection path.
     */
    public SelectionPathInterface getSelectionPath();

    /**
     * Update the selections from a path and redisplay.
     *
     * @param path the path of selection operations.
     */
    public void updateSelectionAndRedisplay(PathInterface path);
}
