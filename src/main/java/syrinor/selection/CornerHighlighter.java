package syrinor.selection;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;

/**
  *
  * SelectionHighlighter.
  *
  * This implementation highlights the bottom left corner.
  * Color : background style attribute.
  *
  * The singleton instance of this class can be used as follow :
  *<PRE>
  *    syrinor.selection.CornerHighlighter.INSTANCE
  *</PRE>
  *
 */
public final class CornerHighlighter
  extends DefaultHighlighter
{

  // META
  // ====

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/selection/CornerHighlighter.java,v $ $revision$ $Date: 1998/11/23 14:52:13 $ Copyright 1998 Example Org.";


  // INSTANCE
  // ========

  private CornerHighlighter() {}


  // METHODS
  // =======

  protected final void highlightArea(GlyphInterface glyph,
				     Dimension dimension,
				     Transformer transformer,
				     ContextInterface context,
				     ContextMementoInterface memento)
  {
    // This is the same top-left corner as the full box in DefaultHighlighter.
    int x = transformer.applyToX(glyph.getOriginX()) - dimension.getUpperLeftX();
    int y = transformer.applyToY(glyph.getOriginY()) - dimension.getUpperLeftY();
    int height = dimension.getHeight();
    
    // A 2-pixel vertical stroke runs down the left edge, then a 6-by-2 foot runs along the bottom.
    // Using y+height-2 keeps the foot inside the glyph height: with y 10 and height 20, the foot
    // starts at y 28.
    context.fillRectangle(x,y,2,height);
    context.fillRectangle(x,y+height-2,6,2);
  } 

  // CLASS
  // =====

  public static final CornerHighlighter INSTANCE = new CornerHighlighter();

}
