/*
 * Chains listeners as a binary tree. Each node holds two listeners and forwards every event to the
 * first and then the second, skipping null ones. The typed static add and remove methods delegate
 * to the shared add and remove, which build or prune nodes, and cast the result back. A holder
 * keeps only the returned root and calls it as one listener, so events reach leaves depth first,
 * left before right. Forwarding casts each child to the dispatched interface, so a chain must hold
 * only listeners of its own type, or ClassCastException results.
 */
package syrinor.event;

import java.awt.event.KeyEvent;

// <FILE:syrinor/event/EventMulticaster.java>
/**
 * L'EventMulticaster permet de lancer les EventListener de
 * facon chainee.
 * Il implemente egalement les methodes de mise en 
 * chainage et dechainage
 * <UL>
 * <li>PointingListener
 * <li>PointingMotionListener
 * <li>KeyListener
 * <li>PrintListener
 * <li>HyperlinkListener
 * </UL>
 */

public final 
class EventMulticaster
  implements
  PrintListenerInterface,
  HyperlinkListenerInterface,
  PointingListenerInterface,
  PointingMotionListenerInterface,
  KeyListenerInterface
{ //begin EventMulticaster
  ////////////////////////////////////////
  ///	VERSION
  ////////////////////////////////////////

  public static final String VERSION_ID =
"@(#) $Source: /net/croap/CVSROOT/syrinor/java/event/EventMulticaster.java,v $ $revision$ $Date: 1998/11/23 14:51:24 $ Copyright 1998 INRIA.";

  ////////////////////////////////////////
  ///	FIELD
  ////////////////////////////////////////

  private EventListenerInterface _listener;
  /**
   * The second branch; it receives each event after every listener under _listener.
   */
  private EventListenerInterface _otherListener;

  ////////////////////////////////////////
  ///	CONSTRUCTOR
  ////////////////////////////////////////

  public
  EventMulticaster
    (EventListenerInterface elia,
     EventListenerInterface elib)
  {
    // Either branch may be null here, which the forwarding methods tolerate. add itself only
    // builds a node from two non-null listeners.
    _listener      = elia;
    _otherListener = elib;
  }//end EventMulticaster



  ////////////////////////////////////////
  ///	API
  ////////////////////////////////////////

  /**
  * Static methods. S. H. HHH
  */

  public static final 
  KeyListenerInterface addKeyListener
    (KeyListenerInterface new_listener,
     KeyListenerInterface prevListener)
  {
    // The new listener becomes the first branch, so it runs before those added earlier. Example:
    // add(a, null) returns a itself, and add(b, a) then returns a node reaching b and then a.
    return (KeyListenerInterface) 
      add(new_listener,prevListener);
  }//end addKeyListener

  public static final 
  KeyListenerInterface removeKeyListener
    (KeyListenerInterface chain,
     KeyListenerInterface old)
  {
    // The result may be a different object from chain, so callers must keep the returned value.
    return (KeyListenerInterface) 
      remove(chain,old);
  }//end removeKeyListener



  public static final 
  PointingListenerInterface addPointingListener
    (PointingListenerInterface new_listener,
     PointingListenerInterface old)
  {
    return (PointingListenerInterface) 
      add(new_listener,old);
  }//end addPointingListener

  public static final 
  PointingListenerInterface removePointingListener
    (PointingListenerInterface chain,
     PointingListenerInterface old)
  {
    return (PointingListenerInterface) 
      remove(chain,old);
  }//end removePointingListener



  public static final 
  PointingMotionListenerInterface addPointingMotionListener
    (PointingMotionListenerInterface new_listener,
     PointingMotionListenerInterface old)
  {
    return (PointingMotionListenerInterface) 
      add(new_listener,old);
  }//end addPointingMotionListener

  public static final
  PointingMotionListenerInterface removePointingMotionListener
    (PointingMotionListenerInterface chain,
     PointingMotionListenerInterface old)
  {
    return (PointingMotionListenerInterface) 
      remove(chain,old);
  }//end removePointingMotionListener


  public static final 
  PrintListenerInterface addPrintListener
    (PrintListenerInterface a,
     PrintListenerInterface old)
  {
    return (PrintListenerInterface) 
      add(a,old);
  }//end addPrintListener

  public static final 
  PrintListenerInterface removePrintListener
    (PrintListenerInterface a,
     PrintListenerInterface old)
  {
    return (PrintListenerInterface) 
      remove(a,old);
  }//end removePrintListener


  public static final 
  HyperlinkListenerInterface addHyperlinkListener
    (HyperlinkListenerInterface a,
     HyperlinkListenerInterface old)
  {
    return (HyperlinkListenerInterface) 
      add(a,old);
  }//end addHyperlinkListener

  public static final 
  HyperlinkListenerInterface removeHyperlinkListener
    (HyperlinkListenerInterface a, 
     HyperlinkListenerInterface old)
  {
    return (HyperlinkListenerInterface) 
      remove(a,old);
  }//end removeHyperlinkListener






  /* Code commun. HHH*/

  private static final
  EventListenerInterface add
    (EventListenerInterface a, //First listener
     EventListenerInterface b) //Second listener
  {//begin add
    // No node is built when either side is null. A chain of one listener is that listener, and two
    // nulls give null.
    if (a==null) return b;
    if (b==null) return a;
    return new EventMulticaster(a,b);
  }//end add

  private static final
  EventListenerInterface remove
    (EventListenerInterface l,//Listener chain
     EventListenerInterface old)//Listener to remove
  {//begin remove
    // Matching is by identity. Removing the whole chain, or removing from an empty one, gives
    // null; a plain listener other than old comes back unchanged.
    if ((l==old)||(l==null)) return null;
    if (l instanceof EventMulticaster)
      {
	EventMulticaster em = (EventMulticaster)l;
	// When old is a direct branch, the other branch replaces this node, removing one level.
	if (old==em._listener) 
	  return em._otherListener;
	if (old==em._otherListener) 
	  return em._listener;
	// Otherwise both branches are searched. Example: removing b from a node holding (c, b) and
	// then a: the inner node yields c, so the result is a new node of c then a.
	EventListenerInterface first = 
	  remove(em._listener,old);
	EventListenerInterface second = 
	  remove(em._otherListener,old);
	// Neither branch changed, so old was not in this subtree and the same node is returned without
	// building anything.
	if ((first==em._listener) && (second==em._otherListener))
	  return em;
	// add collapses a branch that became null.
	return add(first,second);
      }
    return l;
  }//end remove

  ////////////////////////////////////////
  ///	KeyListenerInterface
  ////////////////////////////////////////

  public final
  void keyTyped(KeyEvent event)
  {
    // Each event method below follows this pattern: the first branch, then the second, each cast
    // to the event's interface.
    if (_listener!=null) 
      ((KeyListenerInterface)_listener).keyTyped(event);
    if (_otherListener!=null) 
      ((KeyListenerInterface)_otherListener).keyTyped(event);
  }

  public final
  void keyPressed(KeyEvent event)
  {
    if (_listener!=null) 
      ((KeyListenerInterface)_listener).keyPressed(event);
    if (_otherListener!=null) 
      ((KeyListenerInterface)_otherListener).keyPressed(event);
  }

  public final
  void keyReleased(KeyEvent event)
  {
    if (_listener!=null) 
      ((KeyListenerInterface)_listener).keyReleased(event);
    if (_otherListener!=null) 
      ((KeyListenerInterface)_otherListener).keyReleased(event);
  }

  ////////////////////////////////////////
  ///	PointingListenerInterface
  ////////////////////////////////////////

  public final
  void mouseEntered(PointingEvent event)
  {//begin mouseEntered
    // When built with addPointingListener(new, current), the most recently added listener sees
    // each pointing event first.
    if (_listener!=null) 
      ((PointingListenerInterface)_listener).
	mouseEntered(event);
    if (_otherListener!=null) 
      ((PointingListenerInterface)_otherListener).
	mouseEntered(event);
  }//end mouseEntered

  public final
  void mouseExited(PointingEvent event) 
  {//begin mouseExited
    if (_listener!=null) 
      ((PointingListenerInterface)_listener).
	mouseExited(event);
    if (_otherListener!=null) 
      ((PointingListenerInterface)_otherListener).
	mouseExited(event);
  }//end mouseExited

  public final
  void mousePressed(PointingEvent event)
  {//begin mousePressed
    if (_listener!=null) 
      ((PointingListenerInterface)_listener).
	mousePressed(event);
    if (_otherListener!=null) 
      ((PointingListenerInterface)_otherListener).
	mousePressed(event);
  }//end mousePressed

  public final
  void mouseReleased(PointingEvent event)
  {//begin mouseReleased
    if (_listener!=null) 
      ((PointingListenerInterface)_listener).
	mouseReleased(event);
    if (_otherListener!=null) 
      ((PointingListenerInterface)_otherListener).
	mouseReleased(event);
  }//end mouseReleased

  public final
  void mouseClicked(PointingEvent event)
  {//begin mouseClicked
    if (_listener!=null) 
      ((PointingListenerInterface)_listener).
	mouseClicked(event);
    if (_otherListener!=null) 
      ((PointingListenerInterface)_otherListener).
	mouseClicked(event);
  }//end mouseClicked

  ////////////////////////////////////////
  ///	PointingMotionListenerInterface
  ////////////////////////////////////////

  public final
  void moving(PointingEvent event)
  {//begin moving
    if (_listener!=null) 
      ((PointingMotionListenerInterface)_listener).
	moving(event);
    if (_otherListener!=null) 
      ((PointingMotionListenerInterface)_otherListener).
	moving(event);
  }//end moving

  public final
  void startDragging(PointingEvent event)
  {//begin startDragging
    if (_listener!=null) 
      ((PointingMotionListenerInterface)_listener).
	startDragging(event);
    if (_otherListener!=null) 
      ((PointingMotionListenerInterface)_otherListener).
	startDragging(event);
  }//end startDragging

  public final
  void dragging(PointingEvent event)
  {//begin dragging
    // Each drag event reaches every motion listener in the chain, so each one keeps its own drag
    // state.
    if (_listener!=null) 
      ((PointingMotionListenerInterface)_listener).
	dragging(event);
    if (_otherListener!=null) 
      ((PointingMotionListenerInterface)_otherListener).
	dragging(event);
  }//end dragging

  public final
  void stopDragging(PointingEvent event)
  {//begin stopDragging
    if (_listener!=null) 
      ((PointingMotionListenerInterface)_listener).
	stopDragging(event);
    if (_otherListener!=null) 
      ((PointingMotionListenerInterface)_otherListener).
	stopDragging(event);
  }//end stopDragging

  ////////////////////////////////////////
  ///	HyperlinkListenerInterface
  ////////////////////////////////////////

  public final
  void linkEntered(HyperlinkEvent event)
  {//begin linkEntered
    // Hyperlink events use the same order and null checks as the pointing events.
    if (_listener!=null) 
      ((HyperlinkListenerInterface)_listener).
	linkEntered(event);
    if (_otherListener!=null) 
      ((HyperlinkListenerInterface)_otherListener).
	linkEntered(event);
  }//end linkEntered

  public final 
  void linkClicked(HyperlinkEvent event)
  {//begin linkClicked
    if (_listener!=null) 
      ((HyperlinkListenerInterface)_listener).
	linkClicked(event);
    if (_otherListener!=null) 
      ((HyperlinkListenerInterface)_otherListener).
	linkClicked(event);
  }//end linkClicked

  public final
  void linkExited(HyperlinkEvent event)
  {//begin linkExited
    if (_listener!=null) 
      ((HyperlinkListenerInterface)_listener).
	linkExited(event);
    if (_otherListener!=null) 
      ((HyperlinkListenerInterface)_otherListener).
	linkExited(event);
  }//end linkExited

  ////////////////////////////////////////
  ///	PrintListenerInterface
  ////////////////////////////////////////

  public final
  void printInitiate(PrintEvent event)
  {//begin printInitiate
    // Print events follow the same order, so a later-added listener sees printInitiate,
    // printAdvance and printDone before earlier ones.
    if (_listener!=null) 
      ((PrintListenerInterface)_listener).
	printInitiate(event);
    if (_otherListener!=null) 
      ((PrintListenerInterface)_otherListener).
	printInitiate(event);
  }//end printInitiate

  public final
  void printAdvance(PrintEvent event)
  {//begin printAdvance
    if (_listener!=null) 
      ((PrintListenerInterface)_listener).
	printAdvance(event);
    if (_otherListener!=null) 
      ((PrintListenerInterface)_otherListener).
	printAdvance(event);
  }//end printAdvance

  public final
  void printDone(PrintEvent event)
  {//begin printDone
    if (_listener!=null) 
      ((PrintListenerInterface)_listener).
	printDone(event);
    if (_otherListener!=null) 
      ((PrintListenerInterface)_otherListener).
	printDone(event);
  }//end printDone



};//end EventMulticaster
// <FILE:syrinor/event/EventMulticaster.java>
