package syrinor.various;

import syrinor.FacadeInterface;
import syrinor.PSFacade;

import java.awt.Frame;

/**
 * A default thread class for examples/tests. End of Test
 * method default implementation sends the graphics content
 * to the underlying PostScript printer
 */
final class PSTestThread extends TestThread
{

  public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/various/Test.java,v $ $revision$ $Date: 1999/03/18 12:41:21 $ Copyright 1998 INRIA.";

  /**
   * Creates a new Test thread
   */
  public PSTestThread(PSFacade facade, Frame frame)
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
   * Sends the content to the printer before disposing the facade. Unlike dispose(), this also
   * disposes the frame rather than only dropping its reference.
   */
  public void endOfTest()
  {
    _facade.print();
    _facade.dispose();
    _facade = null;
    _frame.dispose();
    _frame = null;
  }

  public final void dispose()
  {
    _facade.dispose();
    _facade = null;
    _frame = null;
    super.dispose();
  }

  private PSFacade _facade;
  private Frame _frame;
}
