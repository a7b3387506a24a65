package syrinor.event;

import syrinor.FacadeInterface;

// <FILE:syrinor/event/Event.java>
/**
 * <tt>Event</tt> is the super class of all event specific to SyriNor.
 */
public
abstract class Event
{//begin Event
  ////////////////////////////////////////
  ///	VERSION
  ////////////////////////////////////////

  public static final String VERSION_ID =
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/event/Event.java,v $ $revision$ $Date: 1998/11/23 14:51:24 $ Copyright 1998 INRIA.";

  ////////////////////////////////////////
  ///	FIELD
  ////////////////////////////////////////

  private FacadeInterface _facade;
  ////////////////////////////////////////
  ///	CONSTRUCTOR
  ////////////////////////////////////////

  protected
  Event(final FacadeInterface fi)
  {
    // Stored as given, with no null check. Nothing reassigns it, so getFacade returns this same
    // reference for the event's lifetime.
    _facade = fi;
  }//end Event

  ////////////////////////////////////////
  ///	API
  ////////////////////////////////////////

  /*HHH Attributes. H. HHH*/
  public final
  FacadeInterface getFacade()
  { return _facade;} //get
};//end Event
// <FILE:syrinor/event/Event.java>
