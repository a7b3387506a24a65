package syrinor.path;

import syrinor.internal.PathVisitorInterface;
import syrinor.selection.SelectionInterface;

/**
 * The SelectionPathInterface interface describes the selection path
 * data structure.<br>
 * It describes the selection path as a n-tree.
 *
 * This data structure is managed by path operations
 * and PathVisitorInterface.
 * 
 * @see Path
 * @see SelectionPath
 * @see PathOperationInterface
 * @see PathVisitorInterface
 */
public interface SelectionPathInterface
{
    /**
     * In SelectionPath, getSelection and getChild take list positions, not ranks. Selections there
     * are unique and kept in descending priority. Children are kept in ascending rank, with at
     * most one child per rank. indexOf and search stop at the first larger rank, so they depend on
     * that ordering, and addChild merges a child whose rank is already present instead of adding a
     * second one.
     */
    public static final String VERSION_ID =
        "@(#) $Source: " +
        "/net/croap/CVSROOT/syrinor/java/path/SelectionPathInterface.java," +
        "v $ $revision$ $Date: 1999/03/17 14:05:33 $ Copyright 1998 INRIA.";

    /**
     * Returns rank of the path.
     */
    public int getRank();

    /**
     * Returns the selection at the given index.
     * @see SelectionInterface
     */
    public SelectionInterface getSelection (int index);

    /**
     * Adds a selection for the current leaf.
     * @see SelectionInterface
     */
    public void addSelection(SelectionInterface so);

    /**
     * Returns the parent of the current selectionpath
     */
    public SelectionPathInterface getParent();

    /**
     * Returns the number of selections attached to the current selectionpath
     */
    public int numberOfSelections();

    /**
     * Adds a child in the selectionpath as child of the current selectionpath
     */
    public void addChild(SelectionPathInterface child);

    /**
     * Returns the selectionpath child at the given index
     */
    public SelectionPathInterface getChild(int index);

    /**
     * Removes a child selectionpath from the current selectionpath children list
     */
    public void removeChild(SelectionPathInterface child);

    /**
     * Returns the number of children of the current selectionpath
     */
    public int numberOfChildren();

    /**
     * Returns a String representation of the current selectionpath.
     * As a tree structure.
     */
    public String toString();

    /**
     * Returns true if the the current selectionpath contains the selection give
     * as parameter, false else.
     */
    public boolean contains(SelectionInterface so);

    /**
     * Returns the path of unselection of the given selection of the current 
     * selection path, or null if the selection is not found in it.
     *
     * @see SelectionInterface
     * @see ShrinkSelection
     */
    public PathInterface computeUnselectPath(SelectionInterface so);

    /**
     * Sets the parent of the current selectionpath.
     */
    public void setParent(SelectionPathInterface sp);

    /**
     * Removes all selections and children from the current selectionpath
     * and reports it to the visitor as an empty leaf.
     */
    public void removeAllSelections(PathVisitorInterface v);

    /**
     * Removes a specified selection from the current selectionpath.
     * Reports it to the visitor as an empty leaf when nothing is left.
     */
    public void removeSelection(SelectionInterface so, PathVisitorInterface v);

    /**
     * Adds a specified selection if it is not present in the current 
     * selectionpath, else it is removed.
     */
    public void inverseSelection(SelectionInterface which,
                                 PathVisitorInterface v);

    /**
     * Returns the index in the list of selectionpath's children of which rank
     * is passed as parameter, or -1 if there is none.
     */
    public int indexOf(int rank);

    /**
     * Returns the selectionpath's child with the specified rank, or null.
     *
     * @see #indexOf(int)
     */
    public SelectionPathInterface search(int rank);

    /**
     * Cuts the current leaf and its ancestors while they have no selection
     * and no child.
     */
    public void cutEmptyLeaf();

    /**
     * Returns a String representation of the current leaf.
     *
     * @see #toString()
     */
    public void internalToString(StringBuffer buf, String prefix);
}
