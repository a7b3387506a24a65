package syrinor.internal;

import syrinor.FacadeInterface;
import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.geometry.Rectangle;
import syrinor.path.ExtendSelection;
import syrinor.path.InverseSelection;
import syrinor.path.MarkGlyph;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPath;
import syrinor.path.SelectionPathInterface;
import syrinor.path.ShrinkSelection;
import syrinor.path.TouchSelection;

/**
 * The walk shared by the path visitors of a facade. A path is walked down the
 * glyph tree and the selection tree together: the child path of rank r leads
 * to the child r of the glyph and to the selection path of rank r, created
 * when missing. The selection paths created, and those a selection operation
 * leaves empty, are stacked as empty leaves, for the facade to cut them after
 * the walk. The operations on selections and the marks put the box of their
 * glyph, in the coordinates of the root, into the refresh zone.
 */
public abstract class PathVisitorAbstract implements PathVisitorInterface {
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/internal/PathVisitorAbstract.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * Construct a visitor. Only the facade is kept: it has neither context nor
     * resources yet.
     *
     * @param facade the facade whose paths this visitor walks.
     */
    protected PathVisitorAbstract(FacadeInterface facade) {
        _facade = facade;
        _emptyLeaves = new Stack();
        _refreshZone = new Rectangle();
        _box = new Rectangle();
    }

    /**
     * Take the context of the facade, which exists once the facade is built.
     */
    public void init() {
        _context = _facade.getContext();
    }

    /**
     * Start a walk: the refresh zone is emptied. The visible zone does not clip
     * the refresh zone, so that the zone of a glyph out of sight can be brought
     * into view.
     *
     * @param visibleZone the zone of the display, in the coordinates of the root.
     */
    public void setVisibleZone(Rectangle visibleZone) {
        _refreshZone.setBounds(0, 0, 0, 0);
    }

    /**
     * Return the selection paths that may be left empty by the walk.
     *
     * @return the stack of these selection paths.
     */
    public StackInterface getEmptyLeaves() {
        return _emptyLeaves;
    }

    /**
     * Return the zone to redisplay after the walk, in the coordinates of the root.
     *
     * @return the zone, empty when nothing was marked.
     */
    public Rectangle getRefreshZone() {
        return _refreshZone;
    }

    /**
     * Release what this visitor holds. It must not be used afterwards.
     */
    public void dispose() {
        _facade = null;
        _context = null;
        _emptyLeaves = null;
        _refreshZone = null;
        _box = null;
    }

    /**
     * Return the context of the facade.
     *
     * @return the context.
     */
    protected final ContextInterface getContext() {
        return _context;
    }

    /**
     * Return the facade.
     *
     * @return the facade.
     */
    protected final FacadeInterface getFacade() {
        return _facade;
    }

    ////////////////////////////////////////////////////////////////////////////
    // The walk.

    /**
     * Go down to the child glyph and the child selection path of the rank of the
     * child path, the selection path being created when missing, and walk the
     * child path there.
     */
    public void down(GlyphInterface glyph, SelectionPathInterface path, PathInterface child) {
        int rank = child.getRank();
        GlyphInterface childGlyph = glyph.getChild(rank);
        SelectionPathInterface childPath = path.search(rank);

        if (childPath == null) {
            childPath = new SelectionPath(rank);
            path.addChild(childPath);
            _emptyLeaves.push(childPath);
        }
        int offsetX = _offsetX;
        int offsetY = _offsetY;
        moveDown(glyph, childGlyph);
        child.accept(this, childGlyph, childPath);
        _offsetX = offsetX;
        _offsetY = offsetY;
    }

    /**
     * Go down to the child glyph of the rank of the child path and walk the child
     * path there.
     */
    public void down(GlyphInterface glyph, PathInterface child) {
        GlyphInterface childGlyph = glyph.getChild(child.getRank());
        int offsetX = _offsetX;
        int offsetY = _offsetY;
        moveDown(glyph, childGlyph);
        child.accept(this, childGlyph);
        _offsetX = offsetX;
        _offsetY = offsetY;
    }

    /**
     * Stack a selection path that may be left empty, to be cut after the walk.
     */
    public void addEmptyLeaf(SelectionPathInterface path) {
        _emptyLeaves.push(path);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Selections and marks.

    /**
     * Add the selection to the selection path of the glyph, and the glyph to the
     * refresh zone.
     */
    public void extendSelection(ExtendSelection operation, GlyphInterface glyph,
                                SelectionPathInterface path) {
        path.addSelection(operation.getSelection());
        addToRefreshZone(glyph);
    }

    /**
     * Without selection path, only put the glyph in the refresh zone.
     */
    public void extendSelection(ExtendSelection operation, GlyphInterface glyph) {
        addToRefreshZone(glyph);
    }

    /**
     * Remove the selection from the selection path of the glyph, and put the
     * glyph in the refresh zone.
     */
    public void shrinkSelection(ShrinkSelection operation, GlyphInterface glyph,
                                SelectionPathInterface path) {
        path.removeSelection(operation.getSelection(), this);
        addToRefreshZone(glyph);
    }

    /**
     * Without selection path, only put the glyph in the refresh zone.
     */
    public void shrinkSelection(ShrinkSelection operation, GlyphInterface glyph) {
        addToRefreshZone(glyph);
    }

    /**
     * Add the selection to the selection path of the glyph, or remove it if there,
     * and put the glyph in the refresh zone.
     */
    public void inverseSelection(InverseSelection operation, GlyphInterface glyph,
                                 SelectionPathInterface path) {
        path.inverseSelection(operation.getSelection(), this);
        addToRefreshZone(glyph);
    }

    /**
     * Without selection path, only put the glyph in the refresh zone.
     */
    public void inverseSelection(InverseSelection operation, GlyphInterface glyph) {
        addToRefreshZone(glyph);
    }

    /**
     * Put the glyph, whose selections changed, in the refresh zone.
     */
    public void touchSelection(TouchSelection operation, GlyphInterface glyph,
                               SelectionPathInterface path) {
        addToRefreshZone(glyph);
    }

    /**
     * Put the glyph, whose selections changed, in the refresh zone.
     */
    public void touchSelection(TouchSelection operation, GlyphInterface glyph) {
        addToRefreshZone(glyph);
    }

    /**
     * Put the glyph in the refresh zone.
     */
    public void markGlyph(MarkGlyph operation, GlyphInterface glyph, SelectionPathInterface path) {
        addToRefreshZone(glyph);
    }

    /**
     * Put the glyph in the refresh zone.
     */
    public void markGlyph(MarkGlyph operation, GlyphInterface glyph) {
        addToRefreshZone(glyph);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Zones.

    /**
     * Add the box of a glyph to the refresh zone. A glyph never formatted has
     * no box and adds nothing.
     *
     * @param glyph a glyph of the current walk, or a child of the current glyph.
     */
    protected final void addToRefreshZone(GlyphInterface glyph) {
        if (glyph.getSizeValue() == null) return;
        glyph.computeBoundingBox(_box);
        // The root's box is already in its own coordinates; any other box is in its parent's.
        if (glyph != _facade.getRootGlyph()) _box.translate(_offsetX, _offsetY);
        if (_refreshZone.isEmpty()) _refreshZone.setBounds(_box);
        else _refreshZone.setBounds(_refreshZone.union(_box));
    }

    /**
     * Move the offset of the current glyph to its child, as draw2D does: the
     * root draws its child at the upper left corner of the child's size, any
     * other glyph draws its children at its own origin.
     *
     * @param glyph the current glyph.
     * @param child its child.
     */
    private final void moveDown(GlyphInterface glyph, GlyphInterface child) {
        if (glyph == _facade.getRootGlyph()) {
            Dimension size = child.getSizeValue();
            _offsetX = (size == null) ? 0 : size.getUpperLeftX();
            _offsetY = (size == null) ? 0 : size.getUpperLeftY();
        } else {
            // The child may hang below glyphs the walk skips (a Paragraph's child is in a Line of
            // its Column, the Column sharing the Paragraph's origin): their origins count too.
            for (GlyphInterface p = child.getParent(); (p != glyph) && (p.getParent() != glyph);
                 p = p.getParent()) {
                _offsetX += p.getOriginX();
                _offsetY += p.getOriginY();
            }
            _offsetX += glyph.getOriginX();
            _offsetY += glyph.getOriginY();
        }
    }

    /**
     * The facade.
     */
    private FacadeInterface _facade;

    /**
     * The context of the facade, null until init.
     */
    private ContextInterface _context;

    /**
     * The selection paths that may be left empty.
     */
    private Stack _emptyLeaves;

    /**
     * The zone to redisplay.
     */
    private Rectangle _refreshZone;

    /**
     * Scratch box.
     */
    private Rectangle _box;

    /**
     * Offset from the coordinates of the parent of the current glyph to the
     * coordinates of the root.
     */
    private int _offsetX;

    /**
     * Idem for the ordinates.
     */
    private int _offsetY;
}
