package syrinor.box;

import syrinor.io.Utility;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.StyleDefered;
import syrinor.resource.StyleInitializer;
import syrinor.resource.StyleInterface;
import syrinor.resource.StyleOwnerInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * A change of graphical context given by a style of the facade: its only
 * child is laid out and drawn with the font, the color and the background of
 * the style. A part the style leaves null is inherited. The style is found by
 * name when it is first used, so it may be defined after the glyph is built.
 *
 * The saved format is &lt;Context Style="name"&gt;child&lt;/Context&gt;.
 */
public class ChangeGraphicalContextNamed extends ChangeGraphicalContextAbstract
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

   /** The font of the style.
    */
   protected FontInterface getContextFont() {
      return (_style == null) ? null : _style.getFont();
   }

   /** The foreground color of the style.
    */
   protected ColorInterface getContextColor() {
      return (_style == null) ? null : _style.getColor();
   }

   /** The background color of the style.
    */
   protected ColorInterface getContextBackground() {
      return (_style == null) ? null : _style.getBackground();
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
