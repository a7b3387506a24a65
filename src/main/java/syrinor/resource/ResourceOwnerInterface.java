package syrinor.resource;

import syrinor.FacadeInterface;
import syrinor.error.ErrorHandlerInterface;

/**
This interface is implemented by classes which own resources from the syrinor database and
which need to use the syrinor error handling mechanisms for resource management.
Resources are reached through the {@link #getFacade()} method. 
*/
public interface ResourceOwnerInterface
extends ErrorHandlerInterface
{
/** Revision informations */
  public static final String VERSION_ID = 
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ResourceOwnerInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:10 $ Copyright 1998 INRIA.";

  /**
  This method returns the facade used to handle resources.
  */
  FacadeInterface getFacade();

}
