/*
 * A do-nothing glyph used as a shared placeholder: the private constructor leaves INSTANCE as the
 * only object created, and clone hands back that same object. Tree queries answer as a leaf with
 * no parent or children, mutators and formatting steps do nothing, and state checks report a clean
 * glyph that can never be marked otherwise. Every size query returns the same Dimension field.
 * When the glyph is used as an error handler, the incoming error is dropped and a
 * ShouldNotBeCalledError is sent to the default handler instead. Its XML form is a single empty
 * NullGlyph element.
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
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;
import syrinor.selection.InactiveHighlighter;

import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Writer;

public final class NullGlyph extends GlyphInterface implements ErrorHandlerInterface {

	public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/NullGlyph.java,v $ $revision$ $Date: 2001/03/23 14:58:15 $ Copyright 1998 INRIA.";

	/**
	 * Private so that INSTANCE, created at the end of the class, is the only object; the class is
	 * final, so no subclass can add another.
	 */
	private NullGlyph() { }

  

  /**
   * Returns the singleton itself rather than a copy, so a clone is the very same object (==) as
   * INSTANCE.
   */
  public Object clone() throws CloneNotSupportedException {
    return this;
  }

	/**
	 * Always null: setParent and clearParent below ignore their calls, so the null glyph never
	 * gains a parent.
	 */
	public GlyphInterface getParent() { return null; }

	protected void setParent(GlyphInterface parent) { }

	protected void clearParent() { }

	/**
	 * Answers as an empty leaf for any n, including negative ones, without reporting an
	 * out-of-bound error.
	 */
	public GlyphInterface getChild(int n) {
		return null;
	}

	/**
	 * Children given here and to insertChild or replaceChild are dropped, so numberOfChildren
	 * stays 0.
	 */
	public void addChild(GlyphInterface son)
	{  }


	public void insertChild(int n, GlyphInterface son)
	{  }


	public void replaceChild(int n, GlyphInterface son)
	{ }


	public void removeChild()
	{ }


	public void removeChild(int n)
	{ }


	/**
	 * -1 for every argument, consistent with the 0 returned by numberOfChildren.
	 */
	public int indexOf(GlyphInterface son) {
		return -1;
	}
 /**
  * Returns null whatever destination and partial result are passed.
  */
 protected PathInterface computePathTo(GlyphInterface destination,
                                         PathInterface result ) { return null; }
	

	public int numberOfChildren() {
		return 0;
	}

	/**
	 * Change notifications stop here; nothing is passed on to any parent or dependent.
	 */
	public void notifyChange() { }


	public void notifyEagerChange() { }


	/**
	 * No dependent is ever stored, because addDependent drops its argument, so this is always
	 * null.
	 */
	public ComputedValueInterface getDependent() {
		return null;
	}

	
	public void addDependent(ComputedValueInterface _dependent) {  }


	public void removeDependent() { }


	/**
	 * Forwards errors to the shared DefaultErrorHandler, since this glyph has no parent or next
	 * handler to pass them to.
	 */
	public void report(syrinor.error.Error e) {
		DefaultErrorHandler.INSTANCE.report(e);
	}


	/**
	 * The incoming error is discarded and a ShouldNotBeCalledError is reported in its place;
	 * canHandleError returns false, and manageFatalError and manageWarning behave the same way.
	 */
	public final void handleError(syrinor.error.Error e) {
		report(new ShouldNotBeCalledError());
	}


	public void manageFatalError(syrinor.error.Error error) {
	  report(new ShouldNotBeCalledError());
	}


	public void manageWarning(syrinor.error.Warning warning) {
	  report(new ShouldNotBeCalledError());
	}


	/**
	 * False here and a null successor below, so a handler chain that reaches this object goes no
	 * further.
	 */
	public boolean hasNextErrorHandler() {
		return false;
	}


	public ErrorHandlerInterface getNextErrorHandler() {
    return null;
  }


	public boolean canHandleError () {
		return false;
	}


	/**
	 * The origin is fixed at (0, 0); setOrigin and resetOrigin ignore their arguments.
	 */
	public int getOriginX() {
		return 0;
	}


	public int getOriginY() {
		return 0;
	}


	public void setOrigin(int x, int y) {  }


	public void resetOrigin(int x, int y, ContextInterface context) {  }


	/**
	 * getSize, getEagerSize, getSizeValue and getSizeEstimation all return the same _size object
	 * rather than separate copies.
	 */
	public Dimension getSize() {
		return _size;
	}

	protected Dimension getEagerSize() {
		return _size;
	}


	public  Dimension getSizeValue() {
		return _size;
	}



	


	/**
	 * Ignored, so _size keeps whatever Dimension's no-argument constructor gave it.
	 */
	public void setSize(Dimension dim) {  }


	public void resetSize(Dimension dimension, ContextInterface context) {  }


	public void update() {  }


	public void updateEager() {  }


	/**
	 * Returns null, unlike getSize, which always returns _size.
	 */
	protected Dimension computeSize(ContextInterface context, StrategyImproveSizeEstimation format2DSonSize, StrategySetOrigin format2DSetSon, StrategyComputeSizeTill format2DSetSonTill) {
		return null;
	}


	/**
	 * Does nothing and never throws StopFormattingSonsException, whatever the strategies or the
	 * formatSons flag.
	 */
	public void format2D(
					ContextInterface context, FontMetricInterface fontMetric,
					AlternativeInterface distribution,
					DistanceInterface distance,
					StrategyImproveSizeEstimation format2DSonSize,
					StrategySetOrigin format2DSetSon,
					StrategySetSize format2DSetSize,
					boolean formatSons 
					) throws StopFormattingSonsException {  }


	/**
	 * Final and always false, for every event entry, mouse event and point.
	 */
	public final boolean redispatchEvent(
						InteractiveFacade userInterface,
						int eventEntry,
						MouseEvent jdkEvent,
						Point point 
					) {
		return false;
	}

	/**
	 * Contributes 0 to distance and decalage computations and ignores the values passed from its
	 * neighbours.
	 */
	public int computeDistance2D(DistanceInterface distance, DecalageInterface lastDecalage) {
		return 0;
	}


	public int computeDecalage2D(GlyphInterface preceedingGlyph, DecalageInterface preceedingDecalage) {
		return 0;
	}


	public int computeInitialDecalage2D(DecalageInterface firstDecalage) {
		return 0;
	}


	public void tryAlternative(AlternativeInterface a) {  }


	public void tryAlternativeForInitial(AlternativeInterface a) {  }


	public void tryAlternativeForDistance(
					DistanceInterface distance,
					AlternativeInterface forLatter) {  }


	public void tryAlternativeForDecalage(DecalageInterface decalage, AlternativeInterface forPreceeding) {  }


	/**
	 * Fixed state: clean and in no other state. The setters below ignore their calls, so these
	 * answers never change.
	 */
	public boolean isClean() { return true; }


	public boolean isDirty() { return false; }


	public boolean isNew() { return false; }


	public boolean isProceed() { return false; }


	public boolean isUnstable() { return false; }


	public void setClean() {  }
	public void setProceed() {  }


	public void setDirty() {  }


	public void  setNew() {  }


	public void  setUnstable() {  }


	/**
	 * There is no subtree to mark and no zone to update, so both calls leave every argument
	 * untouched.
	 */
	public void  markAllBranchDirty(
		SonModificationStatus wholeSubtree,
		ContextInterface context) {  }


	public void  cleanModificationAndUpdateRefreshZone(
					Rectangle boundingBox, Rectangle refreshZone,
					BooleanWrapper include, Rectangle modificationZone,
					ContextInterface context) {  }


	protected void cleanModification(ContextInterface context) {  }

	/**
	 * Null for every coordinate, so a hit test never resolves to the null glyph.
	 */
	public PairGlyphPath getDeepestContains(int x, int y, Rectangle boundingBox,Point delta , ContextInterface context) {
		return null;
	}

	public Cursor getCursor() {
		return null;
	}
    
    protected void setCursor(Cursor someCursor) {  }
    
    protected boolean isFinalTarget() { return false; }
		
    protected void refresh() {  }

             
      /**
       * Returns true without drawing; the four-argument overload below does the same.
       */
      public boolean draw2D(
          ContextInterface context, Transformer transformer,
          SelectionPathInterface selectionToCompleteForLeaf,
          Rectangle boundingBox, Rectangle refreshZone
          ) {
          return true;	
      }
      
       protected void draw2DClean(
                    ContextInterface context, Transformer transformer,
                    SelectionPathInterface selectionToCompleteForLeaf,
                    Rectangle boundingBox, Rectangle refreshZone
                    ) {  }
                    
  protected boolean draw2D(
          ContextInterface context, Transformer transformer,
                    
          Rectangle boundingBox, Rectangle refreshZone
                    ) {
                   return true;
                    }
                    
    protected void draw2DClean(
                    ContextInterface context, Transformer transformer,
                   
                    Rectangle boundingBox, Rectangle refreshZone
                    ) {  }

    /**
     * Returns the shared InactiveHighlighter whatever selection path is given.
     */
    public HighlighterInterface getHighlighter(
                    SelectionPathInterface completeSelectionPath
                    ) {

		return InactiveHighlighter.INSTANCE;
	}
	protected SelectionPathInterface zoomInSelection(
                        SelectionPathInterface completeSelectionPath,
                        int selectedOffset
                        ) {
      return null;
    }
	public FacadeInterface getFacade() {
		return null;
	}


	/**
	 * False for both checks, and improveSizeEstimationAndUpdateParents does nothing, so no
	 * size-estimation step passes through this glyph.
	 */
	protected boolean proceedFurtherAndCheckAwake(Size newSonSize) {
		return false;
	}

  public boolean improveEstimatedHeightAndCheckAwake(int computedHeight) {
		return false;
	}

	public void improveSizeEstimationAndUpdateParents(
				ContextInterface context,
				int newEstimatedHeight 
				) {  }


	/**
	 * Ignores the child's choice and always selects the INACTIVE strategy.
	 */
	protected StrategyImproveSizeEstimation chooseAlgorithm(
		StrategyImproveSizeEstimation childSelectedAlgorithm) {
		return StrategyImproveSizeEstimation.INACTIVE;
	}


	protected void setSizeEstimation(Dimension sizeEstimation) {  }


	public  Dimension getSizeEstimation() {
		return _size;
	}


	/**
	 * Bounding-box computations leave the passed rectangle as it is.
	 */
	protected void computeBoundingBox(Rectangle boundingBox, Transformer transformer) {  }


	public void computeBoundingBox(Rectangle boundingBox) {  }


	public void computeOldBoundingBox(
					Rectangle boundingBox, int previousUx,
					int previousUy, Dimension previousBB
					) {  }


	protected void computeEstimatedBoundingBox(Rectangle boundingBox, Transformer transformer) {  }


	protected void computeEstimatedBoundingBox(Rectangle boundingBox) {  }


	/**
	 * Null for both refresh checks rather than any Direction value.
	 */
	protected Direction checkRefreshZone(Rectangle boundingBox, Rectangle selectedZone) {
		return null;
	}


	protected Direction checkRefreshZoneAgainstEstimation(Rectangle boundingBox, Rectangle selectedZone) {
		return null;
	}


	protected void doTranslate(Rectangle boundingBox) {  }


	protected void undoTranslate(Rectangle boundingBox) {  }


	public void doTranslatesZones(Rectangle boundingBox, Rectangle selectedZone, int previousAdvanceX) {  }


	public void undoTranslateZones(Rectangle boundingBox, Rectangle selectedZone, int previousAdvanceX) {  }


	/**
	 * Declines every action: each compliance check is false, and the execute methods do nothing
	 * and never throw.
	 */
	public boolean isActionNoneComplient() { return false; }


	public boolean isActionNewLineComplient(ActionNewLine action) { return false; }


	public void executeActionNewLine(GlyphInterface leader)	throws StopFormattingSonsException {  }


	public boolean isActionShrinkComplient() { return false; }


	public void executeActionShrink() throws StopFormattingSonsException {  }


	public boolean isActionShrinkSonComplient() { return false; }


	public void executeActionShrinkSon() {  }

	/**
	 * No modification is held: setModification drops its argument, and sonModified reports false.
	 */
	protected ModificationInterface getModification() { return null; }


	protected void setModification(ModificationInterface modification) {  }


	protected boolean sonModified(
		GlyphInterface son, SonModificationStatus sonStatus,
		ContextInterface context) { return false; }


	public void computeCuttingCosts(AlternativeInterface alternatives, Rectangle boundingBox, Transformer transformer) {  }

  /**
   * Passes an empty indent, so the output is the element followed by a newline.
   */
  public final void writeAsXML(Writer output) throws IOException {
     writeState(output, "");
   }
   
   /**
    * A null indent suppresses both the leading indent and the trailing newline, leaving just
    * <NullGlyph/>.
    */
   public final void writeState(Writer output, String indent) throws IOException {
    if (indent != null)
        output.write(indent);
      output.write("<NullGlyph/>");
      if (indent != null)
        output.write("\n");
   }

  /**
   * No attributes are written, and writeExtrinsicState writes nothing and returns false.
   */
  public final void writeIntrinsicState(Writer output) throws IOException {
  }
         
  public final boolean writeExtrinsicState(Writer output, String indent) throws IOException {
    return false;
  }

  protected final String getName() { return "Null"; }
	
	/**
	 * The single size object returned by every size getter, built by Dimension's no-argument
	 * constructor and never replaced.
	 */
	private final Dimension _size = new Dimension();

/**
 * The sole instance. It is package-private, so only syrinor.box code can reach it.
 */
static final NullGlyph INSTANCE = new NullGlyph();

}
