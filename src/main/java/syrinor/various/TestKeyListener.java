/*
 * Turns key presses on an interactive facade into edit paths built over the facade's selection
 * path tree. A printable key yields a path inserting an Atom for its character at the first
 * selected node found. Clear, backspace or delete yield a path removing each selected node that is
 * not inside another selected one. A non-null result goes to the inherited
 * applyToGlyphAndRedisplay. Each built path copies only the branches that lead to selected nodes,
 * and each sub-path is ranked like the selection child it follows.
 */
package syrinor.various;

import syrinor.InteractiveFacade;
import syrinor.box.Atom;
import syrinor.event.DefaultKeyListener;
import syrinor.path.InsertGlyph;
import syrinor.path.Path;
import syrinor.path.PathInterface;
import syrinor.path.RemoveGlyph;
import syrinor.path.SelectionPathInterface;
import syrinor.selection.SelectionInterface;

import java.awt.event.KeyEvent;

final class TestKeyListener extends DefaultKeyListener
{
  public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/various/Test.java,v $ $revision$ $Date: 1999/03/18 12:41:21 $ Copyright 1998 INRIA.";
  
  protected TestKeyListener(final InteractiveFacade facade)
  {
    super(facade);
  }
  
  /*
   * Handling of Key Events
   */
  public final void keyPressed(KeyEvent evt) 
  { 
    // Printable keys insert evt.getKeyChar(), and clear, backspace and delete remove. Every other
    // key is passed to the inherited keyPressed handler, which scrolls on the navigation keys.
    switch (evt.getKeyCode())
    { 
      // Ascii characters
    case KeyEvent.VK_UNDEFINED:
    case KeyEvent.VK_SPACE:
    case KeyEvent.VK_COMMA:
    case KeyEvent.VK_MINUS:
    case KeyEvent.VK_PERIOD:
    case KeyEvent.VK_SLASH:
    case KeyEvent.VK_0:
    case KeyEvent.VK_1:
    case KeyEvent.VK_2:
    case KeyEvent.VK_3:
    case KeyEvent.VK_4:
    case KeyEvent.VK_5:
    case KeyEvent.VK_6:
    case KeyEvent.VK_7:
    case KeyEvent.VK_8:
    case KeyEvent.VK_9:
    case KeyEvent.VK_SEMICOLON:
    case KeyEvent.VK_EQUALS:
    case KeyEvent.VK_A:
    case KeyEvent.VK_B:
    case KeyEvent.VK_C:
    case KeyEvent.VK_D:
    case KeyEvent.VK_E:
    case KeyEvent.VK_F:
    case KeyEvent.VK_G:
    case KeyEvent.VK_H:
    case KeyEvent.VK_I:
    case KeyEvent.VK_J:
    case KeyEvent.VK_K:
    case KeyEvent.VK_L:
    case KeyEvent.VK_M:
    case KeyEvent.VK_N:
    case KeyEvent.VK_O:
    case KeyEvent.VK_P:
    case KeyEvent.VK_Q:
    case KeyEvent.VK_R:
    case KeyEvent.VK_S:
    case KeyEvent.VK_T:
    case KeyEvent.VK_U:
    case KeyEvent.VK_V:
    case KeyEvent.VK_W:
    case KeyEvent.VK_X:
    case KeyEvent.VK_Y:
    case KeyEvent.VK_Z:
    case KeyEvent.VK_OPEN_BRACKET:
    case KeyEvent.VK_BACK_SLASH:
    case KeyEvent.VK_CLOSE_BRACKET:
    case KeyEvent.VK_NUMPAD0:
    case KeyEvent.VK_NUMPAD1:
    case KeyEvent.VK_NUMPAD2:
    case KeyEvent.VK_NUMPAD3:
    case KeyEvent.VK_NUMPAD4:
    case KeyEvent.VK_NUMPAD5:
    case KeyEvent.VK_NUMPAD6:
    case KeyEvent.VK_NUMPAD7:
    case KeyEvent.VK_NUMPAD8:
    case KeyEvent.VK_NUMPAD9:
    case KeyEvent.VK_MULTIPLY:
    case KeyEvent.VK_ADD:
    case KeyEvent.VK_SUBTRACT:
    case KeyEvent.VK_DECIMAL:
    case KeyEvent.VK_DIVIDE:
    case KeyEvent.VK_BACK_QUOTE:
    case KeyEvent.VK_QUOTE:
    {
      // A null path means nothing in the tree contains the current selection, and the key is then
      // ignored rather than passed to the inherited handler.
      final PathInterface path = computeInsertPath(getFacade().getSelectionPath(),
        getCurrentSelection(), evt.getKeyChar());
      if(path != null)
        applyToGlyphAndRedisplay(path);
      break;
    }
    case KeyEvent.VK_CLEAR:
    case KeyEvent.VK_BACK_SPACE:
    case KeyEvent.VK_DELETE:
    {
      final PathInterface path = computeDeletePath(getFacade().getSelectionPath(),
        getCurrentSelection());
      if(path != null)
        applyToGlyphAndRedisplay(path);
      break;
    }
    default:
      super.keyPressed(evt);
    }
  }
   
  /**
   * Compute path for insert operations (type a character) 
   */
  private final PathInterface computeInsertPath(SelectionPathInterface spath,
    SelectionInterface scurrent, char ch)
  {
    // Children are scanned in order. The first one containing the selection gets an InsertGlyph at
    // its rank and the method returns at once, keeping sub-paths already built for earlier
    // children but skipping later ones. With children ranked 0, 1 and 2 and child 1 selected, the
    // path holds InsertGlyph(atom, 1); if nothing matches, null comes back.
    PathInterface pinsert= null;
    
    for (int i=0, n=spath.numberOfChildren();i<n;i++)
      {
        SelectionPathInterface sp = spath.getChild(i);
        if (sp.contains(scurrent)==true)
          {
            if (pinsert == null)
              pinsert= new Path(0);
            pinsert.addOperation(new InsertGlyph(Atom.newAtom(ch), sp.getRank()));
            // that's all folks
            return pinsert;
          }
        else
          {
            PathInterface np = computeInsertPath(sp, scurrent, ch);
            if(np!=null)
              {
                if(pinsert==null)
                  pinsert= new Path(0);
                // The sub-path takes its child's rank, so it sits at the same position as the
                // selection node it was built from.
                np.setRank(sp.getRank());
                pinsert.addChild(np);
              }
          }
      }
    return pinsert;
  }

  /**
   * Compute path for delete event (action keys) 
   */
  private final PathInterface computeDeletePath(SelectionPathInterface spath, SelectionInterface scurrent)
  {
    // Every child containing the selection gets a RemoveGlyph, and its descendants are not
    // searched. currentRank counts the removals made so far at this level, and each later rank is
    // lowered by it, since positions shift once earlier siblings are gone. Selected children
    // ranked 2, 3 and 5 give RemoveGlyph(2), RemoveGlyph(2) and RemoveGlyph(3), and an unselected
    // child at rank 6 after those gets a sub-path ranked 3.
    PathInterface pdelete = null;
    int currentRank=0;
    
    for(int i=0, n=spath.numberOfChildren();i<n;i++)
      {
        SelectionPathInterface sp = spath.getChild(i);
        if (sp.contains(scurrent)==true)
          {
            if (pdelete==null)
              pdelete=new Path(0);
            pdelete.addOperation(new RemoveGlyph(sp.getRank()-currentRank++));
          }
        else
          {
            PathInterface np = computeDeletePath(sp, scurrent);
            if(np!=null)
              {
                if(pdelete==null)
                  pdelete=new Path(0);
                np.setRank(sp.getRank()-currentRank);
                pdelete.addChild(np);
              }
          }
      }
    return pdelete;
  }
}
