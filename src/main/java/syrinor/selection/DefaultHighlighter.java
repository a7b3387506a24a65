/*
 * Highlights a glyph before it is drawn by filling a rectangle on the drawing context. Both
 * before-drawing methods first apply the visible selections on the path to the context, which
 * yields a memento. If that memento has a background, they fill an area sized either by the
 * glyph's estimated size or by its actual size. Subclasses change the shape by overriding
 * highlightArea only, since the public drawing methods are final. The after-drawing hooks draw
 * nothing.
 */
package syrinor.selection;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.path.SelectionPathInterface;

/**
  *
  * Default Highlighter.
  *
  * Simple highlighting is performed by drawing the bounding box 
  *   of the glyph. 
  * The box is painted with the background style attribute of the 
  *   selection. 
  *
  * The singleton instance of this class can be used as follow :
  *<PRE>
  *    syrinor.selection.DefaultHighlighter.INSTANCE
  *</PRE>
  *
 */
public class DefaultHighlighter
implements HighlighterInterface
{

  // META
  // ====

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/selection/DefaultHighlighter.java,v $ $revision$ $Date: 1998/11/23 14:52:13 $ Copyright 1998 Example Org.";


  // INSTANCE
  // ========

  protected DefaultHighlighter() {}


  // METHODS
  // =======

  public final ContextMementoInterface draw2DBefore(GlyphInterface glyph,
						    ContextInterface context,
						    Transformer transformer,
						    SelectionPathInterface path)
  {
    // A null memento means no visible selection was applied, so nothing is filled. A memento
    // without a background also skips the fill but is still returned.
    ContextMementoInterface memento = computeSelectionMemento(context,path);
    if(memento != null && memento.getBackground() != null)
    {
      highlightArea(glyph,
		    glyph.getSizeEstimation(),
		    transformer,
		    context,
		    memento);
    }
    return memento;
  } 

  public final ContextMementoInterface draw2DBeforeClean(GlyphInterface glyph,
							 ContextInterface context,
							 Transformer transformer,
							 SelectionPathInterface path)
  {
    // Same as draw2DBefore, except the filled area is sized by getSizeValue instead of
    // getSizeEstimation.
    ContextMementoInterface memento = computeSelectionMemento(context,path);
    if(memento != null && memento.getBackground() != null)
    {
      highlightArea(glyph,
		    glyph.getSizeValue(),
		    transformer,
		    context,
		    memento);
    }
    return memento;
  } 

  /**
   * Fills the whole size box: the glyph origin is mapped through the transformer, then moved back
   * by the dimension's upper-left offset. For example, an origin mapped to (100, 50), with
   * upper-left (0, 12) and size 40x15, fills a 40x15 rectangle starting at (100, 38).
   */
  protected void highlightArea(GlyphInterface glyph,
			       Dimension dimension,
			       Transformer transformer,
			       ContextInterface context,
			       ContextMementoInterface memento)
  {
    context.fillRectangle(transformer.applyToX(glyph.getOriginX()) - dimension.getUpperLeftX(),
			  transformer.applyToY(glyph.getOriginY()) - dimension.getUpperLeftY(),
			  dimension.getWidth(),
			  dimension.getHeight());
    
  } 

  // Applies the visible selections of the path to the context, stopping once the memento is full
  private final ContextMementoInterface computeSelectionMemento(ContextInterface context,
								SelectionPathInterface path)
  { 
    // The first visible selection creates the memento through context.set(selection), and each
    // later one is merged into that same memento with the two-argument set. The path's selection
    // order therefore decides which one is applied first. A null path, or a path with no visible
    // selection, returns null.
    ContextMementoInterface memento = null;
    if(path != null)
    {
      int number = path.numberOfSelections();
      for(int i=0;i<number;i++)
      {
	SelectionInterface selection = path.getSelection(i);
	if(selection.isVisible())
	{
	  if(memento == null)
	  {
	    memento = context.set(selection);
	  }
	  else
	  {
	    context.set(selection,memento);
	  }
	  if(memento.isFull()) { break; }
	}
      }
    }
    return memento;
  }


  /**
   * These two hooks are not final, unlike the before-drawing methods, so subclasses may add
   * drawing after the glyph.
   */
  public void draw2DAfter(GlyphInterface g, ContextInterface context, Transformer t, SelectionPathInterface p) {}
  public void draw2DAfterClean(GlyphInterface g, ContextInterface context, Transformer t, SelectionPathInterface p) {}

  // CLASS
  // =====

  public static final DefaultHighlighter INSTANCE = new DefaultHighlighter();

}
