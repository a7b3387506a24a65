package syrinor.box;

import syrinor.resource.ColorInterface;
import syrinor.resource.ColorOwnerInterface;
import syrinor.resource.FontInterface;
import syrinor.resource.FontOwnerInterface;

/** Resources needed to display the children of this composite.
 */
public interface ScriptInterface
                                       extends
                                             FontOwnerInterface,
                                             ColorOwnerInterface {

   /** Get the font resource associated to this formula.
    */
   public FontInterface getScriptFont();

   /** Get the color resource associated to this formula.
    */
   public ColorInterface getScriptColor();

}
