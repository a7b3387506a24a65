/*
 * Connects the library's interactive facade to Swing. A hand-laid-out JComponent holds a
 * glyph-painting AWT component, two JScrollBars and a corner canvas. The scroll offsets live in
 * the glyph viewer. The scrollable component decides which bars to show from the facade's
 * scrollbar policies and the estimated root glyph size, keeps the offsets in range and mirrors
 * them into the bars. Pointer and key input on the viewer is hit-tested in content coordinates,
 * redispatched to the glyph under the pointer and passed to the facade's listeners. A drag starts
 * a background thread that, after a delay, posts scroll steps to the Swing event thread while the
 * pointer stays near an edge.
 */
package syrinor;

import syrinor.box.GlyphInterface;
import syrinor.error.DefaultErrorHandler;
import syrinor.error.ErrorHandlerInterface;
import syrinor.error.ImplementationError;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.error.Warning;
import syrinor.event.KeyListenerInterface;
import syrinor.event.PointingEvent;
import syrinor.event.PointingListenerInterface;
import syrinor.event.PointingMotionListenerInterface;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.internal.ContextInterface;
import syrinor.internal.Cursor;
import syrinor.internal.GlyphViewerInterface;
import syrinor.internal.InteractiveClientInterface;
import syrinor.internal.InteractiveContext;
import syrinor.internal.PairGlyphPath;
import syrinor.io.ParsingException;
import syrinor.path.PathInterface;
import syrinor.resource.WrongResourceException;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

/**
   Swing facade. Implements a scrollable component and integrates with a bunch of Swing
   components. Automatically scrolls when dragging. Some important components included in this 
   component are:
   <ul>
   <li>A <code>Canvas</code> as corner.</li>
   <li>Two {@link javax.swing.JScrollBar scrollbars} annex components.</li>
   <li>A glyph viewer based on {@link java.awt.Component}.</li></ul>
 */
public final class SWINGFacade extends InteractiveFacade {

  public final static String VERSION_ID = "@(#) $Source: /net/vcshost/CVSROOT/syrinor/java/template/AwtSwingFacade.java,v $ $revision$ $Date: 1999/08/11 08:45:52 $ Copyright 1998 Example Org.";

  /**
   * The superclass sets itself up from the initializer first; internalInit then reads the
   * initializer's font, colour and background to build the context.
   */
  public SWINGFacade(FacadeInitializer initializer)
  {
    super(initializer);
    internalInit(initializer);
  }

  /**
   * Uses a default FacadeInitializer, so the initial font and colours are whatever its no-argument
   * constructor supplies.
   */
  public SWINGFacade()
  {
    this(new FacadeInitializer());
  }
  
  /**
   * The superclass reads content from the stream. A ParsingException or IOException propagates
   * before internalInit runs, so no Swing component is created for a failed read.
   */
  public SWINGFacade(FacadeInitializer initializer, InputStream input)
    throws ParsingException, IOException
  {
    super(initializer, input);
   internalInit(initializer);
  }
  
  public SWINGFacade(InputStream input)
    throws ParsingException, IOException
  {
    this(new FacadeInitializer(), input);
  }
  
  /**
   * Same as the stream constructor, but the superclass loads the content from the URL; read
   * failures propagate before any Swing child exists.
   */
  public SWINGFacade(FacadeInitializer initializer, URL url)
    throws ParsingException, IOException
  {
    super(initializer, url);
    internalInit(initializer);
  }

  public SWINGFacade(URL url)
    throws ParsingException, IOException
  {
    this(new FacadeInitializer(), url);
  }

  /**
   * The superclass builds this facade from another one; WrongResourceException or
   * CloneNotSupportedException propagate before internalInit runs.
   */
  public SWINGFacade(FacadeInitializer initializer, FacadeInterface source)
    throws WrongResourceException, CloneNotSupportedException
  {
    super(initializer, source);
    internalInit(initializer);
  }

  /**
   * The order is required: the context needs the component, the version needs the context, and
   * setFacade needs both, because it reads this facade's settings and attaches the children. init
   * runs last, once all of them are in place.
   */
  private final void internalInit(FacadeInitializer initializer)
  {
    // Built with the one-argument constructor, so it has no owner, and errors it reports go to the
    // default error handler.
    _component = new SWINGScrollableComponent(this);
    _context = new InteractiveContext(this, initializer.getInitialFont(), initializer.getInitialColor(), initializer.getInitialBackground(), _component);
    getVersion().setContext(_context);
    // This must happen before the component is added to a displayable container, because addNotify
    // dereferences the facade field that this call sets.
    _component.setFacade(this);
    this.init();
  }

  public final InteractiveClientInterface getClient()
  {
    return _component;
  }

  public final ContextInterface getContext()
  {
    return _context;
  }

  /**
   * The scrollable component serves as client, viewer and AWT component; this package-private
   * accessor exposes it as the viewer.
   */
  GlyphViewerInterface getViewer()
  {
    return getComponent();
  }

  /**
   * Add this component to a Swing container to show the facade. It is the same object that
   * getClient returns.
   */
  public final Component getAwtComponent()
  {
    return _component;
  }

  private final SWINGScrollableComponent getComponent()
  {
    return _component;
  }

  /**
   * The context is disposed before the references are cleared and before the superclass disposes.
   * After this, getClient, getContext and getAwtComponent return null.
   */
  public final void dispose()
  {
    _context.dispose();
   _context = null;
    
    _component = null;
    super.dispose();
  }

  private InteractiveContext _context;

  private SWINGScrollableComponent _component;

  /**
   * Container that lays out the viewer, both scrollbars and the corner by hand. It owns the
   * scrollbar state and keyboard scrolling, and runs the autoscroll loop as a Runnable on its own
   * thread during a drag.
   */
  final static class SWINGScrollableComponent extends JComponent
    implements GlyphViewerInterface, InteractiveClientInterface, Runnable
  {
    /**
     * The owner becomes the next error handler in report; when it is null, errors go to the
     * default handler.
     */
    public SWINGScrollableComponent(SWINGFacade facade, InteractiveClientInterface owner)
    {
      super();
      this.setBackground(Color.lightGray);
      _owner = owner;
      _component = new SWINGGlyphViewer(facade);
      // Stays null until setFacade. The size and bounds overrides test for it, and addNotify
      // depends on it having been set.
      _facade = null;
      // -1 marks that no drag is in progress; beginDrag stores the start time in milliseconds.
      _dragSince = -1;
      _dragFlag = false;
      _autoScrollFlag = false;
      _autoScrollRate = 0;
      _autoScrollDelay = 0;
      _autoScrollMargin = 0;
      _dragHorizontalIncrement = 0;
      _dragVerticalIncrement = 0;
      // Starts invalid so that the first computeLayout call sets bounds on every child.
      _invalidVisibleZoneFlag = true;
      _rectangleCacheForVisibleZone = new Rectangle();
      // -1 until setFacade copies the facade's thickness; computeLayout subtracts this value from
      // the view size.
      _scrollbarThickness = -1;
      _insureVisiblePolicy = null;
      _horizontalScrollbarPolicy = null;
      _verticalScrollbarPolicy = null;
      _showHorizontalFlag = false;
      _showVerticalFlag = false;
      _horizontalScrollDimension = 0;
      _horizontalScrollMax = 0;
      // Pixels moved per arrow step or key step on either axis.
      _horizontalUnit = 12;
      _verticalScrollDimension = 0;
      _verticalScrollMax = 0;
      _verticalUnit = 12;
      // Value 0, extent 1 and range 0..1 are placeholders. updateScrollbars replaces them with the
      // real offset, visible extent and content size once the component has a size.
      _horizontalScrollbar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 1); 
      // Replaced by the visible width in updateScrollbars, so a click in the track scrolls by one
      // screenful.
      _horizontalScrollbar.setBlockIncrement(1);
      _horizontalScrollbar.setUnitIncrement(_verticalUnit);
      _verticalScrollbar = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, 1); 
      _verticalScrollbar.setBlockIncrement(1);
      _verticalScrollbar.setUnitIncrement(_horizontalUnit);
      _corner = new Corner(facade);
      // Matches the corner square to the scrollbar colour where the two bars meet.
      _corner.setBackground(_verticalScrollbar.getBackground());
      this.setOpaque(true);
      // Turns off Swing double buffering for this component.
      this.setDoubleBuffered(false);
      // explicit layout will be used
      this.setLayout(null);
    }

    public SWINGScrollableComponent(SWINGFacade facade)
    {
      this(facade, null);
    }

    /**
     * A figure put in the facade before the component is displayable (read from XML) is
     * formatted now, on the thread that shows it, so that it is drawn.
     */
    public void addNotify()
    {
      // The native peer is created first, so building the content can use a displayable component.
      super.addNotify();
      // Only an unclean root glyph triggers a rebuild; a root that is already formatted is left as
      // is.
      if (!_facade.getRootGlyph().isClean()) _facade.buildComplete();
    }

    /**
     * The viewer reports a fixed 60x90, so the container's preferred size does not follow the
     * content size.
     */
    public final Dimension getPreferredSize()
    {
      return _component.getPreferredSize();
    }

    public final Dimension getMinimumSize()
    {
      return _component.getMinimumSize();
    }

    /**
     * Copies the scroll and autoscroll settings from the facade. The int values are copied, so
     * later changes to them on the facade are not seen until this method runs again.
     */
    public final void setFacade(SWINGFacade facade)
    {
      _facade = facade;
      _scrollbarThickness = _facade.getScrollbarThickness();
      _horizontalScrollbarPolicy = _facade.getHorizontalScrollbarPolicy();
      _verticalScrollbarPolicy = _facade.getVerticalScrollbarPolicy();
      _insureVisiblePolicy = _facade.getInsureVisiblePolicy();
      _autoScrollRate = _facade.getAutoScrollRate();
      _autoScrollMargin = _facade.getAutoScrollMargin();
      _autoScrollDelay = _facade.getAutoScrollDelay();
      // The viewer needs the facade for painting, hit testing and listener lookup.
      _component.setFacade(facade);

      // Registers the scrollbar listeners and adds the four children.
      this.notifyCreation();

      // Validates and repaints so that the newly added children are laid out and drawn.
      this.validate();
      this.repaint();
    }

    /**
     * Forwards to the viewer, which adds the scroll offsets to turn view coordinates into content
     * coordinates.
     */
    public final PairGlyphPath getDeepestContains(int x, int y, GlyphInterface glyph, Rectangle allocation, Point childOffset, ContextInterface context)
    {
      return _component.getDeepestContains(x, y, glyph, allocation, childOffset, context);
    }

    public final void updateSelectionAndRedisplay(PathInterface path)
    {
      // The visible zone carries the viewer size; the viewer replaces its location with the
      // current offsets.
      _component.updateSelectionAndRedisplay(path, this.getVisibleZone());
    }

    public final void updateAndRedisplay(PathInterface path)
    {
      // A structural change may change the estimated content size, so the scrollbar ranges are
      // recomputed afterwards.
      _component.updateAndRedisplay(path, this.getVisibleZone());
      this.updateScrollbars();
    }

    public final void requestFocus()
    {
      _component.requestFocus();
    }

    /**
     * The region arrives in content coordinates and is shifted into viewer coordinates. With x =
     * 500 and offsetX = 300, the repaint starts at x = 200. The tolerance is the maximum delay in
     * milliseconds passed to Component.repaint.
     */
    public final void refresh(int x, int y, int width, int height, long tolerance)
    {
      _component.repaint(tolerance, x - _component.getOffsetX(), y - _component.getOffsetY(), width, height);
    }

    public final void refresh(long tolerance)
    {
      _component.repaint(tolerance);
    }

    /**
     * Recomputes the layout, clamps the offsets so the view does not run past the content, and
     * pushes the offset, extent and content size into each visible bar.
     */
    public final void updateScrollbars()
    {
      syrinor.geometry.Dimension rootGlyphSizeEstimation = _facade.getRootGlyphSizeEstimation();
      Dimension size = this.getSize();
      // A component that has not been laid out yet has a zero size; scrollbar and offset state are
      // left untouched until it has a real size.
      if (size.height > 0 && size.width > 0) {
        // May show or hide bars and resize the viewer. The returned rectangle holds the viewer
        // size, which excludes the bars.
        Rectangle visibleZone = this.computeLayout(rootGlyphSizeEstimation, size.width, size.height);

        int maxHeight = rootGlyphSizeEstimation.getHeight();
        int visibleHeight = visibleZone.getHeight();
        int maxWidth = rootGlyphSizeEstimation.getWidth();
        int visibleWidth = visibleZone.getWidth();
        // Pulls the view back when the content has shrunk. With height 1000, visible height 400
        // and offsetY 800, 800 + 400 > 1000, so offsetY becomes 600. Content shorter than the view
        // clamps to 0.
        if (_component.getOffsetY() + visibleHeight  > maxHeight) {
          _component.setOffsetY(Math.max(0, maxHeight - visibleHeight));
        }
        if (_showVerticalFlag) {
          // Arguments are value, extent, minimum and maximum, so the thumb length is the visible
          // share of the content.
          _verticalScrollbar.setValues(_component.getOffsetY(), visibleHeight, 0, maxHeight);
          if (visibleHeight != _verticalScrollbar.getBlockIncrement()) {
            _verticalScrollbar.setBlockIncrement(visibleHeight);
          }
        }
        // The cached extent and content size are used by the key actions, autoscroll and
        // insureVisible, even while the bar is hidden.
        _verticalScrollDimension = visibleHeight;
        _verticalScrollMax = maxHeight;

        if (_component.getOffsetX() + visibleWidth > maxWidth) {
          _component.setOffsetX(Math.max(0, maxWidth - visibleWidth));
        }
        if (_showHorizontalFlag) {
          _horizontalScrollbar.setValues(_component.getOffsetX(), visibleWidth, 0, maxWidth);
          if (visibleWidth != _horizontalScrollbar.getBlockIncrement()) {
            _horizontalScrollbar.setBlockIncrement(visibleWidth);
          }
        }
        _horizontalScrollDimension = visibleWidth;
        _horizontalScrollMax = maxWidth;
      }
    }

    /**
     * Refreshes the scrollbars for the current content size, then asks for an immediate full
     * repaint of the viewer.
     */
    public final void touch()
    {
      this.updateScrollbars();
      _component.repaint(0);
    }

    public final void setCursor(Cursor cursor)
    {
      _component.setCursor(cursor);
    }

    public final FacadeInterface getFacade()
    {
      return _facade;
    }

    /**
     * Returns one shared rectangle: computeLayout sets its size to the viewer size, and this
     * method moves its location to the current offsets. Each call overwrites the same instance, so
     * callers must not keep or change it.
     */
    public final Rectangle getVisibleZone()
    {
      _rectangleCacheForVisibleZone.setLocation(_component.getOffsetX(), _component.getOffsetY());
      return _rectangleCacheForVisibleZone;
    }

    /**
     * Until setFacade runs, the policies are null and computeLayout could not switch on them, so
     * resizing only recomputes the layout once a facade is set. The invalid flag forces all child
     * bounds to be set again.
     */
    public void setBounds(int x, int y,int width,int height)
    {
      super.setBounds(x, y, width, height);
      if (_facade != null) {
        _invalidVisibleZoneFlag = true;
        this.updateScrollbars();
      }
    }

    /**
     * Same as the four-argument setBounds: once a facade is set, any bounds change forces a full
     * relayout.
     */
    public void setBounds(java.awt.Rectangle r)
    {
      super.setBounds(r);
      if (_facade != null) {
        _invalidVisibleZoneFlag = true;
        this.updateScrollbars();
      }
    }

    /**
     * A size change also invalidates the layout, once a facade is set.
     */
    public void setSize(Dimension d)
    {
      super.setSize(d);
      if (_facade != null) {
        _invalidVisibleZoneFlag = true;
        this.updateScrollbars();
      }
    }

    /**
     * Same handling as setSize(Dimension).
     */
    public void setSize(int width, int height)
    {
      super.setSize(width, height);
      if (_facade != null) {
        _invalidVisibleZoneFlag = true;
        this.updateScrollbars();
      }
    }

    /**
     * Wires both bars to the viewer offsets, then adds the children. The children are positioned
     * only by computeLayout, because the layout manager is null.
     */
    private final void notifyCreation()
    {
      _horizontalScrollbar.addAdjustmentListener(
        new java.awt.event.AdjustmentListener() { 
            public final void adjustmentValueChanged(AdjustmentEvent event)
            {
              // Arrow clicks go through the action methods, which step by the unit and clamp to
              // the content. Any other adjustment, such as a track click or thumb drag, copies the
              // bar's value into the offset and repaints at once.
              switch (event.getAdjustmentType()) {
              case AdjustmentEvent.UNIT_INCREMENT :
                actionGoRight();
                break;
              case AdjustmentEvent.UNIT_DECREMENT :
                actionGoLeft();
                break;
              default : 
                _component.setOffsetX(event.getValue());
                _component.repaint(0);
                break;
              }
            }
          });
      _verticalScrollbar.addAdjustmentListener(
        new java.awt.event.AdjustmentListener() { 
            public final void adjustmentValueChanged(AdjustmentEvent event)
            {
              // Vertical counterpart: arrows step up or down through actionGoUp and actionGoDown,
              // and every other adjustment copies the bar's value into offsetY.
              switch (event.getAdjustmentType()) {
              case AdjustmentEvent.UNIT_INCREMENT :
                actionGoDown();
                break;
              case AdjustmentEvent.UNIT_DECREMENT :
                actionGoUp();
                break;
              default : 
                _component.setOffsetY(event.getValue());
                _component.repaint(0);
                break;
              }
            }
          });
      this.add(_verticalScrollbar);
      this.add(_horizontalScrollbar);
      this.add(_corner);
      this.add(_component);
    }

    /**
     * Decides which bars to show for content of the given estimated size in a view of width by
     * height, places the children, and returns the visible zone rectangle sized to the viewer.
     */
    private final Rectangle computeLayout(syrinor.geometry.Dimension size, int width, int height)
    {
      boolean layoutMayBeInvalid = false;

      // An invalid zone, for example after a resize, always leads to a full recompute. Otherwise
      // the work is skipped unless an as-needed bar could change state.
      if (_invalidVisibleZoneFlag) {
        layoutMayBeInvalid = true;
      } else {
        // Compares against the content size recorded by the previous updateScrollbars. A shown bar
        // is reconsidered when the content became narrower, and a hidden one when it became wider.
        if (_horizontalScrollbarPolicy == ScrollbarPolicy.AS_NEEDED) {
          if (_showHorizontalFlag) {
            if (size.getWidth() < _horizontalScrollMax) {
              // forget the horizontal dimension of current component
              layoutMayBeInvalid = true;
            }
          } else {
            if (size.getWidth() > _horizontalScrollMax) {
              // forget the horizontal dimension of current component
              layoutMayBeInvalid = true;
            }
          }
        }
        if (!layoutMayBeInvalid && _verticalScrollbarPolicy == ScrollbarPolicy.AS_NEEDED) {
          if (_showVerticalFlag) {
            if (size.getHeight() < _verticalScrollMax) {
              // forget the vertical dimension of current component
              layoutMayBeInvalid = true;
            }
          } else {
            if (size.getHeight() > _verticalScrollMax) {
              // forget the vertical dimension of current component
              layoutMayBeInvalid = true;
            }
          }
        }
      }
        
      // Both flags are cleared so that the policy helpers can only switch them on. The previous
      // values are kept to detect a change.
      if (layoutMayBeInvalid) {
        final boolean wasHorizontalScrollbarShowing = _showHorizontalFlag;
        final boolean wasVerticalScrollbarShowing = _showVerticalFlag;
        _showHorizontalFlag = false;
        _showVerticalFlag = false;
        // Horizontal policy value 0 or 1 leaves the horizontal bar off, 2 forces it on, and 3
        // decides both bars together from the content size. Values 0 to 2 then let the vertical
        // policy decide alone.
        switch (_horizontalScrollbarPolicy.getEnum()) {
        case 0 :
          this.isVerticalScrollShowing(size.getHeight(), height);
          break;

        case 1 :
          this.isVerticalScrollShowing(size.getHeight(), height);
          break;

        case 2 :

          _showHorizontalFlag = true;
          this.isVerticalScrollShowing(size.getHeight(), height);
          break;

        case 3 :

          this.isVerticalScrollShowingWithHorizontalConditionnal(size.getWidth(), size.getHeight(), width, height);
          break;

        default : 
          this.report(new ImplementationError("Unexpected"));
          break;
        }
        // Child bounds are reset only when a bar appeared, disappeared or the zone was invalid;
        // otherwise the children keep their bounds.
        if (wasVerticalScrollbarShowing != _showVerticalFlag ||
            wasHorizontalScrollbarShowing != _showHorizontalFlag || _invalidVisibleZoneFlag) {
          if (_showHorizontalFlag) {
            if (_showVerticalFlag) {
              // Example with both bars, a 400x300 view and a thickness of 16: the horizontal bar
              // is at y = 284 and 384 wide, the vertical bar at x = 384 and 284 tall, the viewer
              // is 384x284, and the corner fills the 16x16 square at (384, 284).
              int hsTop = height - _scrollbarThickness;
              int vsLeft = width - _scrollbarThickness;
              _horizontalScrollbar.setBounds(0, hsTop, vsLeft, _scrollbarThickness);
              _verticalScrollbar.setBounds(vsLeft, 0, _scrollbarThickness, hsTop);
              _component.setBounds(0, 0, vsLeft, hsTop);
              _corner.setBounds(vsLeft, hsTop, _scrollbarThickness, _scrollbarThickness);
            } else {
              int hsTop = height - _scrollbarThickness;
              _horizontalScrollbar.setBounds(0, hsTop, width, _scrollbarThickness);
              // Hidden children get zero-sized bounds at the origin instead of being made
              // invisible.
              _verticalScrollbar.setBounds(0, 0, 0, 0);
              _component.setBounds(0, 0, width, hsTop);
              _corner.setBounds(0, 0, 0, 0);
            }
          } else {
            if (_showVerticalFlag) {
              int vsLeft = width - _scrollbarThickness;
              _horizontalScrollbar.setBounds(0, 0, 0, 0);
              _verticalScrollbar.setBounds(vsLeft, 0, _scrollbarThickness, height);
              _component.setBounds(0, 0, vsLeft, height);
              _corner.setBounds(0, 0, 0, 0);
            } else {
              _horizontalScrollbar.setBounds(0, 0, 0, 0);
              _verticalScrollbar.setBounds(0, 0, 0, 0);
              _component.setBounds(0, 0, width, height);
              _corner.setBounds(0, 0, 0, 0);
            }
          }
          // The viewer size becomes the visible zone size, so the visible zone never includes the
          // bars.
          Dimension componentSize = _component.getSize();
          _rectangleCacheForVisibleZone.setSize(componentSize.width, componentSize.height);
        }
        _invalidVisibleZoneFlag = false;
      }

      return _rectangleCacheForVisibleZone;
    }

    /**
     * Vertical policy value 0 or 1 leaves the bar off, 2 forces it on, and 3 shows it when the
     * content is taller than the view. When the horizontal bar is shown, its thickness is taken
     * from the available height. With view height 400, thickness 16 and a horizontal bar, content
     * of 390 gives 390 > 384, so the vertical bar is shown.
     */
    private final void isVerticalScrollShowing(int estimatedHeight, int viewHeight)
    {
      switch (_verticalScrollbarPolicy.getEnum()) {
      case 0 :
        break;
      case 1 :
        break;
      case 2 :
        _showVerticalFlag = true;
        break;
      case 3 :
        if (_showHorizontalFlag) {
          if (estimatedHeight > (viewHeight - _scrollbarThickness)) {
            _showVerticalFlag = true;
          }
        } else {
          if (estimatedHeight > viewHeight) {
            _showVerticalFlag = true;
          }
        }
        break;
      default : 
        this.report(new ImplementationError("Unexpected"));
        break;
      }
    }

    /**
     * Used when the horizontal policy is value 3. A vertical value of 0 or 1 shows the horizontal
     * bar only if the content is wider than the full width. A value of 2 forces the vertical bar,
     * so the horizontal test uses the width minus the thickness.
     */
    private final void isVerticalScrollShowingWithHorizontalConditionnal(int estimatedWidth, int estimatedHeight, int width, int height)
    {
      switch (_verticalScrollbarPolicy.getEnum()) {
      case 0 :
      case 1 :
        if (estimatedWidth > width) {
          _showHorizontalFlag = true;
        }
        break;
          
      case 2 :
        _showVerticalFlag = true;
        if (estimatedWidth > (width - _scrollbarThickness)) {
          _showHorizontalFlag = true;
        }
        break;
          
      case 3 :
        this.areScrollShowingWithBothConditionnal(estimatedWidth, estimatedHeight, width, height);
        break;

      default :
        this.report(new ImplementationError("Unexpected"));
        break;
      }
    }

    /**
     * Both bars depend on each other, so each one that appears takes its thickness from the other
     * axis, and then both are checked again. Example with thickness 16: for width 300 and content
     * 290, spareWidth is 10; for height 400 and content 410, spareHeight is -10, so the vertical
     * bar is shown and spareWidth becomes -6. The second check then turns on the horizontal bar.
     */
    private final void areScrollShowingWithBothConditionnal(int estimatedWidth, int estimatedHeight, int width, int height)
    {
      int spareWidth = width - estimatedWidth;
      int spareHeight = height - estimatedHeight;
      if (spareWidth <= 0) {
        _showHorizontalFlag = true;
        spareHeight -= _scrollbarThickness;
      }
      if (spareHeight <= 0) {
        _showVerticalFlag = true;
        spareWidth -= _scrollbarThickness;
      }          
      if (spareWidth <= 0) {
        _showHorizontalFlag = true;
      }
      if (spareHeight <= 0) {
        _showVerticalFlag = true;
      }
    }

    /**
     * Each drag starts a new thread and stores it in the volatile field. A loop from an earlier
     * drag sees that it is no longer the current thread and ends.
     */
    public final void beginDrag(PointingEvent event)
    {
      _dragSince = System.currentTimeMillis();
      _dragFlag = true;
      _autoScrollFlag = false;
      // the auto scroll loop runs in its own thread while dragging
      _autoScrollThread = new Thread(this);
      _autoScrollThread.start();
      // The pointer position is checked at once, so a drag that starts inside an edge band already
      // has a step direction.
      this.checkDragActive(event);
    }

    public final void drag(PointingEvent event)
    {
      this.checkDragActive(event);
    }

    /**
     * Sets a step of -15, 0 or 15 pixels per axis from the pointer position in the event's source.
     * The step is nonzero only inside the visible zone and within the autoscroll margin of an
     * edge. With margin 20 and width 400, x = 10 gives -15, x = 390 gives 15, and x = 200 gives 0.
     */
    private final void checkDragActive(PointingEvent event)
    {
      boolean autoScrollMayBeActivated = false;
      int rawX = event.getAwtEvent().getX();
      int rawY = event.getAwtEvent().getY();
      // visible zone does not contain in any case scrollbars
      Rectangle visibleZone = this.getVisibleZone();
      int visibleHeight = visibleZone.getHeight();
      int visibleWidth = visibleZone.getWidth();

      // When the pointer is outside the visible zone, the step on that axis is 0, so dragging past
      // the viewer does not keep scrolling.
      if (rawX >= 0 && rawX <= visibleWidth) {
        if (rawX < _autoScrollMargin) {
          autoScrollMayBeActivated = true;
          _dragHorizontalIncrement = -15;
        } else if ((visibleWidth - rawX) < _autoScrollMargin) {
          autoScrollMayBeActivated = true;
          _dragHorizontalIncrement = 15;
        } else {
          _dragHorizontalIncrement = 0;
        }
      } else {
        // out of visible zone
        _dragHorizontalIncrement = 0;
      }
      if (rawY >= 0 && rawY <= visibleHeight) {
        if (rawY < _autoScrollMargin) {
          autoScrollMayBeActivated = true;
          _dragVerticalIncrement = -15;
        } else if ((visibleHeight - rawY) < _autoScrollMargin) {
          autoScrollMayBeActivated = true;
          _dragVerticalIncrement = 15;
        } else {
          _dragVerticalIncrement = 0;
        }
      } else {
        // out of visible zone
        _dragVerticalIncrement = 0;
      }
      // When neither axis is in an edge band, the flag is cleared. The run loop then schedules
      // steps again only after the delay since the drag start has passed, and that time is not
      // reset here.
      if (!autoScrollMayBeActivated) {
        _autoScrollFlag = false;
      }
    }

    public final void endDrag(PointingEvent event)
    {
      // Clearing the volatile drag flag ends the run loop, and any scroll step already posted does
      // nothing when it runs.
      _dragSince = -1;
      _dragFlag = false;
      _autoScrollFlag = false;
    }
    /**
     * The step runs on the Swing event thread because it touches the scrollbars and the viewer.
     * The drag flag is checked again there, because the drag may have ended while the task was
     * queued.
     */
    private final void scheduleAutoScroll()
    {
      SwingUtilities.invokeLater(new Runnable() {
          public void run()
          {
            if (_dragFlag) {
              runAutoScroll();
            }
          }
        });
    }

    /**
     * Main loop for auto scroll activity.
     */
    public final void run()
    {
      // Ticks every autoScrollRate milliseconds. It starts scrolling once the drag is older than
      // autoScrollDelay, then posts one step per tick. With a delay of 500, the first step is
      // posted on the first tick after 500 ms of dragging. An interrupt only cuts a sleep short.
      Thread current = Thread.currentThread();
      while (_dragFlag && _autoScrollThread == current) {
        if (!_autoScrollFlag) {
          long dragActivitySince = System.currentTimeMillis() - _dragSince;
          if (dragActivitySince > _autoScrollDelay) {
            _autoScrollFlag = true;
            this.scheduleAutoScroll();
          }
        } else {
          this.scheduleAutoScroll();
        }
          try {
          Thread.sleep(_autoScrollRate);
        } catch (InterruptedException ignore) {
        }
      }
    }

    /**
     * Applies one step on each axis and stops at the content edges. A step that reaches an edge is
     * set to zero, so later ticks do nothing until checkDragActive sets a new step. With a scroll
     * maximum of 380, offsetX 370 and step 15, 385 is clamped to 380. Moving left from 10 by 15
     * lands at 0.
     */
    private final void runAutoScroll()
    {

      boolean refreshFlag = false;

      if (_dragHorizontalIncrement > 0) {
        // The largest offset is the content size minus the visible size, and never less than 0
        // when the content fits the view.
        int max = Math.max(0, _horizontalScrollMax - _horizontalScrollDimension);
        int newX = _component.getOffsetX() + _dragHorizontalIncrement;
        if (newX >= max) {
          newX = max;
          _dragHorizontalIncrement = 0;
        }
        this.horizontalScroll(newX);
        refreshFlag = true;
      } else if (_dragHorizontalIncrement < 0) {
        int newX = _component.getOffsetX() + _dragHorizontalIncrement;
        // A result below 1 counts as reaching the left edge, so landing exactly on 0 also stops
        // the step.
        if (newX < 1) {
          newX = 0;
          _dragHorizontalIncrement = 0;
        }
        this.horizontalScroll(newX);
        refreshFlag = true;
      }
      if (_dragVerticalIncrement > 0) {
        int max = Math.max(0, _verticalScrollMax - _verticalScrollDimension);
        int newY = _component.getOffsetY() + _dragVerticalIncrement;        
        if (newY >= max) {
          newY = max;
          _dragVerticalIncrement = 0;
        }
        this.verticalScroll(newY);
        refreshFlag = true;
      } else if (_dragVerticalIncrement < 0) {
        int newY = _component.getOffsetY() + _dragVerticalIncrement;
        if (newY < 1) {
          newY = 0;
          _dragVerticalIncrement = 0;
        }
        this.verticalScroll(newY);
        refreshFlag = true;
      }
      if (refreshFlag) {
        _component.repaint(0);
      }
    }

    /**
     * The scrollbar's range limits the value it can hold. Writing the offset after the bar means
     * the requested offset is the one that stays in the viewer.
     */
    private final void verticalScroll(int newOffsetY)
    {
      _verticalScrollbar.setValue(newOffsetY);
      _component.setOffsetY(newOffsetY);
    }

    private final void horizontalScroll(int newOffsetX)
    {
      _horizontalScrollbar.setValue(newOffsetX);
      _component.setOffsetX(newOffsetX);
    }

    /**
     * Moves only the axes whose offset differs, and returns whether anything moved so the caller
     * can skip the repaint.
     */
    private final boolean scrollTo(int newOffsetX, int newOffsetY)
    {
      boolean refreshRequiredFlag = false;
      if (newOffsetX != _component.getOffsetX()) {
        refreshRequiredFlag = true;
        this.horizontalScroll(newOffsetX);
      }
      if (newOffsetY != _component.getOffsetY()) {
        refreshRequiredFlag = true;
        this.verticalScroll(newOffsetY);
      }
      return refreshRequiredFlag;
    }

    /**
     * Scrolls to the top; the horizontal offset is left unchanged. The repaint is requested with a
     * 1 ms tolerance.
     */
    public final void actionGoHome()
    {
      this.verticalScroll(0);
      _component.repaint(1);
    }

    /**
     * Scrolls to the bottom, where the last screenful is shown; content shorter than the view
     * gives offset 0.
     */
    public final void actionGoEnd()
    {
      this.verticalScroll(Math.max(0, _verticalScrollMax - _verticalScrollDimension));
      _component.repaint(1);
    }

    /**
     * With a visible height of 400, offsetY 300 goes to 0, and offsetY 900 goes to 500.
     */
    public final void actionGoPageUp()
    {
      this.verticalScroll(Math.max(0,  _component.getOffsetY() - _verticalScrollDimension));
      _component.repaint(1);
    }

    /**
     * Clamped to the bottom. With content of 1000 and a view of 400, the maximum is 600, so 300 +
     * 400 = 700 becomes 600.
     */
    public final void actionGoPageDown()
    {
      this.verticalScroll(Math.min(Math.max(0, _verticalScrollMax - _verticalScrollDimension),  _component.getOffsetY() + _verticalScrollDimension));
      _component.repaint(1);
    }

    /**
     * Moves one 12 pixel unit up, but not above 0.
     */
    public final void actionGoUp()
    {
      this.verticalScroll(Math.max(0,  _component.getOffsetY() - _verticalUnit));
      _component.repaint(1);
    }

    /**
     * Moves one unit down, but not past the last screenful.
     */
    public final void actionGoDown()
    {
      this.verticalScroll(Math.min(Math.max(0, _verticalScrollMax - _verticalScrollDimension),  _component.getOffsetY() + _verticalUnit));
      _component.repaint(1);
    }

    /**
     * Moves one unit left, but not left of 0.
     */
    public final void actionGoLeft()
    {
      this.horizontalScroll(Math.max(0,  _component.getOffsetX() - _horizontalUnit));
      _component.repaint(1);
    }

    /**
     * Moves one unit right, but not past the content width minus the visible width.
     */
    public final void actionGoRight()
    {
      this.horizontalScroll(Math.min(Math.max(0, _horizontalScrollMax - _horizontalScrollDimension),  _component.getOffsetX() + _horizontalUnit));
      _component.repaint(1);
    }

    /**
     * Scrolls so that the given content rectangle, padded by the policy's margins, comes into
     * view, and repaints only if an offset changed. Each axis is handled on its own: when the
     * required zone already lies within the view, or covers it, that offset is kept; otherwise the
     * view moves toward the zone's left or top edge.
     */
    public final void insureVisible(Rectangle windowAllocation)
    {
      Rectangle visibleZone = this.getVisibleZone();
      int visibleLeft = visibleZone.getX();
      int visibleTop = visibleZone.getY();
      int visibleRight = visibleLeft + visibleZone.getWidth();
      int visibleBottom = visibleTop + visibleZone.getHeight();

      int scrollableHeight = _verticalScrollMax;
      int scrollableWidth = _horizontalScrollMax;

      // The padded zone is clamped to 0 at the left and top, and its width and height are limited
      // to the content size. Padding can therefore shift the zone but never start it before the
      // content.
      Rectangle requiredVisibleZone = new Rectangle(Math.max(0, windowAllocation.getX() - _insureVisiblePolicy.getSpaceToLeft()),
                                                    Math.max(0, windowAllocation.getY() - _insureVisiblePolicy.getSpaceToTop()),
                                                    Math.min(scrollableWidth, windowAllocation.getWidth() + _insureVisiblePolicy.getSpaceToLeft() + _insureVisiblePolicy.getSpaceToRight()),
                                                    Math.min(scrollableHeight, windowAllocation.getHeight() + _insureVisiblePolicy.getSpaceToTop() + _insureVisiblePolicy.getSpaceToBotton()));

      int requiredLeft = requiredVisibleZone.getX();
      int requiredTop = requiredVisibleZone.getY();
      int requiredRight = requiredLeft + requiredVisibleZone.getWidth();
      int requiredBottom = requiredTop + requiredVisibleZone.getHeight();

      // Example for x: visible 0..400, content width 1000, allocation x = 500 and width 50, left
      // and right padding 10. The required zone is 490..560, which starts at or past the visible
      // right edge, so newOffsetX = min(490, 1000 - 400) = 490.
      int newOffsetX = 0;
      int newOffsetY = 0;

      // x axis
      if (requiredLeft >= visibleRight) {
	  // required zone is right of the visible zone
	  newOffsetX = Math.min(requiredLeft, scrollableWidth - visibleZone.getWidth());
      } else if (requiredLeft >= visibleLeft) {
	  // required zone is included in the visible zone or is on its right part
	  if (requiredRight <= visibleRight) {
	      // required zone is included in the visible zone, there is no visibility problem
	      newOffsetX = visibleLeft;
	  } else {
	      // required zone is on the right part of the visible zone
	      // scroll x-axis to appear the left part of the required zone
	      newOffsetX = Math.min(requiredLeft, scrollableWidth - visibleZone.getWidth());
	  }
      } else {
	  // required zone is at the left of the visible zone
	  if (requiredRight >= visibleRight) {
	      // visible zone is included in the required zone, there is no visibility problem
	      newOffsetX = visibleLeft;
	  } else {
	      // visible zone has to be translated to the left
	      newOffsetX = Math.min(requiredLeft, scrollableWidth - visibleZone.getWidth());	      
	  }
      }

      // y axis
      if (requiredTop >= visibleBottom) {
	  // required zone is below the visible zone
	  newOffsetY = Math.min(requiredTop, scrollableHeight - visibleZone.getHeight());
      } else if (requiredTop >= visibleTop) {
	  // required zone is included in the visible zone or is on its bottom part
	  if (requiredBottom <= visibleBottom) {
	      // required zone is included in the visible zone, there is no visibility problem
	      newOffsetY = visibleTop;
	  } else {
	      // required zone is on the bottom part of the visible zone
	      newOffsetY = Math.min(requiredTop, scrollableHeight - visibleZone.getHeight());
	  }
      } else {
	  // required zone is above the visible zone
	  if (requiredBottom >= visibleBottom) {
	      // visible zone is included in the required zone, there is no visibility problem
	      newOffsetY = visibleTop;
	  } else {
	      // visible zone has to be translate to top
	      newOffsetY = Math.min(requiredTop, scrollableHeight - visibleZone.getHeight());
	  }
      }

      // scrollTo reports whether either offset moved, so an item that is already visible causes no
      // repaint.
      if (this.scrollTo(newOffsetX, newOffsetY)) {
        _component.repaint(1);
      }
    }
    /**
     * Report an error
     *
     * @param error instance of error to report.
     */
    public final void report(syrinor.error.Error error)
    {
      if (this.canHandleError()) {
        this.handleError(error);
      } else if (this.hasNextErrorHandler()) {
        this.getNextErrorHandler().report(error);
      } else {
        // The DEFAULT handler is preferred; INSTANCE is used when DEFAULT is null.
        if (DefaultErrorHandler.DEFAULT != null) {
          DefaultErrorHandler.DEFAULT.report(error);
        } else {
          DefaultErrorHandler.INSTANCE.report(error);
        }
      }
    }
    /**
     * Handle error. Not supported; always throws.
     *
     * @param error reference to the instance of error to handle.
     */
    public final void handleError(syrinor.error.Error error)
    {
      // report never gets here, because canHandleError returns false.
      throw new ShouldNotBeCalledError();
    }
    /**
     * Test whether current class can handle the error provided.
     *
     * @return sure of can handle.
     */
    public final boolean canHandleError()
    {
      return false;
    }
    /**
     * Test whether current error handler register another error handler as owner.
     *
     * @return sure of has a parent.
     */
    public final boolean hasNextErrorHandler()
    {
      return _owner != null;
    }
    /**
     * Return currently registered instance of error handler.
     *
     * @return reference to the parent handler or <code>null</code>.
     */
    public final ErrorHandlerInterface getNextErrorHandler()
    {
      return _owner;
    }
    /**
     * Not supported; always throws.
     *
     * @param error instance of error to report.
     */
    public final void manageFatalError(syrinor.error.Error error)
    {
      throw new ShouldNotBeCalledError();
    }
    /**
     * Not supported; always throws.
     *
     * @param warning instance of warning to report.
     */
    public final void manageWarning(Warning warning)
    {
      throw new ShouldNotBeCalledError();
    }

    /**
     * Clearing the drag flags ends the autoscroll loop and makes any scroll step still queued do
     * nothing. The viewer is disposed before its reference is dropped.
     */
    public final void dispose()
    {
      _owner = null;
      _dragFlag = false;
      _autoScrollFlag = false;
      _component.dispose();
      _component = null;

      _facade = null;
      _rectangleCacheForVisibleZone = null;

      _horizontalScrollbar = null;
      _verticalScrollbar = null;

      _horizontalScrollbarPolicy = null;
      _verticalScrollbarPolicy = null;
    }

    /**
     * Next handler in the error chain; null when built by the one-argument constructor, as the
     * facade does.
     */
    private InteractiveClientInterface _owner;

    /**
     * Package-private viewer that holds the scroll offsets read throughout this class.
     */
    SWINGGlyphViewer _component;

    private SWINGFacade _facade;

    /**
     * Start time of the current drag in milliseconds, or -1. The run loop measures the autoscroll
     * delay from it.
     */
    private long _dragSince;

    /**
     * Shared between the Swing event thread and the autoscroll thread, so it is volatile. The loop
     * and queued steps stop once it is false.
     */
    private volatile boolean _dragFlag;

    /**
     * True once the delay has passed and steps are being posted on each tick.
     */
    private volatile boolean _autoScrollFlag;

    /**
     * Thread of the current drag; a loop whose thread differs from this one exits.
     */
    private volatile Thread _autoScrollThread;

    /**
     * Milliseconds slept between ticks of the autoscroll loop.
     */
    private int _autoScrollRate;

    /**
     * Width in pixels of the band along each edge that triggers autoscroll.
     */
    private int _autoScrollMargin;

    /**
     * Milliseconds of dragging before the first autoscroll step.
     */
    private int _autoScrollDelay;

    /**
     * Pixels per autoscroll step on x: -15, 0 or 15. It is reset to 0 on reaching an edge.
     */
    private int _dragHorizontalIncrement;

    private int _dragVerticalIncrement;

    /**
     * True when the next computeLayout must lay out all children, whatever the content size.
     */
    private boolean _invalidVisibleZoneFlag;

    /**
     * The one rectangle handed out by getVisibleZone and computeLayout.
     */
    private Rectangle _rectangleCacheForVisibleZone;

    private Corner _corner;

    private JScrollBar _horizontalScrollbar;

    private JScrollBar _verticalScrollbar;

    private int _scrollbarThickness;

    private InsureVisiblePolicy _insureVisiblePolicy;

    private ScrollbarPolicy _horizontalScrollbarPolicy;

    private ScrollbarPolicy _verticalScrollbarPolicy;

    /**
     * Current horizontal bar visibility, decided in computeLayout and read by updateScrollbars.
     */
    private boolean _showHorizontalFlag;

    private boolean _showVerticalFlag;

    /**
     * Visible width at the last updateScrollbars; it is the extent for page and autoscroll limits.
     */
    private int _horizontalScrollDimension;

    /**
     * Estimated content width at the last updateScrollbars; computeLayout compares new sizes
     * against it.
     */
    private int _horizontalScrollMax;

    private int _horizontalUnit;

    /**
     * Visible height at the last updateScrollbars; page up and page down move by this amount.
     */
    private int _verticalScrollDimension;

    /**
     * Estimated content height at the last updateScrollbars; the end limits are this minus the
     * visible height.
     */
    private int _verticalScrollMax;

    private int _verticalUnit;
  }

  /**
   * Lightweight AWT component that paints the facade shifted by the scroll offsets. It handles raw
   * mouse and key events and routes them to glyphs and to the facade's listeners.
   */
  final static class SWINGGlyphViewer extends Component
  {
    /**
     * enableEvents makes the processXxx methods below receive mouse, motion and key events even
     * when no AWT listener is registered. The facade stays null until setFacade.
     */
    public SWINGGlyphViewer(SWINGFacade facade)
    {
      _offsetX = 0;
      _offsetY = 0;
      _facade = null;
      _dimensionCacheForSize = new Dimension();
      _lastSize = new syrinor.geometry.Dimension();
      _cacheForRefreshZone = new Rectangle();
      _cacheForVisibleZone = new Rectangle();
      _mouseEventTarget = null;
      _cursor = Cursor.TEXT;
      this.setCursor(_cursor.getAwtCursor());
      _draggingFlag = false;

      this.enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);

      this.setVisible(true);
    }
    /**
     * a wrapper for {@link GlyphInterface#getDeepestContains(int, int, Rectangle, Point, ContextInterface) GlyphInterface.getDeepestContains()}.
     *
     * @see GlyphInterface
     */
    public final PairGlyphPath getDeepestContains(int x, int y, GlyphInterface glyph, Rectangle allocation, Point childOffset, ContextInterface context)
    {
      // Turns viewer coordinates into content coordinates. With offsetX 300, a click at x = 20 is
      // tested at x = 320.
      return glyph.getDeepestContains(x + _offsetX, y + _offsetY, allocation, childOffset, context);
    }

    /**
     * Builds the visible zone in content coordinates: the size comes from the caller, and the
     * location is the current offsets.
     */
    public final void updateSelectionAndRedisplay(PathInterface path, Rectangle visibleZone)
    {
      _cacheForVisibleZone.setBounds(visibleZone);
      _cacheForVisibleZone.setLocation(0, 0);
      int ox = this.getOffsetX();
      int oy = this.getOffsetY();
      _cacheForVisibleZone.translate(ox, oy);

      // The facade returns the region to redraw in content coordinates; it is copied into a reused
      // rectangle.
      _cacheForRefreshZone.setBounds(_facade.interactiveUpdateSelection(path, _cacheForVisibleZone));

      // Subtracting the offsets turns the region back into viewer coordinates for repaint.
      this.repaint(_cacheForRefreshZone.getX() - ox,
                    _cacheForRefreshZone.getY() - oy,
                    _cacheForRefreshZone.getWidth(),
                    _cacheForRefreshZone.getHeight());

    }

    /**
     * Same coordinate handling as updateSelectionAndRedisplay, but for a structural update of the
     * glyph tree.
     */
    public void updateAndRedisplay(PathInterface path, Rectangle visibleZone)
    {
      _cacheForVisibleZone.setBounds(visibleZone);
      _cacheForVisibleZone.setLocation(0, 0);
      int ox = this.getOffsetX();
      int oy = this.getOffsetY();
      _cacheForVisibleZone.translate(ox, oy);

      _cacheForRefreshZone.setBounds(_facade.interactiveUpdateGlyphStructure(path, _cacheForVisibleZone));

      this.repaint(_cacheForRefreshZone.getX() - ox,
                   _cacheForRefreshZone.getY() - oy,
                   _cacheForRefreshZone.getWidth(),
                   _cacheForRefreshZone.getHeight());
    }

    public void setFacade(SWINGFacade facade)
    {
      _facade = facade;
    }

    public final void setCursor(Cursor cursor)
    {
      // Stores the library cursor, then applies its AWT cursor to this component.
      _cursor = cursor;
      this.setCursor(cursor.getAwtCursor());
    }

    /**
     * Preferred and minimum size are both a fixed 60x90. The same Dimension instance is returned
     * on each call, so callers must not change it.
     */
    public final Dimension getPreferredSize()
    {
      return this.getMinimumSize();
    }

    public final Dimension getMinimumSize()
    {
      _dimensionCacheForSize.setSize(60, 90);
      return _dimensionCacheForSize;
    }
    /**
     * Delegates to {@link #update(Graphics)}.
     */
    public final void paint(Graphics gc)
    {
      // Both paint paths draw through update, so each one applies the same translation.
      this.update(gc);
    }
    /**
     * Paint the facade translated by the current scroll offsets.
     */
    public final void update(Graphics gc)
    {
      // Shifting the origin by the negative offsets lets the facade paint in content coordinates.
      // The translation is undone afterwards, because the caller keeps using the Graphics.
      gc.translate(-_offsetX, -_offsetY);
      _facade.update(gc);
      gc.translate(_offsetX, _offsetY);
    }

    public final int getOffsetX()
    {
      return _offsetX;
    }

    public final void setOffsetX(int offsetX)
    {
      // Offsets are not clamped here; the scrollable component keeps them in range.
      _offsetX = offsetX;
    }

    public final int getOffsetY()
    {
      return _offsetY;
    }

    public final void setOffsetY(int offsetY)
    {
      _offsetY = offsetY;
    }

    protected final void processKeyEvent(KeyEvent event)
    {
      // The result below is true for every event, so the AWT key handling in super is not run.
      if (!this.processAndDispatchKeyEvent(event)) {
        super.processKeyEvent(event);
      }
    }

    private final boolean processAndDispatchKeyEvent(KeyEvent event)
    {
      boolean result = true;
      int id = event.getID();
      // With no key listeners registered on the facade, the event is consumed without being
      // delivered.
      KeyListenerInterface listener = _facade.getKeyListeners();
      if (listener != null) {
        switch (id) {
	case KeyEvent.KEY_TYPED :
          listener.keyTyped(event);
          break;
	case KeyEvent.KEY_PRESSED :
          listener.keyPressed(event);
          break;
	case KeyEvent.KEY_RELEASED :
          listener.keyReleased(event);
          break;
        }
      }
      return result;
    }

    protected final void processMouseMotionEvent(MouseEvent event)
    {
      // AWT motion listeners run only when no glyph took the event.
      if (!this.processAndDispatchMouseMotionEvent(event)) {
        super.processMouseMotionEvent(event);
      }
    }

    protected final void processMouseEvent(MouseEvent event)
    {
      // AWT mouse listeners run only when no glyph took the event.
      if (!this.processAndDispatchMouseEvent(event)) {
        super.processMouseEvent(event);
      }
    }

    /**
     * Hit-tests the pointer and delivers motion to the current target glyph. The result tells
     * whether a glyph took the event; offsetInGlyph is passed to the hit test and then to the
     * target.
     */
    private final boolean processAndDispatchMouseMotionEvent(MouseEvent event)
    {
      int id = event.getID();
      boolean result  = false;

      PointingMotionListenerInterface motionListener = _facade.getPointingMotionListeners();
      Point offsetInGlyph = new Point(0, 0);
      PairGlyphPath pairGlyphPath = _facade.getDeepestContains(event.getX(), event.getY(), offsetInGlyph);
      GlyphInterface glyph;
      PathInterface path;
      if (pairGlyphPath != null) {
        path = pairGlyphPath.getPath();
        glyph = pairGlyphPath.getGlyph();
      } else {
        path = null;
        glyph = null;
      }

      // While a target is set, a move over another glyph switches the target. A move over empty
      // space keeps the old target and still delivers the move to it.
      if (_mouseEventTarget != null) {
        switch (id) {
	case MouseEvent.MOUSE_MOVED :

          if (glyph != null && glyph != _mouseEventTarget) {
            this.setMouseTarget(glyph, event, offsetInGlyph);
            if (_mouseEventTarget != null) {
              result = this.retargetMouseEvent(id, event, offsetInGlyph);
            }
          } else if (_mouseEventTarget != null) {
            result = this.retargetMouseEvent(id, event, offsetInGlyph);
          }
          if (motionListener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            motionListener.moving(pointingEvent);
          }
	  break;

	// A drag keeps going to the current target wherever the pointer is. The first drag event
	// reports startDragging, and later ones report dragging.
	case MouseEvent.MOUSE_DRAGGED :

          result = this.retargetMouseEvent(id, event, offsetInGlyph);
          if (motionListener != null) {
            if (_draggingFlag) {
              PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
              motionListener.dragging(pointingEvent);
            } else {
              _draggingFlag = true;
              PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
              motionListener.startDragging(pointingEvent);
            }
          } else {
            // The dragging flag is set even without a motion listener, so that release and exit
            // handling know a drag is in progress.
            _draggingFlag = true;
          }
	  break;
        }
      } else if (glyph != null) {
        this.setMouseTarget(glyph, event, offsetInGlyph);
        result = this.retargetMouseEvent(id, event, offsetInGlyph);
      }

      return result;
    }

    /**
     * Delivers press, release, click, enter and exit events to the target glyph and to the
     * facade's pointing listeners, and ends a drag on release.
     */
    private final boolean processAndDispatchMouseEvent(MouseEvent event)
    {
      boolean result = false;
      int id = event.getID();
      PointingListenerInterface listener = _facade.getPointingListeners();
      PointingMotionListenerInterface motionListener = _facade.getPointingMotionListeners();
      Point offsetInGlyph = new Point(0, 0);
      PairGlyphPath pairGlyphPath = _facade.getDeepestContains(event.getX(), event.getY(), offsetInGlyph);
      GlyphInterface glyph;
      PathInterface path;
      if (pairGlyphPath != null) {
        glyph = pairGlyphPath.getGlyph();
        path = pairGlyphPath.getPath();
      } else {
        glyph = null;
        path = null;
      }

      if (_mouseEventTarget != null) {
        switch (id) {
	case MouseEvent.MOUSE_CLICKED :

          result = this.retargetMouseEvent(id, event, offsetInGlyph);
          if (listener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            listener.mouseClicked(pointingEvent);
          }
	  break;

	case MouseEvent.MOUSE_PRESSED :

          result = this.retargetMouseEvent(id, event, offsetInGlyph);
          if (listener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            listener.mousePressed(pointingEvent);
          }
	  break;

	// The release goes to the target first; the target then moves to whatever is under the
	// pointer, because a drag may have ended over another glyph. stopDragging is reported before
	// mouseReleased.
	case MouseEvent.MOUSE_RELEASED :

          result = this.retargetMouseEvent(id, event, offsetInGlyph);
          if (glyph != null) {
            if (glyph != _mouseEventTarget) {
              this.setMouseTarget(glyph, event, offsetInGlyph);
            }
          } else if (_mouseEventTarget != null) {
            this.setMouseTarget(null, event, offsetInGlyph);
          }
          if (_draggingFlag) {
            _draggingFlag = false;
            if (motionListener != null) {
              PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
              motionListener.stopDragging(pointingEvent);
            }
          }
          if (listener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            listener.mouseReleased(pointingEvent);
          }
	  break;

	case MouseEvent.MOUSE_ENTERED :

          result = this.retargetMouseEvent(id, event, offsetInGlyph);
          if (listener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            listener.mouseEntered(pointingEvent);
          }
	  break;

	// During a drag, leaving the viewer keeps the target and is reported as dragging. Otherwise
	// the target is cleared, which sends MOUSE_EXITED to the glyph and restores the saved cursor.
	case MouseEvent.MOUSE_EXITED :
          // drag and drop : retarget the event 
          if (_draggingFlag) {
            result = this.retargetMouseEvent(id, event, offsetInGlyph);
            if (motionListener != null) {
              PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
              motionListener.dragging(pointingEvent);
            }
          } else {
            this.setMouseTarget(null, event, offsetInGlyph);
            if (listener != null) {
              PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
              listener.mouseExited(pointingEvent);
            }
          }
	  break;
        }
      } else {
        // Without a target, the listeners are notified even when no glyph is under the pointer; in
        // that case the glyph and the path are null.
        if (glyph != null) {
          this.setMouseTarget(glyph, event, offsetInGlyph);
          // MOUSE_ENTERED has already been sent to the new target by setMouseTarget
          if (id != MouseEvent.MOUSE_ENTERED) {
            result = this.retargetMouseEvent(id, event, offsetInGlyph);
          }
        }
        switch (id) {
	case MouseEvent.MOUSE_CLICKED :

          if (listener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            listener.mouseClicked(pointingEvent);
          }
	  break;

	case MouseEvent.MOUSE_PRESSED :

          if (listener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            listener.mousePressed(pointingEvent);
          }
	  break;

	case MouseEvent.MOUSE_RELEASED :

          if (listener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            listener.mouseReleased(pointingEvent);
          }
	  break;

	case MouseEvent.MOUSE_ENTERED :

          if (listener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            listener.mouseEntered(pointingEvent);
          }
	  break;

	case MouseEvent.MOUSE_EXITED :

          if (listener != null) {
            PointingEvent pointingEvent = new PointingEvent(_facade, path, glyph, event);
            listener.mouseExited(pointingEvent);
          }
	  break;
        }
      }

      return result;
    }

    /**
     * Sends MOUSE_EXITED to the old target and MOUSE_ENTERED to the new one. When taking the first
     * target, the component's cursor is saved so that clearing the target can restore it.
     */
    private final void setMouseTarget(GlyphInterface glyph, MouseEvent event, Point offset)
    {
      if (_mouseEventTarget != null) {
        this.retargetMouseEvent(MouseEvent.MOUSE_EXITED, event, offset);
      } else {
        _cursor = Cursor.newCursor(this.getCursor());
      }
      _mouseEventTarget = glyph;
      if (_mouseEventTarget != null) {
        this.retargetMouseEvent(MouseEvent.MOUSE_ENTERED, event, offset);
      } else {
        java.awt.Cursor newAwtCursor = _cursor.getAwtCursor();
        if (newAwtCursor != this.getCursor()) {
          this.setCursor(newAwtCursor);
        }
      }
    }

    /**
     * The caller must make sure a target is set. After the glyph handles the event, the component
     * cursor follows the glyph's cursor, or the text cursor when the glyph has none.
     */
    private final boolean retargetMouseEvent(int id, MouseEvent mouseEvent, Point offsetInGlyph)
    {
      boolean result = _mouseEventTarget.redispatchEvent(_facade, id, mouseEvent, offsetInGlyph);
      if (result || _mouseEventTarget != null) {
        // the event may have changed the cursor attached to the glyph.
        Cursor cursor = _mouseEventTarget.getCursor();
        if (cursor == null) {
          // fall back to the text cursor.
          cursor = Cursor.TEXT;
        }
        java.awt.Cursor newAwtCursor = cursor.getAwtCursor();
        if (newAwtCursor != this.getCursor()) {
          this.setCursor(newAwtCursor);
        }
      }
      return result;
    }

    /**
     * Drops the facade and the cached objects. The offsets and the dragging flag keep their
     * values.
     */
    public final void dispose()
    {
      _facade = null;
      _dimensionCacheForSize = null;
      _lastSize = null;
      _cacheForRefreshZone = null;
      _cacheForVisibleZone = null;
      _mouseEventTarget = null;
      _cursor = null;
    }

    /**
     * Horizontal scroll position in content pixels; painting and hit testing add it.
     */
    private int _offsetX;

    private int _offsetY;

    private SWINGFacade _facade;

    private Dimension _dimensionCacheForSize;

    private syrinor.geometry.Dimension _lastSize;

    private Rectangle _cacheForRefreshZone;

    private Rectangle _cacheForVisibleZone;

    /**
     * Glyph that receives redispatched events, or null when the pointer has entered no glyph.
     */
    private GlyphInterface _mouseEventTarget;

    /**
     * Cursor saved when the first target is taken, restored when the target is cleared.
     */
    private Cursor _cursor;

    /**
     * True from the first drag event until the release or the next event after release.
     */
    private boolean _draggingFlag;
  }

  /**
   * Used as corner for e.g. Scrolling component
   */
  final static class Corner extends Canvas
  {
    /**
     * Canvas placed in the square where both scrollbars meet; it only fills that space with the
     * scrollbar colour.
     */
    public Corner(SWINGFacade facade)
    {
      super();
    }
  }
}
