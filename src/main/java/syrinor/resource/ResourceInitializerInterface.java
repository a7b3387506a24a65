package syrinor.resource;

import syrinor.error.ErrorHandlerInterface;

/**
 This interface is the interface to the initializer of resources.
*/
public interface ResourceInitializerInterface
extends ErrorHandlerInterface
{
/** Revision informations */
  public static final String VERSION_ID = 
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/ResourceInitializerInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:10 $ Copyright 1998 INRIA.";

 /**
  * In ResourceInitializer, errors reported through the initializer are forwarded to this owner.
  */
 ResourceOwnerInterface getOwner();
 String getName();

} // ResourceInitializerInterface
