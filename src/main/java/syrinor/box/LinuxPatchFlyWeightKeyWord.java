package syrinor.box;

import syrinor.geometry.Dimension;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.StyleInterface;
import syrinor.selection.HighlighterInterface;

/**
 * This class is a version of the FlyWeightKeyWord class adapted to Linux.
 * It draws the glyph background with "fillRectangle", underlines the key
 * word, then draws the string.
 */

class LinuxPatchFlyWeightKeyWord extends FlyWeightKeyWord
{

    public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Atom.java,v $ $revision$ $Date: 2001/05/11 08:21:35 $ Copyright 1998 Example Lab.";


    public LinuxPatchFlyWeightKeyWord(String key, FontMetricInterface fmi)
    {
        super(key, fmi);
    }

    /**
     * Constructs an atom from a Java String, not computing the size.
     */
    public LinuxPatchFlyWeightKeyWord(String key)
    {
        super(key);
    }

    /**
     * Draws the key word with highlighting. The order is: push the key word's style, fill the
     * background, apply the highlight, underline, then draw the text. The highlight therefore
     * paints over the background but under the underline and the string.
     */
    public void draw2DClean(KeyWord aKeyWord, ContextInterface aContext,
                                  Transformer aTransformer,
                                  SelectionPathInterface aSelectionPath)
    {
        //
        // Push a new context with all informations of this key word
        //
        StyleInterface theStyle = aKeyWord.getStyle();
        // Every drawing call below uses this font and these colors until the memento is restored
        // at the end.
        ContextMementoInterface aMemento =
                aContext.set(theStyle.getFont(),
                             theStyle.getColor(),
                             theStyle.getBackground());

        int theOriginX = aKeyWord.getOriginX();
        int theOriginY = aKeyWord.getOriginY();

        //
        // If the atom has a background, display it first
        //
        if (theStyle.getBackground() != null)
        {
            // The box starts at the transformed origin minus the upper-left offset. For example, a
            // transformed Y of 50, an upper-left Y of 12 and a height of 16 fill from 38 to 54.
            Dimension theSize = getSizeValue();
            aContext.fillRectangle(
                aTransformer.applyToX(theOriginX) - theSize.getUpperLeftX(),
                aTransformer.applyToY(theOriginY) - theSize.getUpperLeftY(),
                theSize.getWidth(),
                theSize.getHeight());
        }

        //
        // Apply a highlight if necessary
        //
        HighlighterInterface aHighlighter = aKeyWord.getHighlighter(
            aSelectionPath);
        // A null memento means the highlighter pushed no state, so there is nothing to finish or
        // pop below.
        ContextMementoInterface aHighlightMemento = aHighlighter.draw2DBeforeClean(
            aKeyWord, aContext,
            aTransformer, aSelectionPath);

        // Underline before drawing the string
        underline(aKeyWord, aContext, aTransformer);

        //
        // Finally draw the string using Java mechanism
        //
        aContext.drawString(_text, aTransformer.applyToX(theOriginX),
                            aTransformer.applyToY(theOriginY));

        //
        // Finish the highlighting, if any
        //
        if (aHighlightMemento != null)
        {
            // Restore and dispose happen only for the state the highlighter pushed. The highlight
            // state is popped before the outer memento because it was pushed after it.
            aHighlighter.draw2DAfterClean(aKeyWord, aContext,
                                          aTransformer, aSelectionPath);

            // Pop the context memento
            aContext.setState(aHighlightMemento);
            aContext.disposeMemento(aHighlightMemento);
        }

        // Pop the context memento
        aContext.setState(aMemento);
        // The memento must not be used after it is disposed, so setState comes first.
        aContext.disposeMemento(aMemento);
    }


    /**
     * Draws the key word without highlighting.
     */
    public void draw2DClean(KeyWord aKeyWord, ContextInterface aContext, Transformer aTransformer)
    {
        // Push a new context with all informations of this glyph
        StyleInterface theStyle = aKeyWord.getStyle();
        // The background is read once and serves both the context and the fill test.
        ColorInterface theBackground = theStyle.getBackground();

        ContextMementoInterface aMemento =
                aContext.set(theStyle.getFont(),
                             theStyle.getColor(),
                             theBackground);

        int theOriginX = aKeyWord.getOriginX();
        int theOriginY = aKeyWord.getOriginY();

        // If the atom has a background, display it first
        if (theBackground != null)
        {
            Dimension theSize = getSizeValue();
            aContext.fillRectangle(
                aTransformer.applyToX(theOriginX) - theSize.getUpperLeftX(),
                aTransformer.applyToY(theOriginY) - theSize.getUpperLeftY(),
                theSize.getWidth(),
                theSize.getHeight());
        }

        // Underline before drawing the string
        underline(aKeyWord, aContext, aTransformer);

        // Finally draw the string using Java mechanism
        aContext.drawString(_text, aTransformer.applyToX(theOriginX),
                            aTransformer.applyToY(theOriginY));

        // Pop the context memento
        aContext.setState(aMemento);
        aContext.disposeMemento(aMemento);

    }
}
