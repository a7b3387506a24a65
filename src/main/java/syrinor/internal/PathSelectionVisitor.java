package syrinor.internal;

import syrinor.FacadeInterface;
import syrinor.box.GlyphInterface;
import syrinor.path.InsertGlyph;
import syrinor.path.MarkStable;
import syrinor.path.MarkUnstable;
import syrinor.path.NotSupportedOperationError;
import syrinor.path.RemoveGlyph;
import syrinor.path.ReplaceGlyph;
import syrinor.path.SelectionPathInterface;
import syrinor.path.TouchGlyph;

/**
 * The visitor that applies a path to the selections of a facade only: the
 * selections are extended, shrunk, inverted or touched, and the glyphs marked,
 * with their boxes in the refresh zone. The glyph structure is left as it is:
 * an operation on it is reported as not supported.
 */
public final class PathSelectionVisitor extends PathVisitorAbstract {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/PathSelectionVisitor.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct a visitor.
     *
     * @param facade the facade whose selections this visitor changes.
     */
    public PathSelectionVisitor(FacadeInterface facade) {
        super(facade);
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void insertGlyph(InsertGlyph operation, GlyphInterface glyph,
                            SelectionPathInterface path) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void insertGlyph(InsertGlyph operation, GlyphInterface glyph) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void removeGlyph(RemoveGlyph operation, GlyphInterface glyph,
                            SelectionPathInterface path) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void removeGlyph(RemoveGlyph operation, GlyphInterface glyph) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void replaceGlyph(ReplaceGlyph operation, GlyphInterface glyph,
                             SelectionPathInterface path) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void replaceGlyph(ReplaceGlyph operation, GlyphInterface glyph) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void touchGlyph(TouchGlyph operation, GlyphInterface glyph, SelectionPathInterface path) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void touchGlyph(TouchGlyph operation, GlyphInterface glyph) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void markStable(MarkStable operation, GlyphInterface glyph, SelectionPathInterface path) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void markStable(MarkStable operation, GlyphInterface glyph) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void markUnstable(MarkUnstable operation, GlyphInterface glyph,
                             SelectionPathInterface path) {
        getFacade().report(new NotSupportedOperationError(operation));
    }

    /**
     * Not supported: the selection visitor leaves the glyph structure as it is.
     */
    public void markUnstable(MarkUnstable operation, GlyphInterface glyph) {
        getFacade().report(new NotSupportedOperationError(operation));
    }
}
