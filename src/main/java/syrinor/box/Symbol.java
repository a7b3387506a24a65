package syrinor.box;

import syrinor.format.AlternativeInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.ModificationInterface;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Dimension;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.PortableFontInterface;
import syrinor.selection.HighlighterInterface;

/**
 * An argument-less glyph which draws a symbol uses by a text.
 */
public final class Symbol
    extends AtomAbstract
{
    /**
     * Constructor with the text and its font.
     */
    public Symbol( String text,
                   PortableFontInterface font) {
        // _size stays null until a size is set, so getSizeValue can return null before the first
        // format.
        _text = text;
        _size = null;
        _font = font;
    }

    /**
     * Give the text used by this glyph.
     */
    protected final String getText() {
      return _text;
    }
  
    /**
     * Give the raw value of the size of this glyph.
     * The origin is put at Origin.
     * One can remark that the dimension is not updated to take into
     * account that the origin may have been changed, if necessary, by
     * the parent. However, it is not important since the purpose of
     * calling this method is either to perform low level process or to
     * call <code>cloneDimension</code>, and then to change the
     * dimension.
     */
    public final Dimension getSizeValue() {
       return _size;
    }
    /**
     * Sets the size.
     */
    public final void setSize(Dimension d) {
         _size = d;
    }

    /**
     * Resets the size value. A modification is recorded if the shape
     * changes.
     */

    public final void resetSize( Dimension d,
                                 ContextInterface context) {
        // A modification is recorded only when a previous size exists and its shape differs. The
        // first size records nothing.
        if (_size != null && !_size.sameShape(d)) {
            ModificationInterface modification = getModification();
            if (!modification.isModified()) {
                modification = context.newModification();
                setModification(modification);
            }
            // This stores the old size, because _size is replaced only on the next line. The two
            // lines must keep this order.
            modification.setSize(getSizeValue());
        }
        _size = d;
    }

    /**
     * The method uses to encode the entry formatting phase. If you
     * return, the glyph is supposed to have formatted itself. And is
     * the matter of the parent to be sure to wait the end of its
     * sons. On the other hand, throwing StopFormattingSonsException
     * means that the formatting of the sons has to be processed (or
     * found on the context).  <P> Do not throw
     * StopFormattingSonsException if the formatting state of the
     * glyph doesn't depends on the formatting of its sons!
     */
    public final void format2D( ContextInterface context,
                                FontMetricInterface fontMetric,
                                AlternativeInterface alternative,
                                DistanceInterface distance,
                                StrategyImproveSizeEstimation strategyIse,
                                StrategySetOrigin strategySetOrigin,
                                StrategySetSize strategySetSize,
                                boolean drawingOccurs ) 
        throws StopFormattingSonsException
    {
        // The size comes from the glyph's own font, not from the fontMetric argument: the ascent,
        // the string width of the text and the descent.
        FontMetricInterface font = _font.getFontMetric();
        strategySetSize.doAlgorithm( this,
                                     new Dimension( font.getAscent(),
                                                    font.stringWidth( _text ),
                                                    font.getDescent() ) );
        distance.checkAfter(this, alternative);
    }
             
    /**
     * The child has to be implemented in using tests on clean and dirty!
     */
    public final boolean draw2D( ContextInterface context,
                                 Transformer transformer,
                                 SelectionPathInterface selectionPath,
                                 Rectangle clip,
                                 Rectangle realNonEmptyClip) {
        // Drawing happens only when the glyph is clean. Returning false tells the caller nothing
        // was drawn.
        if (isClean()) {
            draw2DClean(context,
                        transformer,
                        selectionPath,
                        clip,
                        realNonEmptyClip);
            return true;
        } else {
            return false;
        }
    }
    protected final void draw2DClean( ContextInterface context,
                                      Transformer transformer,
                                      SelectionPathInterface selectionPath,
                                      Rectangle clip,
                                      Rectangle realNonEmptyClip)
    {
        // The highlighter may change the context before drawing. It returns a memento to undo the
        // change, or null when there is nothing to undo.
        final HighlighterInterface highlighter = getHighlighter(selectionPath);
        final ContextMementoInterface restoration =
            highlighter.draw2DBeforeClean( this,
                                           context,
                                           transformer,
                                           selectionPath);

        // The text is drawn at the transformed origin.
        context.drawSymbol(_font,
                           _text,
                           transformer.applyToX(getOriginX()),
                           transformer.applyToY(getOriginY()));

        // Cancel the highlighting:
        if (restoration != null) {
            // Undoing runs in order: draw2DAfter, then the saved state is restored, and only then
            // is the memento disposed.
            highlighter.draw2DAfter(this, context,
                                    transformer, selectionPath);
            context.setState(restoration);
            context.disposeMemento(restoration);
        }
    }

    /**
     * The child has to be implemented in using tests on clean and dirty!
     */
    protected final boolean draw2D( ContextInterface context,
                                    Transformer transformer,
                                    Rectangle clip,
                                    Rectangle realNonEmptyClip) {
        if (isClean()) {
            draw2DClean(context,
                        transformer,
                        clip,
                        realNonEmptyClip);
            return true;
        } else {
            return false;
        }
    }
    /**
     * Same drawing as the other draw2DClean, but with no highlighting and no context restoration.
     */
    protected final void draw2DClean( ContextInterface context,
                                      Transformer transformer,
                                      Rectangle clip,
                                      Rectangle realNonEmptyClip) {

        context.drawSymbol(_font,
                           _text,
                           transformer.applyToX(getOriginX()),
                           transformer.applyToY(getOriginY()));
    }

    /**
     * Returns the type of this target.
     */
    public final String getTypeTarget() {
        return "0";
    }

    /**
     * Text, its font and its size.
     */
    private String _text;
    private PortableFontInterface _font;
    private Dimension _size;

    public final static String VERSION_ID =
        "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/Symbol.java,v $ " +
        "$revision$ $Date: 2001/03/23 14:58:17 $ " + "Copyright 1998 INRIA.";

}
