package syrinor.selection;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;

/**
  *
  * Bar highlighter.
  *
  * Simple highlighting is performed by drawing a vertical line 
  *   on the left side of the glyph. 
  * The line is painted with the current background style attribute.
  *
  * The singleton instance of this class can be used as follow :
  *<PRE>
  *    syrinor.selection.BarHighlighter.INSTANCE
  *</PRE>
  *
 */
public final class BarHighlighter
  extends DefaultHighlighter
{

  // META
  // ====

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/selection/BarHighlighter.java,v $ $revision$ $Date: 1998/11/23 14:52:13 $ Copyright 1998 Example Org.";


  // INSTANCE
  // ========

  private BarHighlighter() {}


  // METHODS
  // =======

  protected final void highlightArea(GlyphInterface glyph,
				     Dimension dimension,
				     Transformer transformer,
				     ContextInterface context,
				     ContextMementoInterface memento)
  {
    // The origin is the same as DefaultHighlighter's box, but the width is fixed at 3 pixels, so
    // only a bar at full glyph height is painted on the left edge. For example, a transformed
    // origin x of 100 with upper-left x 4 starts the bar at x 96.
    context.fillRectangle(transformer.applyToX(glyph.getOriginX()) - dimension.getUpperLeftX(),
			  transformer.applyToY(glyph.getOriginY()) - dimension.getUpperLeftY(),
			  3,
			  dimension.getHeight());
		     
  } 

  // CLASS
  // =====

  public static final BarHighlighter INSTANCE = new BarHighlighter();

}
