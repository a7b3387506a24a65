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
 * This glyph displays a first son followed by two other sons placed one
 * above the other.
 * <br> The origin of the first son is the origin of that glyph.
 * <br> The second son is placed at the bottom right corner of the first son,
 * shifted down when needed relative to half the height of the first son.
 * <br> The third son is placed above the second one, on the same abscissa.
 * <br> The exit point of that glyph is placed after the first son and the
 * widest of the two other sons, on the ordinate of the exit point of the
 * first son.
 */

public class IndExp extends      Combinator {

   public static final String VERSION_ID =
      "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/IndExp.java,v $ "
      + "$revision$ $Date: 2001/03/23 14:58:13 $ Copyright 1998 INRIA.";

   protected final void preFormat2D(ContextInterface ic,FontMetricInterface fm) {
      // nothing.
   }
   /**
    * All three sizes are fetched first, because the placement of the second and third sons uses
    * dimension2 and dimension3 before those sons are positioned.
    */
   protected final Dimension computeSize(ContextInterface ic,
                                  StrategyImproveSizeEstimation improveStrategy,
                                  StrategySetOrigin originStrategy,
                                  StrategyComputeSizeTill sizeTillStrategy) {
      Point           p0 = ic.newPoint();
      Point           p1 = ic.newPoint();
      Size          size = new Size();

      Dimension dimension1;
      Dimension dimension2;
      Dimension dimension3;

      {
	 dimension1 = sizeTillStrategy.getExactOrEstimatedSize(_theFirstSon, 0);
	 dimension2 = sizeTillStrategy.getExactOrEstimatedSize(_theSecondSon, 1);
	 dimension3 = sizeTillStrategy.getExactOrEstimatedSize(_theThirdSon, 2);
      }

      PositionToFather        spf1 = ic.newPositionToFather();
      PositionToBrother      spf12 = null;
      
      {
	 sizeTillStrategy.setFormatStatus(_theFirstSon, 0);
	 spf1.movePointToPosition(p1, p0);
         spf12 = ic.newPositionToBrother(spf1);
	 originStrategy.doAlgorithm(_theFirstSon, p1.getX(), p1.getY());
	 size.growToIncludeSizeAt(dimension1, p1);
      }

      // The second son is pushed down only when its upper-left Y exceeds half the first son's
      // height. Height 20 and upper-left Y 14 give max(0, -10 + 14) = 4. Upper-left Y 10 or less
      // gives 0. The division truncates, so height 21 also halves to 10.
      int shiftInsets =
         java.lang.Math.max(0, - dimension1.getHeight()/2 + dimension2.getUpperLeftY() ) ;

      {
	 spf12.setDx(dimension1.getBottomRightX());
	 // The shift is added to the first son's bottom-right Y, measured from the first son's origin.
	 spf12.setDy(dimension1.getBottomRightY() + shiftInsets);
	 spf12.movePointToPosition(p1);
	 
	 originStrategy.doAlgorithm(_theSecondSon, p1.getX(), p1.getY());
	 sizeTillStrategy.setFormatStatus(_theSecondSon, 1);
	 size.growToIncludeSizeAt(dimension2, p1);
      }
      
      {
	 // p1 is now the second son's origin, so a zero dx keeps the third son on the same abscissa.
	 spf12.setDx(0);
	 // dy cancels shiftInsets, so the third son does not follow the second son's downward shift.
	 // With first upper-left Y 8, shift 4, height 20 and third bottom-right Y 13, dy = -8 - 4 -
	 // max(0, -10 + 13) = -15.
	 spf12.setDy(- dimension1.getUpperLeftY() - shiftInsets
		     - java.lang.Math.max(0, - dimension1.getHeight()/2 + dimension3.getBottomRightY() ) ) ;
	 spf12.movePointToPosition(p1);
	 originStrategy.doAlgorithm(_theThirdSon, p1.getX(), p1.getY());
	 sizeTillStrategy.setFormatStatus(_theThirdSon, 2);
	 size.growToIncludeSizeAt(dimension3, p1);
      }
      
      // The exit follows the wider of the two stacked sons. Bottom-right X 40 and widths 25 and 30
      // give 70.
      size.setExitPointX(dimension1.getBottomRightX() + java.lang.Math.max(dimension2.getWidth(), dimension3.getWidth()));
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
   private GlyphInterface _theThirdSon;

   public final void insertChild(int theIndice, GlyphInterface child) {
      super.insertChild(theIndice, child);
      // Only indices 0 to 2 name a slot. Others are reported after super.insertChild has already
      // run.
      if (theIndice == 0) {
	  _theFirstSon = child;
      } else if (theIndice == 1) {
	  _theSecondSon = child;
      } else if (theIndice == 2) {
	  _theThirdSon = child;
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
      } else if (theIndice == 2) {
	  _theThirdSon = child;
      } else {
	  this.report(new GlyphOutOfBoundError(this, theIndice));
      }
   }
   public final void removeChild(int theIndice) {
      super.removeChild(theIndice);
      // Removing an already empty slot is reported like an out-of-range index.
      if (theIndice == 0 && _theFirstSon != null) {
	 _theFirstSon = null;
      } else if (theIndice == 1 && _theSecondSon != null) {
	 _theSecondSon = null;
      } else if (theIndice == 2 && _theThirdSon != null) {
	 _theThirdSon = null;
      } else {
        this.report(new GlyphOutOfBoundError(this, theIndice));
      }
   }
   public final GlyphInterface getChild(int theIndice) {
      if (theIndice == 0 && _theFirstSon != null) {
	 return _theFirstSon;
      } else if (theIndice == 1 && _theSecondSon != null) {
	 return _theSecondSon;
      } else if (theIndice == 2 && _theThirdSon != null) {
	 return _theThirdSon;
      } else {
	 this.report(new GlyphOutOfBoundError(this, theIndice));
      }
      return null;
   }
   public final int numberOfChildren() {
      // Slots are counted in order, so any null slot hides the ones after it.
      if (_theFirstSon == null) {
	 return 0 ;
      } else if (_theSecondSon == null) {
	 return 1 ;
      } else if (_theThirdSon == null) {
	 return 2 ;
      } else {
	return 3 ;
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

      if (myModification.isSonModified()) {
	 int oldSRank = myModification.getSonModifiedRank();
	 // -2 is replaced outright rather than compared, since Math.min would keep -2. Otherwise the
	 // lowest modified rank is kept.
	 if (oldSRank == Modification.NO_RANK_SPECIFIED) {
	    myModification.setSonModifiedRank(rank);
	 } else {
	    myModification.setSonModifiedRank(java.lang.Math.min(rank, oldSRank));
	 }
      } else {
	 if (!myModification.isModified()) { // neither father nor son nodes are modified
	    // A new SON modification is created only when the glyph has no modification at all.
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
   protected String getName() { return "IndExp"; }
   public final String toString() {
      StringBuffer buffer;
      buffer = new StringBuffer("IndExp<");
      buffer.append(super.toString()).append(">");
      return buffer.toString();
   }
	       
}
