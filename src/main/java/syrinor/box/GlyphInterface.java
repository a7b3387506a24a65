package syrinor.box;

import syrinor.FacadeInterface;
import syrinor.InteractiveFacade;
import syrinor.MeasureInterface;
import syrinor.error.ErrorHandlerInterface;
import syrinor.error.Warning;
import syrinor.format.ActionNewLine;
import syrinor.format.AlternativeInterface;
import syrinor.format.ComputedValueInterface;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.ModificationInterface;
import syrinor.format.SonModificationStatus;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Size;
import syrinor.geometry.Transformer;
import syrinor.internal.BooleanWrapper;
import syrinor.internal.ContextInterface;
import syrinor.internal.Cursor;
import syrinor.internal.Direction;
import syrinor.internal.PairGlyphPath;
import syrinor.io.ExternalizableAsXMLInterface;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Writer;

/**
 * Abstract base of every glyph in the box tree. It joins the contracts for tree structure,
 * formatting, drawing, dirtiness tracking, computed values, error handling and XML output. The few
 * concrete methods here are defaults that subclasses override where they need to.
 */
public
abstract
class GlyphInterface
implements ComputedValueInterface,
    ErrorHandlerInterface,
    ExternalizableAsXMLInterface,
    Cloneable
{

// Constants

/**
 * This is the version Id of the class.
 */

public static final String VERSION_ID =
    "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/GlyphInterface.java,v $ $revision$ $Date: 2001/03/23 14:58:12 $ Copyright 1998 Example Institute.";

// Constructors

/**
 * Construct a new glyph.
 */

protected
GlyphInterface()
{
    // This class declares no fields, so construction does nothing here and all state lives in
    // subclasses.
    super();
}

// Other methods

/**
 * Copy this object.
 */

public
Object
clone()
    throws CloneNotSupportedException
{

// clones the first level
GlyphInterface g = (GlyphInterface) super.clone();
// The copy is shallow: every field, including any child container, is shared with the original. A
// composite subclass must give the copy its own container and child copies, as Horizontal does.
// Otherwise changes to one tree's children show up in the other.
return g;

}

// Methods

/**
 * Returns parent.
 */

public
abstract
GlyphInterface
getParent();

/**
 * Returns the n-th child.
 */

public
abstract
GlyphInterface
getChild(int index);

/**
 * Add a child at the end.
 */

public
abstract
void
addChild(GlyphInterface child);

/**
 * Insert a child at the specified index, shifting upwards
 * others children if necessary.
 * index should be within 0 (inclusive) and size (inclusive).
 */

public
abstract
void
insertChild(int index, GlyphInterface child);

/**
 * Replace a child at the specified position.
 */

public
abstract
void
replaceChild(int index, GlyphInterface child);

/**
 * Remove last child.
 */

public
abstract
void
removeChild();

/**
 * Remove the n-th child.
 */

public
abstract
void
removeChild(int index);

/**
 * Returns the first index of glyph given as parameter.
 * Returns -1 if the given glyph is not a child of this glyph.
 */

public
abstract
int
indexOf(GlyphInterface glyph);

/**
 * The number of children under this glyph.
 */

public
abstract
int
numberOfChildren();

/**
 * Set the parent of this glyph.
 */

protected
abstract
void
setParent(GlyphInterface g);

/**
 * Clear the parent of this glyph.
 */

protected
abstract
void
clearParent();

/**
 * Try to refresh the root glyph.
 */

protected
abstract
void
refresh();

/**
 * Draw due to footprint. Returns true if all modifications done by format have
 * been cleaned.
 */

public
abstract
boolean
draw2D(ContextInterface ci, Transformer t,
    SelectionPathInterface path, Rectangle clip, Rectangle refreshZone);

/**
 * Draw due to footprint. It is called after that all modifications have
 * been cleaned.
 *   Some Glyphs must write between graphics associated to child
 * (e.g. spanish exclamation mark). And some others must draw even in
 * clean phase (e.g. link glyph for HTML translation).
 */

protected
abstract
void
draw2DClean(ContextInterface ci, Transformer t,
    SelectionPathInterface path, Rectangle clip, Rectangle refreshZone);

/**
 * Draw due to refresh process. Returns true if all modifications done by format have
 * been cleaned.
 */

protected
abstract
boolean
draw2D(ContextInterface ci, Transformer t,
    Rectangle clip, Rectangle refreshZone);

/**
 * Draw due to refresh process. It is called after that all modifications have
 * been cleaned.
 *   Some Glyphs must write between graphics associated to child
 * (e.g. spanish exclamation mark). And some others must draw even in
 * clean phase (e.g. link glyph for HTML translation).
 */

protected
abstract
void
draw2DClean(ContextInterface ci, Transformer t,
    Rectangle clip, Rectangle refreshZone);

/**
 * Returns a glyph handling the selection highlighting.
 * It is set over the path, that is, under the root of path.
 * Returns null if no highlighting is needed.
 */

public
abstract
HighlighterInterface
getHighlighter(SelectionPathInterface path);

/**
 * Zooms the given selection into this glyph.
 */

protected
abstract
SelectionPathInterface
zoomInSelection(SelectionPathInterface selection, int index);

/**
 * Select the deepest contains at these coordinates within a region
 * having the specified size.
 */

public
abstract
PairGlyphPath
getDeepestContains(int x, int y,
    Rectangle clip, Point delta, ContextInterface context);

/**
 * Computes the path leading to the given glyph.
 */

protected
abstract
PathInterface
computePathTo(GlyphInterface g, PathInterface p);

/**
 * Whether children will be ignored by edit software
 * foe selection purpose.
 */

protected
abstract
boolean
isFinalTarget();

/**
 * Try to redispatch a mouse event on its traget.
 */

public
abstract
boolean
redispatchEvent(InteractiveFacade facade, int id, MouseEvent evt, Point p);

/**
 * Try to redispatch a keyboard event on its traget.
 * Does nothing here.
 */

public
boolean
redispatchEvent(InteractiveFacade facade, KeyEvent evt)
{
    // By default keyboard events are never handled here, and false reports the event as not
    // consumed. A glyph that reacts to keys must override this.
    return false;

}


/**
 * Returns the current cursor.
 */

public
abstract
Cursor
getCursor();

/**
 * Set a new cursor.
 */

protected
abstract
void
setCursor(Cursor c);

/**
 * Computes the size of this glyph using the given strategies.
 */

protected
abstract
Dimension
computeSize(ContextInterface context,
    StrategyImproveSizeEstimation improveStrategy,
    StrategySetOrigin originStrategy,
    StrategyComputeSizeTill sizeTillStrategy);

/**
 * Returns shapes of different formatting available.
 * Shape depends on size of sons.
 *
 * Is never called by format, because Accordion Glyphs must
 * kept track of all tried alternatives.
 * Is called by debug information.
 */

public
abstract
void
format2D(ContextInterface context, FontMetricInterface fontMetric,
    AlternativeInterface ai, DistanceInterface distance,
    StrategyImproveSizeEstimation improveEstimatedSizeStrategy,
    StrategySetOrigin setOriginStrategy,
    StrategySetSize setSizeStrategy, boolean inCutting)
    throws StopFormattingSonsException;


/**
 * Returns the distance within boxgr assuming me decalage.
 */

public
abstract
int
computeDistance2D(DistanceInterface distance, DecalageInterface dp);

/**
 * Returns the decalage within me of the decalage within son.
 */

public
abstract
int
computeDecalage2D(GlyphInterface son, DecalageInterface dp);

/**
 * Returns the first decalage within me.
 */

public
abstract
int
computeInitialDecalage2D(DecalageInterface dp);

/**
 * Try to find an alternative for this glyph to include in the defined
 * table of alternative.
 */

public
abstract
void
tryAlternativeForInitial(AlternativeInterface ai);

/**
 * Physically returns valid alternatives associated to distance and decalage
 * of me.
 */

public
abstract
void
tryAlternativeForDistance(DistanceInterface dp, AlternativeInterface ai);

/**
 * Physically returns valid alternatives associated to distance and decalage
 * of me.
 */

public
abstract
void
tryAlternativeForDecalage(DecalageInterface dp, AlternativeInterface ai);

/**
 * Is Compliant to None mode.
 */

public
abstract
boolean
isActionNoneComplient();

/**
 * Is Compliant to NewLine mode.
 */

public
abstract
boolean
isActionNewLineComplient(ActionNewLine actionNL);

/**
 * Is Compliant to Shrink mode.
 */

public
abstract
boolean
isActionShrinkComplient();

/**
 * Is Compliant to Shrink mode for children.
 */

public
abstract
boolean
isActionShrinkSonComplient();

/**
 * Execute the action new line for the given child.
 */

public
abstract
void
executeActionNewLine(GlyphInterface son)
    throws StopFormattingSonsException;

/**
 * Execute the action shrink.
 */

public
abstract
void
executeActionShrink()
    throws StopFormattingSonsException;

/**
 * Execute the action shrink of child.
 */

public
abstract
void
executeActionShrinkSon();


/**
 * Returns origin of this glyph related to the parent.
 *
 * @return     the origin abscissa.
 */

public
abstract
int
getOriginX();

/**
 * Returns origin of this glyph related to the parent.
 *
 * @return     the origin ordinate.
 */

public
abstract
int
getOriginY();

/**
 * Set origin of this glyph related to the parent.
 */

public
abstract
void
setOrigin(int x, int y);

/**
 * Tell this glyph that the origin has been modified
 * and is now (x, y).
 * Mark this glyph and all his parent glyph as dirty.
 */

public
abstract
void
resetOrigin(int x, int y, ContextInterface context);

/**
 * Returns true if this glyph is clean.
 */

public
abstract
boolean
isClean();

/**
 * Returns true if this glyph is dirty.
 */

public
abstract
boolean
isDirty();

/**
 * Returns true if this glyph is new.
 */

public
abstract
boolean
isNew();

/**
 * Returns true when format must proceed ie glyph has been already
 * executed throw format2D.
 */

public
abstract
boolean
isProceed();

/**
 * Returns true when this Glyph did or do not meet its constraints during
 * the formatting.
 */

public
abstract
boolean
isUnstable();

/**
 * Mark this glyph as clean.
 */

public
abstract
void
setClean();

/**
 * Set proceed field.
 */

public
abstract
void
setProceed();

/**
 * Mark this glyph as dirty.
 */

public
abstract
void
setDirty();

/**
 * Mark this glyph as new.
 */

public
abstract
void
setNew();

/**
 * Tell this glyph that formatting does not meet all constraints and
 * will need a new one.
 */

public
abstract
void
setUnstable();

/**
 * Compute the bounding box of this glyph.
 */

protected
abstract
void
computeBoundingBox(Rectangle boundingBox, Transformer t);

/**
 * Compute the bounding box of this glyph.
 */

public
abstract
void
computeBoundingBox(Rectangle boundingBox);

/**
 * Compute the bounding box of this glyph at the specified x and y origin
 * and the given size.
 * Is used before format2d, that is, while the 'real' new size has not
 * been affected to this glyph.
 * Return the old bounding box.
 */

public
abstract
void
computeOldBoundingBox(Rectangle boundingBox,
    int oldOriginX, int oldOriginY, Dimension oldSize);

/**
 * Compute the estimated bounding box of this glyph.
 */

protected
abstract
void
computeEstimatedBoundingBox(Rectangle boundingBox, Transformer t);

/**
 * Compute the estimated bounding box of this glyph.
 */

protected
abstract
void
computeEstimatedBoundingBox(Rectangle boundingBox);

/**
 * Returns Last accumulated modification during format.
 */

protected
abstract
ModificationInterface
getModification();

/**
 * Set Last accumulated modification during format.
 */

protected
abstract
void
setModification(ModificationInterface modification);

/**
 * Warn this glyph that status of his son as son has been modified.
 * Return true when son has been effectively modified.
 * Set differently dirty and previous field of the Modification
 * associated to this glyph.
 */

protected
abstract
boolean
sonModified(GlyphInterface son, SonModificationStatus status,
    ContextInterface context);

/**
 * Markes all branch of this tree to be dirty.
 */

public
abstract
void
markAllBranchDirty(SonModificationStatus status,
    ContextInterface context);

/**
 * Check that the modified size of a given glyph will be able to be included
 * within its parent. If not, indicates what direction is wrong. The parent
 * is updated.
 * Mark this and tree below dirty. Takes into account bounding box of
 * given Zone.
 */

public
abstract
void
cleanModificationAndUpdateRefreshZone(Rectangle oldZone,
    Rectangle newZone,
    BooleanWrapper empty,
    Rectangle refreshZone,
    ContextInterface context);

/**
 * Clean the modifications hold by this glyph and all glyphs below.
 * One caution in this method is that being dirty (!isClean) is not
 * relative to the glyph any longer but depend on the cleanness of
 * the last modification defined in the context.
 */

protected
abstract
void
cleanModification(ContextInterface context);

/**
 * Check the location of the next glyph in regards to the advance vector.
 * Analyze the difference between its new vector (tempX,Y) and the
 * checkingZone delta. Uses the checkingZone coordinates in regards
 * to the regChecking zone.
 *
 * @return   a direction specifying if next glyph is inside or out
 *           the box.
 */


protected
abstract
Direction
checkRefreshZone(Rectangle checkingZone, Rectangle refreshZone);

/**
 * Execute a check of the refresh zone whithin the estimated width.
 */


protected
abstract
Direction
checkRefreshZoneAgainstEstimation(Rectangle checkingZone,
    Rectangle refreshZone);

/**
 * Translate the zone of this glyph. The translation is set the embedded
 * location from that glyph's parent.
 */

protected
abstract
void
doTranslate(Rectangle checkingZone);

/**
 * Undo the translation of the zone of this glyph.
 */

protected
abstract
void
undoTranslate(Rectangle checkingZone);

/**
 * Translate both zones of glyph. This is particularly usefull when
 * moving left a length after a new line.
 */

public
abstract
void
doTranslatesZones(Rectangle checkingZone,
    Rectangle refreshZone,
    int previousAdvanceX);

/**
 * Undo the translation of both zones of glyph.
 */

public
abstract
void
undoTranslateZones(Rectangle checkingZone,
    Rectangle refreshZone,
    int previousAdvanceX);

/**
 * Compute cutting cost.
 */

public
abstract
void
computeCuttingCosts(AlternativeInterface ai,
    Rectangle refreshZone, Transformer transformer);

/**
 * Improves the estimated height and checks whether this glyph
 * must be awaken.
 */

public
abstract
boolean
improveEstimatedHeightAndCheckAwake(int estimatedHeight);


/**
 * Improves the size estimation and updates the parents.
 *
 * @param    context             Context to use for size computation
 * @param    childRank           the rank of the child whose size estimation was improved
 *
 */
public
abstract
void
improveSizeEstimationAndUpdateParents(ContextInterface context, int childRank);

/**
 *  Choose the improvement size right algorithm for the parameter strategy.
 *
 * @param    sizeStrategy        the way that estimated size is computed
 */


protected
abstract
StrategyImproveSizeEstimation
chooseAlgorithm(StrategyImproveSizeEstimation sizeStrategy);


/**
 * Sets the estimated dimension (it may be the actual or not).
 *
 * @param    estimated           an object dimension
 */

protected
abstract
void
setSizeEstimation(Dimension estimated);

/**
 * Returns the estimated dimension.
 *
 * @return    the estimated size
 */

public
abstract
Dimension
getSizeEstimation();


/**
 * Returns the dimension.
 *
 * @return    the actual size
 */

public
abstract
Dimension
getSize();

/**
 * Returns the dimension.
 * No formatting is needed.
 */

protected
abstract
Dimension
getEagerSize();


/**
 * Returns the dimension (application of measures are done).
 *
 * @return    the actual size
 */

public
abstract
Dimension
getSizeValue();

/**
 * Sets the dimension (it may be the actual or not).
 *
 * @param    size                an object dimension
 */

public
abstract
void
setSize(Dimension size);


/**
 * Performs the actual setting and analyze the modified size
 * under the constraint of being included in zone.
 *
 * @param    size                an object dimension
 * @param    context             the execution context
 */

public
abstract
void
resetSize(Dimension size, ContextInterface context);

/**
 * Tell to a glyph that requested height has changed.
 * Does nothing here.
 *
 * Is called before resetSize. So does not change size field, but will
 * change it during the next format cycle.
 */

public
void
setHeightInPixel(int height)
{
}


/**
 * Tell to a glyph that requested width has changed.
 * Does nothing here.
 *
 * Is called before resetSize. So does not change size field, but will
 * change it during the next format cycle.
 */

public
void
setWidthInPixel(int w)
{
}


/**
 * Returns true if this is an emptybox, but it is valid, or alias to emptybox.
 */


public
Boolean
isEmptyBoxHere()
{
    // This returns a Boolean object rather than a primitive. The default is never null, so callers
    // may unbox it directly unless a subclass returns null.
    return Boolean.FALSE;

}

/**
 * Indicate how an EmptyBori glyph is outside this glyph.
 */

public
int
numberOfBoxesOutEmpty()
{
    // The default is zero, meaning no empty boxes lie outside this glyph.
    return 0;

}

/**
 * Indicate the bounding box of emptybox outside this glyph.
 */

public
Dimension
boundingBoxEmpty()
{
    // A new Size is built on every call, so a caller may modify the result without affecting this
    // glyph or other callers.
    return new Size();
}

/**
 * Returns API decorating this object.
 */

public
abstract
FacadeInterface
getFacade();

    /**
     * The default writes nothing, so a glyph with no intrinsic XHTML state needs no override.
     */
    public
    void
    writeXHTMLIntrinsicState(Writer writer)
	throws IOException
    {
    }

    /*
     * Write out the XHTML state, except that for some glyphs,
     * subglyphs are not to be written out, replaced by "<object ...".
     * This behaves as writeXHTMLIntrinsicState, except that it returns
     * flag indicating whether params had been written out.
     */

    public
    boolean
    writeXHTMLExtrinsicState(Writer writer, String indent)
	throws IOException
    {
	// Nothing is written, yet true is returned. Callers therefore treat the params of a
	// non-overriding glyph as already written out.
	return true;
    }

    /*
     * Returns string that should be used to wrap classname in XHTML dialect.
     */

    public
    String
    getXHTMLName()
    {
	// Every subclass that does not override this gets this same fixed name in XHTML output.
	return "aaaaa";
    }

    /**
     * Each concrete glyph writes its own state here. getString relies on getName, not on this
     * method.
     */
    protected
    abstract
    void
    writeIntrinsicState(Writer writer)
	throws IOException;

    /**
     * The boolean result follows the same convention as writeXHTMLExtrinsicState.
     */
    protected
    abstract
    boolean
    writeExtrinsicState(Writer writer, String indent)
	throws IOException;


    /**
     * This may return null. getString then falls back on the atom value, so a null return is valid
     * and not an error.
     */
    protected
    abstract
    String
    getName();

    /**
     * The default writes nothing, so glyphs without XHTML state need no override.
     */
    protected
    void
    writeXHTMLState(Writer writer, String indent)
	throws IOException
   {
   }
  
    /**
     * Returns the string representation of this object.
     */

    public
    String
    getString()
    {
	String name = getName();

	// null is the only trigger for the fallback. An empty name is returned unchanged.
	if (name == null)
	    {
	    // The atom value is wrapped in literal double quotes, e.g. an atom value of x gives: Atom
	    // "x".
	    name = "Atom \"" + getAtomValue() + "\"";
	    }

	return name;
    }


/**
 * Return true when the glyph is a MathMlGlyph i.e. Math,
 * (Html body is delegated).
 */

public
boolean
isMathMlGlyph()
{
    // Only glyphs that override this report themselves as MathML. Every other glyph, including a
    // delegated HTML body, answers false.
    return false;

}

/**
 * Close the link target.
 */

public
void
writeCloseMathTarget(Writer writer, String indent)
    throws IOException
{
}

/**
 * Open a link target.
 */

public
void
writeOpenMathTarget(Writer writer, String indent)
    throws IOException
{


}

/**
 * Returns the atom value.
 */

public
String
getAtomValue()
{
    // The default is an empty string, never null. This keeps the string built by getString free of
    // "null" unless a subclass returns null.
    return "";

}

/**
 * Set the array of InterWord measure. InterWord measure is set defined
 * by the current font family.
 *
 */

public
void
setInterWordArray(MeasureInterface[] interWordArray)
{

}

/**
 * Just update the computed value.
 */

public
abstract
void
updateEager();

/**
 * Update the computed value if dependent is not null.
 * Set the new Computed Value.
 */

public
abstract
void
update();

/**
 * Just try the computation of this Glyph score considering the alternative
 * given in parameter.
 */

public
abstract
void
tryAlternative(AlternativeInterface ai);

/**
 * Set the dependent to null.
 */

public
abstract
void
removeDependent();

/**
 * Notify to change eagerly from modification of parameter
 */

public
abstract
void
notifyEagerChange();

/**
 * Notify to change from modification of parameter without checking type.
 */

public
abstract
void
notifyChange();

/**
 * Returns the dependent ComputedValue.
 */

public
abstract
ComputedValueInterface
getDependent();

/**
 * Add a dependent ComputedValue.
 */

public
abstract
void
addDependent(ComputedValueInterface dependent);

/* Error Management */


/**
 * Report an error.
 */

public
abstract
void
report(syrinor.error.Error error);

/**
 * Manage a warning temporary for debugging.
 */

public
abstract
void
manageWarning(Warning warning);

/**
 * Manage a fatal error temporary for debugging.
 */

public
abstract
void
manageFatalError(syrinor.error.Error error);

/**
 * Returns true if this ErrorHandler has successor.
 */

public
abstract
boolean
hasNextErrorHandler();

/**
 * Handles the given error.
 */

public
abstract
void
handleError(syrinor.error.Error error);

/**
 * Returns successor by chaining.
 */

public
abstract
ErrorHandlerInterface
getNextErrorHandler();

/**
 * Can the error handler able to eat the error.
 */

public
abstract
boolean
canHandleError();

/**
 * Writes the state of this object into a stream as XML.
 *
 * @param    writer              a stream
 */

public
abstract
void
writeAsXML(Writer writer)
    throws IOException;


/* temporary */

public
abstract
void
writeState(Writer writer, String indent)
    throws IOException;
}
