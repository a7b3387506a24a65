package syrinor.selection;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.path.SelectionPathInterface;

/**
  *
  * Highlighter.
  *
  * Method :
  *<PRE>
  *         SelectionMomento
  *    draw Before(GlyphInterface g, ContextInterface c,
  *                Transformer t, SelectionPathInterface p);
  * 
  *    draw 2D ()
  *
  *    draw After(GlyphInterface g, ContextInterface c,
  *               Transformer t, SelectionPathInterface p);
  * 
  *</PRE>
  *
 */

public interface HighlighterInterface
{

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/selection/HighlighterInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:14 $ Copyright 1998 Example Org.";


  // METHODS
  // =======

  public ContextMementoInterface draw2DBefore(GlyphInterface g, ContextInterface c, Transformer t, SelectionPathInterface p);

  /**
   * This is a variant of draw2DBefore. DefaultHighlighter uses the glyph's size value here rather
   * than its size estimate.
   */
  public ContextMementoInterface draw2DBeforeClean(GlyphInterface g, ContextInterface c, Transformer t, SelectionPathInterface p);

  /**
   * This is called after the glyph is drawn. None of the highlighters in this package do anything
   * here.
   */
  public void draw2DAfter(GlyphInterface g, ContextInterface c, Transformer t, SelectionPathInterface p);

  public void draw2DAfterClean(GlyphInterface g, ContextInterface c, Transformer t, SelectionPathInterface p);

} // endof HighlighterInterface
