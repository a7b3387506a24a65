/*
 * A highlighter whose four hooks do nothing, for use where no highlighting is wanted. Its
 * constructor is private and it holds no state, so the one shared INSTANCE serves every caller.
 */
package syrinor.selection;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.path.SelectionPathInterface;

/**
  *
  * SelectionHighlighter.
  *
  * This implementation does nothing. 
  * It is usefull when highlighting is not requested.
  *
  * The singleton instance of this class can be used as follow :
  *<PRE>
  *    syrinor.selection.InactiveHighlighter.INSTANCE
  *</PRE>
  *
 */
public final class InactiveHighlighter
implements HighlighterInterface
{

  // META
  // ====

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/selection/InactiveHighlighter.java,v $ $revision$ $Date: 1998/11/23 14:52:14 $ Copyright 1998 Example Org.";


  // INSTANCE
  // ========

  private InactiveHighlighter() {}


  // METHODS
  // =======

  public final ContextMementoInterface draw2DBefore(GlyphInterface glyph,
						    ContextInterface context,
						    Transformer transformer,
						    SelectionPathInterface path) 
  {
    // Returns null without touching the context, which is the same result DefaultHighlighter gives
    // when the path holds no visible selection. Callers must therefore accept a null memento.
    return null;
  } 

  public final ContextMementoInterface draw2DBeforeClean(GlyphInterface glyph,
							 ContextInterface context,
							 Transformer transformer,
							 SelectionPathInterface path) 
  {
    // Same null result as draw2DBefore; the glyph's size is never read.
    return null;
  } 

  /**
   * Nothing is drawn after the glyph, here or in the clean variant below.
   */
  public final void draw2DAfter(GlyphInterface glyph,
				ContextInterface context,
				Transformer transformer,
				SelectionPathInterface path) 
  {
  }

  public final void draw2DAfterClean(GlyphInterface glyph,
				     ContextInterface context,
				     Transformer transformer,
				     SelectionPathInterface path) 
  {
  }


  // CLASS
  // =====

  public static final InactiveHighlighter INSTANCE = new InactiveHighlighter();

}
