/*
 * Runs a test over an ASCIIFacade: endOfTest writes the facade's content to standard output
 * through an OutputStreamWriter and then releases the facade and the base thread, while dispose
 * releases them without writing anything.
 */
package syrinor.various;

import syrinor.ASCIIFacade;
import syrinor.FacadeInterface;

import java.io.OutputStreamWriter;

/**
 * A default thread class for examples/tests
 */
final class ASCIITestThread extends TestThread
{

  public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/various/Test.java,v $ $revision$ $Date: 1999/03/18 12:41:21 $ Copyright 1998 INRIA.";

  /**
   * Creates a new Test thread
   */
  public ASCIITestThread(ASCIIFacade facade)
  {
    super();
    _facade = facade;
  }

  /**
   * Returns the running facade
   */
  public final FacadeInterface getFacade()
  {
    return _facade;
  }

  public void endOfTest()
  {
    _facade.update(new OutputStreamWriter(System.out));
    _facade.dispose();
    _facade = null;
    super.dispose();
  }

  public final void dispose()
  {
    _facade.dispose();
    _facade = null;
    super.dispose();
  }

  private ASCIIFacade _facade;
}
