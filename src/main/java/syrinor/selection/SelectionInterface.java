/*
 * Declares a selection's public view: its name, a visibility flag, an int priority, its colors, a
 * replaceable highlighter and its facade. It also takes on the error-handler, color-owner,
 * background-owner and externalizable contracts.
 */
package syrinor.selection;

import syrinor.FacadeInterface;
import syrinor.error.ErrorHandlerInterface;
import syrinor.io.ExternalizableInterface;
import syrinor.resource.BackgroundOwnerInterface;
import syrinor.resource.ColorInterface;
import syrinor.resource.ColorOwnerInterface;

/**
  *
  * interface publiczna selekcji.
  *
 */
public interface SelectionInterface
extends ErrorHandlerInterface, ColorOwnerInterface,
        BackgroundOwnerInterface, ExternalizableInterface
{
  public static final String
    VERSION_ID =
    "@(#) $Source: /net/example/CVSROOT/syrinor/java/selection/SelectionInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:14 $ Copyright 1998 Example Org.";

  public String getName();
  public void setVisible(boolean b);
  public boolean isVisible();
  /**
   * Returned as a plain int; Selection returns its priority's cached enum value.
   */
  public int getPriority();
  public ColorInterface getColor();
  public ColorInterface getBackground(); 
  public HighlighterInterface getHighlighter();
  public void setHighlighter(HighlighterInterface h);
  public FacadeInterface getFacade();

} // endof SelectionInterface
