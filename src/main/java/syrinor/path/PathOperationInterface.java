package syrinor.path;

import syrinor.box.GlyphInterface;
import syrinor.internal.PathVisitorInterface;
import syrinor.io.ExternalizableInterface;

/**
 * Glyph path operation.
 * <P>
 * An abstract data type that hides the accept internals on a glyph path
 * operation.
 * <DL>
 * <DT><B>Overview</B> : <DD> Glyph path operation.
 * <DT><B>Use</B> : <DD> An abstract data type that hides the accept internals
 *                        on a glyph path operation.
 * </DL>
 */
public interface PathOperationInterface extends Cloneable, ExternalizableInterface {

  /** Version identifier.		     */
  public static final String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/path/PathOperationInterface.java,v $ $revision$ $Date: 1998/11/23 14:51:59 $ Copyright 1998 Example Institute.";

  /**
    * Duplication of a PathOperation.
    * @return A brand new operation.
    */
  public Object clone ();

  /**
    * Open a door in a glyph path visitor.
    * @param visitor A visitor of a glyph tree.
    * @param path A selection path (to the current glyph).
    */
  public void accept (PathVisitorInterface visitor,
                      GlyphInterface glyph,
                      SelectionPathInterface path);

  /**
    * Open a door in a glyph path visitor without selection path.
    * @param visitor A visitor of a glyph tree.
    */
  public void accept (PathVisitorInterface visitor,
                      GlyphInterface glyph);
}
