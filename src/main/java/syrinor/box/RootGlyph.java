package syrinor.box;

import syrinor.FacadeInterface;
import syrinor.format.AlternativeInterface;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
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
import syrinor.internal.ContextInterface;
import syrinor.internal.PairGlyphPath;
import syrinor.path.LinearPath;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;

/** A glyph, holding the root glyph of any formula. The BoxRoot glyph is the
 * first glyph created while formatting a FormulaViewperipheral. It has one
 * child: the glyph corresponding to the root of the document tree. The box
 * measure of this glyph is redundant: it has same size has its unique child.
 * But this redundancy allows us to incrementalize easily the initial alternative
 * for the flow of the document.
 */
public final class RootGlyph extends CompositeGlyphArity1 {

   /** Version identification, for loading.
    */
   public static final String VERSION_ID =
   "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/RootGlyph.java,v $ $revision$ $Date: 2001/03/23 14:58:16 $ Copyright 1998 Example Institute." ;
   //=========
   // DATA
   //=========
   /** The peripheral on which this glyph is an entry.
    */
   private FacadeInterface _facade ;

   /** Transformer used to draw the only child (cache).
    */
   private Transformer _transformerCache ;

   //=========
   // PUBLIC
   //=========
   
   //---- Initializations

   /** Constructor for the root glyph.
    * @param the facade on which this glyph is an entry.
    */
   public RootGlyph(FacadeInterface fi) {
      _facade = fi ;
      // One transformer is reused by every draw2D call; its location is overwritten each time
      // before the child is drawn.
      _transformerCache = new Transformer() ;
   }

   //---- Parsing.

   /** Update its own native bounding box.
    */
   protected final void computeBoundingBox(Rectangle r, Transformer t) {
      // The rectangle from the parent computation is shifted by this glyph's own upper-left
      // corner. Both overloads must apply the same shift or the two boxes disagree.
      super.computeBoundingBox(r, t) ;
      Dimension d = getSizeValue() ;
      r.translate(d.getUpperLeftX(), d.getUpperLeftY()) ;
   }

   /** Update its own native bounding box.
    */
   public final void computeBoundingBox(Rectangle r) {
      super.computeBoundingBox(r) ;
      Dimension d = getSizeValue() ;
      r.translate(d.getUpperLeftX(), d.getUpperLeftY()) ;
   }

   /** Compute bounding box for this composite glyph. The rectangle corresponding
    * to the old composition is in the zone which has been modified.
    * @param r rectangle to update.
    * @param oldOriginX old origin abscissa.
    * @param oldOriginY old origin ordinate.
    * @param old size of the composite glyph before the modification of the son.
    */
   public final void computeOldBoundingBox(Rectangle r, int oldOriginX, int oldOriginY, Dimension old) {
      // The shift uses the size from before the modification, since the rectangle describes the
      // old composition.
      super.computeOldBoundingBox(r, oldOriginX, oldOriginY, old) ;
      r.translate(old.getUpperLeftX(), old.getUpperLeftY()) ;
   }

   //---- Formatting.

   /** Bottom-up two-dimensional formatting. Maximum size of the only one child.
    * @param ci context.
    * @param alternative this class is not concerned with this argument.
    * @param distance strategy only used for breaking the inheritence in
    * composite glyphs: any glyph, but BoxRoot, uses this class so that...
    * ... subclasses of this class can reuse the generic code
    * of this class. But, as the FormulaViewPeripheral already do a first generic
    * treatment, we don't want running this code twice.
    * @param iae incremental size estimation algorithm.
    * @param iso incremental origin estimation algorithm.
    * @param iss incremental size exact algorithm.
    * @param withCache <code>true</code> while the optimized version of the 
    * update of this graphical container is required specifying that we depend on
    * the second order cache.
    */
   public final void format2D(ContextInterface ci,
                              FontMetricInterface fmi,
                              AlternativeInterface alternative,
                              DistanceInterface distance,
                              StrategyImproveSizeEstimation iae,
                              StrategySetOrigin iso,
                              StrategySetSize iss,
                              boolean withCache) throws StopFormattingSonsException {
      // With exactly one child, the size is recomputed only when that child is dirty; a clean
      // child leaves this glyph's size as it was. Any other child count sets an empty Dimension.
      if ( numberOfChildren() == 1 ) {
         GlyphInterface son = getChild(0) ;
         if ( !son.isClean() ) {
            son.format2D(ci, fmi, alternative, distance, iae, iso, iss, withCache) ;
            // The son is marked clean here, after its own formatting returns and before its size
            // is copied into this glyph.
            son.setClean() ;
            iss.doAlgorithm(this, son.getSizeValue()) ;
         }
      }
      else {
         iss.doAlgorithm(this, new Dimension()) ;
      }
      // The root is marked clean on every path, even when no formatting was done.
      setClean() ;
   }

   //---- Update caches in response to insertion and deletion. 

   // Here, nothing to do since this is the root of the composite. Anything can
   // not began under the root.
   public final void update() {
      report(new syrinor.error.ShouldNotBeCalledError()) ;
   }

   // Here, nothing to do since this is the root of the composite. Anything can
   // not began under the root.
   public final void updateEager() {
      report(new syrinor.error.ShouldNotBeCalledError()) ;
   }

   //------ Layout

   /** Computing of size in the case of the church encoding of finite list.
    * If we reach the fact that the list is equal to nil, we stop, without lazy
    * cascade, since nil is considered as a primitive of the language, and so as
    * an empty glyph of no dimension. If we reach a cons, compute the box
    * measure modified by the policy of justification.
    * @param ci context Information.
    * @param iae incremental size estimation algorithm.
    * @param iso incremental origin estimation algorithm.
    * @param iss incremental size exact algorithm.
    */
   protected Dimension computeSize(ContextInterface ci,
                                   StrategyImproveSizeEstimation iae,
                                   StrategySetOrigin iso,
                                   StrategyComputeSizeTill iss) {
      // Only the first child with a non-empty size counts. The strategy gives its exact or
      // estimated size at that child's index; with no such child the size is an empty Dimension.
      IteratorInterface i = new NonEmptySizeIterator(this);
      if ( i.hasMoreElements() ) {
         i.advance() ;
         return iss.getExactOrEstimatedSize(i.currentGlyph(), i.currentIndex());
      }
      else {
         return new Dimension() ;
      }
   }
   
   public final int computeDecalage2D(GlyphInterface caller,
                                      DecalageInterface decalage) {
      // Should never be called since this glyph only has one child. The
      // inherence is broken at the level of the BoxRoot by taking care of only
      // one child.
      report(new syrinor.error.ShouldNotBeCalledError()) ;
      // -1 only satisfies the signature once the error has been reported.
      return -1 ;
   }
   
   public final int computeInitialDecalage2D(DecalageInterface decalage) {
      // Should never be called since this glyph only has one child. The
      // inherence is broken at the level of the BoxRoot by taking care of only
      // one child.
      report(new syrinor.error.ShouldNotBeCalledError()) ;
      return -1 ;
   }

   public final int computeDistance2D(DistanceInterface distance,
                                      DecalageInterface decalage) {
      // Should never be called since this glyph only has one child. The
      // inherence is broken at the level of the BoxRoot by taking care of only
      // one child.
      report(new syrinor.error.ShouldNotBeCalledError()) ;
      return -1 ;
   }

   public final void tryAlternative(AlternativeInterface alternative) {
      // Should never be called since this glyph only has one child. The
      // inherence is broken at the level of the BoxRoot by taking care of only
      // one child.
      report(new syrinor.error.ShouldNotBeCalledError()) ;
   }

   public final void tryAlternativeForInitial(AlternativeInterface alternative) {
      // Should never be called since this glyph only has one child. The
      // inherence is broken at the level of the BoxRoot by taking care of only
      // one child.
      report(new syrinor.error.ShouldNotBeCalledError()) ;
   }

   public final void tryAlternativeForDistance(DistanceInterface distance,
                                               AlternativeInterface alternative) {
      // Should never be called since this glyph only has one child. The
      // inherence is broken at the level of the BoxRoot by taking care of only
      // one child.
      report(new syrinor.error.ShouldNotBeCalledError()) ;
   }

   public final void tryAlternativeForDecalage(DecalageInterface decalage,
                                               AlternativeInterface alternative) {
      // Should never be called since this glyph only has one child. The
      // inherence is broken at the level of the BoxRoot by taking care of only
      // one child.
      report(new syrinor.error.ShouldNotBeCalledError()) ;
   }

   public final void improveSizeEstimationAndUpdateParents(ContextInterface ci, int childRank) {
      // The proceed flag is set once and never cleared here.
      if ( !isProceed() ) {
         setProceed() ;
      }
      // THE_RANK is a shared static strategy that keeps its rank between uses, so it is reset to 0
      // before every estimation.
      StrategyComputeSizeTill.THE_RANK.setRank(0) ;
      // The estimation runs with incremental size estimation inactive and without incremental
      // origin updates.
      setSizeEstimation(computeSize(ci, StrategyImproveSizeEstimation.INACTIVE,
                                    StrategySetOrigin.NO_INCREMENTAL,
                                    StrategyComputeSizeTill.THE_RANK)) ;
   }
      
   /** Assign origin to this glyph.
    * @param x new origin abscissa.
    * @param y new origin ordinate.
    */
   public final void setOrigin(int x, int y) {
      // The only child gets the same origin as the root. At least one child must exist, or
      // getChild(0) fails.
      super.setOrigin(x, y) ;
      getChild(0).setOrigin(x, y) ;
   }

   /** Assign origin to this glyph and translates the cache of its sons during
    * the incremental phase.
    * @param x new origin abscissa.
    * @param y new origin ordinate.
    * @param context context for resizing.
    */
   public final void resetOrigin(int x, int y, ContextInterface context) {
      super.resetOrigin(x, y, context) ;
      // The child is reset with the same origin and context, keeping it aligned with the root
      // during incremental updates.
      getChild(0).resetOrigin(x, y, context);
   }

   //------ Box model Rendering <=> Rendering taking care of the box model.

   /** Change the graphical context to render this glyph. In this case, we
    * translate the coordinate system for the rendering of the only child of this
    * glyph.
    * @param checkingZone zone to apply the <code>uniqueKid</code>
    * transformation.
    */
   protected final void doTranslate(Rectangle checkingZone) {
      // Must stay paired with undoTranslate, which applies the opposite shift. For example, a
      // child upper-left of (3, -12) translates by (-3, 12) here and by (3, -12) there.
      if ( numberOfChildren() == 1 ) {
         Dimension d = getChild(0).getSizeValue() ;
         checkingZone.translate(-d.getUpperLeftX(), -d.getUpperLeftY()) ;
      }
   }

   /** Change the graphical context to render this glyph. In this case, we
    * translate the coordinate system for the rendering of the only child of this
    * glyph.
    * @param checkingZone zone to apply the <code>uniqueKid</code>
    * transformation.
    */
   protected final void undoTranslate(Rectangle checkingZone) {
      // Reverses doTranslate. It uses the same child count test so that a shift is never undone
      // without first being done.
      if ( numberOfChildren() == 1 ) {
         Dimension d = getChild(0).getSizeValue() ;
         checkingZone.translate(d.getUpperLeftX(), d.getUpperLeftY()) ;
      }
   }

   /** Initialize the rendering of this glyph.
    * @param checkingZone the checking zone. If the ouput is a printer, 
    * parameter <code>checkingZone</code> corresponds to the clip.
    * @param clip clipping optimization.
    */
   public final void doTranslatesZones(Rectangle checkingZone,
                                       Rectangle clip,
                                       int previousAdvanceX) {
      // The checking zone and the clip move together, so clipping stays in the child's
      // coordinate system. undoTranslateZones reverses both.
      if ( numberOfChildren() == 1 ) {
         Dimension d = getChild(0).getSizeValue() ;
         int dx = -d.getUpperLeftX() ;
         int dy = -d.getUpperLeftY() ;
         checkingZone.translate(dx, dy) ;
         clip.translate(dx, dy) ;
      }
   }

   /** Undo the rendering of this glyph.
    * @param checkingZone the checking zone. If the notion of border is 
    * considered by the implementation, should be shrank without any context
    * backups...
    * @param clip clipping optimization.
    */
   public final void undoTranslateZones(Rectangle checkingZone,
                                        Rectangle clip,
                                        int previousAdvanceX) {
      if ( numberOfChildren() == 1 ) {
         Dimension d = getChild(0).getSizeValue() ;
         if ( d != null ) {
            int dx = d.getUpperLeftX() ;
            int dy = d.getUpperLeftY() ;
            checkingZone.translate(dx, dy) ;
            clip.translate(dx, dy) ;
         }
      }
   }

   public final PairGlyphPath getDeepestContains(int x,
                                                 int y,
                                                 Rectangle clip,
                                                 Point delta,
                                                 ContextInterface context) {
      // Returns null when no child has a non-empty size or when that child has no size.
      IteratorInterface i = new NonEmptySizeIterator(this) ;
      if ( !i.hasMoreElements() ) {
         return null ;
      }
      i.advance() ;
      GlyphInterface son = i.currentGlyph() ;
      Dimension size = son.getSizeValue() ;
      if ( size == null ) {
         return null ;
      }
      // Children coordinates system.
      x -= size.getUpperLeftX() ;
      y -= size.getUpperLeftY() ;
      PairGlyphPath pair ;
      pair = son.getDeepestContains(x, y, clip, delta, context) ;
      if ( pair != null ) {
         // The son's path is wrapped in a new LinearPath rooted here. A null son path gives an
         // empty path.
         PathInterface path = new LinearPath() ;
         if ( pair.getPath() != null ) {
            path.addChild(pair.getPath()) ;
         }
         pair.setPath(path) ;
      }
      return pair ;
   }
   
   public final boolean draw2D(ContextInterface context,
                               Transformer transformer,
                               SelectionPathInterface selection,
                               Rectangle clip,
                               Rectangle refreshZone) {
      // Stays true when the child count is not 1, so filling the background counts as a clean
      // draw.
      boolean isClean = true ;
      if ( numberOfChildren() == 1 ) {
         // Rendering.
         isClean = isClean() ;
         if ( !isClean ) {
            // A dirty root that has not been proceeded returns false without drawing or flushing.
            if ( !isProceed() ) {
               return false ;
            }
         }
         GlyphInterface son = getChild(0) ;
         Dimension sizeEstimation = son.getSizeEstimation() ;
         // Both the transformer and the clip use the child's size estimation, not its size
         // value. The clip is left translated after drawing.
         _transformerCache.setLocation(sizeEstimation.getUpperLeftX(),
                                       sizeEstimation.getUpperLeftY()) ;
         clip.translate(-sizeEstimation.getUpperLeftX(),
                                   -sizeEstimation.getUpperLeftY()) ;
         SelectionPathInterface downSelection = downInSelection(selection);
         // The clean and dirty draw calls are chosen separately depending on whether the selection
         // reaches down into the child.
         if ( downSelection != null ) {
            if ( isClean ) {
               son.draw2DClean(context, _transformerCache, downSelection, clip, refreshZone) ;
            }
            else {
               son.draw2D(context, _transformerCache, downSelection, clip, refreshZone) ;
            }
         }
         else {
            if ( isClean ) {
               son.draw2DClean(context, _transformerCache, clip, refreshZone) ;
            }
            else {
               son.draw2D(context, _transformerCache, clip, refreshZone) ;
            }
         }
      }
      else {
         // Without a single child, the whole clip area is filled instead.
         context.fillRectangle(0, 0, clip.getWidth(),
                               clip.getHeight()) ;
      }
      // Flushing happens on every path except the early return above.
      context.flush() ;
      return isClean ;
   }

   protected final void draw2DClean(ContextInterface context,
                                    Transformer transformer,
                                    SelectionPathInterface selection,
                                    Rectangle clip,
                                    Rectangle refreshZone) {
      report(new syrinor.error.ShouldNotBeCalledError()) ;
   }

   protected final boolean draw2D(ContextInterface context,
                                  Transformer transformer,
                                  Rectangle clip,
                                  Rectangle refreshZone) {
      report(new syrinor.error.ShouldNotBeCalledError()) ;
      return false ;
   }

   protected final void draw2DClean(ContextInterface context,
                                    Transformer transformer,
                                    Rectangle clip,
                                    Rectangle refreshZone) {
      report(new syrinor.error.ShouldNotBeCalledError()) ;
   }

   //---- Facade.

   public final FacadeInterface getFacade() {
      return _facade ;
   }
   
   //---- Recompute Box Measure in Response to Insertion and Deletion.

   protected final boolean sonModified(GlyphInterface son,
                                       SonModificationStatus modif,
                                       ContextInterface context) {
      // Visibility.
      return true ;
   }

   //---- Absolute path. 

   protected final PathInterface computePathTo(GlyphInterface child,
                                               PathInterface childPath) {
      // The path is the root, then the child's index followed by the child's own path. For
      // example, a child at index 0 with path p gives [root, 0, p].
      PathInterface path = new LinearPath() ;
      int index = indexOf(child) ;
      path.addChild(new LinearPath(index)) ;
      if ( childPath != null ) {
         path.getChild(0).addChild(childPath) ;
      }
      return path ;
   }

   //------ Measure.

   public final void computeCuttingCosts(AlternativeInterface alternative,
                                         Rectangle refreshZone,
                                         Transformer transformer) {
      if ( numberOfChildren() == 1 ) {
         GlyphInterface son = getChild(0) ;
         Dimension size = son.getSizeValue() ;
         // The caller's transformer is overwritten with the child's upper-left before it is
         // passed down.
         transformer.setLocation(size.getUpperLeftX(), size.getUpperLeftY()) ;
         son.computeCuttingCosts(alternative, refreshZone, transformer) ;
      }
   }
   
   //---- Disposer.

   public final void dispose() {
      // After dispose, draw2D would throw NullPointerException on the transformer cache.
      _facade = null ;
      _transformerCache = null ;
   }

   //---- Debug.

   public String toString() {
      StringBuffer buff = new StringBuffer("RootGlyph<") ;
      buff.append(super.toString()) ;
      buff.append(">") ;
      return buff.toString() ;
   }

   //---------\_/---------
   // XML Writer.
   //---------/*\---------

   /** Human readable name of this glyph for loading/saving in XML.
    */
   protected String getName() { return "Root" ; }
}
