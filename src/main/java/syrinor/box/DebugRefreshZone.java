package syrinor.box;

import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.ColorDefered;
import syrinor.resource.ColorInitializer;
import syrinor.resource.ColorInterface;
import syrinor.resource.ColorOwnerInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * A debugging glyph: its only child is laid out and drawn as if this glyph
 * were not there, then the zone being refreshed is outlined in a color of the
 * facade. It shows which parts of the display are drawn again.
 */
public class DebugRefreshZone extends CompositeGlyphArity1
   implements ColorOwnerInterface {

   /** Version identification, for loading.
    */
   public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/DebugRefreshZone.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

   /** The color of the outline.
    */
   private ColorInterface _color;

   /** Shows the refresh zones over the given glyph.
    * @param child the glyph.
    * @param colorName name of the color of the outline, found when first used.
    */
   public DebugRefreshZone(GlyphInterface child, String colorName) {
      _color = new ColorDefered(colorName, new ColorInitializer(this));
      addChild(child);
   }

   /** The color of the copy is found again by name, in the facade of the copy.
    */
   public Object clone() throws CloneNotSupportedException {
      DebugRefreshZone copy = (DebugRefreshZone) super.clone();
      copy._color = new ColorDefered(_color.getName(), new ColorInitializer(copy));
      return copy;
   }

   /** Sets the color of the outline.
    */
   public final void setColor(ColorInterface color) {
      _color = color;
   }

   /** Outlines the refresh zone, inside it.
    */
   private void drawZone(ContextInterface context, Rectangle zone) {
      if ( (zone != null) && (zone.getWidth() > 0) && (zone.getHeight() > 0) ) {
         context.drawRectangle(zone.getX(), zone.getY(),
                               zone.getWidth() - 1, zone.getHeight() - 1, _color);
      }
   }

   //---- Display.

   public boolean draw2D(ContextInterface context, Transformer t, SelectionPathInterface s,
                         Rectangle r, Rectangle zone) {
      boolean result = super.draw2D(context, t, s, r, zone);
      drawZone(context, zone);
      return result;
   }

   protected void draw2DClean(ContextInterface context, Transformer t, SelectionPathInterface s,
                              Rectangle r, Rectangle zone) {
      super.draw2DClean(context, t, s, r, zone);
      drawZone(context, zone);
   }

   protected boolean draw2D(ContextInterface context, Transformer t, Rectangle r,
                            Rectangle zone) {
      boolean result = super.draw2D(context, t, r, zone);
      drawZone(context, zone);
      return result;
   }

   protected void draw2DClean(ContextInterface context, Transformer t, Rectangle r,
                              Rectangle zone) {
      super.draw2DClean(context, t, r, zone);
      drawZone(context, zone);
   }

   //---- Debug.

   public String toString() {
      StringBuffer buffer = new StringBuffer("DebugRefreshZone<");
      buffer.append(_color);
      buffer.append(':');
      buffer.append(super.toString());
      buffer.append('>');
      return buffer.toString();
   }

   //---------\_/---------
   // XML Writer.
   //---------/*\---------

   /** Human readable name of this glyph.
    */
   protected String getName() {
      return "DebugRefreshZone";
   }

   /** Writes the child only: this glyph is not saved.
    */
   public void writeState(Writer writer, String indent) throws IOException {
      if ( numberOfChildren() == 1 ) {
         getChild(0).writeState(writer, indent);
      }
   }
}
