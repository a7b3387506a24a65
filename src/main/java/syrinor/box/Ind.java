/*
 * Lays out exactly two son glyphs, the second starting at the bottom-right corner of the first.
 * The sons sit in the Combinator's child list and also in two fields. insertChild, replaceChild
 * and removeChild update those fields after calling the superclass, and any index other than 0 or
 * 1 is reported as a GlyphOutOfBoundError. computeSize reads each son's size from the size
 * strategy, hands each son its origin through the origin strategy and grows one Size around both.
 * sonModified keeps the lowest modified son rank in this glyph's modification.
 */
package syrinor.box;

import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.Modification;
import syrinor.format.ModificationInterface;
import syrinor.format.ModificationStatus;
import syrinor.format.SonModificationStatus;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.PositionToBrother;
import syrinor.geometry.PositionToFather;
import syrinor.geometry.Size;
import syrinor.internal.ContextInterface;
import syrinor.resource.FontMetricInterface;

/**
 * This glyph displays two sons one after the other.
 * <br> The origin of the first son is the origin of that glyph.
 * <br> The origin of the second son is placed at the bottom right corner
 * of the first son.
 * <br> The exit point of that glyph is placed after both sons, on the
 * ordinate of the exit point of the first son.
 */

public class Ind extends      Combinator {

   public static final String VERSION_ID =
      "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/Ind.java,v $ "
      + "$revision$ $Date: 2001/03/23 14:58:13 $ Copyright 1998 INRIA.";

   /**
    * Ind holds no measures of its own, so nothing needs binding to the font metric before
    * formatting.
    */
   protected final void preFormat2D(ContextInterface          ic,
				    FontMetricInterface       fm) {
   }
   /**
    * Example: a first son with its bottom-right corner at (30, 10) and exit ordinate 8, and a
    * second son 20 wide, put the second origin at (30, 10) from the first son's origin and the
    * exit point at (50, 8).
    */
   protected final Dimension computeSize(ContextInterface ic,
					 StrategyImproveSizeEstimation improveStrategy,
					 StrategySetOrigin originStrategy,
					 StrategyComputeSizeTill sizeTillStrategy) {
      // p0 stands for the father's origin, and p1 is moved to each son's origin in turn; both are
      // handed back to the context before returning.
      Point           p0 = ic.newPoint();
      Point           p1 = ic.newPoint();
      Size          size = new Size();

      Dimension dimension1;
      Dimension dimension2;
      {
	 // Both sizes are read, with ranks 0 and 1, before either son is placed, because the second
	 // son's offset depends on the first son's size.
	 dimension1 = sizeTillStrategy.getExactOrEstimatedSize(_theFirstSon, 0);
	 dimension2 = sizeTillStrategy.getExactOrEstimatedSize(_theSecondSon, 1);
      }
      PositionToFather        spf1 = ic.newPositionToFather();
      PositionToBrother      spf12 = null;
      {
	 sizeTillStrategy.setFormatStatus(_theFirstSon, 0);
	 spf1.movePointToPosition(p1, p0);
	 // The brother position is derived from the first son's position, so the second son is offset
	 // from the first.
	 spf12 = ic.newPositionToBrother(spf1);
	 originStrategy.doAlgorithm(_theFirstSon, p1.getX(), p1.getY());
	 size.growToIncludeSizeAt(dimension1, p1);
      }
      {
	 spf12.setDx(dimension1.getBottomRightX());
	 spf12.setDy(dimension1.getBottomRightY());
	 spf12.movePointToPosition(p1);
	 originStrategy.doAlgorithm(_theSecondSon, p1.getX(), p1.getY());
	 sizeTillStrategy.setFormatStatus(_theSecondSon, 1);
	 size.growToIncludeSizeAt(dimension2, p1);
      }
      // The exit abscissa comes from the first son's corner plus the second son's whole width, not
      // from the second son's exit point; the ordinate is the first son's exit ordinate.
      size.setExitPointX(dimension2.getWidth() + dimension1.getBottomRightX());
      size.setExitPointY(dimension1.getExitPointY());

      ic.disposePoint(p1);
      ic.disposePoint(p0);
      ic.disposePositionToFather(spf1);
      if (spf12 != null) {
	 ic.disposePositionToBrother(spf12);
      }
      return size;
   }
   public final int computeDistance2D(DistanceInterface distance,
				      DecalageInterface decalage) {
      return distance.getValue();
   }
   public final int computeInitialDecalage2D(DecalageInterface  decalage) {
      return 0;
   }
   /**
    * An empty child leaves the shift unchanged; otherwise its exit abscissa is added, so an exit
    * at 30 with a shift of 5 gives 35.
    */
   public final int computeDecalage2D(GlyphInterface child,
				      DecalageInterface decalage) {
      Dimension     dimension = child.getSize();
      if (dimension.isEmpty()) {
	 return decalage.getValue();
      }
      return  dimension.getExitPointX() + decalage.getValue();
   }

   private GlyphInterface _theFirstSon;
   private GlyphInterface _theSecondSon;

   /**
    * The superclass is updated first, so an index other than 0 or 1 has already been passed to it
    * when the error is reported.
    */
   public final void insertChild(int theIndice, GlyphInterface child) {
      super.insertChild(theIndice, child);
      if (theIndice == 0) {
	  _theFirstSon = child;
      } else if (theIndice == 1) {
	  _theSecondSon = child;
      } else {
	  this.report(new GlyphOutOfBoundError(this, theIndice));
      }
   }
   public final void replaceChild(int theIndice, GlyphInterface child) {
      super.replaceChild(theIndice, child);
      if (theIndice == 0) {
	  _theFirstSon = child;
      } else if (theIndice == 1) {
	  _theSecondSon = child;
      } else {
         this.report(new GlyphOutOfBoundError(this, theIndice));
      }
   }
   /**
    * An error is also reported when the slot at that index is already empty.
    */
   public final void removeChild(int theIndice) {
      super.removeChild(theIndice);
      if (theIndice == 0 && _theFirstSon != null) {
	 _theFirstSon = null;
      } else if (theIndice == 1 && _theSecondSon != null) {
	 _theSecondSon = null;
      } else {
         this.report(new GlyphOutOfBoundError(this, theIndice));
      }
   }
   public final GlyphInterface getChild(int theIndice) {
      if (theIndice == 0 && _theFirstSon != null) {
	 return _theFirstSon;
      } else if (theIndice == 1 && _theSecondSon != null) {
	 return _theSecondSon;
      } else {
	 this.report(new GlyphOutOfBoundError(this, theIndice));
      }
      return null;
   }
   /**
    * Counting stops at the first empty slot, so a second son without a first son counts as zero
    * children.
    */
   public final int numberOfChildren() {
      if (_theFirstSon == null) {
	 return 0 ;
      } else if (_theSecondSon == null) {
	 return 1 ;
      } else {
	 return 2;
      }
   }

   /**
    * Records the lowest rank of the modified sons in the modification of
    * this glyph; a killed son marks the sons as clean. Always breaks the
    * modification.
    */
   protected boolean sonModified(GlyphInterface son,
				 SonModificationStatus status,
				 ContextInterface context){

      int rank = indexOf(son);
      boolean sonKept;   // true unless the son is killed

      sonKept = (status != SonModificationStatus.KILL);

      ModificationInterface myModification = this.getModification();

      // Example: a recorded rank of 1 and a change to son 0 leave rank 0, while NO_RANK_SPECIFIED
      // is simply replaced by the new rank.
      if (myModification.isSonModified()) {
	 int oldSRank = myModification.getSonModifiedRank();
	 if (oldSRank == Modification.NO_RANK_SPECIFIED) {
	    myModification.setSonModifiedRank(rank);
	 } else {
	    myModification.setSonModifiedRank(Math.min(rank, oldSRank));
	 }
      } else {
	 // A SON modification is created only when none is active; an existing modification of the
	 // father just receives the son's rank.
	 if (!myModification.isModified()) { // neither father nor son nodes are modified
	    myModification = context.newModification(ModificationStatus.SON);
	    this.setModification(myModification);
	 }
	 myModification.setSonModifiedRank(rank);
      }
      if (!sonKept) {
	 myModification.setSonClean(true);
      }
      return true; // must break.
   }
   protected String getName() { return "Ind"; }
   public final String toString() {
      StringBuffer buffer;
      buffer = new StringBuffer("Ind<");
      buffer.append(super.toString()).append(">");
      return buffer.toString();
   }
	       
}
