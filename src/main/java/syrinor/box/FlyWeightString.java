package syrinor.box;

import syrinor.geometry.Dimension;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.resource.FontMetricInterface;

import java.util.Hashtable;

/**
 * The FlyWeight pattern applied to strings: the atoms showing the same text
 * with the same font in the same context share one instance.
 */
public class FlyWeightString extends FlyWeightAtom
{
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/FlyWeightString.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * The registries of the shared instances, one per context: context, then
     * text, then font key, then instance. The contexts offer no registry for
     * strings, so it is kept here.
     */
    private static Hashtable _registries = new Hashtable();

    /**
     * The text drawn.
     */
    private String _text;

    /**
     * Construct a string flyweight not yet formatted.
     *
     * @param text the text.
     */
    public FlyWeightString(String text)
    {
        this(text, null);
    }

    /**
     * Construct a string flyweight for a font.
     *
     * @param text the text.
     * @param fontMetric the metric of the font.
     */
    protected FlyWeightString(String text, FontMetricInterface fontMetric)
    {
        super(fontMetric);
        _text = text;
    }

    /**
     * @return the registry of the given context: text, then font key, then
     * instance.
     */
    private static Hashtable getRegistry(ContextInterface context)
    {
        Hashtable registry = (Hashtable) _registries.get(context);
        if (registry == null)
        {
            registry = new Hashtable();
            _registries.put(context, registry);
        }
        return registry;
    }

    /**
     * Register this instance for its text and font in the context.
     */
    protected final void insertInRegistry(ContextInterface context)
    {
        Hashtable registry = getRegistry(context);
        Hashtable fontTable = (Hashtable) registry.get(_text);

        if (fontTable == null)
        {
            fontTable = new Hashtable(5, 0.25f);
            registry.put(_text, fontTable);
        }

        fontTable.put(getFontMetric().getFont().getKey(), this);
    }

    /**
     * Unregister this instance; an empty font table is dropped.
     */
    protected final void removeFromRegistry(ContextInterface context)
    {
        Hashtable registry = getRegistry(context);
        Hashtable fontTable = (Hashtable) registry.get(_text);

        fontTable.remove(getFontMetric().getFont().getKey());

        if (fontTable.isEmpty())
            registry.remove(_text);
    }

    /**
     * @return the text.
     */
    public final String getText()
    {
        return _text;
    }

    /**
     * @return the width of the text in the given font.
     */
    public final int computeWidth(FontMetricInterface fontMetric)
    {
        return fontMetric.stringWidth(_text);
    }

    /**
     * Same scheme as FlyWeightChar.updateRegistry: on the first format or a
     * change of font, the registered instance for the text and the font is
     * used, or a new one is made.
     */
    protected final FlyWeightAtomInterface updateRegistry(ContextInterface context,
                                                          FontMetricInterface fontMetric)
    {
        FlyWeightString flyWeight = this;

        if (flyWeight.getFontMetric() == null)
        {
            flyWeight.setFontMetric(fontMetric);
        }
        else if (!flyWeight.getFontMetric().equals(fontMetric))
        {
            flyWeight.decrReferenceCounter(context);
        }
        else
        {
            flyWeight.incrCounter();
            return flyWeight;
        }

        Hashtable fontTable = (Hashtable) getRegistry(context).get(_text);

        flyWeight = null;
        if (fontTable != null)
            flyWeight = (FlyWeightString) fontTable.get(fontMetric.getFont().getKey());

        if (flyWeight == null)
            flyWeight = Atom.PATCH.newFlyWeightString(_text, fontMetric);

        flyWeight.incrReferenceCounter(context);
        return flyWeight;
    }

    /**
     * Draw the text at the origin of the glyph, underlined when the font is.
     */
    public void draw2DClean(GlyphInterface glyphe, ContextInterface context,
                            Transformer transform2D)
    {
        int x = glyphe.getOriginX();
        int y = glyphe.getOriginY();

        if (context.getFont().isUnderlined())
        {
            Dimension size = glyphe.getSizeValue();
            int underlineY = transform2D.applyToY(y) + 2;

            context.drawLine(transform2D.applyToX(x) + size.getUpperLeftX(), underlineY,
                             transform2D.applyToX(x) + size.getBottomRightX(), underlineY);
        }

        context.drawString(_text, transform2D.applyToX(x), transform2D.applyToY(y));
    }
}
