/*
 * Serves as the common base of the default keyboard and pointing listeners. It keeps the facade
 * and the client taken from it, prebuilds one navigation command per direction plus an exit
 * command, and supplies helpers that turn a tree of paths into a selection update on the facade.
 * Subclasses either execute a command, or build a path and pass it to setCurrentSelection or
 * modifyCurrentSelection. Those methods tag the leaves, combine the result with the existing
 * selection state and ask the facade to redisplay. The selection named "CURRENT" is resolved on
 * first use and cached.
 */
package syrinor.event;

import syrinor.CommandInterface;
import syrinor.InteractiveFacade;
import syrinor.Priority;
import syrinor.error.ImplementationError;
import syrinor.internal.InteractiveClientInterface;
import syrinor.path.ExtendSelection;
import syrinor.path.InverseSelection;
import syrinor.path.MarkGlyph;
import syrinor.path.Path;
import syrinor.path.PathInterface;
import syrinor.path.PathOperationInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.path.ShrinkSelection;
import syrinor.resource.BasicColor;
import syrinor.resource.WrongResourceException;
import syrinor.selection.SelectionInterface;
import syrinor.selection.WrongSelectionException;

// <FILE:syrinor/event/DefaultListener.java>
public abstract
class DefaultListener
{//begin DefaultListener
  ////////////////////////////////////////
  ///	VERSION
  ////////////////////////////////////////

  public static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/event/DefaultListener.java,v $ $revision$ $Date: 1999/03/18 12:40:53 $ Copyright 1998 INRIA.";

  ////////////////////////////////////////
  ///	FIELD
  ////////////////////////////////////////

  private InteractiveFacade _facade;
  private InteractiveClientInterface _client;

  /**
   * Null until getCurrentSelection first runs. After that, the same object is reused for every
   * extend, inverse, shrink and mark operation.
   */
  private SelectionInterface _currentSelection;
  private CommandInterface _commandHome;
  private CommandInterface _commandEnd;
  private CommandInterface _commandUp;
  private CommandInterface _commandDown;
  private CommandInterface _commandLeft;
  private CommandInterface _commandRight;
  private CommandInterface _commandPageUp;
  private CommandInterface _commandPageDown;
  private CommandInterface _commandExit;

  ////////////////////////////////////////
  ///	CONSTRUCTOR
  ////////////////////////////////////////

  protected
  DefaultListener(InteractiveFacade facade)
  {// predeclares commands
	
    _facade = facade;
    // Read once: every command built below keeps this client as its receiver.
    _client = _facade.getClient();
    _currentSelection = null;

    // Each local command class forwards execute to one actionGo method of its receiver and always
    // returns true.
    final class CommandHome extends InteractiveCommand
    {
      protected CommandHome(InteractiveClientInterface ici)
      { super(ici);}
	  
      public final
      boolean execute() 
      { 
	getReceiver().actionGoHome();
	return true;
      }
    };
    _commandHome=new CommandHome(getClient());

    final class CommandEnd extends InteractiveCommand
    {
      protected CommandEnd(InteractiveClientInterface ici) 
      { super(ici);}

      public final
      boolean execute() 
      { 
	getReceiver().actionGoEnd();
	return true;		  
      }
    };
    _commandEnd=new CommandEnd(getClient());

    final class CommandUp extends InteractiveCommand
    {
      protected CommandUp(InteractiveClientInterface ici) 
      { super(ici);} 

      public final
      boolean execute()
      { 
	getReceiver().actionGoUp();
	return true;		  
      }
    };
    _commandUp=new CommandUp(getClient());

    final class CommandDown extends InteractiveCommand
    {
      protected CommandDown(InteractiveClientInterface ici) 
      { super(ici);} 
      public final
      boolean execute()
      { 
	getReceiver().actionGoDown();
	return true;		  
      }
    };
    _commandDown=new CommandDown(getClient());

    final class CommandLeft extends InteractiveCommand
    {
      protected CommandLeft(InteractiveClientInterface ici) 
      { super(ici);} 
      public final
      boolean execute()
      { 
	getReceiver().actionGoLeft();
	return true;
      }
    };
    _commandLeft=new CommandLeft(getClient());

    final class CommandRight extends InteractiveCommand
    {
      protected CommandRight(InteractiveClientInterface ici) 
      { super(ici);} 
      public final
      boolean execute()
      { 
	getReceiver().actionGoRight();
	return true;		  
      }
    };
    _commandRight=new CommandRight(getClient());

    final class CommandPageUp extends InteractiveCommand
    {
      protected CommandPageUp(InteractiveClientInterface ici) 
      { super(ici);} 
      public final
      boolean execute()
      { 
	  getReceiver().actionGoPageUp();
	  return true;		  
      }
    };
    _commandPageUp=new CommandPageUp(getClient());

    final class CommandPageDown extends InteractiveCommand
    {
      protected CommandPageDown(InteractiveClientInterface ici) 
      { super(ici);} 
      public final
      boolean execute()
      { 
	getReceiver().actionGoPageDown();
	return true;		  
      }
    };
    _commandPageDown=new CommandPageDown(getClient());

    // Unlike the navigation commands, exit uses no client and disposes of the facade itself.
    _commandExit=new CommandInterface()
    {
      public
      boolean execute() 
      {
	_facade.dispose();
	return true;
      }
    };
  }//end DefaultListener

  ////////////////////////////////////////
  ///	API
  ////////////////////////////////////////

  /*HHH The InteractionFacade. HHH*/
  protected final
  InteractiveFacade getFacade()
  { return _facade;}

  /**
   * Looks up an existing selection named "CURRENT" first. Only if that throws
   * WrongSelectionException does it create one with high priority and a color from doGetColor. A
   * failure during creation becomes ImplementationError, so callers never handle a checked
   * exception. Later calls return the cached object without asking the facade.
   */
  protected final
  SelectionInterface getCurrentSelection()
  {
    if (_currentSelection==null) {
      try {
	_currentSelection=
	  _facade.getSelection("CURRENT");
      }
      catch (WrongSelectionException e) {
	try {
	  _currentSelection = _facade.doGetSelection
	    ("CURRENT",
	     Priority.HIGH,
	     null,
	     _facade.doGetColor
	     ("Current",BasicColor.GREEN));
	}
	catch (WrongSelectionException e2){
	  throw new ImplementationError("Unexpected");
	}
	catch (WrongResourceException e3) {
	  throw new ImplementationError("Unexpected");
	}
      }
    }
    return _currentSelection;
  }//end getCurrentSelection

  protected final
  void applyToGlyphAndRedisplay(PathInterface pi)
  { _facade.updateAndRedisplay(pi);}

  protected final
  void applyToSelectionAndRedisplay(PathInterface pi)
  { _facade.updateSelectionAndRedisplay(pi);}

  /**
   * Replaces the selection with the leaves of pi. Each leaf first gets an ExtendSelection, then
   * computeUnselectPath builds a tree that shrinks the selection wherever the facade's selection
   * path holds it now. pi is merged into that tree so unselecting and selecting reach the facade
   * as one update. With nothing selected yet, u is null and pi is applied alone.
   */
  protected final
  void setCurrentSelection(PathInterface pi)
  {
    //AJOUTER une selection a chaque feuille
    addOperationOnLeaves
      (pi,new ExtendSelection(getCurrentSelection()));

    // retirer la selection de tout le reste
    PathInterface u =
      computeUnselectPath
      (_facade.getSelectionPath(),getCurrentSelection());

    if (u!=null) applyToSelectionAndRedisplay(merge(u,pi));
    else applyToSelectionAndRedisplay(pi);
  }//end setCurrentSelection

  /**
   * Toggles instead of replacing: no unselect tree is built, so items outside pi keep their state.
   */
  protected final
  void modifyCurrentSelection(PathInterface pi)
  {
    addOperationOnLeaves
      (pi,new InverseSelection(getCurrentSelection()));

    applyToSelectionAndRedisplay(pi);
  }//end modifyCurrentSelection

  /*HHH Path building. H	HHH*/
  public final
  void addOperationOnLeaves
    (PathInterface pi, //PathInterface
     PathOperationInterface poi) // Operation
  {//begin addOperationOnLeaves
    // Only leaves receive the operation, each its own clone, and poi itself is never attached.
    // Example: a root with two leaf children ends with two clones and none on the root.
    final int cc = pi.numberOfChildren();
    if (cc==0) pi.addOperation((PathOperationInterface)poi.clone());
    else for (int c=0;c<cc;c++) 
    addOperationOnLeaves(pi.getChild(c),poi);
  }//end addOperationOnLeaves

  /**
   * Merges child into pi in place and returns pi. Operations are added to pi's node, then children
   * are matched by rank, missing ones created, and each pair merged recursively. The two roots are
   * combined without comparing their ranks.
   */
  public final
  PathInterface merge
    (PathInterface pi, //MERGED PI
     PathInterface child)
  {//begin merge
    //operation first
    final int co = child.numberOfOperation();
    for (int o=0;o<co;o++) 
      pi.addOperation(child.getOperation(o));
    // copy the rank
    final int cc = child.numberOfChildren();
    PathInterface sibling=null;
    // s only moves forward, which relies on both child lists being sorted by ascending rank.
    // Example: pi has ranks 1 and 4 and child has ranks 2 and 4. Rank 2 stops at the rank-4 node
    // and Path(2) is inserted at index 1, giving 1, 2, 4. Rank 4 then resumes at index 1 and
    // matches at index 2.
    for (int c=0,s=0;c<cc;c++) {
      PathInterface r = child.getChild(c);
      final int rank=r.getRank();
      final int pcc = pi.numberOfChildren();
      for (;s<pcc;s++) {
	sibling=pi.getChild(s);
	if (sibling.getRank()==rank) break;
	if (sibling.getRank()>rank) { sibling=null; break; }
	// Cleared on each miss so that running past the end leaves null and the new node is appended.
	sibling=null;
      }
      if (sibling==null) {
	sibling=new Path(rank);
	pi.insertChild(sibling,s);
      }
      merge(sibling,r);
    }
    return pi;
  }//end merge

  public final
  PathInterface computeUnselectPath
    (SelectionPathInterface sp,SelectionInterface si)
  {//begin computeUnselectPath
    // Mirrors the selection path tree with the same ranks, putting a ShrinkSelection on each node
    // containing si. Branches without si return null and are left out, so the whole result is null
    // when si is held nowhere.
    PathInterface pi = new Path(sp.getRank());
    boolean has=false;
    if (sp.contains(si)) {
      has = true;
      pi.addOperation(new ShrinkSelection(si));
    }
    final int cs=sp.numberOfChildren();
    PathInterface child = null;
    for (int i=0;i<cs;i++) {
      child = computeUnselectPath(sp.getChild(i),si);
      if (child!=null) {
	has=true;
	pi.addChild(child);
      }
    }
    if (has==true) return pi;
    return null;
  }//end computeUnselectPath

  /*HHH Commands called by actions. HHH*/

  protected final
  CommandInterface doGetCommandHome()
  { return _commandHome; }

  protected final
  CommandInterface doGetCommandEnd()
  { return _commandEnd;}

  protected final
  CommandInterface doGetCommandUp()
  { return _commandUp; }

  protected final
  CommandInterface doGetCommandDown()
  { return _commandDown; }

  protected final
  CommandInterface doGetCommandLeft()
  { return _commandLeft; }

  protected final
  CommandInterface doGetCommandRight()
  { return _commandRight; }

  protected final
  CommandInterface doGetCommandPageUp()
  { return _commandPageUp; }

  protected final
  CommandInterface doGetCommandPageDown()
  { return _commandPageDown; }

  protected final
  CommandInterface doGetCommandExit()
  { return _commandExit; }

  /**
   * Builds a new command on each call; executing it scrolls the current selection into view.
   */
  protected final
  CommandInterface doGetCommandScrollToSelection()
  {
    return new CommandInterface()
      {
	public final
	boolean execute() { insureVisible(); return true; }
      };
  }//end doGetCommandScrollToSelection

  final
  void insureVisible()
  {
    _facade.insureVisible(getPathForSelection
			  (getCurrentSelection(),
			   _facade.getSelectionPath()));
  }//end insureVisible

  // look for a path corresponding to a selection
  private static final
  PathInterface getPathForSelection
    (SelectionInterface si,
     SelectionPathInterface spi)
  {//begin getPathForSelection
    // Like computeUnselectPath, but marks with the shared MarkGlyph instance. Child paths get
    // their node's rank after the recursion, while the root keeps the rank of new Path(). Returns
    // null when si is found nowhere.
    PathInterface pi=null;
    if (spi.contains(si)) {
      pi = new Path();
      pi.addOperation(MarkGlyph.INSTANCE);
    }
    final int cc = spi.numberOfChildren();
    for (int c=0;c<cc;c++){
      SelectionPathInterface ch = spi.getChild(c);
      PathInterface chsp = 
	getPathForSelection(si,ch);
      if (chsp!=null) {
	chsp.setRank(ch.getRank());
	if (pi==null) pi =  new Path();
	pi.addChild(chsp);
      }
    }
    return pi;
  }//end getPathForSelection

  protected final
  InteractiveClientInterface getClient()
  { return _client; }

  /**
   * Inner class whose receiver is fixed at construction and reached through getReceiver.
   */
  abstract
  class InteractiveCommand implements CommandInterface
  {
    private final InteractiveClientInterface _receiver;

    protected 
    InteractiveCommand(InteractiveClientInterface c)
    { _receiver=c; }

    protected final
    InteractiveClientInterface getReceiver()
    { return _receiver;}

    public abstract 
    boolean execute();
  };//end InteractiveCommand

};//end DefaultListener
// <FILE:syrinor/event/DefaultListener.java>
