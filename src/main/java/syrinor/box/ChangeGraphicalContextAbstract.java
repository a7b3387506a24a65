package syrinor.box;

import syrinor.format.AlternativeInterface;
import syrinor.format.DistanceInterface;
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
import syrinor.resource.ColorInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;

/**
 * A change of graphical context: its only child is laid out and drawn with
 * a font, a color and a background set on the context, on its box filled
 * with that background. A null one is inherited. The subclasses say where
 * the three come from.
 */
abstract class ChangeGraphicalContextAbstract extends CompositeGlyphArity1 {

   /** Version identification, for loading.
    */
   public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/ChangeGraphicalContextAbstract.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

   /** The font set on the context, or null to inherit it.
    */
   protected abstract FontInterface getContextFont();

   /** The foreground color set on the context, or null to inherit it.
    */
   protected abstract ColorInterface getContextColor();

   /** The background color set on the context, or null to inherit it.
    */
   protected abstract ColorInterface getContextBackground();

   /** Sets the font and colors on the context. When drawing, the box of this
    * glyph is filled with the background, if any.
    * @param t the transformer when drawing, null when laying out.
    * @return the memento restoring the context.
    */
   private ContextMementoInterface setContext(ContextInterface context, Transformer t) {
      ColorInterface background = getContextBackground();
      ContextMementoInterface memento =
         context.set(getContextFont(), getContextColor(), background);
      Dimension size = getSizeValue();
      if ( (t != null) && (size != null) && (background != null) ) {
         context.fillRectangle(t.applyToX(getOriginX()) - size.getUpperLeftX(),
                               t.applyToY(getOriginY()) - size.getUpperLeftY(),
                               size.getWidth(), size.getHeight());
      }
      return memento;
   }

   /** Restores the context.
    */
   private static void restoreContext(ContextInterface context, ContextMementoInterface memento) {
      context.setState(memento);
      context.disposeMemento(memento);
   }

   //---- Layout and display, in the changed context.

   public void format2D(ContextInterface context,
                        FontMetricInterface fontMetric,
                        AlternativeInterface alternative,
                        DistanceInterface distance,
                        StrategyImproveSizeEstimation improve,
                        StrategySetOrigin origin,
                        StrategySetSize setSize,
                        boolean inCutting) throws StopFormattingSonsException {
      ContextMementoInterface memento = setContext(context, null);
      try {
         FontInterface font = getContextFont();
         super.format2D(context, (font == null) ? fontMetric : context.getFontMetric(font),
                        alternative, distance, improve, origin, setSize, inCutting);
      }
      finally {
         restoreContext(context, memento);
      }
   }

   public boolean draw2D(ContextInterface context, Transformer t, SelectionPathInterface s,
                         Rectangle r, Rectangle zone) {
      ContextMementoInterface memento = setContext(context, t);
      boolean result = super.draw2D(context, t, s, r, zone);
      restoreContext(context, memento);
      return result;
   }

   protected void draw2DClean(ContextInterface context, Transformer t, SelectionPathInterface s,
                              Rectangle r, Rectangle zone) {
      ContextMementoInterface memento = setContext(context, t);
      super.draw2DClean(context, t, s, r, zone);
      restoreContext(context, memento);
   }

   protected boolean draw2D(ContextInterface context, Transformer t, Rectangle r,
                            Rectangle zone) {
      ContextMementoInterface memento = setContext(context, t);
      boolean result = super.draw2D(context, t, r, zone);
      restoreContext(context, memento);
      return result;
   }

   protected void draw2DClean(ContextInterface context, Transformer t, Rectangle r,
                              Rectangle zone) {
      ContextMementoInterface memento = setContext(context, t);
      super.draw2DClean(context, t, r, zone);
      restoreContext(context, memento);
   }

   //---------\_/---------
   // XML Writer.
   //---------/*\---------

   /** Human readable name of this glyph for loading/saving in XML.
    */
   protected String getName() {
      return "Context";
   }
}
