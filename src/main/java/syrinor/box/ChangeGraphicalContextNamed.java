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
import syrinor.io.Utility;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.StyleDefered;
import syrinor.resource.StyleInitializer;
import syrinor.resource.StyleInterface;
import syrinor.resource.StyleOwnerInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * A change of graphical context given by a style of the facade: its only
 * child is laid out and drawn with the font, the color and the background of
 * the style, on its box filled with that background. A part the style leaves
 * null is inherited. The style is found by
 * name when it is first used, so it may be defined after the glyph is built.
 *
 * The saved format is &lt;Context Style="name"&gt;child&lt;/Context&gt;.
 */
public class ChangeGraphicalContextNamed extends CompositeGlyphArity1
   implements StyleOwnerInterface {

   /** Version identification, for loading.
    */
   public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/ChangeGraphicalContextNamed.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

   /** The style, or null to inherit everything.
    */
   private StyleInterface _style;

   /** Change of context to the style of the given name.
    * @param styleName name of the style in the facade, or null to inherit.
    */
   public ChangeGraphicalContextNamed(String styleName) {
      _style = (styleName == null) ? null
         : new StyleDefered(styleName, new StyleInitializer(this));
   }

   /** The style of the copy is found again by name, in the facade of the copy.
    */
   public Object clone() throws CloneNotSupportedException {
      ChangeGraphicalContextNamed copy = (ChangeGraphicalContextNamed) super.clone();
      if ( _style != null ) {
         copy._style = new StyleDefered(_style.getName(), new StyleInitializer(copy));
      }
      return copy;
   }

   /** Sets the style.
    */
   public final void setStyle(StyleInterface style) {
      _style = style;
   }

   /** Sets the font, colors and background of the style on the context.
    * When drawing, the box of this glyph is filled with the background of
    * the style, if any.
    * @param t the transformer when drawing, null when laying out.
    * @return the memento restoring the context.
    */
   private ContextMementoInterface setContext(ContextInterface context, Transformer t) {
      if ( _style == null ) {
         return context.set(null, null, null);
      }
      ContextMementoInterface memento =
         context.set(_style.getFont(), _style.getColor(), _style.getBackground());
      Dimension size = getSizeValue();
      if ( (t != null) && (size != null) && (_style.getBackground() != null) ) {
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

   //---- Layout and display, in the style.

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
         FontInterface font = (_style == null) ? null : _style.getFont();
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

   //---- Debug.

   public String toString() {
      StringBuffer buffer = new StringBuffer("ChangeGraphicalContextNamed<");
      buffer.append(_style == null ? null : _style.getName());
      buffer.append(':');
      buffer.append(super.toString());
      buffer.append('>');
      return buffer.toString();
   }

   //---------\_/---------
   // XML Writer.
   //---------/*\---------

   /** Human readable name of this glyph for loading/saving in XML.
    */
   protected String getName() {
      return "Context";
   }

   /** Writes the name of the style.
    */
   protected void writeIntrinsicState(Writer writer) throws IOException {
      if ( _style != null ) {
         writer.write(" Style=\"");
         Utility.writeStringAsXmlValue(writer, _style.getName());
         writer.write('"');
      }
   }
}
