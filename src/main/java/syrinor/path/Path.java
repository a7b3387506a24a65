/*
 * Represents a node of a glyph path with any number of children, kept in a vector that addChild
 * orders by ascending rank, merging nodes of equal rank. Each node has a rank and an ordered list
 * of operations. accept applies the operations to the glyph and then calls the visitor's down
 * method once per child, in stored order. Constructors build a single chain from a rank array,
 * optionally attaching an operation at its deepest node; merge, addOperationOnLeaves,
 * internalToString and writeState all recurse through the children.
 */
package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * Array path.
 * <P>
 * A glyph path where children are stored internally in an array.
 * <DL>
 * <DT><B>Overview</B> : <DD> Array path.
 * <DT><B>Use</B> : <DD> A glyph path where children are stored internally in
 *                        a array.
 * </DL>
 */
public final class Path implements PathInterface {

  /** Version identifier.		     */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/Path.java,v $ $revision$ $Date: 2000/02/08 16:42:28 $ Copyright 1998 Example Institute.";


  /**
   * Position under the parent; the root made by the constructors is rank zero.
   */
  private int      _rank;
  private Vector   _operations;
  /**
   * Children are sorted by ascending rank as long as they are added through addChild; merge relies
   * on this order.
   */
  private Vector   _children;

  public Path (final int rank) {
    _rank        = rank;
    _operations  = new Vector(0, 1);
    _children    = new Vector(1, 1);
  }

  public Path () {
    this (0);
  }

  /**
   * Each entry is decremented and nested one level below the previous: ranks {2, 5} gives root 0
   * with child 1, which has child 4.
   */
  public Path (final int [] ranks) {
    this (0);

    PathInterface child = null;
    PathInterface previous = null;

    for (int counter = 0; counter < ranks.length; counter++) {
      child = new Path (ranks [counter]-1);

      if (previous == null) {
        addChild (child);
      } else {
        previous.addChild (child);
      }

      previous = child;
    }
  }

  public Path (final int [] ranks,
               final PathOperationInterface operation) {
    this (0);

    PathInterface child = null;
    PathInterface previous = null;

    for (int counter = 0; counter < ranks.length; counter++) {
      child = new Path (ranks [counter]-1);

      if (previous == null) {
        addChild (child);
      } else {
        previous.addChild (child);
      }

      previous = child;
    }

    // The operation goes on the deepest node built, or on the root when the rank array is empty.
    if (previous == null) {
      addOperation(operation);
    } else {
      previous.addOperation(operation);
    }
  }

  public final int getRank () {
    return _rank;
  }

  public final void setRank (final int rank) {
    _rank = rank;
  }

  public final void addOperation (final PathOperationInterface operation) {
    _operations.addElement (operation);
  }

  public final PathOperationInterface getOperation (final int index) {
    return (PathOperationInterface) _operations.elementAt (index);
  }

  /**
   * Keeps children ordered by rank. A child whose rank already exists is not stored: its
   * operations are appended to the existing node and its children are added to that node
   * recursively through addChild, so equal ranks merge level by level. With children ranked 1 and
   * 4, adding rank 3 inserts at index 1, while adding rank 4 merges.
   */
  public final void addChild (final PathInterface child) {
    final int rank = child.getRank ();
    final int numberOfChildren = numberOfChildren ();
    int i;

    for (i = 0; i < numberOfChildren; i++) {
      final PathInterface selectedChild = getChild (i);
      final int selectedChildRank = selectedChild.getRank ();
      
      if (rank == selectedChildRank) {
        //merge the two children and then return
        final int numberOfOperation = child.numberOfOperation ();
        for (int j = 0; j < numberOfOperation; j++) {
          selectedChild.addOperation (child.getOperation (j));
        }
        final int numberOfChildChild = child.numberOfChildren ();
        for (int j = 0; j < numberOfChildChild; j++) {
          selectedChild.addChild (child.getChild (j));
        }
        return;
      }

      if (rank < selectedChildRank) {
        //just insert the child at this location
        break;
      }

    }

    //we add the child at the end or before the first child
    //with a higher rank
    insertChild (child, i);
  }

  public final PathInterface getChild (final int index) {
    return (PathInterface) _children.elementAt (index);
  }

  /**
   * Places the child exactly at index without checking rank, so callers must choose an index that
   * keeps the ascending order.
   */
  public final void insertChild (final PathInterface child,
                                  final int index) {
    _children.insertElementAt (child, index);
  }

  /**
   * Operations run first, then each child is passed to the visitor in stored order.
   */
  public final void accept (final PathVisitorInterface visitor,
                            final GlyphInterface glyph,
                            final SelectionPathInterface path) {
    final int numberOfOperation = numberOfOperation ();
    final int numberOfChildren = numberOfChildren ();

    for (int counter = 0; counter < numberOfOperation; counter++) {
      getOperation (counter).accept (visitor, glyph, path);
    }

    for (int counter = 0; counter < numberOfChildren; counter++) {
      visitor.down (glyph, path, getChild (counter));
    }

  }

  public final void accept (final PathVisitorInterface visitor,
                            final GlyphInterface glyph) {
    final int numberOfOperation = numberOfOperation ();
    final int numberOfChildren = numberOfChildren ();

    for (int counter = 0; counter < numberOfOperation; counter++) {
      getOperation (counter).accept (visitor, glyph);
    }

    for (int counter = 0; counter < numberOfChildren; counter++) {
      visitor.down (glyph, getChild (counter));
    }
  }

  public final int numberOfChildren () {
    return _children.size ();
  }

  public final int numberOfOperation () {
    return _operations.size ();
  }

  /**
   * Descends to every leaf, and each leaf receives its own clone of the template.
   */
  public final void addOperationOnLeaves (final PathOperationInterface operation) {
    final int numberOfChildren = numberOfChildren ();

    if (numberOfChildren != 0) {
      PathInterface path;

      for (int counter = 0; counter < numberOfChildren; counter++) {
        path = getChild (counter);
        path.addOperationOnLeaves (operation);
      }
    } else {
      addOperation ((PathOperationInterface) operation.clone ());
    }
  }

  /**
   * Appends the other path's operations as the same objects, then folds in its children. Both
   * child lists are taken to be in ascending rank order, so one forward scan over own children
   * serves all incoming children.
   */
  public final void merge (final PathInterface path) {
    final int numberOfOperation = path.numberOfOperation ();

    for (int i=0; i < numberOfOperation; i++) {
      addOperation (path.getOperation (i));
    }

    final int numberOfChildren = path.numberOfChildren ();
    // the search for each child resumes at the position reached for the previous one
    int j = 0;
    PathInterface found = null;

    for (int i=0, rank, jMax; i < numberOfChildren; i++) {
      final PathInterface child = path.getChild (i);

      rank = child.getRank ();
      jMax = numberOfChildren ();
      // Stops at the first own child whose rank is at least the incoming one. An equal rank reuses
      // that child; a greater one clears found, so a new node is inserted at j, before it, keeping
      // the order. Own ranks 1 and 5 merged with 2 and 5 give 1, 2, 5, with the incoming 5 merged
      // into the existing one.
      for (; j < jMax; j++) {
        found = getChild (j);

        if (found.getRank () >= rank) {
          if (found.getRank () > rank) {
            found = null;
          }
          break;
        }
        found = null;
      }

      if (found == null) {
        found = new Path (rank);
        insertChild (found, j);
      }
      found.merge (child);
    }
  }

  public final String toString () {
    final StringBuffer output = new StringBuffer ("Path<\n");

    internalToString (output, "");
    output.append (">");

    return output.toString ();
  }

  /**
   * Writes '  - <prefix>.<rank>: {op,op}' per node and recurses with the prefix extended by '.'
   * and the rank.
   */
  public final void internalToString (final StringBuffer output,
                               final String prefix) {
    final int numberOfOperation = numberOfOperation ();

    output.append ("  - ").append (prefix).append (".").append (_rank).append (": {");
    for (int i=0, max = numberOfOperation, first = 1; i < max; i++) {
      if (first != 0) {
        first = 0;
      } else {
        output.append (",");
      }
      output.append (getOperation (i).toString ());
    }
    output.append ("}\n");

    final String myPrefix = new StringBuffer ().append (prefix).append (".").append (String.valueOf (_rank)).toString ();
    final int numberOfChildren = numberOfChildren ();

    for (int i= 0; i < numberOfChildren; i++) {
      getChild (i).internalToString (output, myPrefix);
    }
  }
  
  /**
   * Writes the XML declaration on its own line, then the tree with an empty prefix so it is
   * indented.
   */
  public final void writeAsXML (final Writer output)
  throws IOException {

    output.write ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
    writeState (output, "");
  }
  
  //-------------------------------------------------
  //  syrinor.io.ExternalizableInterface
  //-------------------------------------------------

  public final void writeState (final Writer output, final String prefix)
  throws IOException {
    
    // A null prefix produces one unbroken line; a non-null one indents nested operations and
    // children by two more spaces at each level and ends elements with a newline.
    if (prefix != null) {
      output.write (prefix);
    }
    
    output.write ("<Path Rank=\"");
    output.write (Integer.toString (_rank));
    output.write ("\">");
    
    if (prefix != null) {
      output.write ("\n");
    }
    
    int numberOfOperation = numberOfOperation ();
    
    if (numberOfOperation > 0) {
      for (int counter = 0; counter < numberOfOperation; counter++) {
        getOperation (counter).writeState (output,
                                           ((prefix == null)
                                            ? (null)
                                            : (new StringBuffer ().append (prefix).append ("  ").toString ())));
      }
    }
          
    int numberOfChildren = numberOfChildren ();
    
    for (int counter = 0; counter < numberOfChildren; counter++) {
      getChild (counter).writeState (output,
                                     ((prefix == null)
                                      ? (null)
                                      : (new StringBuffer ().append (prefix).append ("  ").toString ())));
    }

    output.write ("</Path>");
    
    if (prefix != null) {
      output.write ("\n");
    }
    
  }
  
}
