package syrinor.internal;

import syrinor.box.GlyphInterface;
import syrinor.path.ExtendSelection;
import syrinor.path.InsertGlyph;
import syrinor.path.InverseSelection;
import syrinor.path.MarkGlyph;
import syrinor.path.MarkStable;
import syrinor.path.MarkUnstable;
import syrinor.path.PathInterface;
import syrinor.path.RemoveGlyph;
import syrinor.path.ReplaceGlyph;
import syrinor.path.SelectionPathInterface;
import syrinor.path.ShrinkSelection;
import syrinor.path.TouchGlyph;
import syrinor.path.TouchSelection;

/**
 * Visitor of the paths: each path operation calls the method of its own name,
 * with the glyph it applies to and, when the walk follows the selection paths
 * too, the selection path of this glyph.
 */
public interface PathVisitorInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/PathVisitorInterface.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Go down from a glyph to the child designated by a path.
     *
     * @param glyph the current glyph.
     * @param path the selection path of the current glyph.
     * @param child the path of the child.
     */
    public void down(GlyphInterface glyph, SelectionPathInterface path, PathInterface child);

    /**
     * Go down from a glyph to the child designated by a path.
     *
     * @param glyph the current glyph.
     * @param child the path of the child.
     */
    public void down(GlyphInterface glyph, PathInterface child);

    /**
     * Record a selection path that may be left empty, to be cut afterwards.
     *
     * @param path the selection path.
     */
    public void addEmptyLeaf(SelectionPathInterface path);

    /**
     * Operation to insert a glyph.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void insertGlyph(InsertGlyph operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to insert a glyph.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void insertGlyph(InsertGlyph operation, GlyphInterface glyph);

    /**
     * Operation to remove a glyph.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void removeGlyph(RemoveGlyph operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to remove a glyph.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void removeGlyph(RemoveGlyph operation, GlyphInterface glyph);

    /**
     * Operation to replace a glyph.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void replaceGlyph(ReplaceGlyph operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to replace a glyph.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void replaceGlyph(ReplaceGlyph operation, GlyphInterface glyph);

    /**
     * Operation to mark a glyph as modified.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void touchGlyph(TouchGlyph operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to mark a glyph as modified.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void touchGlyph(TouchGlyph operation, GlyphInterface glyph);

    /**
     * Operation to mark a glyph.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void markGlyph(MarkGlyph operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to mark a glyph.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void markGlyph(MarkGlyph operation, GlyphInterface glyph);

    /**
     * Operation to mark a glyph as stable.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void markStable(MarkStable operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to mark a glyph as stable.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void markStable(MarkStable operation, GlyphInterface glyph);

    /**
     * Operation to mark a glyph as unstable.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void markUnstable(MarkUnstable operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to mark a glyph as unstable.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void markUnstable(MarkUnstable operation, GlyphInterface glyph);

    /**
     * Operation to extend a selection.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void extendSelection(ExtendSelection operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to extend a selection.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void extendSelection(ExtendSelection operation, GlyphInterface glyph);

    /**
     * Operation to inverse a selection.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void inverseSelection(InverseSelection operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to inverse a selection.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void inverseSelection(InverseSelection operation, GlyphInterface glyph);

    /**
     * Operation to shrink a selection.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void shrinkSelection(ShrinkSelection operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to shrink a selection.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void shrinkSelection(ShrinkSelection operation, GlyphInterface glyph);

    /**
     * Operation to mark a selection as modified.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     * @param path the selection path of this glyph.
     */
    public void touchSelection(TouchSelection operation, GlyphInterface glyph, SelectionPathInterface path);

    /**
     * Operation to mark a selection as modified.
     *
     * @param operation the operation.
     * @param glyph the glyph it applies to.
     */
    public void touchSelection(TouchSelection operation, GlyphInterface glyph);
}
