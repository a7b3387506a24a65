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
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.InputStream;

/**
 * An AWT implementation for the facade.
 */
public final class AWTFacade
	extends InteractiveFacade
{

	/**
	 * The SCCS version id.
	 */
	public static final String VERSION_ID= "@(#) $Source: /net/devhost/CVSROOT/syrinor/java/template/AwtSwingFacade.java,v $ $revision$ $Date: 1999/08/11 08:45:52 $ Copyright 1998 Example Lab.";


	/*
	 * AWT Facade data members.
	 */
	// The context associated to this facade
	private InteractiveContext _context;
	// The main component embeding the scrollable page.
	private AWTScrollableComponent _component;
	

	// Constructors.
	/**
	 * Construct an empty facade.
	 */
	public AWTFacade(FacadeInitializer initializer) {
		super(initializer);
		internalInit(initializer);	
	}
	
	/**
	 * Construct an empty facade.
	 */
	public AWTFacade() {
		this(new FacadeInitializer());
	}
	/**
	 * Construct a facade from an input stream.
	 * @param is the stream to read from.
	 */
	public AWTFacade(FacadeInitializer initializer, InputStream is)
		throws ParsingException, java.io.IOException {
		super(initializer, is);
		internalInit(initializer);	
	}
	/**
	 * Construct a facade from an input stream.
	 * @param is the stream to read from.
	 */
	public AWTFacade(InputStream is)
		throws ParsingException, java.io.IOException {
		this(new FacadeInitializer(), is);
	}
	/**
	 * Construct a facade from a URL.
	 * @param url the url to read from.
	 */
	public AWTFacade(FacadeInitializer initializer, java.net.URL url)
		throws ParsingException, java.io.IOException {
		super(initializer, url);
		internalInit(initializer);	
	}
	/**
	 * Construct a facade from a URL.
	 * @param url the url to read from.
	 */
	public AWTFacade(java.net.URL url)
		throws ParsingException, java.io.IOException {
		this(new FacadeInitializer(), url);
	}
	/**
	 * Construct a facade from a facade (by cloning).
	 * @param facade the source facade.
	 */
	public AWTFacade(FacadeInitializer initializer, FacadeInterface facade)
		throws WrongResourceException, CloneNotSupportedException {
		super(initializer, facade);
		internalInit(initializer);	
	}
	/**
	 * The panel is created first because the context is built with it. Binding the panel to this
	 * facade lays it out and repaints, so it comes after the context is attached.
	 */
	private final void internalInit(FacadeInitializer initializer) {
		_component = new AWTScrollableComponent(this);
		_context =
		  new InteractiveContext(
			 this,
			 initializer.getInitialFont(),
			 initializer.getInitialColor(),
			 initializer.getInitialBackground(),
			 _component);
		getVersion().setContext(_context);
		_component.setFacade(this);
		init();
	}
	
	// Accessors
	public final InteractiveClientInterface getClient() {
		return(_component);
	}
	public final ContextInterface getContext() {
		return(_context);
	}
	GlyphViewerInterface getViewer() {
		return(getComponent());
	}

	// Methods.	
	public final java.awt.Component getAwtComponent() {
		return(_component);
	}

	// Private methods.
	private final AWTScrollableComponent getComponent() {
		return(_component);
	}

	// Others.
	public final void dispose() {
		// The context is disposed before the references are cleared and before the superclass
		// disposes. getAwtComponent and getClient return null afterwards.
		_context.dispose();
		_context= null;
		_component= null;
		super.dispose();
	}

	// Private classes.
	static final class Corner extends Canvas {

		public Corner(AWTFacade facade) {
		}
	}
	// What we really display
	static final class AWTScrollableComponent
		extends Panel
		implements GlyphViewerInterface, InteractiveClientInterface, Runnable {

		/*
		 * Panel data member.
		 */
		// We create and own (only private references here) a canvas where we gonna draw the stuff.
		AWTGlyphViewer _component;

		// The associated facade, if any
		private AWTFacade _facade;
	
		// The owner, used as the next error handler.
		private InteractiveClientInterface _owner;

		
		/*
		 * Drag management.
		 */
		// Time of the beginning of the drag.
		private long _dragSince;
		// True if we are dragging
		private volatile boolean _dragFlag;
		// True if we are scrolling automatically (after having waited the specified amount of time.
		private volatile boolean _autoScrollFlag;
		// The thread of the current drag; an older one leaves its loop.
		private volatile Thread _autoScrollThread;
		// The time between two scrolls in ms.
		private int _autoScrollRate;
		// The margin around the viewer to actually trigger the autoscroll.
		private int _autoScrollMargin;
		// The delay before autoscrolling starts (in ms.)
		private int _autoScrollDelay;
		// Horizontal drag increment.
		private int _dragHorizontalIncrement;
		// Vertical drag increment.
		private int _dragVerticalIncrement;
	
		// True if the visible area cache is invalid
		private boolean _invalidVisibleZoneFlag;
		// For returning visible zone.
		private Rectangle _rectangleCacheForVisibleZone;
	
		// The corner
		private Corner _corner;
		// The scrollbars.
		private Scrollbar _horizontalScrollbar;
		private Scrollbar _verticalScrollbar;
		// Scrollbar thickness.
		private int _scrollbarThickness;
		// The insure visible policy
		private InsureVisiblePolicy _insureVisiblePolicy;
		// The properties, cached.
		private ScrollbarPolicy _horizontalScrollbarPolicy;
		private ScrollbarPolicy _verticalScrollbarPolicy;
		// Informations about displayed scrollbars.
		private boolean _showHorizontalFlag;
		private boolean _showVerticalFlag;
		// Cached values.
		private int _horizontalScrollDimension;
		private int _horizontalScrollMax;
		private int _horizontalUnit;
		private int _verticalScrollDimension;
		private int _verticalScrollMax;
		private int _verticalUnit;
	
		public AWTScrollableComponent(AWTFacade facade) {
			this(facade, null);
		}
		/**
		 * Starts with no facade: policies, thickness and autoscroll settings stay unset until
		 * setFacade. The setBounds and setSize overrides skip the layout while _facade is null
		 * because computeLayout reads the policies.
		 */
		public AWTScrollableComponent(
			AWTFacade facade,
			InteractiveClientInterface owner) {
			super();
			setBackground(Color.lightGray);
	
			_owner= owner;
			_component= new AWTGlyphViewer(facade);	
			// No facade for new.
			_facade= null;
			// Reset all drag settings.
			_dragSince= -1;
			_dragFlag= false;
			_autoScrollFlag= false;
			_autoScrollRate= 0;
			_autoScrollDelay= 0;
			_autoScrollMargin= 0;
			_dragHorizontalIncrement= 0;
			_dragVerticalIncrement= 0;
			
			// But the visible zone is invalid.
			_invalidVisibleZoneFlag= true;
			_rectangleCacheForVisibleZone= new Rectangle();
	
			// -1 means related to the feature. When specified, in pixels.
			_scrollbarThickness= -1;
			// Policies. 
			// _horizontalScrollbarPolicy/_verticalScrollbarPolicy cannot be used because setBounds is called before bind.
			_insureVisiblePolicy= null;
			_horizontalScrollbarPolicy= null;
			_verticalScrollbarPolicy= null;
	
			// Set that no scrollbar is aside.
			_showHorizontalFlag= false;
			_showVerticalFlag= false;
			// Reset values.
			_horizontalScrollDimension= 0;
			_horizontalScrollMax= 0;
			_horizontalUnit= 12;
			_verticalScrollDimension= 0;
			_verticalScrollMax= 0;
			_verticalUnit= 12;
			// The scrollbars
			_horizontalScrollbar= new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 1);
			_horizontalScrollbar.setBlockIncrement(1);
			_horizontalScrollbar.setUnitIncrement(_verticalUnit);
			_verticalScrollbar= new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, 1);
			_verticalScrollbar.setBlockIncrement(1);
			_verticalScrollbar.setUnitIncrement(_horizontalUnit);
			// The corner.
			_corner= new Corner(facade);
			// The corner fills the square between the two bars and takes the vertical bar's
			// background to match it.
			_corner.setBackground(_verticalScrollbar.getBackground());
	
			// No layout manager for ourself.
			setLayout(null);
		}

		/**
		 * A figure put in the facade before the panel is displayable (read from XML) is
		 * formatted now, on the thread that shows it, so that it is drawn.
		 */
		public void addNotify() {
			super.addNotify();
			if (!_facade.getRootGlyph().isClean()) _facade.buildComplete();
		}
		public final Dimension getPreferredSize() {
			return(_component.getPreferredSize());
		}
		public final Dimension getMinimumSize() {
			return(_component.getMinimumSize());
		}
	
		/**
		 * Copies the facade's thickness, policies and autoscroll values into fields, so later
		 * reads use these copies. Listeners and child components are added only here, then the
		 * panel lays out and repaints.
		 */
		public final void setFacade(AWTFacade facade) {
			_facade= facade;
			_scrollbarThickness= _facade.getScrollbarThickness();
			_horizontalScrollbarPolicy= _facade.getHorizontalScrollbarPolicy();
			_verticalScrollbarPolicy= _facade.getVerticalScrollbarPolicy();
			_insureVisiblePolicy= _facade.getInsureVisiblePolicy();
			_autoScrollRate= _facade.getAutoScrollRate();
			_autoScrollMargin= _facade.getAutoScrollMargin();
			_autoScrollDelay= _facade.getAutoScrollDelay();
			_component.setFacade(facade);
			// Now we have a facade!
			notifyCreation();
			// Display.
			validate();
			repaint();
		}
		public final PairGlyphPath getDeepestContains(
			int x,
			int y,
			GlyphInterface within,
			Rectangle withinRegion,
			Point deltaFromOriginOfWithin,
			ContextInterface context) {
			return(
				_component.getDeepestContains(
					x,
					y,
					within,
					withinRegion,
					deltaFromOriginOfWithin,
					context));
		}
		public final void updateSelectionAndRedisplay(PathInterface path) {
			_component.updateSelectionAndRedisplay(path, getVisibleZone());
		}
		public final void updateAndRedisplay(PathInterface path) {
			_component.updateAndRedisplay(path, getVisibleZone());
			updateScrollbars();
		}
		public final void requestFocus() {
			// Key events are enabled on the viewer, so focus goes there.
			_component.requestFocus();
		}
		public final void refresh(int x, int y, int width, int height, long timeDelay) {
			// Converts content coordinates back to viewer coordinates, the inverse of
			// getDeepestContains.
			_component.repaint(
				timeDelay,
				x - _component.getOffsetX(),
				y - _component.getOffsetY(),
				width,
				height);
		}
		public final void refresh(long timeDelay) {
			_component.repaint(timeDelay);
		}
		/**
		 * Recomputes the layout and scroll ranges from the root glyph size estimate. An offset
		 * that would show past the end is pulled back to max - visible, never below 0, and pushed
		 * to the viewer. With content 500 high, a visible height of 200 and offset 400, the offset
		 * becomes 300; with content 100 high it becomes 0. The cached dimension and max feed the
		 * keyboard actions and the autoscroll clamps. A zero-sized area leaves everything
		 * unchanged.
		 */
		public final void updateScrollbars() {
			// Sizes in real coordinates.
			syrinor.geometry.Dimension estimation= _facade.getRootGlyphSizeEstimation();
			// The space for scrollables (here all our space).
			Dimension viewerDimension= getSize();
			
			// Ignore it if zero. (most likely during update)
			if ((viewerDimension.height > 0) && (viewerDimension.width > 0)) {
				// Compute the new layout and set it.
				Rectangle itsFrame=
					computeLayout(
						estimation,
						viewerDimension.width,
						viewerDimension.height);
				// Simple duplication
				int verticalScrollValue= _component.getOffsetY();
				int verticalScrollMax= estimation.getHeight();
				int verticalScrollVisible= itsFrame.getHeight();
				int horizontalScrollValue= _component.getOffsetX();
				int horizontalScrollMax= estimation.getWidth();
				int horizontalScrollVisible= itsFrame.getWidth();
	
				// Compute the new values.
				if ((verticalScrollValue + verticalScrollVisible) > verticalScrollMax) {
					// We need to revalidate the scrollvalue
					verticalScrollValue= Math.max(0, verticalScrollMax - verticalScrollVisible);
					// And to say to the viewer
					_component.setOffsetY(verticalScrollValue);
				}
				// Set the new value only if visible.
				if (_showVerticalFlag) {
					// For reducing external instructions if not changed
					_verticalScrollbar.setValues(verticalScrollValue, verticalScrollVisible, 0, verticalScrollMax);
					// The block increment follows the visible size, so a page click scrolls by one
					// screen.
					if (verticalScrollVisible != _verticalScrollbar.getBlockIncrement()) {
						_verticalScrollbar.setBlockIncrement(verticalScrollVisible);
					}
				}
				// And local settings.
				_verticalScrollDimension= verticalScrollVisible;
				_verticalScrollMax= verticalScrollMax;
				
				// Simply same thing horizontally
				if ((horizontalScrollValue + horizontalScrollVisible) > horizontalScrollMax) {
					// We need to revalidate the scrollvalue
					horizontalScrollValue= Math.max(0, horizontalScrollMax - horizontalScrollVisible);
					// And to say to the viewer
					_component.setOffsetX(horizontalScrollValue);
				}
				// Set the new value only if visible.
				if (_showHorizontalFlag) {
					// For reducing external instructions if not changed
					_horizontalScrollbar.setValues(horizontalScrollValue, horizontalScrollVisible, 0, horizontalScrollMax);
					if (horizontalScrollVisible != _horizontalScrollbar.getBlockIncrement()) {
						_horizontalScrollbar.setBlockIncrement(horizontalScrollVisible);
					}
				}
				// And local settings
				_horizontalScrollDimension= horizontalScrollVisible;
				_horizontalScrollMax= horizontalScrollMax;
			}
			// Else ignore that stage.
		}
		public final void touch() {
			updateScrollbars();
			_component.repaint(0);
		}
		public final void setCursor(Cursor cursor) {
			_component.setCursor(cursor);
		}
		public final FacadeInterface getFacade() {
			return (_facade);
		}
	
		// Internal accesors.
		public final Rectangle getVisibleZone() {
			// Recopy ;-)
			_rectangleCacheForVisibleZone.setLocation(
				_component.getOffsetX(), _component.getOffsetY());
			// Returns the shared cache: computeLayout sets its size and this method refreshes its
			// location from the viewer offsets. Callers that keep it see later changes.
			return(_rectangleCacheForVisibleZone);
		}
	
		// Event handling.
		public void setBounds(int x, int y, int width, int height) {
			super.setBounds(x, y, width, height);
			if (_facade != null) {
				// If we have a facade, we need to do the full layout.
				_invalidVisibleZoneFlag= true;
				updateScrollbars();
			}
			// Else, just adjusting sizes.
		}
		public void setBounds(java.awt.Rectangle r) {
			super.setBounds(r);
			if (_facade != null) {
				// If we have a facade, we need to do the full layout.
				_invalidVisibleZoneFlag= true;
				updateScrollbars();
			}
			// Else, just adjusting sizes.
		}
		public void setSize(Dimension d) {
			super.setSize(d);
			if (_facade != null) {
				// If we have a facade, we need to do the full layout.
				_invalidVisibleZoneFlag= true;
				updateScrollbars();
			}
			// Else, just adjusting sizes.
		}
		public void setSize(int width, int height) {
			super.setSize(width, height);
			if (_facade != null) {
				// If we have a facade, we need to do the full layout.
				_invalidVisibleZoneFlag= true;
				updateScrollbars();
			}
			// Else, just adjusting sizes.
		}
	
		// Private methods
		private final void notifyCreation() {
			// Create links first.
			AdjustmentListener scrollAction=
				new AdjustmentListener() {
					// Arrow clicks go through actionGoRight/actionGoLeft so they clamp and step by
					// a fixed unit. Page clicks and thumb drags take the scrollbar's value
					// directly as the new offset.
					public final void adjustmentValueChanged(AdjustmentEvent adjustmentEvent) {
						switch (adjustmentEvent.getAdjustmentType()) {
							case AdjustmentEvent.UNIT_INCREMENT :
								actionGoRight();
								break;
							case AdjustmentEvent.UNIT_DECREMENT :
								actionGoLeft();
								break;
							default :		
								_component.setOffsetX(adjustmentEvent.getValue());
								_component.repaint(0);
								break;
						}
					}
				};
			_horizontalScrollbar.addAdjustmentListener(scrollAction);
			scrollAction=
				new AdjustmentListener() {
					public final void adjustmentValueChanged(AdjustmentEvent adjustmentEvent) {
						switch (adjustmentEvent.getAdjustmentType()) {
							case AdjustmentEvent.UNIT_INCREMENT :
								actionGoDown();
								break;
							case AdjustmentEvent.UNIT_DECREMENT :
								actionGoUp();
								break;
							default :		
								_component.setOffsetY(adjustmentEvent.getValue());
								_component.repaint(0);
								break;
						}
					}
				};
			_verticalScrollbar.addAdjustmentListener(scrollAction);
	
			// Add the four components.
			add(_verticalScrollbar);
			add(_horizontalScrollbar);
			add(_corner);
			add(_component);
		}
		/**
		 * Lays out the viewer, scrollbars and corner for a width x height area and returns the
		 * shared visible-zone rectangle, whose size becomes the viewer size. Work is skipped
		 * unless the zone was invalidated or the content size crossed the cached scroll maximum on
		 * an axis with an AS_NEEDED policy. With that bar shown only shrinking content triggers
		 * it; with it hidden only growing content does.
		 */
		private final Rectangle computeLayout(syrinor.geometry.Dimension estimation, int width, int height) {
			boolean needUpdate= false;
			if (_invalidVisibleZoneFlag) {
				needUpdate= true;
			} else {
				if (_horizontalScrollbarPolicy == ScrollbarPolicy.AS_NEEDED) {
					if (_showHorizontalFlag) {
						needUpdate= (estimation.getWidth() < _horizontalScrollMax);
					} else {
						needUpdate= (estimation.getWidth() > _horizontalScrollMax);
					}
				}
				if (!needUpdate && (_verticalScrollbarPolicy == ScrollbarPolicy.AS_NEEDED)) {
					if (_showVerticalFlag) {
						needUpdate= (estimation.getHeight() < _verticalScrollMax);
					} else {
						needUpdate= (estimation.getHeight() > _verticalScrollMax);
					}
				}
			}
			if (needUpdate) {
				boolean formerHorizontal= _showHorizontalFlag;
				boolean formerVertical= _showVerticalFlag;
				_showHorizontalFlag= false;
				_showVerticalFlag= false;
				// Here it's probably not the best way to compute it ;-)
				switch (_horizontalScrollbarPolicy.getEnum()) {
					case 0 :
					case 1 :
						isVerticalScrollShowing(estimation.getHeight(), height);
						break;
					case 2 :
						_showHorizontalFlag= true;
						isVerticalScrollShowing(estimation.getHeight(), height);
						break;
					case 3 :
						isVerticalScrollShowingWithHorizontalConditionnal(
							estimation.getWidth(),
							estimation.getHeight(),
							width,
							height);
						break;
					default :
						report(new ImplementationError("Unexpected"));
						break;
				}
				// Must we do update?
				if ((formerVertical != _showVerticalFlag)
					|| (formerHorizontal != _showHorizontalFlag)
					|| _invalidVisibleZoneFlag) {
					// Child bounds change only when a bar appears or disappears or the zone was
					// invalidated. Hidden bars and the corner get empty bounds rather than being
					// removed. Example at 400x300, thickness 16, both bars: viewer 384x284,
					// horizontal bar at y 284 and 384 wide, vertical bar at x 384 and 284 high,
					// corner 16x16 at (384, 284).
					if (_showHorizontalFlag) {
						if (_showVerticalFlag) {
							// These are the initial size.
							int horizontalOn= height - _scrollbarThickness;
							int verticalOn= width-  _scrollbarThickness;
							// This is the place of the corner.
							_horizontalScrollbar.setBounds(0, horizontalOn, verticalOn, _scrollbarThickness);
							_verticalScrollbar.setBounds(verticalOn, 0, _scrollbarThickness, horizontalOn);
							_component.setBounds(0, 0, verticalOn, horizontalOn);
							_corner.setBounds(verticalOn, horizontalOn, _scrollbarThickness, _scrollbarThickness);
						} else {
							int horizontalOn= height - _scrollbarThickness;
							_horizontalScrollbar.setBounds(0, horizontalOn, width, _scrollbarThickness);
							_verticalScrollbar.setBounds(0, 0, 0, 0);
							_component.setBounds(0, 0, width, horizontalOn);
							_corner.setBounds(0, 0, 0, 0);
						}
					} else {
						if (_showVerticalFlag) {
							int verticalOn= width-  _scrollbarThickness;
							_horizontalScrollbar.setBounds(0, 0, 0, 0);
							_verticalScrollbar.setBounds(verticalOn, 0, _scrollbarThickness, height);
							_component.setBounds(0, 0, verticalOn, height);
							_corner.setBounds(0, 0, 0, 0);
						} else {
							_horizontalScrollbar.setBounds(0, 0, 0, 0);
							_verticalScrollbar.setBounds(0, 0, 0, 0);
							_component.setBounds(0, 0, width, height);
							_corner.setBounds(0, 0, 0, 0);
						}
					}
					Dimension viewSize= _component.getSize();
					_rectangleCacheForVisibleZone.setSize(
						viewSize.width, viewSize.height);	
				}
				_invalidVisibleZoneFlag= false;
			}
			return(_rectangleCacheForVisibleZone);
		}
		/**
		 * Decides the vertical bar once the horizontal one is settled. Case 2 always shows it.
		 * Case 3 shows it only when the content is taller than the space left, which is reduced by
		 * _scrollbarThickness when the horizontal bar shows.
		 */
		private final void isVerticalScrollShowing(int fullHeight, int height) {
			switch (_verticalScrollbarPolicy.getEnum()) {
				case 0 :
				case 1 :
					break;
				case 2 :
					_showVerticalFlag= true;
					break;
				case 3 :
					if (_showHorizontalFlag) {
						if (fullHeight > (height - _scrollbarThickness)) {
							_showVerticalFlag= true;
						}
					} else {
						if (fullHeight > height) {
							_showVerticalFlag= true;
						}
					}
					break;
				default :
					report(new ImplementationError("Unexpected"));
					break;
			}
		}
		/**
		 * Used for horizontal case 3. With vertical case 0 or 1, only the horizontal bar can show,
		 * compared against the full width. With case 2, the vertical bar always shows and the
		 * horizontal one compares against the width less the thickness. With case 3, both are
		 * settled together.
		 */
		private final void isVerticalScrollShowingWithHorizontalConditionnal(int fullWidth, int fullHeight, int width, int height) {
			switch (_verticalScrollbarPolicy.getEnum()) {
				case 0 :
				case 1 :
					if (fullWidth > width) {
						_showHorizontalFlag= true;
					}
					break;
				case 2 :
					_showVerticalFlag= true;
					if (fullWidth > (width - _scrollbarThickness)) {
						_showHorizontalFlag= true;
					}
					break;
				case 3 :
					// Case when we must make trial and errors.
					areScrollShowingWithBothConditionnal(fullWidth, fullHeight, width, height);
					break;
				default :
					report(new ImplementationError("Unexpected"));
					break;
			}
		}
		/**
		 * Decides both bars when both policies are conditional. Showing one bar takes
		 * _scrollbarThickness from the other axis, which can make that axis overflow too. So each
		 * decision reduces the other axis's spare space before the second pass rechecks. A spare
		 * space of exactly zero already counts as overflow. Example with a 400x300 area, 16 pixel
		 * bars and 410x290 content: the width spare is -10, so the horizontal bar shows and the
		 * height spare drops from 10 to -6, so the vertical bar shows as well.
		 */
		private final void areScrollShowingWithBothConditionnal(
			int fullWidth,
			int fullHeight,
			int width,
			int height) {
			int exceedingWidth= width - fullWidth;
			int exceedingHeight= height - fullHeight;
			// We check the current state
			if (exceedingWidth <= 0) {
				_showHorizontalFlag= true;
				exceedingHeight-= _scrollbarThickness;
			}
			if (exceedingHeight <= 0) {
				_showVerticalFlag= true;
				exceedingWidth-= _scrollbarThickness;
			}
			// Now, check if we need to adjust
			if (exceedingWidth <= 0) {
				_showHorizontalFlag= true;
			}
			if (exceedingHeight <= 0) {
				_showVerticalFlag= true;
			}
		}
	
		/*
		 * Internal mouse processing.
		 * These are called by watchers.
		 * For drag details, see run.
		 */
		public final void beginDrag(PointingEvent event) {
			// We gonna check the delta, in real, the time!
			_dragSince= System.currentTimeMillis();
			// Each drag starts its own thread running run(). That thread stops once endDrag or
			// dispose clears _dragFlag, or a later drag starts its own, at the latest one
			// _autoScrollRate sleep later. run()
			// measures the delay from _dragSince, so it is set before the thread starts.
			_dragFlag= true;
			// Reset this flag.
			_autoScrollFlag= false;
			// Launch the run.
			_autoScrollThread= new Thread(this);
			_autoScrollThread.start();
			// Do the wisest now.
			checkDragActive(event);
		}
		public final void drag(PointingEvent event) {
			// Only thing: to change the way it moves.
			checkDragActive(event);
		}
		/*
		 * Set the drag increments from the position of the mouse near the margins.
		 */
		private final void checkDragActive(PointingEvent event) {
			// Sets the autoscroll step from the pointer position. Within _autoScrollMargin pixels
			// of an edge of the visible zone the step is 15 pixels toward that edge; elsewhere, or
			// on an axis where the pointer is outside the zone, it is 0. Leaving every margin
			// clears _autoScrollFlag. Since the delay is counted from the drag start, re-entering
			// a margin after the delay has passed resumes scrolling at once.
			boolean check= false;
			// Get the coordinates relative to the component.
			int x= event.getAwtEvent().getX();
			int y= event.getAwtEvent().getY();
			// Check whether on the horizontal.
			Rectangle zone= getVisibleZone();
			int height= zone.getHeight();
			int width= zone.getWidth();
			if ((x >= 0) && (x <= width)) {
				// Look at margins.
				if (x < _autoScrollMargin) {
					check= true;
					// If too on the left, default. 
					_dragHorizontalIncrement= -15;
				} else if (width - x < _autoScrollMargin) {
					check= true;
					// If too on the right, default.
					_dragHorizontalIncrement= 15;
				} else {
					_dragHorizontalIncrement= 0;
				}
			} else {
				_dragHorizontalIncrement= 0;
			}
			if ((y >= 0) && (y <= height)) {
				// Look at margins.
				if (y < _autoScrollMargin) {
					check= true;
					// If too on the top, default. 
					_dragVerticalIncrement= -15;
				} else if (height - y < _autoScrollMargin) {
					check= true;
					// If too on the bottom, default.
					_dragVerticalIncrement= 15;
				} else {
					_dragVerticalIncrement= 0;
				}
			} else {
				_dragVerticalIncrement= 0;
			}
	
			// If not check, cancel alreay activated.
			if (!check) {
				_autoScrollFlag= false;
			}
		}
		public final void endDrag(PointingEvent event) {
			_dragSince= -1L;
			_dragFlag= false;
			_autoScrollFlag= false;
		}
		/**
		 * Wait for the contraints to be attempted.
		 */
		public final void run() {
			// Runs on the thread started by beginDrag. Nothing scrolls until _autoScrollDelay ms
			// after the drag start; from then on each loop has the event thread apply the current
			// steps and sleeps _autoScrollRate ms. An interrupt only shortens the sleep.
			Thread current= Thread.currentThread();
			while (_dragFlag && _autoScrollThread == current) {
				// While we are still dragging and that all conditions are ok, is the autoscroll playing?
				if (!_autoScrollFlag) {
					if (System.currentTimeMillis() - _dragSince > _autoScrollDelay) {
						// We must activate it now. Setting this to true means each drag says which is on going.
						_autoScrollFlag= true;
						scheduleAutoScroll();
					}
				} else {
					scheduleAutoScroll();
				}
				// For  real time CPU.
				try {
					Thread.sleep(_autoScrollRate);
				} catch (InterruptedException e) {
				}
			}
		}
		/*
		 * Scrolls on the event thread, as long as the drag goes on.
		 */
		private final void scheduleAutoScroll() {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					if (_dragFlag) {
						runAutoScroll();
					}
				}
			});
		}
		/**
		 * Moves by the current steps, clamped to 0..max - visible. Reaching either end sets that
		 * step to 0, so that axis stops until the next drag event recomputes it. Example with max
		 * 1000 and visible 300: offset 690 plus 15 gives 705, clamped to 700.
		 */
		private final void runAutoScroll() {
			boolean change= false;
	
			// Adjust horizontal movement if any.
			if (_dragHorizontalIncrement > 0) {
				int max= Math.max(0, _horizontalScrollMax - _horizontalScrollDimension);
				int newValue= _component.getOffsetX() + _dragHorizontalIncrement;
				if (newValue >= max) {
					newValue= max;
					// We scrolled to the end, setting the increment to zero for next loops.
					_dragHorizontalIncrement= 0;
				}
				horizontalScroll(newValue);
				change= true;
			} else if (_dragHorizontalIncrement < 0) {
				int newValue= _component.getOffsetX() + _dragHorizontalIncrement;
				if (newValue < 1) {
					newValue= 0;
					// We scrolled to the end, setting the increment to 0 for next loops.
					_dragHorizontalIncrement= 0;
				}
				horizontalScroll(newValue);
				change= true;
			}
			// Adjust vertical movement if any.
			if (_dragVerticalIncrement > 0) {
				int max= Math.max(0, _verticalScrollMax - _verticalScrollDimension);
				int newValue= _component.getOffsetY() + _dragVerticalIncrement;
				if (newValue >= max) {
					newValue= max;
					// We scrolled to the end, setting the increment to zero for next loops.
					_dragVerticalIncrement= 0;
				}
				verticalScroll(newValue);
				change= true;
			} else if (_dragVerticalIncrement < 0) {
				int newValue= _component.getOffsetY() + _dragVerticalIncrement;
				if (newValue < 1) {
					newValue= 0;
					// We scrolled to the end, setting the increment to 0 for next loops.
					_dragVerticalIncrement= 0;
				}
				verticalScroll(newValue);
				change= true;
			}
			// And that all.
			if (change) {
				_component.repaint(0);
			}
		}
		/**
		 * Scrollbar and viewer offset are always set together so they stay in step. Callers
		 * repaint.
		 */
		private final void verticalScroll(int newValue) {
			_verticalScrollbar.setValue(newValue);
			_component.setOffsetY(newValue);
		}
		private final void horizontalScroll(int newValue) {
			_horizontalScrollbar.setValue(newValue);
			_component.setOffsetX(newValue);
		}
	
		/*
		 * Private methods
		 */
		// Return true if some change did occur.
		private final boolean scrollTo(int x, int y) {
			boolean result= false;
			if (x != _component.getOffsetX()) {
				result= true;
				horizontalScroll(x);
			}
			if (y != _component.getOffsetY()) {
				result= true;
				verticalScroll(y);
			}
			return(result);
		}
	
		// All the actions.
		public final void actionGoHome() {
			verticalScroll(0);
			_component.repaint(1);
		}
		public final void actionGoEnd() {
			verticalScroll(Math.max(0, _verticalScrollMax - _verticalScrollDimension));
			_component.repaint(1);
		}
		public final void actionGoPageUp() {
			verticalScroll(
				Math.max(0,_component.getOffsetY() - _verticalScrollDimension));
			_component.repaint(1);
		}
		/**
		 * Clamped to max - visible, so paging down never shows past the end of the content.
		 */
		public final void actionGoPageDown() {
			verticalScroll(
				Math.min(
					Math.max(0, _verticalScrollMax - _verticalScrollDimension),
					_component.getOffsetY() + _verticalScrollDimension));
			_component.repaint(1);
		}
		public final void actionGoUp() {
			verticalScroll(Math.max(0, _component.getOffsetY() - _verticalUnit));
			_component.repaint(1);
		}
		public final void actionGoDown() {
			verticalScroll(
				Math.min(
					Math.max(0, _verticalScrollMax - _verticalScrollDimension),
					_component.getOffsetY() + _verticalUnit));
			_component.repaint(1);
		}
		public final void actionGoLeft() {
			horizontalScroll(Math.max(0, _component.getOffsetX() - _horizontalUnit));
			_component.repaint(1);
		}
		public final void actionGoRight() {
			horizontalScroll(
				Math.min(
					Math.max(0, _horizontalScrollMax - _horizontalScrollDimension),
					_component.getOffsetX() + _horizontalUnit));
			_component.repaint(1);
		}
		/**
		 * Scrolls so the rectangle, widened by the policy's spaces, comes into view. The widened
		 * rectangle starts no lower than 0 and is no larger than the scroll maximum. On each axis,
		 * if its range lies inside the visible range or covers it, the offset is kept. Otherwise
		 * the offset becomes the range's start, limited to max - visible. Example with visible x
		 * 0..300 and max 1000: a range 350..400 gives x 350, and a range 250..400 gives 250.
		 */
		public final void insureVisible(Rectangle rectangle) {
			// First, get our present visible zone.
			Rectangle visible= getVisibleZone();
			// Store bounds for our visible.
			int visibleX= visible.getX();
			int visibleY= visible.getY();
			int visibleRight= visibleX + visible.getWidth();
			int visibleBottom= visibleY + visible.getHeight();
			// Store bounds for the max area.
			int maxWidth= _horizontalScrollMax;
			int maxHeight= _verticalScrollMax;
			// More formatting.
			Rectangle rect=
				new Rectangle(
					/*
			 * x would exceed 0
			 * Minimize difference between x and 0
			 */
					Math.max(0, rectangle.getX() - _insureVisiblePolicy.getSpaceToLeft()),
					/*
			 * y would exceed 0,
			 * Minimize difference between y and 0,
			 */
					Math.max(0, rectangle.getY() - _insureVisiblePolicy.getSpaceToTop()),
					/*
			 * w plus extra space would exceed w,
			 * Minimize difference between end of rectangle and maxWidth,
			 */
					Math.min(
						maxWidth,
						rectangle.getWidth()
							+ _insureVisiblePolicy.getSpaceToLeft()
							+ _insureVisiblePolicy.getSpaceToRight()),
					/*
			 * h plus extra space would exceed h
			 * Minimize difference between end of rectangle and maxHeight,
			 */
					Math.min(
						maxHeight,
						rectangle.getHeight()
							+ _insureVisiblePolicy.getSpaceToTop()
							+ _insureVisiblePolicy.getSpaceToBotton()));
			// Compute stat for rect.
			int rectX= rect.getX();
			int rectY= rect.getY();
			int rectRight= rectX + rect.getWidth();
			int rectBottom= rectY + rect.getHeight();
			// The both future values for x and y.
			int x, y;
			// We gonna juste formalize the change in 9 cases. Starting with x.
			if (rectX >= visibleRight) {
				// Case 1, 1 or 9
				// Map end of data area to the end of visible.
				x= Math.min(rectX, maxWidth - visible.getWidth());
			} else if (rectX >= visibleX) {
				// Case 2, 2 or 8
				// Check how it behaves. If it right can be seen, scroll only left, else try to see all.
				if (rectRight <= visibleRight) {
					// Case 2
					x= visibleX;
				} else {
					// Case 8
					x= Math.min(rectX, maxWidth - visible.getWidth());
				}
			} else {
				// Case 3, 4, 5, 6, or 7
				if (rectRight >= visibleRight) {
					// Case 4 or 5
					// Seems we are already 
					x= visibleX;
				} else {
					// Case 3, 6, or 7
					x= Math.min(rectX, maxWidth - visible.getWidth());
				}
			}
			// Proceed exactly (symmetricaly) with y.
			if (rectY >= visibleBottom) {
				// Case 1, 1 or 9
				// Map end of data area to the end of visible.
				y= Math.min(rectY, maxHeight - visible.getHeight());
			} else if (rectY >= visibleY) {
				// Case 2, 2 or 8
				// Check how it behaves. If it right can be seen, scroll only left, else try to see all.
				if (rectBottom <= visibleBottom) {
					// Case 2
					y= visibleY;
				} else {
					// Case 8
					y= Math.min(rectY, maxHeight - visible.getHeight());
				}
			} else {
				// Case 3, 4, 5, 6, or 7
				if (rectBottom >= visibleBottom) {
					// Case 4 or 5
					// Seems we are already 
					y= visibleY;
				} else {
					// Case 3, 6, or 7
					y= Math.min(rectY, maxHeight - visible.getHeight());
				}
			}
			// So, just changing position.
			if (scrollTo(x, y)) {
				// Setting it directly above correct coordinates.
				_component.repaint(1);
			}
		}
	
		/**
		 * Passes the error to the first handler able to deal with it.
		 */
		public final void report(syrinor.error.Error error) {
			// This panel never handles errors itself. An error goes to the owner, else to
			// DefaultErrorHandler.DEFAULT when set, else to DefaultErrorHandler.INSTANCE.
			if (canHandleError()) {
				handleError(error);
			} else if (hasNextErrorHandler()) {
				getNextErrorHandler().report(error);
			} else if (DefaultErrorHandler.DEFAULT != null) {
				DefaultErrorHandler.DEFAULT.report(error);
			} else {
				// No more handler, then we make it.
				DefaultErrorHandler.INSTANCE.report(error);
			}
		}
		/**
		 * Not reached through report, because canHandleError returns false.
		 */
		public final void handleError(syrinor.error.Error error) {
			throw(new ShouldNotBeCalledError());
		}
		public final boolean canHandleError() {
			return(false);
		}
		public final boolean hasNextErrorHandler() {
			return(_owner != null);
		}
		public final ErrorHandlerInterface getNextErrorHandler() {
			return(_owner);
		}
		public final void manageFatalError(syrinor.error.Error error) {
			throw(new ShouldNotBeCalledError());
		}
		public final void manageWarning(Warning w) {
			throw(new ShouldNotBeCalledError());
		}
		/**
		 * Afterwards the panel must not be laid out, scrolled or shown, since those paths
		 * dereference the cleared fields. Clearing _dragFlag ends a running autoscroll thread.
		 */
		public final void dispose() {
			// Free all instances.
			_owner= null;
			// Reset fags
			_dragFlag= false;
			_autoScrollFlag= false;
			_component.dispose();
			_component= null;
			_facade= null;
	
			_rectangleCacheForVisibleZone= null;
	
			_horizontalScrollbar= null;
			_verticalScrollbar= null;
			_horizontalScrollbarPolicy= null;
			_verticalScrollbarPolicy= null;
		}
	
	}
	// Currently a canvas
	static final class AWTGlyphViewer extends Canvas {

		/*
		 * Viewer data members.
		 */
		// Offsets from the native origin.
		private int _offsetX;
		private int _offsetY;

		// The associated facade
		private AWTFacade _facade;

		// Cache for the size.
		private Dimension _dimensionCacheForSize;
		private syrinor.geometry.Dimension _lastSize;

		// Cache for synchronization actions.
		private Rectangle _cacheForRefreshZone;
		private Rectangle _cacheForVisibleZone;

		// The glyph on which the mouse has figured at the time of last event.
		private GlyphInterface _mouseEventTarget;
		// This cursor is the default one.
		private Cursor _cursor;
		// This flag will be true if we are dragging. Then if mouse released, it will stop.
		// If it is exited during drag, this does not change.
		private boolean _draggingFlag;

		/**
		 * Content is drawn shifted by (_offsetX, _offsetY): viewer coordinates plus the offset
		 * give content coordinates. setFacade must be called before painting or event delivery, as
		 * both use _facade. enableEvents lets the process methods receive events even with no AWT
		 * listener registered.
		 */
		public AWTGlyphViewer(AWTFacade facade) {
			super();
			// Set offsets.
			_offsetX= 0;
			_offsetY= 0;
			// Initialize the facade only after calls to subclass is ok.
			_facade= null;
			// Memory allocation.
			// Will be set to preferred size.
			_dimensionCacheForSize= new Dimension();
			_lastSize= new syrinor.geometry.Dimension();
			_cacheForRefreshZone= new Rectangle();
			_cacheForVisibleZone= new Rectangle();
			// Reset drag.
			_mouseEventTarget= null;
			_cursor= Cursor.TEXT;
			setCursor(_cursor.getAwtCursor());
			_draggingFlag= false;

			// Do catch all events.
			enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);

			setVisible(true);
		}

		public final PairGlyphPath getDeepestContains(
			int x,
			int y,
			GlyphInterface within,
			Rectangle withinRegion,
			Point deltaFromOriginOfWithin,
			ContextInterface context) {
			// Converts viewer coordinates to content coordinates: with offset (0, 200), a click at
			// y 50 looks up content y 250.
			return (
				within.getDeepestContains(
					x + _offsetX,
					y + _offsetY,
					withinRegion,
					deltaFromOriginOfWithin,
					context));
		}
		public final void updateSelectionAndRedisplay(PathInterface path, Rectangle visible) {
			_cacheForVisibleZone.setBounds(visible);
			_cacheForVisibleZone.setLocation(0, 0);
			int offsetX= getOffsetX();
			int offsetY= getOffsetY();
	
			// The facade works in content coordinates. The visible zone is placed at the current
			// offsets, and the returned refresh area is shifted back before repainting.
			_cacheForVisibleZone.translate(offsetX, offsetY);
			_cacheForRefreshZone.setBounds(
				_facade.interactiveUpdateSelection(path, _cacheForVisibleZone));
			repaint(
				_cacheForRefreshZone.getX() - offsetX,
				_cacheForRefreshZone.getY() - offsetY,
				_cacheForRefreshZone.getWidth(),
				_cacheForRefreshZone.getHeight());
		}
		public void updateAndRedisplay(PathInterface path, Rectangle visible) {
			_cacheForVisibleZone.setBounds(visible);
			_cacheForVisibleZone.setLocation(0, 0);
			int offsetX= getOffsetX();
			int offsetY= getOffsetY();
			_cacheForVisibleZone.translate(offsetX, offsetY);
			_cacheForRefreshZone.setBounds(
				_facade.interactiveUpdateGlyphStructure(path, _cacheForVisibleZone));
			repaint(
				_cacheForRefreshZone.getX() - offsetX,
				_cacheForRefreshZone.getY() - offsetY,
				_cacheForRefreshZone.getWidth(),
				_cacheForRefreshZone.getHeight());
		}

		// This is not part of the interface, but for friends.
		public void setFacade(AWTFacade facade) {
			_facade= facade;
		}
		/**
		 * This cursor is the default one from now on.
		 * If any, redefine now the awtPeer's cursor to show it.
		 */
		public final void setCursor(Cursor cursor) {
			// Stores the default cursor; setMouseTarget may later overwrite it with the cursor
			// saved on entering a glyph.
			_cursor= cursor;
			super.setCursor(cursor.getAwtCursor());
		}
	
		// The preferred size is the minimum one.
		public final Dimension getPreferredSize() {
			return (getMinimumSize());
		}
		// It's the smallest zone one wants to show!
		public final Dimension getMinimumSize() {
			// Always 60 by 90.
			_dimensionCacheForSize.setSize(60, 90);
			// The same Dimension instance is returned on every call, reset to 60x90 each time.
			// getPreferredSize returns it too.
			return (_dimensionCacheForSize);
		}

		/**
		 * Overriding update skips the AWT default background clear, and paint goes through the
		 * same translated path.
		 */
		public final void paint(Graphics g) {
			update(g);
		}
		/**
		 * The origin is shifted so the facade draws in content coordinates, then restored so the
		 * Graphics is left as received. With offset (0, 200), content y 200 lands at the viewer's
		 * top edge.
		 */
		public final void update(Graphics g) {
			/*
			 * Translate the origin now.
			 * ExternalPaint
			 * Translate it back.
			 */
			g.translate(- _offsetX, - _offsetY);
			/*
			 * Let the facade paint.
			 */
			_facade.update(g);
			/*
			 * Translate back.
			 */
			g.translate(_offsetX, _offsetY);
		}
		
		// Accessors.
		public final int getOffsetX() {
			return (_offsetX);
		}
		public final void setOffsetX(int offsetX) {
			_offsetX= offsetX;
		}
		public final int getOffsetY() {
			return (_offsetY);
		}
		public final void setOffsetY(int offsetY) {
			_offsetY= offsetY;
		}

		// Event handling.
		protected final void processKeyEvent(KeyEvent keyEvent) {
			// processAndDispatchKeyEvent always returns true, so AWT key listeners on this canvas
			// are never reached through super.
			if (!processAndDispatchKeyEvent(keyEvent)) {
				// If not processed, transfer to father!
				super.processKeyEvent(keyEvent);
			}
		}
		// Key events are always considered processed.
		private final boolean processAndDispatchKeyEvent(KeyEvent keyEvent) {
			boolean result= true;
			KeyListenerInterface keyListener= _facade.getKeyListeners();
			if (keyListener != null) {
				switch (keyEvent.getID()) {
					case KeyEvent.KEY_PRESSED :
						keyListener.keyPressed(keyEvent);
						break;
					case KeyEvent.KEY_RELEASED :
						keyListener.keyReleased(keyEvent);
						break;
					case KeyEvent.KEY_TYPED :
						keyListener.keyTyped(keyEvent);
						break;
				}
			}
			return (result);
		}
		protected final void processMouseMotionEvent(MouseEvent mouseEvent) {
			if (!processAndDispatchMouseMotionEvent(mouseEvent)) {
				// If not processed, transfer to father!
				super.processMouseMotionEvent(mouseEvent);
			}
		}
		protected final void processMouseEvent(MouseEvent mouseEvent) {
			if (!processAndDispatchMouseEvent(mouseEvent)) {
				// If not processed, transfer to father!
				super.processMouseEvent(mouseEvent);
			}
		}
		private final boolean processAndDispatchMouseMotionEvent(MouseEvent mouseEvent) {
			int id= mouseEvent.getID();
			// For mouse motion listeners
			boolean result= false;
			// The listeners of the facade.
			PointingMotionListenerInterface pointingMotionListener= _facade.getPointingMotionListeners();
	
			/*
			 * In any case: find the path.
			 */
			Point deltaFromOriginOfGlyph= new Point(0, 0);
			PairGlyphPath pair= _facade.getDeepestContains(mouseEvent.getX(), mouseEvent.getY(), deltaFromOriginOfGlyph);
			GlyphInterface glyph;
			PathInterface path;
			if (pair != null) {
				path= pair.getPath();
				glyph= pair.getGlyph();
			} else {
				path= null;
				glyph= null;
			}
	
			// Once a target glyph exists, drags stay with it even over another glyph or none. The
			// first drag event reports startDragging and later ones dragging.
			if (_mouseEventTarget != null) {
				// Then, retarget the motion event to the good place if any.
				switch (id) {
					case MouseEvent.MOUSE_DRAGGED :
						result= retargetMouseEvent(id, mouseEvent, deltaFromOriginOfGlyph);
						// Now, crafting an event for dragging.
						if (pointingMotionListener != null) {
							if (_draggingFlag) {
								pointingMotionListener.dragging(
									new PointingEvent(_facade, path, glyph, mouseEvent));
							} else {
								_draggingFlag= true;
								// It changed from idle, let's start dragging.
								pointingMotionListener.startDragging(
									new PointingEvent(_facade, path, glyph, mouseEvent));
							}
						} else {
							// Set even without a listener so that release and exit handling still
							// see the drag.
							_draggingFlag= true;
						}
						break;
					case MouseEvent.MOUSE_MOVED :
						// Moving onto empty space keeps the current target; only another glyph
						// replaces it.
						if ((glyph != null) && (glyph != _mouseEventTarget)) {
							setMouseTarget(glyph, mouseEvent, deltaFromOriginOfGlyph);
						}
						if (_mouseEventTarget != null) {
							result= retargetMouseEvent(id, mouseEvent, deltaFromOriginOfGlyph);
						}
						// Now, crafting an event for moving.
						if (pointingMotionListener != null) {
							pointingMotionListener.moving(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
				}
			} else if (glyph != null) {
				// Then, retarget the motion event to the good place.
				setMouseTarget(glyph, mouseEvent, deltaFromOriginOfGlyph);
				// This first event only sets the target and retargets; the motion listener is not
				// told.
				result= retargetMouseEvent(id, mouseEvent, deltaFromOriginOfGlyph);
			}
			return (result);
		}
		private final boolean processAndDispatchMouseEvent(MouseEvent mouseEvent) {
			int id= mouseEvent.getID();
			// The result to return, false at first.
			boolean result= false;
			PointingListenerInterface pointingListener= _facade.getPointingListeners();
			PointingMotionListenerInterface pointingMotionListener= _facade.getPointingMotionListeners();
	
			/*
			 * In any case: find the path.
			 */
			Point deltaFromOriginOfGlyph= new Point(0, 0);
			PairGlyphPath pair= _facade.getDeepestContains(mouseEvent.getX(), mouseEvent.getY(), deltaFromOriginOfGlyph);
			GlyphInterface glyph;
			PathInterface path;
			if (pair != null) {
				// Update glyph and path that matched.	
				glyph= pair.getGlyph();
				path= pair.getPath();
			} else {
				glyph= null;
				path= null;
			}
	
			if (_mouseEventTarget != null) {
	
				// Then, retarget the motion event to the good place if any.
				switch (id) {
					case MouseEvent.MOUSE_PRESSED :
						result= retargetMouseEvent(id, mouseEvent, deltaFromOriginOfGlyph);
						// Now, crafting an event for pressing.
						if (pointingListener != null) {
							pointingListener.mousePressed(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
					case MouseEvent.MOUSE_RELEASED :
						result= retargetMouseEvent(id, mouseEvent, deltaFromOriginOfGlyph);
						/*
						 * Like when exiting.
						 */
						if (glyph != null) {
							// A release outside the target moves the target to the glyph under the
							// pointer, or clears it when there is none.
							if (glyph != _mouseEventTarget) {
								setMouseTarget(glyph, mouseEvent, deltaFromOriginOfGlyph);
							}
						} else if (_mouseEventTarget != null) {
							setMouseTarget(null, mouseEvent, deltaFromOriginOfGlyph);
						}
						/*
						 * Now, crafting an event for releasing.
						 * The flag is set to false and we notify the pointingMotionListener that we stoped dragging.
						 */
						if (_draggingFlag) {
							_draggingFlag= false;
							if (pointingMotionListener != null) {
								pointingMotionListener.stopDragging(
									new PointingEvent(_facade, path, glyph, mouseEvent));
							}
						}
						if (pointingListener != null) {
							pointingListener.mouseReleased(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
					case MouseEvent.MOUSE_CLICKED :
						result= retargetMouseEvent(id, mouseEvent, deltaFromOriginOfGlyph);
						// Now, crafting an event for clicking.
						if (pointingListener != null) {
							pointingListener.mouseClicked(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
					case MouseEvent.MOUSE_ENTERED :
						result= retargetMouseEvent(id, mouseEvent, deltaFromOriginOfGlyph);
						// Now, crafting an event for entering.
						if (pointingListener != null) {
							pointingListener.mouseEntered(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
					case MouseEvent.MOUSE_EXITED :
						/*
						 * While dragging, exiting keeps the target and is reported as a drag.
						 */
						if (_draggingFlag) {
							result= retargetMouseEvent(id, mouseEvent, deltaFromOriginOfGlyph);
							if (pointingMotionListener != null) {
								pointingMotionListener.dragging(
									new PointingEvent(_facade, path, glyph, mouseEvent));
							}
						} else {
							// Suppress all here.
							setMouseTarget(null, mouseEvent, deltaFromOriginOfGlyph);
							// Now, crafting an event for exiting.
							if (pointingListener != null) {
								pointingListener.mouseExited(
									new PointingEvent(_facade, path, glyph, mouseEvent));
							}
						}
						break;
				}
			} else {
				// No motion event at this time, only set mouse target, and generate events.
				if (glyph != null) {
					// Then, retarget the motion event to the good place.
					setMouseTarget(glyph, mouseEvent, deltaFromOriginOfGlyph);
					// setMouseTarget has already sent MOUSE_ENTERED to the new target, so
					// retargeting this entered event would deliver it twice.
					if (id != MouseEvent.MOUSE_ENTERED) {
						// Retarget all events but entered.
						result= retargetMouseEvent(id, mouseEvent, deltaFromOriginOfGlyph);
					}
				}
				switch (id) {
					case MouseEvent.MOUSE_PRESSED :
						// Now, crafting an event for pressing.
						if (pointingListener != null) {
							pointingListener.mousePressed(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
					case MouseEvent.MOUSE_RELEASED :
						// Now, crafting an event for releasing.
						if (pointingListener != null) {
							pointingListener.mouseReleased(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
					case MouseEvent.MOUSE_CLICKED :
						// Now, crafting an event for clicking.
						if (pointingListener != null) {
							pointingListener.mouseClicked(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
					case MouseEvent.MOUSE_ENTERED :
						// Now, crafting an event for entering.
						if (pointingListener != null) {
							pointingListener.mouseEntered(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
					case MouseEvent.MOUSE_EXITED :
						// Now, crafting an event for exiting.
						if (pointingListener != null) {
							pointingListener.mouseExited(
								new PointingEvent(_facade, path, glyph, mouseEvent));
						}
						break;
				}
			}
			return (result);
		}
		/**
		 * This method will make the appropriate action when the mouse has been moved onto a glyph.
		 */
		private final void setMouseTarget(
			GlyphInterface glyph,
			MouseEvent mouseEvent,
			Point deltaFromOriginOfGlyph) {
			/*
			 * First, we have a change indeed: we must notify that we are leaving the current glyph.
			 */
			if (_mouseEventTarget != null) {
				// The cursor is saved only when no glyph was targeted. It keeps the cursor from
				// before the pointer entered any glyph, and that cursor is restored when the
				// target is cleared.
				retargetMouseEvent(MouseEvent.MOUSE_EXITED, mouseEvent, deltaFromOriginOfGlyph);
			} else {
				// Save the cursor.
				_cursor= Cursor.newCursor(getCursor());
			}
			/*
			 * Then we set the new glyph to watch. No glyph is also a normal case.
			 */
			_mouseEventTarget= glyph;
			/*
			 * If some glyph, we notify entering it. Else restore the saved cursor by hand.
			 */
			if (_mouseEventTarget != null) {
				// Now, start over with the new target.
				retargetMouseEvent(MouseEvent.MOUSE_ENTERED, mouseEvent, deltaFromOriginOfGlyph);
			} else {
				java.awt.Cursor awtCursor= _cursor.getAwtCursor();
				if (awtCursor != getCursor()) {
					// This is the java.awt.Cursor overload inherited from Component, so _cursor
					// keeps the saved value.
					setCursor(awtCursor);
				}
			}
		}
		/**
		 * Generated an event local to a glyph.
		 */
		private final boolean retargetMouseEvent(
			int eventType,
			MouseEvent mouseEvent,
			Point deltaFromOrigin) {
			// Requires a non-null target. A glyph with no cursor shows Cursor.TEXT. The AWT cursor
			// is only set when it differs by reference.
			boolean returnCode=
				_mouseEventTarget.redispatchEvent(
					_facade, eventType,	mouseEvent, deltaFromOrigin);

			// Show the cursor of the target.
			if (returnCode || (_mouseEventTarget != null)) {
				Cursor cursor= _mouseEventTarget.getCursor();
				if (cursor == null) {
					cursor= Cursor.TEXT;
				}
				java.awt.Cursor awtCursor= cursor.getAwtCursor();
				if (awtCursor != getCursor()) {
					setCursor(awtCursor);
				}
			}
			return (returnCode);
		}
		public final void dispose() {
			_facade= null;
			_dimensionCacheForSize= null;
			_lastSize= null;
			_cacheForRefreshZone= null;
			_cacheForVisibleZone= null;
			_mouseEventTarget= null;
			_cursor= null;
		}
	}
}
