/*
 * A flyweight for keyword text, with the same counting scheme as the atom flyweights but as a
 * separate class. The context's keyword registry maps each text to a table that maps a font key to
 * the shared instance. The counter inserts an instance on first use and removes it when the last
 * user releases it. format2D returns this for an unchanged metric. Otherwise it switches to the
 * registered instance for the new metric and computes that instance's size once. Both draw2DClean
 * forms apply the keyword's style to the context, fill the background, underline, draw the
 * characters and then restore the saved context state.
 */
package syrinor.box;

import syrinor.format.DistanceInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.StyleInterface;
import syrinor.selection.HighlighterInterface;

import java.util.Hashtable;

/**
 * A FlyWeightKeyWord is a multiset
 *
 */

class FlyWeightKeyWord
{
    ////////////////////
    // for flyweight
    ////////////////////

    public static final String VERSION_ID =
        "@(#) $Source: /net/repo.example/CVSROOT/syrinor/java/box/Atom.java,v $ $revision$ $Date: 2001/05/11 08:21:35 $ Copyright 1998 Example Lab.";

    String _text;
    /**
     * This stays null until insertInRegistry fills it from _text. computeWidth and drawChars read
     * it.
     */
    private char[] _chars; // chars for efficiency reason
    private Dimension _size;
    /**
     * This counts the glyphs sharing the instance. It is 0 for a new instance.
     */
    private int _counter;
    private FontMetricInterface _fontMetric;

    public FlyWeightKeyWord(String name)
    {
        this(name, null);
    }

    public FlyWeightKeyWord(String name, FontMetricInterface fontMetric)
    {
        _text = name;
        _chars = null;
        _size  = null;
        _counter = 0;
        _fontMetric = fontMetric;
    }

    public final FontMetricInterface getFontMetric()
    {
        return _fontMetric;
    }

    public final void setFontMetric(FontMetricInterface fontMetric)
    {
        _fontMetric = fontMetric;
    }

    public final Dimension getSize()
    {
        return _size;
    }

    public final void setSize(Dimension size)
    {
        _size = size;
    }

    public final void dispose()
    {
        // nothing
    }

    protected final void incrCounter()
    {
        _counter ++;
    }

    /**
     * Only the increment from 0 calls insertInRegistry.
     */
    protected final void incrReferenceCounter(ContextInterface context)
    {
        if (_counter ++ == 0)
            insertInRegistry(context);
    }

    protected final void decrReferenceCounter(ContextInterface context)
    {
        if (--_counter == 0)
            removeFromRegistry(context);
    }

    /**
     * The character array is cached first so the registered instance can be measured and drawn. A
     * new text gets a table with capacity 5 and load factor 0.25, and the instance is then stored
     * under the font key.
     */
    protected final void insertInRegistry(ContextInterface context)
    {
        _chars = _text.toCharArray();

        Hashtable keyWordRegistry = context.getFlyWeigthRegistryForKeyWord();
        Hashtable fontTable;

        if ((fontTable = (Hashtable) keyWordRegistry.get(_text)) == null)
        {
            fontTable = new Hashtable(5, 0.25f);
            keyWordRegistry.put(_text, fontTable);
        }

        fontTable.put(getFontMetric().getFont().getKey(), this);
    }

    protected final void removeFromRegistry(ContextInterface context)
    {
        Hashtable keyWordRegistry = context.getFlyWeigthRegistryForKeyWord();
        Hashtable fontTable = (Hashtable) keyWordRegistry.get(_text);

        // fontTable must contain _text
        fontTable.remove(getFontMetric().getFont().getKey());

        // The text entry is dropped once its last font is removed, so the registry holds only
        // texts that are in use.
        if (fontTable.isEmpty())
            keyWordRegistry.remove(_text);
    } 

    ////////////////////
    // end of flyweight
    /////////////////////

    public final String getText()
    {
        return _text;
    }

    public final int computeWidth(FontMetricInterface fontMetric)
    {
        return fontMetric.charsWidth(_chars);
    }


    /**
     * This follows the same three cases as the character version. A first font sets the receiver's
     * metric and references the registered or newly created instance. A changed font releases the
     * receiver first. The same font only increments the counter. Lookups go by text, then by font
     * key.
     */
    private final FlyWeightKeyWord updateRegistry(ContextInterface context, FontMetricInterface fontMetric)
    {
        FlyWeightKeyWord flyWeight = this;
        Hashtable flyWeightRegistry = context.getFlyWeigthRegistryForKeyWord();

        if (flyWeight.getFontMetric() == null)
        {
            flyWeight.setFontMetric(fontMetric);
            String name = flyWeight._text;

            flyWeight = null;
            Hashtable fontTable = (Hashtable) flyWeightRegistry.get(name);

            if (fontTable != null)
                flyWeight = (FlyWeightKeyWord) fontTable.get(fontMetric.getFont().getKey());

            if (flyWeight == null)
                flyWeight = Atom.PATCH.newFlyWeightKeyWord(name, fontMetric);
           
            flyWeight.incrReferenceCounter(context);
        }
        else if (!flyWeight.getFontMetric().equals(fontMetric))
        {
            String name = flyWeight._text;
            flyWeight.decrReferenceCounter(context);
            
            flyWeight = null;
            Hashtable fontTable = (Hashtable) flyWeightRegistry.get(name);

            if (fontTable != null)
                flyWeight = (FlyWeightKeyWord) fontTable.get(fontMetric.getFont().getKey());

            if (flyWeight == null)
                flyWeight = Atom.PATCH.newFlyWeightKeyWord(name, fontMetric);
           
            flyWeight.incrReferenceCounter(context);
        }
        else
        {
            flyWeight.incrCounter();
        }

        return flyWeight;
    }
 
    /**
     * The order of steps matters. The style's font, colour and background are applied first. The
     * background rectangle is drawn before the text so the text is on top. The highlighter may
     * save a second state. The states are then restored innermost first, memento2 before memento,
     * so the context ends as it began.
     */
    public void draw2DClean(KeyWord glyphe, ContextInterface context,
                        Transformer transform2D, SelectionPathInterface selection)
    {
        StyleInterface style = glyphe.getStyle();
        ContextMementoInterface memento = context.set(style.getFont(), style.getColor(),
                                                    style.getBackground());
        int x = glyphe.getOriginX();
        int y = glyphe.getOriginY();

        if (style.getBackground() != null)
        {
            Dimension size = this.getSizeValue();
            
            // The rectangle starts at the transformed origin minus the upper-left offsets. For
            // example, origin (100, 50) with upper-left (0, 12) starts at (100, 38) and covers the
            // full width and height.
            context.fillRectangle(transform2D.applyToX(x) - size.getUpperLeftX(),
                       transform2D.applyToY(y) - size.getUpperLeftY(),
                       size.getWidth(), size.getHeight());
        }

        HighlighterInterface highlight = glyphe.getHighlighter(selection);
        ContextMementoInterface memento2 = highlight.draw2DBeforeClean(glyphe,
                                                                  context,
                                                                  transform2D,
                                                                  selection);
        underline(glyphe, context, transform2D);
        context.drawChars(_chars, transform2D.applyToX(x), transform2D.applyToY(y));

        // draw post-processing

        if (memento2 != null)
        {
            highlight.draw2DAfterClean(glyphe, context, transform2D, selection);
            context.setState(memento2);
            context.disposeMemento(memento2);
        }
        
        context.setState(memento);
        context.disposeMemento(memento);
    }	

    /**
     * This performs the same drawing without selection highlighting, so only the style state is
     * saved and restored.
     */
    public void draw2DClean(KeyWord glyphe, ContextInterface context,
                        Transformer transform2D)
    {
        StyleInterface style = glyphe.getStyle();
        ColorInterface bg = style.getBackground();
        ContextMementoInterface memento = context.set(style.getFont(), style.getColor(), bg);
        int x = glyphe.getOriginX();
        int y = glyphe.getOriginY();

        if (bg != null)
        {
            Dimension size = this.getSizeValue();
            
            context.fillRectangle(transform2D.applyToX(x) - size.getUpperLeftX(),
                       transform2D.applyToY(y) - size.getUpperLeftY(),
                       size.getWidth(), size.getHeight());
        }

        underline(glyphe, context, transform2D);
        context.drawChars(_chars, transform2D.applyToX(x), transform2D.applyToY(y));

        // restore the context state

        context.setState(memento);
        context.disposeMemento(memento);
    }	

    /**
     * This reads the font currently set on the context, so it has an effect only after the style's
     * font has been applied, as both draw2DClean forms do first.
     */
    protected final void underline(KeyWord glyphe,
                                   ContextInterface context,
                                   Transformer transform2D)
    {
        if (context.getFont().isUnderlined())
        {
            // need to take into account if the font is painted according to its state
            // the size returned by getSize is the real size.
            
            Dimension size = glyphe.getSizeValue();
            int x = glyphe.getOriginX();
            int y = transform2D.applyToY(glyphe.getOriginY()) + 2; // put the line 2 pixels below the string

            context.drawLine(transform2D.applyToX(x) + size.getUpperLeftX(), y,
                         transform2D.applyToX(x) + size.getBottomRightX(), y);
        }
    }

    /**
     * This returns this when the metric is unchanged. Otherwise the size of the instance from
     * updateRegistry is filled from that instance's own metric if it is missing. For example,
     * ascent 12, width 40 and descent 3 become its Dimension.
     */
    public final FlyWeightKeyWord format2D(ContextInterface context,
                         FontMetricInterface fontMetric,
                         DistanceInterface distance)
    {
        if (_fontMetric != null && fontMetric.equals(_fontMetric))
            return this;

        FlyWeightKeyWord flyWeight = updateRegistry(context, fontMetric);

        FontMetricInterface effectiveFontMetric = flyWeight.getFontMetric();

        if (flyWeight.getSize()==null)
            flyWeight.setSize(new Dimension(effectiveFontMetric.getAscent(),
                                            flyWeight.computeWidth(effectiveFontMetric),
                                            effectiveFontMetric.getDescent()));
        return flyWeight;
    }


    /**
     * This returns the same field as getSize, which is null until a size has been set.
     */
    public final Dimension getSizeValue()
    {
        return _size;
    }
}
