package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;
import syrinor.io.ExternalizableAsXMLInterface;

/**
 * Glyph path.
 * <P>
 * A glyph path selects glyphs in a hierarchical tree through an indexing
 * mechanism (instead of a naming mechanism).
 * <DL>
 * <DT><B>Overview</B> : <DD> Glyph path.
 * <DT><B>Use</B> : <DD> A glyph path selects glyphs in a hierarchical tree
 *                        through an indexing mechanism (instead of a naming
 *                        mechanism).
 * </DL>
 */
public interface PathInterface extends ExternalizableAsXMLInterface {

  /** Version identifier.		     */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/PathInterface.java,v $ $revision$ $Date: 1999/03/17 14:05:33 $ Copyright 1998 Example Institute.";


  /**
    * Nil rank.  A path's root is ranked at zero.
    */
  public int getRank ();
  /**
   * Changing a rank does not reorder a parent's child list. Path sets the order only when a child
   * is added through addChild or merge.
   */
  public void setRank (int rank);

  /**
    * Add an operation to a glyph path.
    *
    * @param operation The operation to add.
    */
  public void addOperation (PathOperationInterface operation);

  /**
    * Get an operation by its index.
    * @param index The operation index.
    * @return The operation.
    */
  public PathOperationInterface getOperation (int index);

  /**
    * Number of operations.
    * @return The number of operations in a glyph path.
    */
  public int numberOfOperation ();

  /**
    * Child insertion.
    * @param child The child node to add.
    */
  public void addChild (PathInterface child);

  /**
    * Child insertion at a fixed index.
    * @param child The child node to insert.
    * @param index The position in the child list.
    */
  public void insertChild (PathInterface child, int index);

  /**
    * Get a glyph path child by its index.
    * @param index The child index.
    * @return The requested path node.
    */
  public PathInterface getChild (int index);

  /**
    * Number of direct child nodes of a glyph path.
    * @return The number of direct child nodes.
    */
  public int numberOfChildren ();

  /**
    * Accept a glyph path visitor.
    * @param visitor A glyph path visitor.
    * @param glyph The glyph (root of the selection) on which the path starts.
    * @param path A selection path (selected glyphs).
    * @see PathVisitorInterface
    * @see GlyphInterface
    * @see SelectionPathInterface
    */
  public void accept (PathVisitorInterface visitor,
                      GlyphInterface glyph,
                      SelectionPathInterface path);

  /**
    * Accept a glyph path visitor without selection path.
    * @param visitor A glyph path visitor.
    * @param glyph The glyph (root of the selection) on which the path starts.
    * @see PathVisitorInterface
    * @see GlyphInterface
    * @see SelectionPathInterface
    */
  public void accept (PathVisitorInterface visitor, GlyphInterface glyph);

  /**
   * Appends this node and all its descendants to the buffer, one line each, prefixed by the dotted
   * chain of ranks from the root.
   */
  public void internalToString (StringBuffer output, String prefix);

  /**
    * Add an operation to the leaves of a glyph path.
    * @param operation An operation (template).
    * @see PathOperationInterface
    */
  public void addOperationOnLeaves (PathOperationInterface operation);

  /**
    * Merge a glyph path with the current one.
    * @param path The second glyph path.
    */
  public void merge (PathInterface path);

}
