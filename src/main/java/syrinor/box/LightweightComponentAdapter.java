package syrinor.box;

import syrinor.Facade;
import syrinor.FacadeInterface;
import syrinor.InteractiveFacade;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.format.ActionNewLine;
import syrinor.format.AlternativeInterface;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.ModificationInterface;
import syrinor.format.SonModificationStatus;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Size;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.internal.Cursor;
import syrinor.internal.InteractiveContext;
import syrinor.internal.PairGlyphPath;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.path.TouchGlyph;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Writer;

/**
 * A leaf glyph showing a lightweight AWT component, such as a button. The
 * glyph takes the preferred size of the component, paints the component at
 * its place when drawn on an interactive context, and hands the mouse events
 * it receives to the component. The component asks for a new drawing with
 * {@link #refresh()} and for a new layout with {@link #invalidate()}.
 */
public class LightweightComponentAdapter extends Glyph {

   /** Version identification, for loading.
    */
   public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/LightweightComponentAdapter.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

   //=========
   // DATA
   //=========

   /** The component shown, as the adapter knows it.
    */
   protected LightweightInterface _lightweightComponent;

   /** The same component, as AWT knows it.
    */
   protected Component _AWTComponent;

   /** Size of this glyph, null while not computed.
    */
   protected Dimension _size;

   /** Zone where the component was last painted, in the coordinates of the
    * facade. The component is refreshed there.
    */
   protected Rectangle _cacheForRefreshZone;

   //=========
   // PUBLIC
   //=========

   //---- Initializations

   /** Adapter for a component that is set later, by a subclass.
    */
   protected LightweightComponentAdapter() {
      _cacheForRefreshZone = new Rectangle();
   }

   /** Adapter showing the given component, which must be an AWT component.
    * @param component the component to show.
    */
   public LightweightComponentAdapter(LightweightInterface component) {
      _lightweightComponent = component;
      _AWTComponent = (Component) component;
      _size = null;
      _cacheForRefreshZone = new Rectangle();
      component.setParent(this);
   }

   /** The copy shows the same component, which still reports to this adapter.
    */
   public Object clone() throws CloneNotSupportedException {
      LightweightComponentAdapter copy = (LightweightComponentAdapter) super.clone();
      copy._cacheForRefreshZone = new Rectangle();
      return copy;
   }

   //---- Requests of the component.

   /** Draws the component again, at the place where it was last painted.
    */
   public void refresh() {
      FacadeInterface facade = getFacade();
      if ( (facade instanceof Facade) && !_cacheForRefreshZone.isEmpty() ) {
         ((Facade) facade).refresh(_cacheForRefreshZone.getX(),
                                   _cacheForRefreshZone.getY(),
                                   _cacheForRefreshZone.getWidth(),
                                   _cacheForRefreshZone.getHeight(),
                                   0) ;
      }
   }

   /** Lays the tree out again, because the preferred size of the component
    * has changed, then redisplays it.
    */
   public void invalidate() {
      GlyphInterface parent = getParent();
      FacadeInterface facade = getFacade();
      if ( (parent != null) && (facade instanceof Facade) ) {
         PathInterface path = parent.computePathTo(this, null);
         path.addOperationOnLeaves(TouchGlyph.INSTANCE);
         ((Facade) facade).updateAndRedisplay(path);
      }
   }

   //---- Measure.

   public Dimension getSizeValue() {
      return _size;
   }

   public void setSize(Dimension size) {
      _size = size;
   }

   public void resetSize(Dimension size, ContextInterface context) {
      // The old size is recorded so that the zone it covered is refreshed.
      if ( _size != null && !_size.sameShape(size) ) {
         ModificationInterface modification = getModification();
         if ( !modification.isModified() ) {
            modification = context.newModification();
            setModification(modification);
         }
         modification.setSize(_size);
      }
      _size = size;
   }

   /** The preferred size of the component. Its alignment along Y gives the
    * part above the base line; the exit point is at the right, on the base line.
    */
   protected Dimension computeSize(ContextInterface context,
                                   StrategyImproveSizeEstimation improve,
                                   StrategySetOrigin origin,
                                   StrategyComputeSizeTill till) {
      if ( _AWTComponent == null ) {
         return new Size();
      }
      java.awt.Dimension preferred = _AWTComponent.getPreferredSize();
      int above = Math.round(preferred.height * _AWTComponent.getAlignmentY());
      // The component paints itself in its own size.
      _AWTComponent.setSize(preferred.width, preferred.height);
      return new Size(0, above, preferred.width, preferred.height - above,
                      preferred.width, 0);
   }

   //---- Layout.

   /** On an interactive context, the component takes the current font, which
    * its preferred size may depend on.
    */
   public void format2D(ContextInterface context,
                        FontMetricInterface fontMetric,
                        AlternativeInterface alternative,
                        DistanceInterface distance,
                        StrategyImproveSizeEstimation improve,
                        StrategySetOrigin origin,
                        StrategySetSize setSize,
                        boolean inCutting) throws StopFormattingSonsException {
      if ( (context instanceof InteractiveContext) && (_AWTComponent != null) ) {
         FontInterface font = context.getFont();
         if ( font != null ) {
            _AWTComponent.setFont(font.getAwtFont());
         }
      }
      setSize.doAlgorithm(this, computeSize(context, improve, origin,
                                            StrategyComputeSizeTill.THE_END));
      distance.checkAfter(this, alternative);
   }

   protected StrategyImproveSizeEstimation chooseAlgorithm(StrategyImproveSizeEstimation method) {
      return StrategyImproveSizeEstimation.INACTIVE;
   }

   public void update() {
   }

   public void updateEager() {
   }

   public int computeDecalage2D(GlyphInterface brother, DecalageInterface decalage) {
      return 0;
   }

   public int computeInitialDecalage2D(DecalageInterface decalage) {
      return 0;
   }

   public int computeDistance2D(DistanceInterface distance, DecalageInterface decalage) {
      return 0;
   }

   public void improveSizeEstimationAndUpdateParents(ContextInterface context, int childRank) {
      report(new ShouldNotBeCalledError());
   }

   public void tryAlternative(AlternativeInterface alternative) {
   }

   public void tryAlternativeForInitial(AlternativeInterface alternative) {
   }

   public void tryAlternativeForDistance(DistanceInterface distance, AlternativeInterface alternative) {
   }

   public void tryAlternativeForDecalage(DecalageInterface decalage, AlternativeInterface alternative) {
   }

   protected boolean sonModified(GlyphInterface son, SonModificationStatus status,
                                 ContextInterface context) {
      report(new ShouldNotBeCalledError());
      return true;
   }

   /** A new line costs 5 on the top row, 1 on the bottom row and 10 between
    * them, as for atoms.
    */
   public void computeCuttingCosts(AlternativeInterface alternative, Rectangle zone,
                                   Transformer transformer) {
      computeBoundingBox(zone, transformer);
      int top = zone.getY() + 1;
      int bottom = zone.getY() + zone.getHeight() - 1;
      alternative.preComputeActionCostNewLine(new ActionNewLine(top - 1, 5));
      alternative.preComputeActionCostNewLine(new ActionNewLine(bottom, 1));
      for (int i = top; i < bottom; i++) {
         alternative.preComputeActionCostNewLine(new ActionNewLine(i, 10));
      }
   }

   protected void doTranslate(Rectangle zone) {
      report(new ShouldNotBeCalledError());
   }

   protected void undoTranslate(Rectangle zone) {
      report(new ShouldNotBeCalledError());
   }

   public void doTranslatesZones(Rectangle zone, Rectangle refreshZone, int advance) {
   }

   public void undoTranslateZones(Rectangle zone, Rectangle refreshZone, int advance) {
      report(new ShouldNotBeCalledError());
   }

   //---- Interaction.

   /** The box of the component, in the coordinates of the parent. The offset
    * of the point from the upper left corner is written into localCoordinate.
    */
   public PairGlyphPath getDeepestContains(int x, int y, Rectangle zone,
                                           Point localCoordinate,
                                           ContextInterface context) {
      computeBoundingBox(zone);
      if ( zone.contains(x, y) ) {
         localCoordinate.setLocation(x - zone.getX(), y - zone.getY());
         return context.newPairGlyphPath(this);
      }
      return null;
   }

   /** Hands the mouse event to the component, in the coordinates of the
    * component, and shows its cursor.
    */
   public boolean redispatchEvent(InteractiveFacade facade, int id, MouseEvent event, Point p) {
      if ( _AWTComponent == null ) {
         return false;
      }
      if ( id == MouseEvent.MOUSE_ENTERED ) {
         setCursor(Cursor.newCursor(_AWTComponent.getCursor()));
      }
      _AWTComponent.dispatchEvent(new MouseEvent(_AWTComponent, id, event.getWhen(),
                                                 event.getModifiers(), p.getX(), p.getY(),
                                                 event.getClickCount(),
                                                 event.isPopupTrigger()));
      return true;
   }

   //---- Display.

   public boolean draw2D(ContextInterface context, Transformer transformer,
                         SelectionPathInterface selection, Rectangle clip,
                         Rectangle refreshZone) {
      if ( isClean() ) {
         draw2DClean(context, transformer, selection, clip, refreshZone);
         return true;
      }
      return false;
   }

   protected void draw2DClean(ContextInterface context, Transformer transformer,
                              SelectionPathInterface selection, Rectangle clip,
                              Rectangle refreshZone) {
      HighlighterInterface highlighter = getHighlighter(selection);
      ContextMementoInterface memento =
         highlighter.draw2DBeforeClean(this, context, transformer, selection);
      paintComponent(context, transformer);
      if ( memento != null ) {
         highlighter.draw2DAfter(this, context, transformer, selection);
         context.setState(memento);
         context.disposeMemento(memento);
      }
   }

   protected boolean draw2D(ContextInterface context, Transformer transformer,
                            Rectangle clip, Rectangle refreshZone) {
      if ( isClean() ) {
         draw2DClean(context, transformer, clip, refreshZone);
         return true;
      }
      return false;
   }

   protected void draw2DClean(ContextInterface context, Transformer transformer,
                              Rectangle clip, Rectangle refreshZone) {
      paintComponent(context, transformer);
   }

   /** Paints the component at its place, with its own font and the current colors,
    * on the graphics of an interactive context. Other contexts show nothing.
    */
   private void paintComponent(ContextInterface context, Transformer transformer) {
      if ( !(context instanceof InteractiveContext) || (_AWTComponent == null)
           || (_size == null) ) {
         return;
      }
      int x = transformer.applyToX(getOriginX()) - _size.getUpperLeftX();
      int y = transformer.applyToY(getOriginY()) - _size.getUpperLeftY();
      _cacheForRefreshZone.setBounds(x, y, _size.getWidth(), _size.getHeight());
      Graphics graphics = ((InteractiveContext) context).getGraphics();
      if ( graphics == null ) {
         return;
      }
      ColorInterface color = context.getColor();
      if ( color != null ) {
         _AWTComponent.setForeground(color.getAwtColor());
      }
      ColorInterface background = context.getBackground();
      if ( background != null ) {
         _AWTComponent.setBackground(background.getAwtColor());
      }
      Graphics componentGraphics = graphics.create(x, y, _size.getWidth(), _size.getHeight());
      componentGraphics.setFont(_AWTComponent.getFont());
      try {
         _AWTComponent.paint(componentGraphics);
      }
      finally {
         componentGraphics.dispose();
      }
   }

   //---- Debug.

   public String toString() {
      StringBuffer buffer = new StringBuffer("LightweightComponentAdapter<");
      buffer.append(_AWTComponent);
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
      return "Object";
   }

   /** The class of the component and no construction argument: the reader
    * rebuilds an adapter with no component.
    */
   protected void writeIntrinsicState(Writer writer) throws IOException {
      writer.write(" Class=\"");
      writer.write(_AWTComponent == null ? "" : _AWTComponent.getClass().getName());
      writer.write("\" Count=\"0\"");
   }
}
