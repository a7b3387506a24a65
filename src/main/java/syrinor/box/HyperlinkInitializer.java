package syrinor.box;

import syrinor.resource.ColorInitializerInterface;
import syrinor.resource.ResourceInitializer;
import syrinor.resource.ResourceOwnerInterface;

/**
 * Base of the initializers that build one of the colors of a hyperlink from
 * its name and store it on the hyperlink.
 */
abstract class HyperlinkInitializer
      extends ResourceInitializer
      implements ColorInitializerInterface {

   /** Version identification, for loading.
    */
   public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/HyperlinkInitializer.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

   /** The hyperlink whose color is built.
    */
   protected Hyperlink _owner;

   /** Initializer for the colors of the given hyperlink.
    * @param owner the hyperlink.
    */
   protected HyperlinkInitializer(Hyperlink owner) {
      _owner = owner;
   }

   /** Returns the hyperlink, which resolves the resources and handles the errors.
    */
   public final ResourceOwnerInterface getOwner() {
      return _owner;
   }

   /** Returns the name of the kind of resource built here.
    */
   public final String getName() {
      return "Color";
   }
}
