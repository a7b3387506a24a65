package syrinor.box;

import syrinor.Facade;
import syrinor.FacadeInterface;
import syrinor.InteractiveFacade;
import syrinor.error.DefaultErrorHandler;
import syrinor.error.ErrorHandlerInterface;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.error.Warning;
import syrinor.format.ActionNewLine;
import syrinor.format.ComputedValueInterface;
import syrinor.format.FormatStatusClean;
import syrinor.format.FormatStatusDirty;
import syrinor.format.FormatStatusInterface;
import syrinor.format.FormatStatusNew;
import syrinor.format.FormatStatusProceed;
import syrinor.format.FormatStatusUnstable;
import syrinor.format.ModificationInterface;
import syrinor.format.ModificationStatus;
import syrinor.format.NoModification;
import syrinor.format.SonModificationStatus;
import syrinor.format.StopFormattingSonsException;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.BooleanWrapper;
import syrinor.internal.ContextInterface;
import syrinor.internal.Cursor;
import syrinor.internal.Direction;
import syrinor.path.LinearPath;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.selection.DefaultHighlighter;
import syrinor.selection.HighlighterInterface;

import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Writer;

/**
 * Base of the glyphs of the box tree. It keeps the parent link, the origin, the format status,
 * the last modification, the single dependent and the cursor, and gives the leaf behaviour of a
 * glyph: no children, no layout action, errors passed to the parent (to the facade at the root).
 * The size is kept by the subclasses. No method here is final.
 */
public abstract class Glyph extends GlyphInterface {

    /**
     * Version identifier of the class.
     */
    public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Glyph.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

    /**
     * The parent, null while this glyph is not in a tree.
     */
    private GlyphInterface _parent = null;

    /**
     * The origin abscissa, in the coordinates of the parent.
     */
    private int _originX = 0;

    /**
     * The origin ordinate, in the coordinates of the parent.
     */
    private int _originY = 0;

    /**
     * The format status; a glyph starts New.
     */
    private FormatStatusInterface _status = FormatStatusNew.INSTANCE;

    /**
     * The modification recorded since the last refresh; never null.
     */
    private ModificationInterface _modification = NoModification.INSTANCE;

    /**
     * The only computed value that depends on this glyph, or null.
     */
    private ComputedValueInterface _dependent = null;

    /**
     * The cursor shown over this glyph, or null for the default one.
     */
    private Cursor _cursor = null;

    /**
     * Construct a glyph: no parent, origin 0/0, status New, no modification.
     */
    protected Glyph() {
    }

    /**
     * The copy has no parent, no dependent, no modification and the status New, so it can be
     * put in a tree and formatted on its own.
     */
    public Object clone() throws CloneNotSupportedException {
        Glyph copy = (Glyph) super.clone();
        copy._parent = null;
        copy._status = FormatStatusNew.INSTANCE;
        copy._modification = NoModification.INSTANCE;
        copy._dependent = null;
        return copy;
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Tree
    //

    /**
     * Returns the parent, or null.
     */
    public GlyphInterface getParent() {
        return _parent;
    }

    /**
     * Sets the parent.
     */
    protected void setParent(GlyphInterface parent) {
        _parent = parent;
    }

    /**
     * Forgets the parent.
     */
    protected void clearParent() {
        _parent = null;
    }

    /**
     * A leaf has no child: reports a GlyphNotCompositeError and returns null.
     */
    public GlyphInterface getChild(int index) {
        report(new GlyphNotCompositeError(this));
        return null;
    }

    /**
     * Appends a child, through insertChild.
     */
    public void addChild(GlyphInterface child) {
        insertChild(numberOfChildren(), child);
    }

    /**
     * A leaf has no child: reports a GlyphNotCompositeError.
     */
    public void insertChild(int index, GlyphInterface child) {
        report(new GlyphNotCompositeError(this));
    }

    /**
     * A leaf has no child: reports a GlyphNotCompositeError.
     */
    public void replaceChild(int index, GlyphInterface child) {
        report(new GlyphNotCompositeError(this));
    }

    /**
     * Removes the last child, through removeChild(int).
     */
    public void removeChild() {
        removeChild(numberOfChildren() - 1);
    }

    /**
     * A leaf has no child: reports a GlyphNotCompositeError.
     */
    public void removeChild(int index) {
        report(new GlyphNotCompositeError(this));
    }

    /**
     * Returns the first index of the given glyph among the children, or -1.
     */
    public int indexOf(GlyphInterface glyph) {
        int count = numberOfChildren();
        for (int i = 0; i < count; i++) {
            if (getChild(i) == glyph) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A leaf has no child.
     */
    public int numberOfChildren() {
        return 0;
    }

    /**
     * Puts the rank of the given child in front of the path built so far, and goes on with the
     * parent. The root ends the recursion.
     */
    protected PathInterface computePathTo(GlyphInterface child, PathInterface childPath) {
        PathInterface path = new LinearPath(indexOf(child));
        if (childPath != null) {
            path.addChild(childPath);
        }
        return getParent().computePathTo(this, path);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Interaction
    //

    /**
     * Asks the facade to redisplay at once. It is not passed to the parent: a
     * decorated glyph (a Paragraph) passes refresh down to its component, which
     * would pass it up again.
     */
    protected void refresh() {
        FacadeInterface facade = getFacade();
        if (facade instanceof Facade) {
            ((Facade) facade).refresh(0);
        }
    }

    /**
     * The highlighter is the default one, whatever the selection.
     */
    public HighlighterInterface getHighlighter(SelectionPathInterface selection) {
        return DefaultHighlighter.INSTANCE;
    }

    /**
     * Returns the selection path of the child of the given rank, or null.
     */
    protected SelectionPathInterface zoomInSelection(SelectionPathInterface selection, int rank) {
        return (selection == null) ? null : selection.search(rank);
    }

    /**
     * A glyph is a final target of the selection unless a subclass says otherwise.
     */
    protected boolean isFinalTarget() {
        return true;
    }

    /**
     * The mouse event is not consumed here.
     */
    public boolean redispatchEvent(InteractiveFacade facade, int id, MouseEvent event, Point p) {
        return false;
    }

    /**
     * Returns the cursor, null for the default one.
     */
    public Cursor getCursor() {
        return _cursor;
    }

    /**
     * Sets the cursor.
     */
    protected void setCursor(Cursor cursor) {
        _cursor = cursor;
    }

    /**
     * Returns the facade of the parent, or null without a parent.
     */
    public FacadeInterface getFacade() {
        return (_parent == null) ? null : _parent.getFacade();
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Layout actions
    //

    /**
     * Does not accept the action None.
     */
    public boolean isActionNoneComplient() {
        return false;
    }

    /**
     * Does not accept the action NewLine.
     */
    public boolean isActionNewLineComplient(ActionNewLine action) {
        return false;
    }

    /**
     * Does not accept the action Shrink.
     */
    public boolean isActionShrinkComplient() {
        return false;
    }

    /**
     * Does not accept the action Shrink for its children.
     */
    public boolean isActionShrinkSonComplient() {
        return false;
    }

    /**
     * Never executed, since isActionNewLineComplient is false.
     */
    public void executeActionNewLine(GlyphInterface son) throws StopFormattingSonsException {
        report(new ShouldNotBeCalledError());
    }

    /**
     * Never executed, since isActionShrinkComplient is false.
     */
    public void executeActionShrink() throws StopFormattingSonsException {
        report(new ShouldNotBeCalledError());
    }

    /**
     * Never executed, since isActionShrinkSonComplient is false.
     */
    public void executeActionShrinkSon() {
        report(new ShouldNotBeCalledError());
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Origin
    //

    /**
     * Returns the origin abscissa, in the coordinates of the parent.
     */
    public int getOriginX() {
        return _originX;
    }

    /**
     * Returns the origin ordinate, in the coordinates of the parent.
     */
    public int getOriginY() {
        return _originY;
    }

    /**
     * Sets the origin, without recording anything.
     */
    public void setOrigin(int x, int y) {
        _originX = x;
        _originY = y;
    }

    /**
     * Sets the origin; when it changes, the old origin is recorded in the modification, taken
     * from the pool of the context when none is pending. A new glyph (just put in the tree) had
     * no place before: the new origin is recorded, so that its zone is refreshed too.
     */
    public void resetOrigin(int x, int y, ContextInterface context) {
        boolean isNew = isNew();
        if ((x != _originX) || (y != _originY) || isNew) {
            ModificationInterface modification = getModification();
            if (!modification.isModified()) {
                modification = context.newModification();
                setModification(modification);
            }
            if (modification.isOriginModified()) {
                // keep the first recorded origin until the next refresh
            } else if (isNew) {
                modification.setOrigin(x, y);
            } else {
                modification.setOrigin(_originX, _originY);
            }
            _originX = x;
            _originY = y;
        }
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Format status
    //

    /**
     * Returns true if this glyph is clean.
     */
    public boolean isClean() {
        return _status.isClean();
    }

    /**
     * Returns true if this glyph is dirty (a new glyph is dirty too).
     */
    public boolean isDirty() {
        return _status.isDirty();
    }

    /**
     * Returns true if this glyph is new.
     */
    public boolean isNew() {
        return _status.isNew();
    }

    /**
     * Returns true while the formatting of this glyph goes on.
     */
    public boolean isProceed() {
        return _status.isProceed();
    }

    /**
     * Returns true if this glyph did not meet its constraints.
     */
    public boolean isUnstable() {
        return _status.isUnstable();
    }

    /**
     * Marks this glyph clean.
     */
    public void setClean() {
        _status = FormatStatusClean.INSTANCE;
    }

    /**
     * Marks this glyph proceeding, with a fresh status holding its own estimation.
     */
    public void setProceed() {
        _status = new FormatStatusProceed();
    }

    /**
     * Marks this glyph dirty.
     */
    public void setDirty() {
        _status = FormatStatusDirty.INSTANCE;
    }

    /**
     * Marks this glyph new.
     */
    public void setNew() {
        _status = FormatStatusNew.INSTANCE;
    }

    /**
     * Marks this glyph unstable.
     */
    public void setUnstable() {
        _status = FormatStatusUnstable.INSTANCE;
    }

    /**
     * Returns the estimated size given by the status: the size when clean, the estimation
     * while proceeding.
     */
    public Dimension getSizeEstimation() {
        return _status.getEstimatedSize(this);
    }

    /**
     * Sets the estimated size; the glyph must be proceeding.
     */
    protected void setSizeEstimation(Dimension estimated) {
        _status.setEstimatedSize(estimated);
    }

    /**
     * Adds the given height to the estimation, the glyph being made proceeding first if it is
     * not, and says whether enough height has been added to show it again.
     */
    public boolean improveEstimatedHeightAndCheckAwake(int estimatedHeight) {
        if (!isProceed()) {
            setProceed();
        }
        return _status.improveEstimatedHeightAndCheckAwake(estimatedHeight);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Size
    //

    /**
     * Returns the size, computing it first when there is none.
     */
    public Dimension getSize() {
        Dimension size = getSizeValue();
        if (size == null) {
            update();
            size = getSizeValue();
        }
        return size;
    }

    /**
     * Returns the size after an eager update.
     */
    protected Dimension getEagerSize() {
        updateEager();
        return getSizeValue();
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Geometry
    //

    /**
     * Sets the rectangle to the box of the given size at the given origin. Without a size, the
     * box is empty at the origin.
     */
    private static void setBox(Rectangle box, int x, int y, Dimension size) {
        if (size == null) {
            box.setBounds(x, y, 0, 0);
        } else {
            box.setBounds(x - size.getUpperLeftX(), y - size.getUpperLeftY(),
                          size.getWidth(), size.getHeight());
        }
    }

    /**
     * Computes the bounding box, moved by the given transformer.
     */
    protected void computeBoundingBox(Rectangle boundingBox, Transformer t) {
        setBox(boundingBox, t.applyToX(getOriginX()), t.applyToY(getOriginY()), getSizeValue());
    }

    /**
     * Computes the bounding box, in the coordinates of the parent.
     */
    public void computeBoundingBox(Rectangle boundingBox) {
        setBox(boundingBox, getOriginX(), getOriginY(), getSizeValue());
    }

    /**
     * Computes the box of the given size at the given origin, in the coordinates of the parent.
     */
    public void computeOldBoundingBox(Rectangle boundingBox, int oldOriginX, int oldOriginY,
                                      Dimension oldSize) {
        setBox(boundingBox, oldOriginX, oldOriginY, oldSize);
    }

    /**
     * Computes the estimated bounding box, moved by the given transformer.
     */
    protected void computeEstimatedBoundingBox(Rectangle boundingBox, Transformer t) {
        setBox(boundingBox, t.applyToX(getOriginX()), t.applyToY(getOriginY()),
               getSizeEstimation());
    }

    /**
     * Computes the estimated bounding box, in the coordinates of the parent.
     */
    protected void computeEstimatedBoundingBox(Rectangle boundingBox) {
        setBox(boundingBox, getOriginX(), getOriginY(), getSizeEstimation());
    }

    /**
     * Says where the box of the given size at the origin lies against the zone: NORTH wholly
     * above, SOUTH wholly below, EAST_WEST beside it (overlapping it vertically only), CENTER
     * across it. Boxes that only touch the zone are outside.
     */
    private Direction where(Dimension size, Rectangle zone) {
        int left = getOriginX();
        int top = getOriginY();
        int width = 0;
        int height = 0;
        if (size != null) {
            left -= size.getUpperLeftX();
            top -= size.getUpperLeftY();
            width = size.getWidth();
            height = size.getHeight();
        }
        if (top + height <= zone.getY()) {
            return Direction.NORTH;
        }
        if (top >= zone.getY() + zone.getHeight()) {
            return Direction.SOUTH;
        }
        if ((left + width <= zone.getX()) || (left >= zone.getX() + zone.getWidth())) {
            return Direction.EAST_WEST;
        }
        return Direction.CENTER;
    }

    /**
     * Says where the bounding box lies against the checking zone, given in the coordinates of
     * the parent. Neither rectangle is changed.
     */
    protected Direction checkRefreshZone(Rectangle checkingZone, Rectangle refreshZone) {
        return where(getSizeValue(), checkingZone);
    }

    /**
     * Same as checkRefreshZone with the estimated bounding box.
     */
    protected Direction checkRefreshZoneAgainstEstimation(Rectangle checkingZone,
                                                          Rectangle refreshZone) {
        return where(getSizeEstimation(), checkingZone);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Modification
    //

    /**
     * Returns the last modification; NoModification.INSTANCE when there is none.
     */
    protected ModificationInterface getModification() {
        return _modification;
    }

    /**
     * Sets the last modification.
     */
    protected void setModification(ModificationInterface modification) {
        _modification = modification;
    }

    /**
     * Walks from this glyph up towards the root. Each visited glyph that is clean becomes dirty,
     * and it gets a SON modification unless it already holds one. The walk stops at the root or
     * at the first ancestor whose sonModified returns false.
     */
    public void markAllBranchDirty(SonModificationStatus status, ContextInterface context) {
        boolean again = true;

        GlyphInterface gi = this;
        GlyphInterface parent;
        SonModificationStatus sonModificationStatus = status;

        while (again) {
            if (gi.isClean()) {
                gi.setDirty();

                if (!gi.getModification().isModified()) {
                    gi.setModification(context.newModification(ModificationStatus.SON));
                }
            }

            parent = gi;
            gi = gi.getParent();

            again = gi != null && gi.sonModified(parent, sonModificationStatus, context);

            // Every ancestor above the direct parent sees SHRINK instead of KILL.
            if (sonModificationStatus == SonModificationStatus.KILL) {
                sonModificationStatus = SonModificationStatus.SHRINK;
            }
        }
    }

    /**
     * Adds the zone to the refresh zone. The flag is true while the refresh zone holds nothing
     * yet: the zone then replaces it, and the flag becomes false.
     */
    private static void addToRefreshZone(Rectangle zone, Rectangle refreshZone,
                                         BooleanWrapper empty) {
        if (empty.isTrue()) {
            refreshZone.setBounds(zone);
            empty.setFalse();
        } else {
            refreshZone.setBounds(refreshZone.union(zone));
        }
    }

    /**
     * Collects into newZone the zones changed by the modifications of this glyph and of the
     * glyphs below, then cleans these modifications.
     * <ul>
     * <li>a moved or resized glyph, or a new one (see resetOrigin), adds its old and new
     * bounding boxes;</li>
     * <li>a leaf modified otherwise adds its bounding box;</li>
     * <li>a composite whose son is modified goes down into its modified children; when none of
     * them is modified (a child removed, or replaced without being placed again), it adds its
     * own bounding box.</li>
     * </ul>
     * The zones are in the coordinates of the parent of this glyph; visibleZone and newZone are
     * moved by doTranslate/undoTranslate while going down. workZone is a scratch rectangle. The
     * flag is true while newZone holds nothing yet (the facade sets it before the walk); if it
     * is still true at the top, newZone is emptied to 0/0.
     */
    public void cleanModificationAndUpdateRefreshZone(Rectangle visibleZone,
                                                      Rectangle newZone,
                                                      BooleanWrapper empty,
                                                      Rectangle workZone,
                                                      ContextInterface context) {
        ModificationInterface modification = getModification();

        if (modification.isOriginModified() || modification.isSizeModified()) {
            Point origin = modification.getOrigin();
            Dimension size = modification.getSize();
            computeOldBoundingBox(workZone,
                                  (origin == null) ? getOriginX() : origin.getX(),
                                  (origin == null) ? getOriginY() : origin.getY(),
                                  (size == null) ? getSizeValue() : size);
            addToRefreshZone(workZone, newZone, empty);
            computeBoundingBox(workZone);
            addToRefreshZone(workZone, newZone, empty);
            cleanModification(context);
        } else if (modification.isModified()) {
            boolean found = false;
            // Only a son modification sends the walk down; any other leaves found false.
            int count = modification.isSonModified() ? numberOfChildren() : 0;
            if (count > 0) {
                doTranslate(visibleZone);
                doTranslate(newZone);
                for (int i = 0; i < count; i++) {
                    GlyphInterface child = getChild(i);
                    if ((child != null) && child.getModification().isModified()) {
                        found = true;
                        child.cleanModificationAndUpdateRefreshZone(visibleZone, newZone, empty,
                                                                    workZone, context);
                    }
                }
                undoTranslate(newZone);
                undoTranslate(visibleZone);
            }
            if (!found) {
                computeBoundingBox(workZone);
                addToRefreshZone(workZone, newZone, empty);
            }
            modification.dispose(context);
            setModification(NoModification.INSTANCE);
        }

        if ((getParent() == null) && empty.isTrue()) {
            newZone.setBounds(0, 0, 0, 0);
        }
    }

    /**
     * Gives the modification of this glyph and of all the glyphs below back to the context.
     */
    protected void cleanModification(ContextInterface context) {
        _modification.dispose(context);
        _modification = NoModification.INSTANCE;
        int count = numberOfChildren();
        for (int i = 0; i < count; i++) {
            GlyphInterface child = getChild(i);
            if (child != null) {
                child.cleanModification(context);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Computed value (one dependent, as format/Value)
    //

    /**
     * Sets the dependent, replacing the previous one.
     */
    public void addDependent(ComputedValueInterface dependent) {
        _dependent = dependent;
    }

    /**
     * Returns the dependent, or null.
     */
    public ComputedValueInterface getDependent() {
        return _dependent;
    }

    /**
     * Forgets the dependent.
     */
    public void removeDependent() {
        _dependent = null;
    }

    /**
     * Tells the dependent, if any, to update.
     */
    public void notifyChange() {
        if (_dependent != null) {
            _dependent.update();
        }
    }

    /**
     * Tells the dependent, if any, to update eagerly.
     */
    public void notifyEagerChange() {
        if (_dependent != null) {
            _dependent.updateEager();
        }
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Errors
    //

    /**
     * Passes the error to the next handler (the parent, or the facade at the root), or else to
     * the default error handler.
     */
    public void report(syrinor.error.Error e) {
        if (canHandleError()) {
            handleError(e);
        } else if (hasNextErrorHandler()) {
            getNextErrorHandler().report(e);
        } else if (DefaultErrorHandler.DEFAULT != null) {
            DefaultErrorHandler.DEFAULT.report(e);
        } else {
            DefaultErrorHandler.INSTANCE.report(e);
        }
    }

    /**
     * Lets the error call this handler back.
     */
    public void handleError(syrinor.error.Error e) {
        e.managedBy(this);
    }

    /**
     * True when there is a parent or a facade.
     */
    public boolean hasNextErrorHandler() {
        return getNextErrorHandler() != null;
    }

    /**
     * Returns the parent, or the facade when there is no parent.
     */
    public ErrorHandlerInterface getNextErrorHandler() {
        return (_parent != null) ? (ErrorHandlerInterface) _parent : getFacade();
    }

    /**
     * A glyph never handles an error itself.
     */
    public boolean canHandleError() {
        return false;
    }

    /**
     * Never called, since canHandleError is false.
     */
    public void manageFatalError(syrinor.error.Error e) {
        throw new ShouldNotBeCalledError();
    }

    /**
     * Never called, since canHandleError is false.
     */
    public void manageWarning(Warning warning) {
        throw new ShouldNotBeCalledError();
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    XML output
    //

    /**
     * Writes the XML declaration, then the state with indentation.
     */
    public void writeAsXML(Writer writer) throws IOException {
        writer.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        writeState(writer, "");
    }

    /**
     * Writes the element named getName(), with the intrinsic state as attributes and the
     * extrinsic state as content.
     */
    public void writeState(Writer writer, String indent) throws IOException {
        writeElement(writer, indent);
    }

    /**
     * The body of writeState, which subclasses of a class writing another form call too. A
     * null indent gives compact output on one line.
     */
    protected final void writeElement(Writer writer, String indent) throws IOException {
        if (indent != null) {
            writer.write(indent);
        }
        writer.write("<" + getName());
        writeIntrinsicState(writer);
        if (writeExtrinsicState(writer, (indent == null) ? null : indent + "  ")) {
            if (indent != null) {
                writer.write(indent);
            }
            writer.write("</" + getName() + ">");
        } else {
            writer.write("/>");
        }
        if (indent != null) {
            writer.write("\n");
        }
    }

    /**
     * Writes no attribute.
     */
    protected void writeIntrinsicState(Writer writer) throws IOException {
    }

    /**
     * A leaf writes no content and returns false.
     */
    protected boolean writeExtrinsicState(Writer writer, String indent) throws IOException {
        return false;
    }

    /**
     * Writes nothing. Public, since the facade calls it on the root glyph.
     */
    public void writeXHTMLState(Writer writer, String indent) throws IOException {
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Debug
    //

    /**
     * Returns the origin, the size and the status.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append('(').append(_originX).append(',').append(_originY).append(") ");
        buffer.append(getSizeValue()).append(' ').append(_status);
        return buffer.toString();
    }
}
