package syrinor.various;

import syrinor.FacadeInterface;
import syrinor.InteractiveFacade;

import java.awt.Frame;

/**
 * This class implements a default test thread for applications
 * with a GUI. It is initialized with the GUI toolkit frame and
 * the syrinor facade to be used. Disposing it releases the frame
 * and the syrinor facade
 */
final class InteractiveTestThread extends TestThread
{

  public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/various/Test.java,v $ $revision$ $Date: 1999/03/18 12:41:21 $ Copyright 1998 INRIA.";

  /**
   * Creates a new Test thread with the specified toolkit frame
   * and syrinor facade to use
   */
  public InteractiveTestThread(InteractiveFacade facade, Frame frame)
  {
    super();
    _facade = facade;
    _frame = frame;
  }

  /**
   * Returns the running facade
   */
  public final FacadeInterface getFacade()
  {
    return _facade;
  }

  /**
   * Nothing is released here; the frame and facade stay open until dispose() is called.
   */
  public void endOfTest()
  {
  }

  /**
   * Releases the toolkit frame before the facade, then clears both references before the inherited
   * cleanup.
   */
  public final void dispose()
  {
    _frame.dispose();
    _frame = null;
    _facade.dispose();
    _facade = null;
    super.dispose();
  }

  private InteractiveFacade _facade;
  private Frame _frame;
}
