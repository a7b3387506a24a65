/*
 * A flyweight for a single character. The context holds an array indexed by the character value.
 * Each slot holds a table that maps a font key to the shared instance for that character and font.
 * updateRegistry finds or creates the instance for a font metric and adjusts the reference counts.
 * The inherited counter methods call insertInRegistry and removeFromRegistry to keep the table in
 * step. draw2DClean draws the character at the glyph's transformed origin and underlines it when
 * the context font is underlined.
 */
package syrinor.box;

import syrinor.geometry.Dimension;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.resource.FontMetricInterface;

import java.util.Hashtable;

/**
 * The FlyWeight patern applied to Characters
 */

public class FlyWeightChar extends FlyWeightAtom
{

    ////////////////////
    // for flyweight
    ////////////////////

    public static final String VERSION_ID =
        "@(#) $Source: /net/repo.example/CVSROOT/syrinor/java/box/FlyWeightChar.java,v $ $revision$ $Date: 2001/03/23 14:58:12 $ Copyright 1998 Example Lab.";

    char _char;

    public FlyWeightChar(char c)
    {
        this(c, null);
    }

    protected FlyWeightChar(char c, FontMetricInterface fontMetric)
    {
        super(fontMetric);
        _char = c;
    }

    protected final void insertInRegistry(ContextInterface context)
    {
        // The array is indexed by the char value, so it needs a slot for each character in use. A
        // missing table is created on demand with capacity 5 and load factor 0.25.
        Hashtable[] registry = context.getFlyWeightRegistryForChar();
        Hashtable fontTable;

        if ((fontTable = registry[_char]) == null)
        {
            fontTable = new Hashtable(5, 0.25f);
            registry[_char] = fontTable;
        }
        
        // note that the initial size of fontTable is 5
        fontTable.put(getFontMetric().getFont().getKey(), this);
    }

    protected final void removeFromRegistry(ContextInterface context)
    {
        Hashtable[] registry = context.getFlyWeightRegistryForChar();
        Hashtable fontTable = registry[_char];

        // fontTable must contain _char

        fontTable.remove(getFontMetric().getFont().getKey());

        // The empty table is dropped, and insertInRegistry creates a new one on the next use of
        // this character.
        if (fontTable.isEmpty())
            registry[_char] = null;
    }

    ////////////////////
    // end of flyweight
    ////////////////////

    public final String getText()
    {
        return new Character(_char).toString();
    }
    
    public final int computeWidth(FontMetricInterface fontMetric)
    {
        return fontMetric.charWidth(_char);
    }

    protected final FlyWeightAtomInterface updateRegistry(ContextInterface context,
                                                     FontMetricInterface fontMetric)
    {
        // There are three cases: no font yet, a different font, or the same font.
        FlyWeightChar flyWeight = this;
        
        // On first formatting, the receiver takes the metric. The table for its character is then
        // searched by font key. If nothing is found, Atom.PATCH creates an instance, and the
        // chosen instance's count is incremented, which registers it when the count was 0.
        if (flyWeight.getFontMetric() == null)
        {
            flyWeight.setFontMetric(fontMetric);

            char c = flyWeight._char;

            flyWeight = null;
                                
            Hashtable fontTable = context.getFlyWeightRegistryForChar()[c];

            if (fontTable != null)
                flyWeight = (FlyWeightChar) fontTable.get(fontMetric.getFont().getKey());

            if (flyWeight == null)
                flyWeight = Atom.PATCH.newFlyWeightChar(c, fontMetric);

            flyWeight.incrReferenceCounter(context);
        }
        else if (!flyWeight.getFontMetric().equals(fontMetric))
        {
            // On a font change, this instance first gives up one reference, and may leave the
            // registry. The instance for the new font is then looked up or created, and
            // referenced.
            char c = flyWeight._char;

            flyWeight.decrReferenceCounter(context);

            flyWeight = null;
                                
            Hashtable fontTable = context.getFlyWeightRegistryForChar()[c];

            if (fontTable != null)
                flyWeight = (FlyWeightChar) fontTable.get(fontMetric.getFont().getKey());

            if (flyWeight == null)
                flyWeight = Atom.PATCH.newFlyWeightChar(c, fontMetric);

            flyWeight.incrReferenceCounter(context);
        }
        else
        {
            // With the same font, the receiver simply gains one more user.
            flyWeight.incrCounter();
        }

        return flyWeight;
    }

    public void draw2DClean(GlyphInterface glyphe, ContextInterface context,
                        Transformer transform2D)
    {

        int x = glyphe.getOriginX();
        int y = glyphe.getOriginY();

        // Need to take into account if the font is painted according to
        // its state
        
        if (context.getFont().isUnderlined())
        {
            Dimension size = glyphe.getSizeValue();
            // The underline lies 2 pixels below the transformed baseline. It spans from the
            // glyph's upper-left X offset to its bottom-right X offset.
            int underlineY = transform2D.applyToY(y) + 2;

            context.drawLine(transform2D.applyToX(x) + size.getUpperLeftX(), underlineY,
                         transform2D.applyToX(x) + size.getBottomRightX(), underlineY);
        }

        context.drawChar(_char, transform2D.applyToX(x), transform2D.applyToY(y));
    }
}
