package syrinor.internal;

import syrinor.FacadeInterface;
import syrinor.box.GlyphInterface;
import syrinor.format.SonModificationStatus;
import syrinor.path.InsertGlyph;
import syrinor.path.MarkStable;
import syrinor.path.MarkUnstable;
import syrinor.path.RemoveGlyph;
import syrinor.path.ReplaceGlyph;
import syrinor.path.SelectionPath;
import syrinor.path.SelectionPathInterface;
import syrinor.path.TouchGlyph;

import java.util.Vector;

/**
 * The visitor that applies a path to the glyph structure of a facade: glyphs
 * are inserted, removed, replaced, touched or marked, and the branches they
 * change are marked dirty for the next formatting. The selection tree is kept
 * in step: the selection paths of the children after an inserted or removed
 * glyph follow their glyphs, and those of a removed glyph go with it. The
 * operations on selections are applied as well.
 */
public final class PathModificationVisitor extends PathVisitorAbstract {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/PathModificationVisitor.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct a visitor.
     *
     * @param facade the facade whose glyph structure this visitor changes.
     */
    public PathModificationVisitor(FacadeInterface facade) {
        super(facade);
    }

    /**
     * Insert the glyph, the selection paths of the children from its rank on
     * moving one rank up.
     */
    public void insertGlyph(InsertGlyph operation, GlyphInterface glyph,
                            SelectionPathInterface path) {
        shiftSelectionPaths(path, operation.getRank(), 1);
        insertGlyph(operation, glyph);
    }

    /**
     * Insert the glyph among the children and mark its branch dirty.
     */
    public void insertGlyph(InsertGlyph operation, GlyphInterface glyph) {
        glyph.insertChild(operation.getRank(), operation.getGlyph());
        operation.getGlyph().markAllBranchDirty(SonModificationStatus.EXPAND, getContext());
    }

    /**
     * Remove the child with its selection path, the selection paths of the
     * children after it moving one rank down.
     */
    public void removeGlyph(RemoveGlyph operation, GlyphInterface glyph,
                            SelectionPathInterface path) {
        int rank = operation.getRank();
        SelectionPathInterface removed = path.search(rank);

        if (removed != null) path.removeChild(removed);
        shiftSelectionPaths(path, rank + 1, -1);
        if (path.numberOfSelections() == 0 && path.numberOfChildren() == 0) addEmptyLeaf(path);
        removeGlyph(operation, glyph);
    }

    /**
     * Remove the child, its box going in the refresh zone, and mark the branch
     * dirty.
     */
    public void removeGlyph(RemoveGlyph operation, GlyphInterface glyph) {
        GlyphInterface child = glyph.getChild(operation.getRank());

        addToRefreshZone(child);
        // KILL tells the parent that this son goes away; the ancestors above see a shrink.
        child.markAllBranchDirty(SonModificationStatus.KILL, getContext());
        glyph.removeChild(operation.getRank());
    }

    /**
     * Replace the glyph; the selection paths inside it are dropped.
     */
    public void replaceGlyph(ReplaceGlyph operation, GlyphInterface glyph,
                             SelectionPathInterface path) {
        // The selections inside the old glyph do not apply to the new one; those of the glyph stay.
        for (int i = path.numberOfChildren() - 1; i >= 0; i--) {
            path.removeChild(path.getChild(i));
        }
        if (path.numberOfSelections() == 0) addEmptyLeaf(path);
        replaceGlyph(operation, glyph);
    }

    /**
     * Replace the glyph in its parent, its box going in the refresh zone, and mark
     * the branch of the new glyph dirty.
     */
    public void replaceGlyph(ReplaceGlyph operation, GlyphInterface glyph) {
        GlyphInterface parent = glyph.getParent();

        addToRefreshZone(glyph);
        parent.replaceChild(parent.indexOf(glyph), operation.getGlyph());
        operation.getGlyph().markAllBranchDirty(SonModificationStatus.EXPAND, getContext());
    }

    /**
     * Mark the branch of the glyph dirty.
     */
    public void touchGlyph(TouchGlyph operation, GlyphInterface glyph, SelectionPathInterface path) {
        touchGlyph(operation, glyph);
    }

    /**
     * Mark the branch of the glyph dirty.
     */
    public void touchGlyph(TouchGlyph operation, GlyphInterface glyph) {
        glyph.markAllBranchDirty(SonModificationStatus.EXPAND, getContext());
    }

    /**
     * As the form without selection path; the selection paths are kept.
     */
    public void markStable(MarkStable operation, GlyphInterface glyph, SelectionPathInterface path) {
        markStable(operation, glyph);
    }

    /**
     * The glyph leaves the unstable state: it is dirty again, and so is its
     * branch, so that the next formatting lays it out.
     */
    public void markStable(MarkStable operation, GlyphInterface glyph) {
        glyph.setDirty();
        glyph.markAllBranchDirty(SonModificationStatus.EXPAND, getContext());
    }

    /**
     * As the form without selection path; the selection paths are kept.
     */
    public void markUnstable(MarkUnstable operation, GlyphInterface glyph,
                             SelectionPathInterface path) {
        markUnstable(operation, glyph);
    }

    /**
     * Put the glyph in the unstable state.
     */
    public void markUnstable(MarkUnstable operation, GlyphInterface glyph) {
        glyph.setUnstable();
    }

    /**
     * Change by <code>delta</code> the rank of the selection paths of rank
     * <code>rank</code> and above. A selection path has no rank setter: each is
     * replaced by a copy of the new rank, which takes its selections and children.
     *
     * @param path the selection path whose children are shifted.
     * @param rank the first rank shifted.
     * @param delta the shift.
     */
    private final void shiftSelectionPaths(SelectionPathInterface path, int rank, int delta) {
        Vector shifted = new Vector();

        // The children are sorted by rank: the ones to shift are at the end.
        for (int i = path.numberOfChildren() - 1; i >= 0 && path.getChild(i).getRank() >= rank; i--) {
            shifted.addElement(path.getChild(i));
            path.removeChild(path.getChild(i));
        }
        for (int i = 0; i < shifted.size(); i++) {
            SelectionPathInterface old = (SelectionPathInterface) shifted.elementAt(i);
            SelectionPathInterface copy = new SelectionPath(old.getRank() + delta);

            for (int j = 0; j < old.numberOfSelections(); j++) copy.addSelection(old.getSelection(j));
            for (int j = 0; j < old.numberOfChildren(); j++) copy.addChild(old.getChild(j));
            path.addChild(copy);
            // A path created empty by this walk is cut afterwards: its copy must be as well.
            if (copy.numberOfSelections() == 0 && copy.numberOfChildren() == 0) addEmptyLeaf(copy);
        }
    }
}
