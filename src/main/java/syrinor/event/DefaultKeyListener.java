/*
 * Maps navigation key presses onto the movement commands that DefaultListener builds at
 * construction. keyPressed switches on the virtual key code instead of the typed character,
 * because arrow, paging, Home and End keys produce no character. Each of the eight handled keys
 * fetches its command and executes it at once, so the client moves before the handler returns.
 * Every other key, and every keyTyped or keyReleased event, is ignored.
 */
package syrinor.event;

import syrinor.InteractiveFacade;

import java.awt.event.KeyEvent;

// <FILE:syrinor/event/DefaultKeyListener.java>
/**
* A default implementation of the {@link KeyListenerInterface }.
*
*/
public
class DefaultKeyListener 
extends DefaultListener
implements KeyListenerInterface
{//begin DefaultKeyListener
  ////////////////////////////////////////
  ///	VERSION
  ////////////////////////////////////////
	
  public static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/event/DefaultKeyListener.java,v $ $revision$ $Date: 1998/11/23 14:51:22 $ Copyright 1998 INRIA.";

  ////////////////////////////////////////
  ///	CONSTRUCTOR
  ////////////////////////////////////////

  public
  DefaultKeyListener(InteractiveFacade facade)
  { super(facade); }//end DefaultKeyListener
	
  ///////////////////////////////////////////////////////////////
  ///	API
  ////////////////////////////////////////

  public
  void keyTyped(KeyEvent event)
  {// ignore
	
  }//end keyTyped
	
  public
  void keyPressed(KeyEvent event)
  {// arrow are not ASCII

    // A key code outside these eight cases leaves the switch with no effect. The boolean from
    // execute is discarded, so a command that reports failure goes unnoticed here.
    switch (event.getKeyCode()) {
    case KeyEvent.VK_LEFT: 
      doGetCommandLeft().execute();
      break;
    case KeyEvent.VK_RIGHT:
      doGetCommandRight().execute();
      break;
    case KeyEvent.VK_UP:
      doGetCommandUp().execute();
      break;
    case KeyEvent.VK_DOWN:
      doGetCommandDown().execute();
      break;
    case KeyEvent.VK_PAGE_UP:
      doGetCommandPageUp().execute();
      break;
    case KeyEvent.VK_PAGE_DOWN:
      doGetCommandPageDown().execute();
      break;
    case KeyEvent.VK_HOME:
      doGetCommandHome().execute();
      break;
    case KeyEvent.VK_END:
      doGetCommandEnd().execute();
      break;
    }
  }//end keyPressed

  public
  void keyReleased(KeyEvent event)
  {// currently not used
    return;
  }//end keyReleased





};//endDefaultKeyListener
// <FILE:syrinor/event/DefaultKeyListener.java>
