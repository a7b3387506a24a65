/*
 * Holds one named selection: its visibility flag, priority, colors, highlighter and owning facade.
 * Changing visibility searches the facade's selection path tree and, if this selection occurs
 * there, asks the facade to update and redisplay only the touched branches. As an error handler it
 * handles nothing itself and names the facade as the next handler. writeState emits the selection
 * as one XML element.
 */
package syrinor.selection;

import syrinor.FacadeInterface;
import syrinor.Priority;
import syrinor.error.ErrorHandler;
import syrinor.error.ErrorHandlerInterface;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.error.Warning;
import syrinor.io.Utility;
import syrinor.path.Path;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.path.TouchSelection;
import syrinor.resource.BackgroundInitializer;
import syrinor.resource.ColorDefered;
import syrinor.resource.ColorInitializer;
import syrinor.resource.ColorInterface;

import java.io.IOException;
import java.io.Writer;

/**
  *
  * Named selection with a priority, colors and a highlighter.
  *
 */
public final class Selection extends ErrorHandler
implements SelectionInterface
{

  // META
  // ====

  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/selection/Selection.java,v $ $revision$ $Date: 1999/09/03 16:05:11 $ Copyright 1998 Example Org.";


  // INITIALIZATIONS
  // ===============

  /**
    *
    * Constructor with ColorInterface as parameters.
    *
   */
  public Selection(String name, Priority priority, ColorInterface color,
		   ColorInterface background,FacadeInterface facade)
  {
    _name = name;
    _hidden = false;
    _priority = priority;
    // getPriority returns this cached value; a null priority throws NullPointerException here.
    _priorityEnum = priority.getEnum();
    _background = background;
    _color = color;
    _highlighter = DefaultHighlighter.INSTANCE;
    _facade = facade;
  }

  /**
    *
    * Constructor with String as parameters.
    *
   */
  public Selection(String name, Priority priority, String color, String background,
		   FacadeInterface facade)
  {
    _name = name;
    _hidden = false;
    _priority = priority;
    _priorityEnum = priority.getEnum();
    // Named colors are wrapped in ColorDefered objects whose initializers are bound to this
    // selection. A null name leaves the color null, and writeState then omits that attribute.
    if(color != null)
    {
      _color = new ColorDefered(color,new ColorInitializer(this));
    } else
    {
      _color = null;
    }
    if(background != null)
    {
      _background = new ColorDefered(background,new BackgroundInitializer(this));
    } else
    {
      _background = null;
    }
    _highlighter = DefaultHighlighter.INSTANCE;
    _facade = facade;
  }


   // METHODS
   // =======

  public final String getName() { return _name; }


  /**
   * The flag changes first. Then the facade's current selection path is searched, and the facade
   * is called only when this selection appears in it. The facade must not be null here.
   */
  public final void setVisible(boolean visible) 
  { 
    _hidden = !visible;
    PathInterface path= computeTouchSelectionPath(_facade.getSelectionPath());
    if(path != null)
    {				// Redisplay  needed
      _facade.updateSelectionAndRedisplay(path);
    }
  }
    
  /**
   * Mirrors spath with the same rank and adds TouchSelection to each node that contains this
   * selection. Children are kept only when they or their descendants are touched, and an untouched
   * subtree returns null. For example, a root that lacks this selection but has one child
   * containing it yields a root path holding a single child path with one TouchSelection.
   */
  private final PathInterface computeTouchSelectionPath(SelectionPathInterface spath)
  {
    PathInterface path = new Path(spath.getRank());
    boolean touched = false;
    if(spath.contains(this))
    {
      touched = true;
      path.addOperation(TouchSelection.INSTANCE);
    }
    int number = spath.numberOfChildren();
    PathInterface child = null;
    for(int i=0;i<number;i++)
    {
      child = computeTouchSelectionPath(spath.getChild(i));
      if(child != null)
      {
	touched = true;
	path.addChild(child);
      }
    }
    if(touched) { return path; } else { return null; }
  }


  public final boolean isVisible()   { return !_hidden; }
  public final int getPriority()     { return _priorityEnum; }
  public final ColorInterface getColor() { return _color; }
  public final void setColor(ColorInterface color) { _color = color; }
  public final ColorInterface getBackground() { return _background; }
  public final void setBackground(ColorInterface bgcolor) { _background = bgcolor; }
  public final HighlighterInterface getHighlighter() { return _highlighter; }
  public final void setHighlighter(HighlighterInterface h) 
    { _highlighter = h; }
  public final FacadeInterface getFacade()   { return _facade; }

  /**
   * Errors pass on to the facade; with no facade, there is no next handler.
   */
  public final boolean hasNextErrorHandler() { return getFacade() != null; }
  public final ErrorHandlerInterface getNextErrorHandler() 
    { return getFacade(); }

  /**
   * canHandleError returns false, and these two handlers throw ShouldNotBeCalledError if they are
   * reached.
   */
  public final void manageFatalError(syrinor.error.Error error)
  {
    throw new ShouldNotBeCalledError();
  }

  public final void manageWarning(Warning warning)
  {
    throw new ShouldNotBeCalledError();
  }

  public final boolean canHandleError() { return false; }

  public final String toString()
  {
    StringBuffer buffer = new StringBuffer("Selection<");
    buffer.append(_name).append('/').append(_priority).append(">");
    return buffer.toString();
  }

  /**
   * Writes one self-closing element after the indent. The name and the priority name go through
   * writeStringAsXmlValue, and Background and Foreground appear only for non-null colors, each
   * written by its getName.
   */
  public void writeState(Writer w, String indent) throws IOException
  {
    w.write(indent+"<Selection Name=\""); 
      Utility.writeStringAsXmlValue(w,_name);
    w.write("\" Visible=\""); if(_hidden) { w.write("false"); } else { w.write("true"); }
    w.write("\" Priority=\"");
      Utility.writeStringAsXmlValue(w,_priority.getName());
    w.write("\"");
    if(_background != null)
    {
      w.write(" Background=\""); 
      Utility.writeStringAsXmlValue(w,_background.getName()); 
      w.write("\"");
    }
    if(_color != null)
    {
      w.write(" Foreground=\""); 
      Utility.writeStringAsXmlValue(w,_color.getName()); 
      w.write("\"");
    }
    w.write("/>\n");
  }


   // ATTRIBUTES
   // ==========

  private String            _name;
  private boolean           _hidden;
  private Priority          _priority;            // Priorytet 
  /**
   * A copy of _priority.getEnum() taken at construction; _priority itself is kept for toString and
   * writeState.
   */
  private int               _priorityEnum;        // Cache
  private ColorInterface    _background;
  private ColorInterface    _color;               // Color
  private HighlighterInterface _highlighter;      // Podświetlacz
  private FacadeInterface   _facade;

} // endof Selection
