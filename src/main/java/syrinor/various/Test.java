/*
 * Starts a syrinor test run from the command line. args[0] picks the ascii, awt, ps or swing
 * backend, args[1] picks the mini, big or counted alphabet test, and an optional args[2] names a
 * file parsed through an AWTFacade whose first root child becomes ROOT_GLYPH. main records these
 * choices in TestThread's static fields and then calls initialize, which reads them back to build
 * the matching facade. initialize also registers named fonts, colours and styles through
 * initResources, attaches listeners and starts the one TestThread kept in _testThread. An unknown
 * backend name ends the process with status -1.
 */
package syrinor.various;

import syrinor.ASCIIFacade;
import syrinor.AWTFacade;
import syrinor.FacadeInitializer;
import syrinor.FacadeInterface;
import syrinor.InteractiveFacade;
import syrinor.PSFacade;
import syrinor.SWINGFacade;
import syrinor.box.GlyphInterface;
import syrinor.event.DefaultMouseListener;
import syrinor.event.DefaultMouseMotionListener;
import syrinor.event.HyperlinkEvent;
import syrinor.event.HyperlinkListenerInterface;
import syrinor.event.PrintEvent;
import syrinor.event.PrintListenerInterface;
import syrinor.io.ParsingException;
import syrinor.path.MarkGlyph;
import syrinor.path.Path;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.BasicColor;
import syrinor.resource.FontFamily;
import syrinor.resource.FontStyle;
import syrinor.resource.WrongResourceException;
import syrinor.selection.SelectionInterface;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.PrintJob;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;

/**
 * This class is a little test suite to see what you can do with
 * syrinor library. It all starts with <code>main()</code> method.
 * Watch source code to see what is does so far.
 */

public final class Test
{
  public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/various/Test.java,v $ $revision$ $Date: 1999/03/18 12:41:21 $ Copyright 1998 INRIA.";
  
  static TestThread _testThread;
  static Choice theChoice;

  static GlyphInterface ROOT_GLYPH;
  
  /**
   * Main method to start the Syrinor test suite from command line
   */
  public static final void main(String [] args)
  {
    // Only a three-argument call loads a document; failing to open, read or parse it prints the
    // stack trace and ends the process, while any other argument count leaves ROOT_GLYPH null.
    if(args.length == 3)
      {
	System.out.println("*** START ***");
	try 
	  {
	    ROOT_GLYPH = 
	      (new AWTFacade(new DataInputStream (new FileInputStream(args[2])))).
	      getRootGlyph().getChild(0);
	    System.out.println("*** DONE ***");
	  }
	catch (FileNotFoundException e) 
	  {
	    e.printStackTrace();
	    System.exit(0);
	  } 
	catch (ParsingException e) 
	  {
	    e.printStackTrace();
	    System.exit(0);
	  }
	catch (IOException e)
	 {
	    e.printStackTrace();
	    System.exit(0);
	  }
      }
    else
      ROOT_GLYPH = null;

    // test types: 1 ascii, 2 awt, 3 PostScript, 4 swing
    if (args[0].equals("awt"))
      TestThread.TYPE_TEST = TestThread.AWT;
    else if (args[0].equals("ascii"))
      TestThread.TYPE_TEST = TestThread.ASCII;
    else if (args[0].equals("ps"))
      TestThread.TYPE_TEST = TestThread.PS;
    else if (args[0].equals("swing"))
      TestThread.TYPE_TEST = TestThread.SWING;
    else
      System.exit(-1);

    // mini sets MINI_TEST_FLAG and big keeps the defaults. Any other word turns on the alphabet
    // test and is read as an iteration count: -7 gives 7 and 0 gives 1, while text that is not a
    // number keeps the alphabet flag but leaves ITERATIONS as it was.
    if (args[1].equals("mini"))
      TestThread.MINI_TEST_FLAG = true;
    else if (args[1].equals("big"))
      {}
    else
      {
	TestThread.ALPHABET_TEST_FLAG = true;
	try
	  {
	    TestThread.ITERATIONS = Math.abs(Integer.parseInt(args[1]));
	    if (TestThread.ITERATIONS == 0)
	      TestThread.ITERATIONS++;
	  }
	catch(NumberFormatException nfe)
	  {
	  }
      }

    initialize();
  }

  /**
   * Initialize true test suite. This includes MVC initialization and
   * start of the test thread
   */
  public static final void initialize()
  {
    // Every backend shares this initializer, so the portable font library is set once, from the
    // directory the process was started in plus web/jape/; a malformed URL is only printed and
    // setup goes on.
    final FacadeInitializer initializer = new FacadeInitializer();
    try
    {
      initializer.setPortableFontLibrary(new URL("file://localhost/"
        + System.getProperty("user.dir") + "/web/jape/"));
    }
    catch(MalformedURLException exception)
    {
      exception.printStackTrace();
    }
    // getPrintJob needs a frame, so a small visible placeholder frame is created first and later
    // handed to PSTestThread, whose endOfTest disposes it.
    if (TestThread.TYPE_TEST == TestThread.PS)
      {
	final Frame frame = new Frame();
	frame.add(new Label("Dummy Frame"));
	frame.pack();
	frame.setVisible(true);
	PrintJob printJob = null;
	int count = 0;
	// The while test runs after each continue, so the loop stops as soon as a job is returned.
	// Otherwise it pauses 500 ms per try while count is 0 to 10 and stops after the request made
	// once count is 11, so there are twelve requests at most.
	while (printJob == null)
	  {
	    printJob = frame.getToolkit().getPrintJob(frame,"", null);
	    try
	      {
		System.out.println("Can't get print job ... try[" + count + "]");
		if (count <= 10)
		  {
		    count++;
		    Thread.sleep(500);
		    continue;
		  }
	      }
	    catch (InterruptedException ie)
	      {
		continue;
	      }
	    break;
	  }
	final PSFacade facade = new PSFacade(printJob, initializer);

	initResources(facade);
	facade.setMargins(2, 2, 3, 3);
	// The print listener only logs to standard output: the start, each page with its percentage
	// done, and completion.
	facade.addPrintListener(new PrintListenerInterface()
	{
	  public void printInitiate(PrintEvent printEvent)
	  {
	    System.out.println("-> printInitiate");
	  }
	  public void printAdvance(PrintEvent printEvent)
	  {
	    System.out.println("-> printAdvance "
			       + printEvent.getPageNumber() + " "
			       + printEvent.getPercentDone() + "%");
	  }
	  public void printDone(PrintEvent printEvent)
	  {
	    System.out.println("-> printDone");
	  }
	});
	_testThread = new PSTestThread(facade, frame);
	_testThread.start();
      }
    else if (TestThread.TYPE_TEST == TestThread.ASCII)
      {
	final ASCIIFacade facade = new ASCIIFacade(initializer);
        initResources(facade);
	_testThread = new ASCIITestThread(facade);
	_testThread.start();
      }
    else if (TestThread.TYPE_TEST == TestThread.AWT || TestThread.TYPE_TEST == TestThread.SWING)
      {
	// JFrame is a subclass of Frame, so one InteractiveTestThread constructor takes either window;
	// only the variable for the chosen backend is set, and the other stays null.
	final Frame frame;
	JFrame swingFrame = null;
	if (TestThread.TYPE_TEST == TestThread.AWT)
	  {
	    frame = new Frame();
	    frame.setLayout(new BorderLayout());
	    frame.setSize(590, 831);
	  }
	else
	  {
	    swingFrame = new JFrame();
	    swingFrame.getContentPane().setLayout(new BorderLayout());
	    swingFrame.setSize(590, 831);
	    frame = null;
	  }
	final InteractiveFacade facade;
	if (TestThread.TYPE_TEST == TestThread.AWT)
        {
          facade = new AWTFacade(initializer);
          _testThread = new InteractiveTestThread(facade, frame);
        }
        else
        {
          facade = new SWINGFacade(initializer);
          _testThread = new InteractiveTestThread(facade, swingFrame);
        }
	if (TestThread.TYPE_TEST == TestThread.AWT)
	  {
	    // The facade's component fills the centre of the window before the window is shown.
	    frame.add("Center", facade.getAwtComponent());
	    frame.setVisible(true);
	  }
	else
	  {
	    swingFrame.getContentPane().add(facade.getAwtComponent(), "Center");
	    swingFrame.setVisible(true);
	  }
	
        // Fonts, colours and styles are registered after the window is shown but before any
        // listener is attached or the test thread runs.
        initResources(facade);

          // Keys go to TestKeyListener for editing, pointer and motion events use the library
          // defaults, and hyperlink events are logged.
          facade.addKeyListener(new TestKeyListener(facade));
          facade.addPointingListener(new DefaultMouseListener(facade));
          facade.addPointingMotionListener(new DefaultMouseMotionListener(facade));
          facade.addHyperlinkListener(new HyperlinkListenerInterface() {
            public void linkEntered(HyperlinkEvent hyperlinkEvent) {
              System.out.println("-> linkEntered" +
                hyperlinkEvent.getHyperlink().getInfo());
            }

            // Marks the link as visited, so it can be drawn with the colour registered as
            // SyrinorLinkVisited.
            public final void linkClicked(HyperlinkEvent hyperlinkEvent) {
              System.out.println("-> linkClicked");
              hyperlinkEvent.getHyperlink().setVisited();
            }

            public final void linkExited(HyperlinkEvent hyperlinkEvent) {
              System.out.println("-> linkExited");
            }
          });
	  _testThread.start();
      }
  }

  /**
   * Returns the path that marks the glyphs matching the given selection
   */
  private static final PathInterface getPathForSelection(SelectionPathInterface spath, SelectionInterface s)
  {
    // Recurses over the selection path tree and returns null where neither a node nor any
    // descendant contains s. A containing node gets a MarkGlyph operation, and each non-null child
    // result is given its child's rank and attached, so the returned path only reaches the marked
    // nodes.
    PathInterface p=null;

    if (spath.contains(s))
      {
        p=new Path();
        p.addOperation(MarkGlyph.INSTANCE);
      }

    for (int i=0, n=spath.numberOfChildren();i<n;i++)
      {
        SelectionPathInterface sp = spath.getChild(i);
        PathInterface np = getPathForSelection(sp, s);
        if (np!=null)
          {
            np.setRank(sp.getRank());
	    if(p==null)
	      p=new Path();
            p.addChild(np);
          }
      }
    return p;
  }

  /**
   * Styles look up their font and colours by name, so fonts and colours are registered first; any
   * WrongResourceException stops the process with status -1.
   */
  private static final void initResources(FacadeInterface facade)
  {
    try
    {
      // initialize link colors
      facade.doGetColor("SyrinorLinkActive", BasicColor.BLUE);
      facade.doGetColor("SyrinorLinkVisited", BasicColor.MAGENTA);
      facade.doGetColor("SyrinorLinkSelected", BasicColor.RED);
      
      // fonts
      facade.doGetFont("helene", FontFamily.SYMBOL, FontStyle.PLAIN, 20, true);
      facade.doGetFont("gros italique", FontFamily.TIMES_ROMAN, FontStyle.ITALIC, 24, false);
      facade.doGetFont("tres gros gras", FontFamily.COURIER, FontStyle.BOLD, 16, false);
      facade.doGetFont("moyen", FontFamily.TIMES_ROMAN, FontStyle.PLAIN, 11, false);
      facade.doGetFont("petit italique", FontFamily.TIMES_ROMAN, FontStyle.ITALIC, 11, false);
      // colors
      facade.doGetColor("noir", BasicColor.BLACK);
      facade.doGetColor("jaune", BasicColor.YELLOW);
      facade.doGetColor("bleu", BasicColor.BLUE);
      facade.doGetColor("rose", BasicColor.PINK);
      facade.doGetColor("blanc", BasicColor.WHITE);
      facade.doGetColor("vert", BasicColor.GREEN);
      facade.doGetColor("rouge", BasicColor.RED);
      facade.doGetColor("gris leger", BasicColor.LIGHT_GRAY);
      facade.doGetColor("cyan", BasicColor.CYAN);

      // styles
      facade.doGetStyle("grec", facade.getFont("helene"), facade.getColor("rouge"), facade.getColor("bleu"));
      facade.doGetStyle("sheetos", facade.getFont("moyen"), facade.getColor("noir"), facade.getColor("jaune"));
      facade.doGetStyle("blurp", facade.getFont("gros italique"), facade.getColor("jaune"), facade.getColor("cyan"));
      // These styles pass a null font and set only the two colours.
      facade.doGetStyle("nega", null, facade.getColor("blanc"), facade.getColor("noir"));
      facade.doGetStyle("foo", null, facade.getColor("bleu"), facade.getColor("gris leger"));
      facade.doGetStyle("bar", null, facade.getColor("blanc"), facade.getColor("gris leger"));
      facade.doGetStyle("gee", null, facade.getColor("rouge"), facade.getColor("gris leger"));
    }
    catch(WrongResourceException wre)
    {
      wre.printStackTrace();
      System.exit(-1);
    }
  }
}
