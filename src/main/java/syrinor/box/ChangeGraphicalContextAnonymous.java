package syrinor.box;

import syrinor.io.Utility;
import syrinor.resource.BackgroundInitializer;
import syrinor.resource.BackgroundOwnerInterface;
import syrinor.resource.ColorDefered;
import syrinor.resource.ColorInitializer;
import syrinor.resource.ColorInterface;
import syrinor.resource.ColorOwnerInterface;
import syrinor.resource.FontDefered;
import syrinor.resource.FontInitializer;
import syrinor.resource.FontInterface;
import syrinor.resource.FontOwnerInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * A change of graphical context given by a font, a color and a background of
 * the facade: its only child is laid out and drawn with them, on its box
 * filled with the background. Each one is
 * named, or null to inherit it. They are found by name when first used, so
 * they may be defined after the glyph is built.
 *
 * The saved format is &lt;Context Font="name" Foreground="name"
 * Background="name"&gt;child&lt;/Context&gt;, without the attributes inherited.
 */
public class ChangeGraphicalContextAnonymous extends ChangeGraphicalContextAbstract
   implements FontOwnerInterface, ColorOwnerInterface, BackgroundOwnerInterface {

   /** Version identification, for loading.
    */
   public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/ChangeGraphicalContextAnonymous.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

   /** The font, or null to inherit it.
    */
   private FontInterface _font;

   /** The foreground color, or null to inherit it.
    */
   private ColorInterface _color;

   /** The background color, or null to inherit it.
    */
   private ColorInterface _background;

   /** Change of context to the font, foreground and background of the given
    * names. A null name inherits.
    * @param font name of the font, or null.
    * @param foreground name of the foreground color, or null.
    * @param background name of the background color, or null.
    */
   public ChangeGraphicalContextAnonymous(String font, String foreground, String background) {
      _font = (font == null) ? null : new FontDefered(font, new FontInitializer(this));
      _color = (foreground == null) ? null
         : new ColorDefered(foreground, new ColorInitializer(this));
      _background = (background == null) ? null
         : new ColorDefered(background, new BackgroundInitializer(this));
   }

   /** The resources of the copy are found again by name, in the facade of the
    * copy.
    */
   public Object clone() throws CloneNotSupportedException {
      ChangeGraphicalContextAnonymous copy = (ChangeGraphicalContextAnonymous) super.clone();
      if ( _font != null ) {
         copy._font = new FontDefered(_font.getName(), new FontInitializer(copy));
      }
      if ( _color != null ) {
         copy._color = new ColorDefered(_color.getName(), new ColorInitializer(copy));
      }
      if ( _background != null ) {
         copy._background = new ColorDefered(_background.getName(), new BackgroundInitializer(copy));
      }
      return copy;
   }

   /** Sets the font.
    */
   public final void setFont(FontInterface font) {
      _font = font;
   }

   /** Sets the foreground color.
    */
   public final void setColor(ColorInterface color) {
      _color = color;
   }

   /** Sets the background color.
    */
   public final void setBackground(ColorInterface background) {
      _background = background;
   }

   /** The font, or null to inherit it.
    */
   protected FontInterface getContextFont() {
      return _font;
   }

   /** The foreground color, or null to inherit it.
    */
   protected ColorInterface getContextColor() {
      return _color;
   }

   /** The background color, or null to inherit it.
    */
   protected ColorInterface getContextBackground() {
      return _background;
   }

   //---- Debug.

   public String toString() {
      StringBuffer buffer = new StringBuffer("ChangeGraphicalContextAnonymous<");
      buffer.append(_font).append(',').append(_color).append(',').append(_background);
      buffer.append(':');
      buffer.append(super.toString());
      buffer.append('>');
      return buffer.toString();
   }

   //---------\_/---------
   // XML Writer.
   //---------/*\---------

   /** Writes the names of the font and colors that are not inherited.
    */
   protected void writeIntrinsicState(Writer writer) throws IOException {
      if ( _font != null ) {
         writer.write(" Font=\"");
         Utility.writeStringAsXmlValue(writer, _font.getName());
         writer.write('"');
      }
      if ( _color != null ) {
         writer.write(" Foreground=\"");
         Utility.writeStringAsXmlValue(writer, _color.getName());
         writer.write('"');
      }
      if ( _background != null ) {
         writer.write(" Background=\"");
         Utility.writeStringAsXmlValue(writer, _background.getName());
         writer.write('"');
      }
   }
}
