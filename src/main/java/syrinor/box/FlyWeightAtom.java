/*
 * A base class for flyweight atoms. One shared instance per text and font is kept in a registry
 * held by the context and is reused by many glyphs. A reference counter tracks the users: going
 * from 0 to 1 calls insertInRegistry, and returning to 0 calls removeFromRegistry. Subclasses
 * implement those two methods and the lookup in updateRegistry. format2D returns this when the
 * font metric is unchanged. Otherwise it switches to the shared instance that updateRegistry
 * returns and fills that instance's size on first use.
 */
package syrinor.box;

import syrinor.format.DistanceInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;

/**
 * The FlyWeight patern applied to atoms
 */

public abstract class FlyWeightAtom implements FlyWeightAtomInterface
{
    /////////////////////
    // for flyweight
    ////////////////////

    public static final String VERSION_ID =
        "@(#) $Source: /net/repo.example/CVSROOT/syrinor/java/box/FlyWeightAtom.java,v $ $revision$ $Date: 2001/03/23 14:58:12 $ Copyright 1998 Example Lab.";

    /**
     * _size stays null until a size is set, normally by format2D. _counter is the number of
     * references, and _fontMetric is the metric the instance is registered under.
     */
    private Dimension _size  = null;
    private int _counter = 0;
    private FontMetricInterface _fontMetric;

    protected FlyWeightAtom()
    {
        _fontMetric = null;
    }

    protected FlyWeightAtom(FontMetricInterface fontMetric)
    {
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

    /**
     * This adds a user without touching the registry. updateRegistry uses it when the font is
     * unchanged and the instance is already registered.
     */
    protected final void incrCounter()
    {
        _counter ++;
    }

    /**
     * Because this is a post-increment, only the call made while the count is 0 registers the
     * instance.
     */
    protected final void incrReferenceCounter(ContextInterface context)
    {
        if (_counter ++ == 0)
            insertInRegistry(context);
    }

    /**
     * Because this is a pre-decrement, only the decrement that reaches 0 unregisters the instance.
     */
    protected final void decrReferenceCounter(ContextInterface context)
    {
        if (--_counter == 0)
            removeFromRegistry(context);
    }

    protected abstract void insertInRegistry(ContextInterface context);
    protected abstract void removeFromRegistry(ContextInterface context);

    /**
     * The highlighter chosen for the selection may save the context state and return it as a
     * memento before drawing. When it does, the after-hook runs, the saved state is restored and
     * the memento is disposed. When the memento is null, only the plain draw happens.
     */
    public final void draw2DClean(GlyphInterface glyphe, ContextInterface context,
                                  Transformer transform2D,
                                  SelectionPathInterface selection)
    {
        HighlighterInterface highlight = glyphe.getHighlighter(selection);
        ContextMementoInterface memento
            = highlight.draw2DBeforeClean(glyphe, context, transform2D, selection);

        draw2DClean(glyphe, context, transform2D);
        if (memento != null)
        {
            highlight.draw2DAfterClean(glyphe, context, transform2D, selection);
            context.setState(memento);
            context.disposeMemento(memento);
        }
    }

    ///////
    // interfaces of FlyWeightAtom
    ///////

    public final Dimension getSizeValue()
    {
        return _size;
    }

    public final FlyWeightAtomInterface format2D(ContextInterface context,
                                            FontMetricInterface fontMetric,
                                            DistanceInterface distance)
    {
        // The fast path applies when the metric equals the stored one: the cached size is reused
        // and the registry is not touched.
        if (_fontMetric != null && fontMetric.equals(_fontMetric))
            return this;

        FlyWeightAtomInterface flyWeight = updateRegistry(context, fontMetric);

        // The metric is assigned to the returned instance, then read back from it, and that
        // read-back metric is used to compute the size.
        flyWeight.setFontMetric(fontMetric);

        FontMetricInterface effectiveFontMetric = flyWeight.getFontMetric();

        // The size is computed only when missing, from the ascent, the computed width and the
        // descent, in that order.
        if (flyWeight.getSize()==null)
            flyWeight.setSize(new Dimension(effectiveFontMetric.getAscent(),
                                            flyWeight.computeWidth(effectiveFontMetric),
                                            effectiveFontMetric.getDescent()));
        return flyWeight;
    }

    protected abstract FlyWeightAtomInterface updateRegistry(ContextInterface context,
                                                        FontMetricInterface fontMetric);

    public abstract String getText();
    public abstract void draw2DClean(GlyphInterface glyphe, ContextInterface context,
                                  Transformer transform2D);

    public abstract int computeWidth(FontMetricInterface fontMetric);
}
