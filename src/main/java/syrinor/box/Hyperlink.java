package syrinor.box;

import syrinor.Facade;
import syrinor.FacadeInterface;
import syrinor.InteractiveFacade;
import syrinor.Measure;
import syrinor.UnitInterface;
import syrinor.event.HyperlinkEvent;
import syrinor.event.HyperlinkListenerInterface;
import syrinor.format.AlternativeInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.internal.Cursor;
import syrinor.internal.PairGlyphPath;
import syrinor.internal.VectorGlyph;
import syrinor.io.Utility;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.ColorDefered;
import syrinor.resource.ColorInitializer;
import syrinor.resource.ColorInterface;
import syrinor.resource.ColorOwnerInterface;
import syrinor.resource.FontDefered;
import syrinor.resource.FontInitializer;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.resource.FontOwnerInterface;

import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Writer;

/**
 * A hyperlink: a horizontal list of glyphs drawn in the link color, the
 * visited color once the link has been followed, and the selected color while
 * the mouse button is pressed on it. Entering, clicking and leaving the link
 * are told to the hyperlink listeners of the facade, with a hand cursor over
 * the link. The information of the link (its target) is given by the caller.
 */
public class Hyperlink extends HorizontalAbstract
   implements ColorOwnerInterface, FontOwnerInterface {

   /** Version identification, for loading.
    */
   public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Hyperlink.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

   //=========
   // DATA
   //=========

   /** The children.
    */
   private VectorGlyph _children;

   /** The information given by the caller, e.g. the target of the link.
    */
   private Object _info;

   /** The links followed, or null.
    */
   private HyperlinkHistoryInterface _history;

   /** Color of the link not yet followed.
    */
   private ColorInterface _color;

   /** Color of the link followed.
    */
   private ColorInterface _visitedColor;

   /** Color of the link while the mouse button is pressed on it.
    */
   private ColorInterface _selectedColor;

   /** Font of the link, or null to keep the current one.
    */
   private FontInterface _font;

   /** Whether the link has been followed.
    */
   private boolean _visited;

   /** Whether the mouse button is pressed on the link.
    */
   private boolean _pressed;

   //=========
   // PUBLIC
   //=========

   //---- Initializations

   /** Hyperlink with the default colors, "SyrinorLinkActive",
    * "SyrinorLinkVisited" and "SyrinorLinkSelected", and the current font.
    * @param info the information of the link.
    * @param history the links followed, or null.
    */
   public Hyperlink(Object info, HyperlinkHistoryInterface history) {
      this(info, history, null, null, null, null);
   }

   /** Hyperlink with the given colors and font, named as resources of the
    * facade. A null color name gives the default color, a null font name the
    * current font.
    * @param info the information of the link.
    * @param history the links followed, or null.
    * @param color name of the color of the link.
    * @param visitedColor name of the color of the link followed.
    * @param selectedColor name of the color of the link pressed.
    * @param font name of the font of the link.
    */
   public Hyperlink(Object info, HyperlinkHistoryInterface history,
                    String color, String visitedColor, String selectedColor,
                    String font) {
      super(new Measure(10, UnitInterface.BLANK_TENTH));
      _children = new VectorGlyph(5, 5);
      _info = info;
      _history = history;
      _color = new ColorDefered(color == null ? "SyrinorLinkActive" : color,
                                new ColorInitializer(this));
      _visitedColor = new ColorDefered(visitedColor == null ? "SyrinorLinkVisited" : visitedColor,
                                       new VisitedColorInitializer(this));
      _selectedColor = new ColorDefered(selectedColor == null ? "SyrinorLinkSelected" : selectedColor,
                                        new SelectedColorInitializer(this));
      _font = (font == null) ? null : new FontDefered(font, new FontInitializer(this));
      _visited = (history != null) && history.isVisited(this);
      _pressed = false;
      setCursor(Cursor.HAND);
   }

   /** Clone this glyph and its children. The colors and the font of the copy
    * are found again by name, in the facade of the copy.
    */
   public Object clone() throws CloneNotSupportedException {
      Hyperlink h = (Hyperlink) super.clone();
      h._children = new VectorGlyph(numberOfChildren(), 5);
      h._color = new ColorDefered(_color.getName(), new ColorInitializer(h));
      h._visitedColor = new ColorDefered(_visitedColor.getName(), new VisitedColorInitializer(h));
      h._selectedColor = new ColorDefered(_selectedColor.getName(), new SelectedColorInitializer(h));
      h._font = (_font == null) ? null : new FontDefered(_font.getName(), new FontInitializer(h));
      h._pressed = false;
      int sz = numberOfChildren();
      for (int i = 0; i < sz; i++) {
         h.addChild((GlyphInterface) getChild(i).clone());
      }
      return h;
   }

   //---- Children.

   public final GlyphInterface getChild(int rank) {
      return _children.elementAt(rank);
   }

   public final void insertChild(int rank, GlyphInterface g) {
      super.insertChild(rank, g);
      _children.insertElementAt(g, rank);
   }

   public final void replaceChild(int rank, GlyphInterface g) {
      super.replaceChild(rank, g);
      _children.setElementAt(g, rank);
   }

   public final void removeChild(int rank) {
      super.removeChild(rank);
      _children.removeElementAt(rank);
   }

   public final int numberOfChildren() {
      return _children.size();
   }

   //---- The link.

   /** Returns the information of the link.
    */
   public final Object getInfo() {
      return _info;
   }

   /** Records the link as followed, in the history too, and draws it again in
    * the visited color.
    */
   public void setVisited() {
      if ( _history != null ) {
         _history.setVisited(this);
      }
      _visited = true;
      redisplay();
   }

   /** Sets the color of the link not yet followed.
    */
   public final void setColor(ColorInterface color) {
      _color = color;
   }

   /** Sets the color of the link followed.
    */
   public final void setVisitedColor(ColorInterface color) {
      _visitedColor = color;
   }

   /** Sets the color of the link pressed.
    */
   public final void setSelectedColor(ColorInterface color) {
      _selectedColor = color;
   }

   /** Sets the font of the link.
    */
   public final void setFont(FontInterface font) {
      _font = font;
   }

   /** Asks the facade to draw the link again.
    */
   private void redisplay() {
      FacadeInterface facade = getFacade();
      if ( facade instanceof Facade ) {
         ((Facade) facade).refresh(0);
      }
   }

   /** The color the link is drawn in now.
    */
   private ColorInterface getLinkColor() {
      if ( _pressed ) {
         return _selectedColor;
      }
      return _visited ? _visitedColor : _color;
   }

   //---- Interaction.

   /** The link as a whole is the target of the mouse: a point over one of
    * its children gives the link itself.
    */
   public PairGlyphPath getDeepestContains(int x, int y, Rectangle r, Point delta,
                                           ContextInterface context) {
      PairGlyphPath pair = super.getDeepestContains(x, y, r, delta, context);
      if ( (pair != null) && (pair.getGlyph() != this) ) {
         pair.setGlyph(this);
         pair.setPath(null);
         computeBoundingBox(r);
         delta.setLocation(x - r.getX(), y - r.getY());
      }
      return pair;
   }

   /** Tells the hyperlink listeners of the facade that the mouse enters,
    * clicks or leaves the link, and shows the link pressed in the selected
    * color.
    */
   public boolean redispatchEvent(InteractiveFacade facade, int id, MouseEvent event, Point p) {
      HyperlinkListenerInterface listeners = facade.getHyperlinkListeners();
      switch (id) {
      case MouseEvent.MOUSE_ENTERED :
         if ( listeners != null ) {
            listeners.linkEntered(new HyperlinkEvent(facade, this));
         }
         return true;
      case MouseEvent.MOUSE_CLICKED :
         if ( listeners != null ) {
            listeners.linkClicked(new HyperlinkEvent(facade, this));
         }
         return true;
      case MouseEvent.MOUSE_EXITED :
         if ( _pressed ) {
            _pressed = false;
            redisplay();
         }
         if ( listeners != null ) {
            listeners.linkExited(new HyperlinkEvent(facade, this));
         }
         return true;
      case MouseEvent.MOUSE_PRESSED :
         _pressed = true;
         redisplay();
         return true;
      case MouseEvent.MOUSE_RELEASED :
         _pressed = false;
         redisplay();
         return true;
      default :
         return false;
      }
   }

   //---- Layout and display, in the font and color of the link.

   public void format2D(ContextInterface context,
                        FontMetricInterface fontMetric,
                        AlternativeInterface alternative,
                        DistanceInterface distance,
                        StrategyImproveSizeEstimation improve,
                        StrategySetOrigin origin,
                        StrategySetSize setSize,
                        boolean inCutting) throws StopFormattingSonsException {
      if ( _font == null ) {
         super.format2D(context, fontMetric, alternative, distance, improve, origin,
                        setSize, inCutting);
         return;
      }
      ContextMementoInterface memento = context.set(_font, null, null);
      try {
         super.format2D(context, context.getFontMetric(_font), alternative, distance,
                        improve, origin, setSize, inCutting);
      }
      finally {
         context.setState(memento);
         context.disposeMemento(memento);
      }
   }

   public boolean draw2D(ContextInterface context, Transformer t, SelectionPathInterface s,
                         Rectangle r, Rectangle zone) {
      ContextMementoInterface memento = context.set(_font, getLinkColor(), null);
      boolean result = super.draw2D(context, t, s, r, zone);
      context.setState(memento);
      context.disposeMemento(memento);
      return result;
   }

   protected void draw2DClean(ContextInterface context, Transformer t, SelectionPathInterface s,
                              Rectangle r, Rectangle zone) {
      ContextMementoInterface memento = context.set(_font, getLinkColor(), null);
      super.draw2DClean(context, t, s, r, zone);
      context.setState(memento);
      context.disposeMemento(memento);
   }

   protected boolean draw2D(ContextInterface context, Transformer t, Rectangle r,
                            Rectangle zone) {
      ContextMementoInterface memento = context.set(_font, getLinkColor(), null);
      boolean result = super.draw2D(context, t, r, zone);
      context.setState(memento);
      context.disposeMemento(memento);
      return result;
   }

   protected void draw2DClean(ContextInterface context, Transformer t, Rectangle r,
                              Rectangle zone) {
      ContextMementoInterface memento = context.set(_font, getLinkColor(), null);
      super.draw2DClean(context, t, r, zone);
      context.setState(memento);
      context.disposeMemento(memento);
   }

   //---- Debug.

   public String toString() {
      StringBuffer buffer = new StringBuffer("Hyperlink<");
      buffer.append(_info);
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
      return "Hyperlink";
   }

   /** Writes the names of the colors and of the font, if any.
    */
   protected void writeIntrinsicState(Writer writer) throws IOException {
      writer.write(" Color=\"");
      Utility.writeStringAsXmlValue(writer, _color.getName());
      writer.write("\" VisitedColor=\"");
      Utility.writeStringAsXmlValue(writer, _visitedColor.getName());
      writer.write("\" SelectedColor=\"");
      Utility.writeStringAsXmlValue(writer, _selectedColor.getName());
      writer.write('"');
      if ( _font != null ) {
         writer.write(" Font=\"");
         Utility.writeStringAsXmlValue(writer, _font.getName());
         writer.write('"');
      }
   }
}
