/*
 * Node of an n-ary tree recording which selections apply at each rank position: each node holds
 * its rank, a list of selections ordered by descending priority, and children sorted by ascending,
 * unique rank. addChild merges a child whose rank already exists into the existing node. The
 * removal methods report nodes left empty to a PathVisitorInterface, and cutEmptyLeaf prunes such
 * nodes upward. computeUnselectPath walks the subtree and builds a Path of ShrinkSelection
 * operations shaped like the branches that hold a given selection.
 */
package syrinor.path;

import syrinor.internal.PathVisitorInterface;
import syrinor.selection.SelectionInterface;

import java.util.Vector;

/**
 * This class implements the basic SelectionPathInterface data structure.
 * It describes the selection path as a n-tree.
 *
 * @see SelectionPathInterface
 */
public class SelectionPath implements SelectionPathInterface
{
    public static final String VERSION_ID =
        "@(#) $Source: " +
        "/net/croap/CVSROOT/syrinor/java/path/SelectionPath.java," +
        "v $ $revision$ $Date: 1999/03/17 14:05:33 $ Copyright 1998 INRIA.";

    /* Parent of the path */
    private SelectionPathInterface _parent = null;

    /* Rank of the current leaf */
    private int _rank;

    /* selections for the current leaf, highest priority first */
    private Vector _selections;

    /* the children path, sorted by rank */
    private Vector _children;

    /**
     * Constructor.
     */
    public SelectionPath(int rank)
    {
        this._rank = rank;

        // Starts empty and grows one slot at a time; index 0 always holds the highest-priority
        // selection.
        this._selections = new Vector(0, 1);

        this._children   = new Vector(1, 1);
    }

    public final int getRank()
    {
        return _rank;
    }

    public final SelectionInterface getSelection (int i)
    {
        return (SelectionInterface)_selections.elementAt(i);
    }

    public final void addSelection(SelectionInterface so)
    {
        // Vector.contains compares with equals, so a selection equal to one already held is
        // ignored rather than stored twice.
        if(_selections.contains(so) != true)
        {
            internalAddSelection(so);
        }
    }

    /**
     * Inserts without checking for duplicates, so callers must check absence first; descending
     * priority order is kept.
     */
    private final void internalAddSelection(SelectionInterface so)
    {
        int n = _selections.size();
        if(n == 0)
        {
            _selections.addElement(so);
            return;    
        }
        
        int p = so.getPriority();
        for(int i=0; i<n; i++)
        {
            // The >= puts a new selection before existing ones of equal priority: with priorities
            // [5, 3, 1], adding a 3 lands at index 1, giving [5, 3new, 3, 1].
            if(p >= getSelection (i).getPriority())
            {
                _selections.insertElementAt(so, i);
                return;
            }
            
        }
        _selections.insertElementAt(so, n);
        return;
    }

    public void removeAllSelections(PathVisitorInterface v)
    {
        // Children are cleared as well, so the whole subtree goes, and the visitor hears of this
        // node even if it was already empty.
        removeSelections();
        v.addEmptyLeaf(this);
    }

    public void removeSelections()
    {
        _selections.removeAllElements();
        _children.removeAllElements();
    }

    public final void removeSelection(SelectionInterface so,
                                      PathVisitorInterface v)
    {
        _selections.removeElement(so);
        // Reported only when the node is fully empty, which also happens when so was never
        // present; a node that still has children is kept.
        if((_selections.isEmpty() == true) && (_children.isEmpty() == true))
        {
            v.addEmptyLeaf(this);
        }    
    }

    public final void inverseSelection(SelectionInterface so,
                                       PathVisitorInterface v)
    {
        // Toggle: an absent selection is inserted by priority, and a present one is removed, which
        // may report this node as an empty leaf.
        if(_selections.contains(so) == false)
        {
            internalAddSelection(so);
        }
        else
        {
            removeSelection(so, v);
        }
    }

    public final int numberOfSelections()
    {
        return _selections.size();
    }

    public final SelectionPathInterface getParent()
    {
        return _parent;
    }

    public final void setParent(SelectionPathInterface sp)
    {
        _parent = sp;
    }

    public final void addChild(SelectionPathInterface child)
    {
        int r = child.getRank();
        // The parent is set before any merge, so a child merged into an existing child still points
        // to this node.
        child.setParent(this);
        int n = _children.size();
        int i = 0;
        
        for(i=0; i<n; i++)
        {
            int r1 = getChild(i).getRank();
            // Ranks stay unique among children. The child's selections are merged through
            // addSelection, which drops duplicates, and its children are merged recursively. The
            // child itself is not kept.
            if(r1 == r)
            {
                // merge into the existing child of the same rank
                SelectionPathInterface sp = getChild(i);
                int sn = child.numberOfSelections();
                for(int j=0; j<sn; j++)
                {
                    sp.addSelection(child.getSelection(j));
                }
                
                int o = child.numberOfChildren();
                for(int p=0; p<o; p++)
                {
                    // The recursive addChild sets each grandchild's parent to sp and merges it
                    // again if sp already has a child of that rank.
                    sp.addChild(child.getChild(p));
                }
                return;
            }
            
            // Children are kept in ascending rank, so the first larger rank marks the insertion
            // point: ranks [1, 4, 7] plus 5 breaks at i = 2, giving [1, 4, 5, 7]; with no larger
            // rank, i equals n and the child is appended.
            if(r < r1)
            {
                break;
            }
        }
        
        _children.insertElementAt(child, i);
       }

    public final SelectionPathInterface getChild(int index)
    {
        return (SelectionPathInterface)_children.elementAt(index);
    }

    /**
     * Returns -1 as soon as a larger rank is seen, which relies on addChild keeping children
     * sorted in ascending rank.
     */
    public final int indexOf(int rank)
    {
        SelectionPathInterface sp;
        int n = _children.size();
        for(int i=0; i<n; i++)
        {
            sp = (SelectionPathInterface)_children.elementAt(i);
            int r = sp.getRank();
            if (r == rank)
            {
                return i;
            }
            if (r > rank)
            {
                return -1;
            }
        }
        return -1;
    }

    public final SelectionPathInterface search(int rank)
    {
        SelectionPathInterface sp = null;
        int n = _children.size();
        for(int i=0; i<n; i++)
        {
            sp = (SelectionPathInterface)_children.elementAt(i);
            int r = sp.getRank();
            if (r == rank)
            {
                return sp;
            }
            if (r > rank)
            {
                return null;
            }
        }
        return null;
    }

    public final void removeChild(SelectionPathInterface child)
    {
        _children.removeElement(child);
    }

    public final int numberOfChildren()
    {
        return _children.size();
    }

    public final void cutEmptyLeaf()
    {
        SelectionPathInterface cs,cp;

        cs = this;

        // Climbs while the current node has no selections and no children, detaching it from its
        // parent. It stops at the root, whose parent is null, or at the first ancestor that still
        // holds something, so a lone empty leaf under an otherwise empty parent removes both.
        while(cs.numberOfSelections() == 0 &&
              cs.numberOfChildren()   == 0   &&
              cs.getParent()          != null)
        {
            cp = cs;
            cs = cs.getParent();
            cs.removeChild(cp);
        }
    }

    public final boolean contains(SelectionInterface so)
    {
        return _selections.contains(so);
    }

    public final PathInterface computeUnselectPath(SelectionInterface so)
    {
        boolean needToBeCompute = false;
        // Built up front with this node's rank, and dropped when neither this node nor any
        // descendant holds so.
        PathInterface path = new Path(getRank());
        if (contains(so) == true)
        {
            needToBeCompute = true;
            path.addOperation(new ShrinkSelection (so));
        }

        SelectionPathInterface sp;
        int n = numberOfChildren();
        PathInterface pp = null;
        for(int i=0; i <n; i++)
        {
            sp = getChild(i);
            // A child whose subtree lacks so returns null and is left out, so the result follows
            // only the branches that hold it.
            pp = sp.computeUnselectPath(so);
            if (pp != null)
            {
                needToBeCompute = true;
                path.addChild(pp);
            }
        }

        if (needToBeCompute == true)
        {
            return path;
        }
        else
        {
            return null;
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("SelectionPath<\n");
        String prefix = "";
        internalToString(buf, prefix);
        buf.append(">");
        return buf.toString();      
    }

    public final void internalToString(StringBuffer buf, String prefix)
    {
        // Each node prints one line: the prefix, a dot, its rank, then its selections in priority
        // order. A root of rank 0 with a rank 2 child prints .0 and then .0.2.
        buf.append("  - ").append(prefix).append(".").append(_rank)
           .append(": {");
        int n = _selections.size();
        boolean first = true;
        for(int i=0; i<n; i++)
        {
            if(first == true)
            {
                first = false;
            }
            else
            {
                buf.append(", ");
            }
            buf.append(_selections.elementAt(i).toString());
        }
        buf.append("}\n");

        StringBuffer pref = new StringBuffer();
        pref.append(prefix).append(".").append(String.valueOf(getRank()));

        SelectionPathInterface sp;
        int m = _children.size();
        for(int j=0; j<m; j++)
        {
            sp = (SelectionPathInterface)_children.elementAt(j);
            sp.internalToString(buf, pref.toString());
        }
    }
}
