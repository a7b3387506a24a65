/*
 * Keeps the current selection following the pointer during a drag. startDragging selects the path
 * under the pointer as a click does, replacing the selection or toggling it with shift. dragging
 * repeats that only when the pointer reaches a different glyph, compared by identity, and
 * stopDragging ends the gesture. The two fields carry this state between calls, so dragging does
 * nothing before startDragging or after stopDragging.
 */
package syrinor.event;

import syrinor.InteractiveFacade;
import syrinor.box.GlyphInterface;
import syrinor.path.LinearPath;
import syrinor.path.PathInterface;

import java.awt.event.InputEvent;

// <FILE:syrinor/event/DefaultMouseMotionListener.java>

public
class DefaultMouseMotionListener
  extends DefaultListener 
  implements PointingMotionListenerInterface
{//begin DefaultMouseMotionListener
	
  ////////////////////////////////////////
  ///	VERSION
  ////////////////////////////////////////
  public static final String VERSION_ID =
"@(#) $Source: /net/croap/CVSROOT/syrinor/java/event/DefaultMouseMotionListener.java,v $ $revision$ $Date: 1998/11/23 14:51:23 $ Copyright 1998 INRIA.";

  ////////////////////////////////////////
  ///	FIELD
  ////////////////////////////////////////
	
  private GlyphInterface _previousDragGlyph = null;

  /**
   * Gates dragging so that motion outside a started drag has no effect.
   */
  private boolean _draggingFlag = false;

  ////////////////////////////////////////
  ///	CONSTRUCTOR
  ////////////////////////////////////////
	
  public
  DefaultMouseMotionListener(InteractiveFacade facade)
  { super(facade); }//end DefaultMouseMotionListener

  ////////////////////////////////////////
  ///	API
  ////////////////////////////////////////
    
  public
  void moving(PointingEvent event){}

  public
  void startDragging(PointingEvent event)
  {//begin startDragging
    _draggingFlag = true;
    // Recorded even when the event has no path, so motion over the same glyph triggers nothing.
    _previousDragGlyph = event.getGlyph();
    PathInterface sp = event.getPath();
    if (sp!=null){
      PathInterface np=new LinearPath();
      np.addChild(sp);
      if (event.getAwtEvent().isShiftDown()==true)
	modifyCurrentSelection(np);
      else setCurrentSelection(np);
    }
  }//end startDragging
    
  public
  void dragging(PointingEvent event)
  {//begin dragging
    final InputEvent awtEvent=event.getAwtEvent();
    if ((_draggingFlag)&&
	(event.getGlyph()!=_previousDragGlyph)){
      // Updated before the null-path check, so a glyph without a path is skipped once rather than
      // rechecked on every motion event over it.
      _previousDragGlyph = event.getGlyph();
      if (event.getPath()!=null){
	PathInterface np=new LinearPath();
	np.addChild(event.getPath());
	if (awtEvent.isShiftDown()==true)
	  modifyCurrentSelection(np);
	else setCurrentSelection(np);
      }
    }
  }//end dragging

  public
  void stopDragging(PointingEvent event)
  {//begin stopDragging
    _draggingFlag = false;
    _previousDragGlyph = null;
  }//end stopDragging
}//end DefaultMouseMotionListener
// <FILE:syrinor/event/DefaultMouseMotionListener.java>
