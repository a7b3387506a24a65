/*
 * Wraps a single component glyph and forwards almost every geometry, formatting, state, drawing
 * and event call to it, while keeping its own link to a parent glyph. Calls that concern the tree
 * above go through that parent: change notices, error reports, the facade, size estimation and
 * path building. Subclasses store the component through getComponent and setComponent, and every
 * delegating method reads it fresh on each call. markAllBranchDirty walks upward from the
 * decorator, flagging clean glyphs as dirty until an ancestor stops the walk. XML and XHTML
 * writers emit the decorator's element and nest the component's output inside it.
 */
package syrinor.box;

import syrinor.FacadeInterface;
import syrinor.InteractiveFacade;
import syrinor.error.DefaultErrorHandler;
import syrinor.error.ErrorHandlerInterface;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.error.Warning;
import syrinor.format.ActionNewLine;
import syrinor.format.AlternativeInterface;
import syrinor.format.ComputedValueInterface;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.ModificationInterface;
import syrinor.format.ModificationStatus;
import syrinor.format.SonModificationStatus;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.BooleanWrapper;
import syrinor.internal.ContextInterface;
import syrinor.internal.Cursor;
import syrinor.internal.Direction;
import syrinor.internal.PairGlyphPath;
import syrinor.path.LinearPath;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.DefaultHighlighter;
import syrinor.selection.HighlighterInterface;

import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Writer;

abstract public class DecoratedGlyphAbstract extends GlyphInterface implements ErrorHandlerInterface {
    static public final String VERSION_ID = "@(#) $Source: /net/cvshost/CVSROOT/syrinor/java/box/DecoratedGlyphAbstract.java,v $ $revision$ $Date: 2001/03/23 14:58:11 $ Copyright 1998 Example Institute.";

    /**
     * Return the glyph decorated.
     */
    abstract protected GlyphInterface getComponent();
    /**
     * Almost every method below calls straight into the result of getComponent, so a decorator in
     * use needs a component set; the XML and XHTML writers treat NullGlyph.INSTANCE as having no
     * component.
     */
    abstract protected void setComponent(GlyphInterface gi);

    protected DecoratedGlyphAbstract() {
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    role VirtualParent
    //

    private GlyphInterface _parent = null;

    /**
     * The parent is stored here rather than taken from the component, and it serves as the next
     * error handler and the receiver of notifyChange, getFacade and size-estimation calls; it
     * stays null until setParent is called.
     */
    final public GlyphInterface getParent() {
        return _parent;
    }

    final protected void setParent(GlyphInterface gi) {
        _parent = gi;
    }

    final protected void clearParent() {
        _parent = null;
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    role VirtualChild
    //
    // Delegate.

    public GlyphInterface getChild(int i) {
        // The decorator exposes the component's children as its own, so index i refers to the
        // component's list, while indexOf and computePathTo treat the component itself as the only
        // child.
        return getComponent().getChild(i);
    }

    final public void addChild(GlyphInterface gi) {
        // Appends by inserting at the current child count, so an override of insertChild or
        // numberOfChildren in a subclass also changes how addChild behaves.
        insertChild(numberOfChildren(), gi);
    }

    public void insertChild(int i, GlyphInterface gi) {
        getComponent().insertChild(i, gi);
    }

    public void replaceChild(int i, GlyphInterface gi) {
        getComponent().replaceChild(i, gi);
    }

    // Removes the last child.
    final public void removeChild() {
        removeChild(numberOfChildren() - 1);
    }

    public void removeChild(int i) {
        getComponent().removeChild(i);
    }

    /**
     * Only the wrapped component is recognised, at index 0; any other glyph, including the
     * component's own children, gives -1.
     */
    public int indexOf(GlyphInterface gi) {
        // Find the gi between its components.
        if (getComponent() == gi) {
                return 0;
        } else {
            return -1;
        }
    }

    protected PathInterface computePathTo(GlyphInterface gi, PathInterface pi) {
        // Builds one path step from the component's index and appends the caller's sub-path when
        // there is one, then asks the parent to add the steps above it. Example: the component
        // asks with sub-path P, and the result is the parent's path, then step 0, then P. A parent
        // is required here.
        PathInterface path = new LinearPath(indexOf(gi));
        
        if (pi != null) {
            path.addChild(pi);
        }
        
        return getParent().computePathTo(this, path);
    }

    public int numberOfChildren() {
        return getComponent().numberOfChildren();
    }

    final public void notifyChange() {
        // Change notices only travel upward; a decorator with no parent drops them.
        if (_parent != null) {
            _parent.notifyChange();
        }
    }

    final public void notifyEagerChange() {
        if (_parent != null) {
            _parent.notifyEagerChange();
        }
    }

    // Delegates.

    final public ComputedValueInterface getDependent() {
        // Dependents are registered on the component, so the decorator holds none of its own.
        return getComponent().getDependent();
    }

    final public void addDependent(ComputedValueInterface cvi) {
        getComponent().addDependent(cvi);
    }

    final public void removeDependent() {
        getComponent().removeDependent();
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                     role ErrorHandlerInterface
    //

    final public void report(syrinor.error.Error e) {
        // canHandleError is always false, so the first branch is never taken. An error goes to the
        // parent when there is one, otherwise to DefaultErrorHandler.DEFAULT if it is set, and to
        // DefaultErrorHandler.INSTANCE as the last resort.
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

    final public void handleError(syrinor.error.Error e) {
        // Gives the error this object to dispatch on; report never calls it because canHandleError
        // returns false.
        e.managedBy(this);
    }

    public boolean hasNextErrorHandler() {
        // The next handler is the parent glyph, so errors climb the glyph tree until some ancestor
        // accepts them.
        return _parent != null;
    }

    public ErrorHandlerInterface getNextErrorHandler() {
        return _parent;
    }

    /**
     * A decorator never accepts errors itself (canHandleError is false), so its manage methods
     * throw instead of handling anything.
     */
    final public void manageFatalError(syrinor.error.Error e) {
        // Should not be called.
        throw new ShouldNotBeCalledError();
    }

    final public void manageWarning(Warning warning) {
        throw new ShouldNotBeCalledError();
    }

    final public boolean canHandleError() {
        return false;
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                     role Dimension2DInterface
    //

    public int getOriginX() {
        // Position and size are the component's, with no margin added, so moving or resizing the
        // decorator moves or resizes the component.
        return getComponent().getOriginX();
    }

    public int getOriginY() {
        return getComponent().getOriginY();
    }

    // Delegates.

    public void setOrigin(int x, int y) {
        getComponent().setOrigin(x, y);
    }

    public void resetOrigin(int x, int y, ContextInterface context) {
	getComponent().resetOrigin(x, y, context);
    }

    final public Dimension getSize() {
        return getComponent().getSize();
    }

    final protected Dimension getEagerSize() {
        return getComponent().getEagerSize();
    }

    public Dimension getSizeValue() {
        return getComponent().getSizeValue();
    }

    public void setSize(Dimension d) {
        getComponent().setSize(d);
    }

    public void resetSize(Dimension size, ContextInterface context) {
        getComponent().resetSize(size, context);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                      role ComputedValueInterface
    //

    public void update() {
    }

    /**
     * The decorator has no computed value of its own, so both update hooks leave recomputation to
     * the component.
     */
    public void updateEager() {	
    }

    protected Dimension computeSize(ContextInterface context,
				    StrategyImproveSizeEstimation strategyHeight,
				    StrategySetOrigin strategyOrigin,
				    StrategyComputeSizeTill sizeTillStrategy) {
	// The size is computed through the component during format2D. Reaching this method sends
	// ShouldNotBeCalledError through report, and the caller receives null.
	report(new ShouldNotBeCalledError());
	return null;
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                     role Dimension2DKDInterface
    //
    // Delegates.

    public void format2D(ContextInterface context, FontMetricInterface fmi,
                         AlternativeInterface alternative, DistanceInterface distance,
                         StrategyImproveSizeEstimation strategyHeight,
                         StrategySetOrigin strategyOrigin,
                         StrategySetSize strategySize,
                         boolean inCutting)
	throws StopFormattingSonsException {
                 // The whole formatting pass is handed to the component with the same strategies.
                 // A StopFormattingSonsException thrown there propagates to this method's caller.
                 getComponent().format2D(context, fmi, alternative, distance,
                                         strategyHeight, strategyOrigin, strategySize,
                                         inCutting);
    }

    public boolean redispatchEvent(InteractiveFacade iEditFacade,
				   int type, MouseEvent nativeEvent, Point p) {
	// Mouse events go to the component with the same point; the decorator returns whatever the
	// component reports.
	return getComponent().redispatchEvent(iEditFacade, type, nativeEvent, p);
    }

    public int computeDistance2D(DistanceInterface distance, DecalageInterface decalage) {
        return getComponent().computeDistance2D(distance, decalage);
    }

    public int computeDecalage2D(GlyphInterface gi, DecalageInterface decalage) {
        return getComponent().computeDecalage2D(gi, decalage);
    }

    public int computeInitialDecalage2D(DecalageInterface decalage) {
        return getComponent().computeInitialDecalage2D(decalage);
    }

    public void tryAlternative(AlternativeInterface alternative) {
        getComponent().tryAlternative(alternative);
    }

    public void tryAlternativeForInitial(AlternativeInterface alternative) {
        getComponent().tryAlternativeForInitial(alternative);
    }

    public void tryAlternativeForDistance(DistanceInterface distance,
	    				  AlternativeInterface alternative) {
        getComponent().tryAlternativeForDistance(distance, alternative);
    }

    public void tryAlternativeForDecalage(DecalageInterface decalage,
	    				  AlternativeInterface alternative) {
        getComponent().tryAlternativeForDecalage(decalage, alternative);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                     role CleanDirtyNewInterface
    //
    // Delegates.

    public boolean isClean() {
        // All clean, dirty, new, proceed and unstable flags live on the component, so setting a
        // flag on the decorator sets it on the component.
        return getComponent().isClean();
    }

    public boolean isDirty() {
        return getComponent().isDirty();
    }

    public boolean isNew() {
        return getComponent().isNew();
    }

    public boolean isProceed() {
        return getComponent().isProceed();
    }

    public boolean isUnstable() {
        return getComponent().isUnstable();
    }

    public void setClean() {
        getComponent().setClean();
    }

    public void setProceed() {
        getComponent().setProceed();
    }

    public void setDirty() {
	getComponent().setDirty();
    }

    public void setNew() {
        getComponent().setNew();
    }

    public void setUnstable() {
        getComponent().setUnstable();
    }

    final public void markAllBranchDirty(SonModificationStatus status, ContextInterface context) {
	// Walks from this glyph toward the root. Each clean glyph on the way becomes dirty and, if it
	// has no pending modification, gets a SON modification. Then each parent is told about the
	// modified child.
	boolean again = true;
	
        GlyphInterface gi = this;
        GlyphInterface parent;
	SonModificationStatus sonModificationStatus = status;

	while (again) {
	    // Glyphs that are already dirty or new keep their flags and their existing modification.
	    if (gi.isClean()) {
                gi.setDirty();

                if (!gi.getModification().isModified()) {
                    gi.setModification(context.newModification(ModificationStatus.SON));
                }
	    }

            parent = gi;
            gi = gi.getParent();

	    // The walk ends at the root or when an ancestor's sonModified returns false; this class's
	    // sonModified always returns true, so decorators higher up let the walk pass.
	    again = gi != null && gi.sonModified(parent, sonModificationStatus, context);

            // Only the direct parent can see KILL. Example: called with KILL, the parent receives
            // KILL and the grandparent and every glyph above receive SHRINK; other statuses reach
            // every ancestor unchanged.
            if (sonModificationStatus == SonModificationStatus.KILL) {
                sonModificationStatus = SonModificationStatus.SHRINK;
            }
	}
    }

    public void cleanModificationAndUpdateRefreshZone(Rectangle oldBoundingBox,
					 Rectangle newBoundingBox,
					 BooleanWrapper changedInside,
					 Rectangle refreshZone,
				         ContextInterface context) {
	// Refresh-zone bookkeeping is done by the component against the boxes it is given.
	getComponent().cleanModificationAndUpdateRefreshZone(oldBoundingBox,
					 newBoundingBox,
					 changedInside,
					 refreshZone,
					 context);
    }

    protected void cleanModification(ContextInterface context) {
	getComponent().cleanModification(context);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                      role EventManagerInterface
    //
    // Delegates.

    public PairGlyphPath getDeepestContains(int x, int y,
					    Rectangle bbox,
					    Point cursorPosition,
                                            ContextInterface context) {
	// Hit testing runs on the component with the same coordinates, box and cursor position.
	return getComponent().getDeepestContains(x, y, bbox, cursorPosition, context);
    }

    public Cursor getCursor() {
	return getComponent().getCursor();
    }

    protected void setCursor(Cursor cursor) {
	getComponent().setCursor(cursor);
    }

    protected boolean isFinalTarget() {
	return getComponent().isFinalTarget();
    }

    protected void refresh() {
	getComponent().refresh();
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                      role Rendered2DInterface
    //
    // Delegates.

    public boolean draw2D(ContextInterface context, Transformer parentTransformation,
                          SelectionPathInterface path, Rectangle clip, Rectangle refreshBBox) {
	// The decorator draws nothing itself; every draw variant renders the component.
	return getComponent().draw2D(context, parentTransformation, path, clip, refreshBBox);
    }

    protected void draw2DClean(ContextInterface context, Transformer parentTransformation,
			       SelectionPathInterface path, Rectangle clip, Rectangle refreshBBox) {
	getComponent().draw2DClean(context, parentTransformation, path, clip, refreshBBox);
    }

    protected boolean draw2D(ContextInterface context, Transformer parentTransformation,
                             Rectangle clip, Rectangle refreshBBox) {
	return getComponent().draw2D(context, parentTransformation, clip, refreshBBox);
    }

    protected void draw2DClean(ContextInterface context, Transformer parentTransformation,
                               Rectangle clip, Rectangle refreshBBox) {
	getComponent().draw2DClean(context, parentTransformation, clip, refreshBBox);
    }

    public HighlighterInterface getHighlighter(SelectionPathInterface selection) {
        // The highlighter is the same default for any selection and is not taken from the
        // component.
        return DefaultHighlighter.INSTANCE;
    }

    protected SelectionPathInterface zoomInSelection(SelectionPathInterface selection, int pos) {
	// Selection zooming is not supported here: the call reports ShouldNotBeCalledError and returns
	// null.
	report(new ShouldNotBeCalledError());
	return null;
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                    Parent delegation
    //

    public FacadeInterface getFacade() {
        // The facade, the height estimate and size-estimation updates come from the parent, not
        // the component, so these calls need a parent to be set.
        return _parent.getFacade();
    }

    public boolean improveEstimatedHeightAndCheckAwake(int value) {
	return _parent.improveEstimatedHeightAndCheckAwake(value);
    }

    public void improveSizeEstimationAndUpdateParents(ContextInterface context,
						      int childRank) {
	// The childRank argument is not used. The parent receives this glyph's index within the parent
	// instead.
	_parent.improveSizeEstimationAndUpdateParents(context, _parent.indexOf(this));
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                     role AbstractPositionInterface
    //
    // Delegates.

    final protected StrategyImproveSizeEstimation chooseAlgorithm(StrategyImproveSizeEstimation strategy) {
	// Strategy choice, size estimation, bounding boxes and zone translation all follow the
	// component's geometry.
	return getComponent().chooseAlgorithm(strategy);
    }

    protected void setSizeEstimation(Dimension size) {
	getComponent().setSizeEstimation(size);
    }

    public Dimension getSizeEstimation() {
	return getComponent().getSizeEstimation();
    }

    protected void computeBoundingBox(Rectangle boundingBox, Transformer parentTransformation) {
	getComponent().computeBoundingBox(boundingBox, parentTransformation);
    }

    public void computeBoundingBox(Rectangle boundingBox) {
        getComponent().computeBoundingBox(boundingBox);
    }

    public void computeOldBoundingBox(Rectangle boundingBox, int x, int y, Dimension size) {
        getComponent().computeOldBoundingBox(boundingBox, x, y, size);
    }

    protected void computeEstimatedBoundingBox(Rectangle boundingBox, Transformer parentTransformation) {
	getComponent().computeEstimatedBoundingBox(boundingBox, parentTransformation);
    }

    protected void computeEstimatedBoundingBox(Rectangle boundingBox) {
	getComponent().computeEstimatedBoundingBox(boundingBox);
    }

    protected Direction checkRefreshZone(Rectangle checkingZone, Rectangle refreshZone) {
        return getComponent().checkRefreshZone(checkingZone, refreshZone);
    }

    protected Direction checkRefreshZoneAgainstEstimation(Rectangle checkingZone, Rectangle refreshZone) {
	return getComponent().checkRefreshZoneAgainstEstimation(checkingZone, refreshZone);
    }

    protected void doTranslate(Rectangle checkingZone) {
        getComponent().doTranslate(checkingZone);
    }

    protected void undoTranslate(Rectangle checkingZone) {
    }

    public void doTranslatesZones(Rectangle checkingZone, Rectangle refreshZone, int previousAdvanceX) {
        getComponent().doTranslatesZones(checkingZone, refreshZone, previousAdvanceX);
    }

    public void undoTranslateZones(Rectangle checkingZone, Rectangle refreshZone, int previousAdvanceX) {
        getComponent().undoTranslateZones(checkingZone, refreshZone, previousAdvanceX);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                     role FormattingInterface
    //
    // Delegates.

    public boolean isActionNoneComplient() {
        return getComponent().isActionNoneComplient();
    }

    public boolean isActionNewLineComplient(ActionNewLine actionNewLine) {
        return getComponent().isActionNewLineComplient(actionNewLine);
    }

    public void executeActionNewLine(GlyphInterface addedGlyph) throws StopFormattingSonsException {
	getComponent().executeActionNewLine(addedGlyph);
    }

    public boolean isActionShrinkComplient() {
        return getComponent().isActionShrinkComplient();
    }

    public void executeActionShrink() throws StopFormattingSonsException {
	getComponent().executeActionShrink();
    }

    public boolean isActionShrinkSonComplient() {
        return getComponent().isActionShrinkSonComplient();
    }

    public void executeActionShrinkSon() {
	getComponent().executeActionShrinkSon();
    }

    protected ModificationInterface getModification() {
        return getComponent().getModification();
    }

    protected void setModification(ModificationInterface modification) {
        getComponent().setModification(modification);
    }

    protected boolean sonModified(GlyphInterface son,
                                  SonModificationStatus status,
				  ContextInterface context) {
	// Always returning true keeps markAllBranchDirty climbing through decorators to the glyphs
	// above them.
	return true;
    }

    public void computeCuttingCosts(AlternativeInterface alternative,
				    Rectangle refreshZone,
				    Transformer parentTransformation) {
	getComponent().computeCuttingCosts(alternative,
                                           refreshZone,
                                           parentTransformation);
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                                       XML Output
    //

    public String toString() {
        // The text form is the component's, so a decorator prints the same as the glyph it wraps.
        return getComponent().toString();
    }

    final public void writeAsXML(Writer out) throws IOException {
        // Writes the XML declaration without a line break, then starts the element tree with an
        // empty indent, which turns on line breaks and indentation for every level.
        out.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");

	writeState(out, "");
    }

    public void writeState(Writer out, String indent) throws IOException {
        // A null indent gives compact output: no indentation at any depth and no trailing line
        // breaks.
        if (indent != null) {
            out.write(indent);
        }

        out.write("<" + getName());
        writeIntrinsicState(out);

        // The child is written two spaces deeper. When a child is written, the closing tag
        // follows; otherwise the element closes itself. Example: with indent "" and
        // NullGlyph.INSTANCE as component, the output is "<" + name, then the intrinsic state,
        // then "/>" and a line break.
        if (writeExtrinsicState(out, (indent == null) ? null : indent + "  ")) {
            if (indent != null) {
                out.write(indent);
            }
            out.write("</" + getName() + ">");
        } else {
            out.write("/>");
        }
        
        if (indent != null) {
	    out.write("\n");
        }
    }

    protected boolean writeExtrinsicState(Writer out, String indent) throws IOException {
        // The shared NullGlyph.INSTANCE counts as having no component, which makes the element
        // self-closing.
        if (getComponent() != NullGlyph.INSTANCE) {
            getComponent().writeState(out, indent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hook for subclasses to write attributes inside the opening tag; the base writes nothing.
     */
    protected void writeIntrinsicState(Writer out) throws IOException {
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                                       XHTML Output
    //

    final public void writeAsXHTML(Writer out) throws IOException {
        out.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");

	writeXHTMLState(out, "");
    }

    public void writeXHTMLState(Writer out, String indent) throws IOException {
        if (indent != null) {
            out.write(indent);
        }

        out.write("<" + getXHTMLName());
        writeXHTMLIntrinsicState(out);

        // Unlike the XML writer, the component's XHTML is written at the same indent as this
        // element, since both branches of the conditional yield indent.
        if (writeXHTMLExtrinsicState(out, (indent == null) ? null : indent)) {
            if (indent != null) {
                out.write(indent);
            }
            out.write("</" + getXHTMLName() + ">");
        } else {
            out.write("/>");
        }
        
        if (indent != null) {
	    out.write("\n");
        }
    }

    public boolean writeXHTMLExtrinsicState(Writer out, String indent) throws IOException {
        if (getComponent() != NullGlyph.INSTANCE) {
            getComponent().writeXHTMLState(out, indent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hook for subclasses to add XHTML attributes; the base adds none.
     */
    public void writeXHTMLIntrinsicState(Writer out) throws IOException {
    }

    ////////////////////////////////////////////////////////////////////
    //
    //                                       Table management
    //
    
    public int numberOfBoxesOutEmpty() {
        // Table queries about empty boxes are answered by the component.
        return getComponent().numberOfBoxesOutEmpty();
    }

    public Boolean isEmptyBoxHere() {
        return getComponent().isEmptyBoxHere();
    }

    public Dimension boundingBoxEmpty() {
        return getComponent().boundingBoxEmpty();
    }
}
