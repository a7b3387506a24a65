/*
 * Turns clicks on displayed glyphs into changes of the current selection through the
 * DefaultListener helpers, and requests focus for the facade when the pointer enters. The event's
 * path is wrapped as the only child of a new LinearPath, which becomes the root the helpers tag
 * and merge. Exit, press and release events are ignored.
 */
package syrinor.event;

import syrinor.InteractiveFacade;
import syrinor.path.LinearPath;
import syrinor.path.PathInterface;

import java.awt.event.MouseEvent;

// <FILE:syrinor/event/DefaultMouseListener.java>
/**
 * A default implementation of the {@link PointingListenerInterface }
 * Single click replaces the current selection (shift click inverts it),
 * double click replaces the current selection
*/
public
class DefaultMouseListener
  extends DefaultListener
  implements PointingListenerInterface
{//begin DefaultMouseListener
	
  ////////////////////////////////////////
  ///	VERSION
  ////////////////////////////////////////

  public static final String VERSION_ID =
"@(#) $Source: /net/croap/CVSROOT/syrinor/java/event/DefaultMouseListener.java,v $ $revision$ $Date: 1998/11/23 14:51:23 $ Copyright 1998 INRIA.";

  ////////////////////////////////////////
  ///	CONSTRUCTOR
  ////////////////////////////////////////

  public
  DefaultMouseListener(InteractiveFacade facade)
  { super(facade); }//end DefaultMouseListener

  ////////////////////////////////////////
  ///	API
  ////////////////////////////////////////
	
    
  public
  void mouseEntered(PointingEvent event)
  { getFacade().requestFocus(); };

  public
  void mouseExited(PointingEvent event){};
    
  public
  void mousePressed(PointingEvent event){};

    public
  void mouseReleased(PointingEvent event){};
    
    public
  void mouseClicked(PointingEvent event)
    {
	MouseEvent mouse = event.getAwtEvent();

      // A count of 1 replaces the selection, or toggles it while shift is held. A count of 2
      // always replaces it. Any other count, or an event without a path, changes nothing.
      switch (mouse.getClickCount()) {
      case 1: 
	  PathInterface sp=event.getPath();
	  if (sp==null) break;
	  PathInterface np=new LinearPath();
	  np.addChild(sp);
	  if (mouse.isShiftDown()==true) modifyCurrentSelection(np);
	  else setCurrentSelection(np);
	break;
      case 2: 
	  if (event.getPath()==null) break;
	  PathInterface dp=new LinearPath();
	  dp.addChild(event.getPath());
	  setCurrentSelection(dp);
	  break;
      }
    }
};//end DefaultMouseListener
// <FILE:syrinor/event/DefaultMouseListener.java>
