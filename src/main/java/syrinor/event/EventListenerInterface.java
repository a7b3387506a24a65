package syrinor.event;

import java.util.EventListener;

// <FILE:syrinor/event/EventListenerInterface.java>
/**
 * <tt>EventListenerInterface</tt> is the super-interface
 * which all SyriNor specific listeners must implement.
 * No method are declared.
 */
public
interface EventListenerInterface
  extends EventListener
{//begin EventListenerInterface
  ////////////////////////////////////////
  ///	VERSION
  ////////////////////////////////////////

  String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/event/EventListenerInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:24 $ Copyright 1998 INRIA.";


};//end EventListenerInterface
// <FILE:syrinor/event/EventListenerInterface.java>
