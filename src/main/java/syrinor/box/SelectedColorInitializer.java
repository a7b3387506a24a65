package syrinor.box;

import syrinor.resource.ColorInterface;

/** Assigner for the [<code>SelectedColor</code>] parameter.
 */
final class SelectedColorInitializer
      extends HyperlinkInitializer {

   //---------
   // Cruft
   //---------

   /* Initializer: call super.
    */
   protected SelectedColorInitializer(Hyperlink owner) {
      super(owner);
   }

   //---------------
   // Parser.
   //---------------

   /* Creates the color and assigns it as the selected color of the owner.
    */
   public final ColorInterface initResource(String value) {
      // The color is stored on the owner as well as returned.
      ColorInterface res = newColor(_owner, value);
      _owner.setSelectedColor(res);
      return res;
   }
}
