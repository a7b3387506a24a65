/*
 * Represents one node of a glyph path that can hold at most one child, so the nodes form a chain
 * where each carries a rank and an ordered list of operations. The rank-array constructor builds
 * the chain from the top down. accept runs this node's operations on the glyph and then hands the
 * child to the visitor's down method, which continues the walk. addOperationOnLeaves pushes
 * operations to the leaf, merge folds in another path, and internalToString and writeState dump
 * the chain as indented text or XML.
 */
package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * Linear path.
 * <P>
 * A glyph path where children are stored internally as a linked list.
 * <DL>
 * <DT><B>Overview</B> : <DD> Linear path.
 * <DT><B>Use</B> : <DD> A glyph path where children are stored internally as
 *                        a linked list.
 * </DL>
 */
public final class LinearPath implements PathInterface {
    
    /** Version identifier.		     */
    public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/LinearPath.java,v $ $revision$ $Date: 2000/02/08 16:42:28 $ Copyright 1998 Example Institute.";


    /**
     * Position of this node among its parent's children; the root built by the no-argument and
     * array constructors has rank zero.
     */
    private int      _rank;
    /**
     * Operations in insertion order; accept and writeState process them in this order.
     */
    private Vector   _operations;
    /**
     * The only child, or null for a leaf; numberOfChildren derives 0 or 1 from it.
     */
    private PathInterface _child;
    
    public LinearPath (final int rank) {
        _rank        = rank;
        _operations  = new Vector(0, 1);
        _child       = null;
    }
    
    public LinearPath () {
        this (0);
    }
    
    /**
     * Builds a chain where each entry becomes one level below the previous and is stored one lower
     * than given: ranks {2, 5} yields root 0, child 1, grandchild 4. An empty array leaves just
     * the root.
     */
    public LinearPath (final int [] ranks) {
        this (0);

        LinearPath child = null;
        LinearPath previous = null;

        for (int counter = 0; counter < ranks.length; counter++) {
            child = new LinearPath (ranks [counter]-1);

            if (previous == null) {
                addChild (child);
            } else {
                previous.addChild (child);
            }
            
            previous = child;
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
   * Replaces any existing child rather than adding a sibling.
   */
  public final void addChild (final PathInterface child) {
    _child = child;
  }

  /**
   * The index is not consulted; the single child, or null, is returned for any value.
   */
  public final PathInterface getChild (final int index) {
    return _child;
  }

  /**
   * As in addChild, the index is ignored and the current child is replaced.
   */
  public final void insertChild (final PathInterface child,
                                  final int index) {
    _child = child;
  }

  /**
   * Operations run before descending, so the child is visited with the glyph as already changed by
   * them.
   */
  public final void accept (final PathVisitorInterface visitor,
                            final GlyphInterface glyph,
                            final SelectionPathInterface path) {
    final int numberOfOperation = numberOfOperation ();
    
    for (int counter = 0; counter < numberOfOperation; counter++) {
      getOperation (counter).accept (visitor, glyph, path);
    }
    
    if (_child != null) {
      visitor.down (glyph, path, _child);
    }
    
  }

  public final void accept (final PathVisitorInterface visitor,
                            final GlyphInterface glyph) {
    final int numberOfOperation = numberOfOperation ();

    for (int counter = 0; counter < numberOfOperation; counter++) {
      getOperation (counter).accept (visitor, glyph);
    }

    if (_child != null) {
      visitor.down (glyph, _child);
    }
  }

  public final int numberOfChildren () {

    if (_child == null) {
      return 0;
    }
    return 1;
  }

  public final int numberOfOperation () {
    return _operations.size ();
  }

  /**
   * Recurses down the chain to the node with no child; that leaf stores its own clone of the
   * template, not the caller's instance.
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
   * The other path's operations are appended as the same objects, not clones.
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
      found = null;
      jMax = numberOfChildren ();
      // Scans own children for one of equal rank; a miss leaves found null and j at the end of the
      // list.
      for (; j < jMax; j++) {
        found = getChild (j);

        if (found.getRank () == rank) {
          break;
        }
        found = null;
      }

      // With no match, a new array Path of that rank is made and, because insertChild replaces,
      // becomes the single child; the recursive merge then copies the other child's contents into
      // it.
      if (found == null) {
        found = new Path (rank);
        insertChild (found, j);
      }
      found.merge (child);
    }
  }

  public final String toString () {
    final StringBuffer output = new StringBuffer ("LinearPath<\n");

    internalToString (output, "");
    output.append (">");

    return output.toString ();
  }

  /**
   * Emits one line per node such as '  - .0: {a, b}', then recurses with the prefix extended by
   * '.' and the rank, so a child of rank 3 under the root prints as '  - .0.3: {...}'.
   */
  public final void internalToString (final StringBuffer output,
                               final String prefix) {
    final int numberOfOperation = numberOfOperation ();

    output.append ("  - ").append (prefix).append (".").append (_rank).append (": {");
    for (int i=0, max = numberOfOperation, first = 1; i < max; i++) {
      if (first != 0) {
        first = 0;
      } else {
        output.append (", ");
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
   * Passes an empty prefix so the body is written indented, one element per line.
   */
  public final void writeAsXML (final Writer output)
  throws IOException {

    output.write ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
    writeState (output, "");
  }
  
  //-------------------------------------------------
  //  syrinor.io.ExternalizableInterface
  //-------------------------------------------------

  public final void writeState (final Writer output, final String prefix)
  throws IOException {
    
    // A null prefix writes everything on one line with no indentation; otherwise each nested level
    // gets the prefix plus two spaces and every element ends with a newline, so prefix "" puts
    // <Path> at column 0 and its operations at two spaces.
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
          
    if (_child != null) {
      _child.writeState (output,
                               ((prefix == null)
                                ? (null)
                                : (new StringBuffer ().append (prefix).append ("  ").toString ())));
    }
    
    if (prefix != null) {
      output.write (prefix);
    }
    
    output.write ("</Path>");
    
    if (prefix != null) {
      output.write ("\n");
    }
    
  }
  
}
