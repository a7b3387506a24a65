/*
 * Surrounds one child with four measured spaces: above, below, left and right. preFormat2D binds
 * each measure to the font metric, and the layout methods then read the measures in pixels.
 * computeSize places three pieces in a row, each at the exit point of the one before: an empty
 * left gap, the child, and an empty box that carries the right margin and the spaces above and
 * below. The child is held both in the Combinator's list and in a field that the child methods
 * keep in step. writeIntrinsicState writes the raw measure values as attributes.
 */
package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.error.ImplementationError;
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
import syrinor.io.Utility;
import syrinor.resource.FontMetricInterface;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>This glyph corresponds to a box inset: there is space above the box,
 * below the box, to the left and to the right of the box.</p>
 * <p>The child is preceded by an empty space as wide as the left margin.</p>
 * <p>The exit point is placed after an empty space as wide as the right
 * margin, following the exit point of the child.</p>
 */

public class Insets extends      Combinator {

   public static final String VERSION_ID =
      "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/Insets.java,v $ "
      + "$revision$ $Date: 2001/03/23 14:58:13 $ Copyright 1998 INRIA.";

   /**
    * The only son, or null when there is none.
    */
   private GlyphInterface         _child;
   /**
    * Measure of the space above the child; the next three hold the space below and the left and
    * right margins.
    */
   private MeasureInterface       _spaceBefore;
   private MeasureInterface       _spaceAfter;
   private MeasureInterface       _leftMargin;
   private MeasureInterface       _rightMargin;

   /**
    * Constructs an Insets with the given measures
    * @param spaceBefore  space above the glyph
    * @param spaceAfter  space below the glyph
    * @param leftMargin  space to the left of the glyph
    * @param rightMargin space to the right of the glyph
    */
   public Insets(MeasureInterface spaceBefore,
                    MeasureInterface spaceAfter,
                    MeasureInterface leftMargin,
		                MeasureInterface rightMargin) {
      // The measures are stored as given, without copying.
      _spaceBefore = spaceBefore;
      _spaceAfter  = spaceAfter;
      _leftMargin  = leftMargin;
      _rightMargin = rightMargin;
      _child = null;
   }
   /**
    * Each int becomes a Measure in the unit UnitInterface.BLANK_TENTH.
    */
   public Insets(int spaceBefore, int spaceAfter, int leftMargin, int rightMargin) {
      this(new Measure(spaceBefore, UnitInterface.BLANK_TENTH),
           new Measure(spaceAfter, UnitInterface.BLANK_TENTH),
           new Measure(leftMargin, UnitInterface.BLANK_TENTH),
           new Measure(rightMargin, UnitInterface.BLANK_TENTH));
   }
   
   public Insets() {
      this(0, 0, 0, 0);
   }

   /**
    * The four measures are cloned, so the copy holds its own measure objects; a child is cloned
    * and attached to the copy through addChild.
    */
   public Object clone() throws CloneNotSupportedException {
      Insets glyph = (Insets) super.clone();
      glyph._spaceBefore = (MeasureInterface)this._spaceBefore.clone();
      glyph._spaceAfter  = (MeasureInterface)this._spaceAfter.clone();
      glyph._leftMargin  = (MeasureInterface)this._leftMargin.clone();
      glyph._rightMargin = (MeasureInterface)this._rightMargin.clone();
      if (this._child != null) {
	 glyph.addChild((GlyphInterface)this._child.clone());
      } else {
	 glyph._child = null;
      }
      return glyph;
   }

   public final MeasureInterface getSpaceBefore() { return _spaceBefore; }
   public final void setSpaceBefore(MeasureInterface spaceBefore) {
      _spaceBefore = spaceBefore;
   }
   /**
    * The value is wrapped in the same unit as in the int constructor.
    */
   public final void setSpaceBefore(int spaceBefore) {
      setSpaceBefore(new Measure(spaceBefore, UnitInterface.BLANK_TENTH));
   }

   public final MeasureInterface getSpaceAfter() { return _spaceAfter; }
   public final void setSpaceAfter(MeasureInterface spaceAfter) {
      _spaceAfter = spaceAfter;
   }
   public final void setSpaceAfter(int spaceAfter) {
      setSpaceAfter(new Measure(spaceAfter, UnitInterface.BLANK_TENTH));
   }
   public final MeasureInterface getLeftMargin() { return _leftMargin; }
   public final void setLeftMargin(MeasureInterface leftMargin) {
      _leftMargin = leftMargin;
   }
   public final void setLeftMargin(int leftMargin) {
      setLeftMargin(new Measure(leftMargin, UnitInterface.BLANK_TENTH));
   }
   public final MeasureInterface getRightMargin() { return _rightMargin; }
   public final void setRightMargin(MeasureInterface rightMargin) {
      _rightMargin = rightMargin;
   }
   
   public final void setRightMargin(int rightMargin) {
      setRightMargin(new Measure(rightMargin, UnitInterface.BLANK_TENTH));
   }
   
   /** {@inheritDoc} */
   
   protected final void preFormat2D(ContextInterface context,
				    FontMetricInterface fontMetric) {
      // Each measure is bound to the context and the font metric; computeSize, computeDistance2D
      // and computeDecalage2D later read these measures in pixels.
      _spaceBefore.setFontMetric(context, fontMetric);
      _spaceAfter.setFontMetric(context, fontMetric);
      _leftMargin.setFontMetric(context, fontMetric);
      _rightMargin.setFontMetric(context, fontMetric);
   }

   /**
    * Example: with a left margin of 12 and a right margin of 6 pixels, and a child exit abscissa
    * of 40, the child is offset 12 past the gap's exit point and the right box 46 past the child.
    */
   protected final Dimension computeSize(ContextInterface context,
					 StrategyImproveSizeEstimation improveStrategy,
					 StrategySetOrigin originStrategy,
					 StrategyComputeSizeTill sizeTillStrategy) {

      // Only the first non-empty child is laid out; with none, an empty Dimension is returned and
      // no pooled objects are taken.
      IteratorInterface nonEmptyChildIt = (new NonEmptySizeIterator(this));
     
      if (nonEmptyChildIt.hasMoreElements()){
         nonEmptyChildIt.advance();
         Point   p0 = context.newPoint();
         Point   p1 = context.newPoint();
         Size   size = new Size();

         GlyphInterface child        = null;
         Dimension dimChild          = null;
         Dimension previousDimension = null;
         boolean     firstLoop       = true;
         PositionToFather     spf1    = context.newPositionToFather();
         PositionToBrother    spf12   = null;
         int space = 0;

         /* box extra space were positions are */
         int valueInPixelForLeftMargin  = _leftMargin.getValueInPixel();
         int valueInPixelForRightMargin = _rightMargin.getValueInPixel();
         int valueInPixelForSpaceBefore = _spaceBefore.getValueInPixel();
         int valueInPixelForSpaceAfter  = _spaceAfter.getValueInPixel();

         // There are three passes: 0 is the left gap, 1 the child and 2 the right box. Each pass
         // sets dimChild and the space that the following positioning adds.
         for (int i=0; i<3;i++) {
            /* The treatment depends of the position for display */
            switch (i) {

               /* empty space with width corresponding to left margin */
               case 0 :
               {
                  // The gap has no size. space is set to the left margin here, but pass 0 is
                  // placed at the origin without it, so the margin is added when the child is
                  // positioned in pass 1.
                  dimChild = new Dimension(); // add an empty space
                  space    = valueInPixelForLeftMargin;
               }
               break;

               /* child box */
               case 1 :
               {
                  child    = nonEmptyChildIt.currentGlyph();
                  dimChild = sizeTillStrategy.getExactOrEstimatedSize(child,
                                                           nonEmptyChildIt.currentIndex());
               }
               break;

               /* empty space with width corresponding to right margin */
               case 2 :
               {
                  space    = valueInPixelForRightMargin;
                  // Example: upper-left ordinate 2, exit ordinate 8, width 50, exit abscissa 40,
                  // height 20, space before 4 and space after 3 give exiY 10 and a box built from
                  // 0, 14, 10 and 13.
                  int exiY = dimChild.getUpperLeftY() + dimChild.getExitPointY();
                  dimChild = new Dimension(0,
                                           exiY + valueInPixelForSpaceBefore,
                                           dimChild.getWidth() - dimChild.getExitPointX(),
                                           dimChild.getHeight()
                                           - exiY
                                           + valueInPixelForSpaceAfter);
               }
               break;

               default :
               {
                  // The loop bound keeps i between 0 and 2, so this branch is not taken.
                  this.report(new ImplementationError("Unexpected"));
               }
            }
            /* positionning */
            if (firstLoop) {
               // The first piece sits at the father's origin and creates the brother position used
               // by the later pieces.
               spf1.movePointToPosition(p1, p0);
               spf12 = context.newPositionToBrother(spf1);
               firstLoop = false;
            } else {
               // Later pieces are offset from the previous piece by its exit abscissa plus the
               // pending space, and by its exit ordinate.
               spf12.setDx(previousDimension.getExitPointX() + space);
               spf12.setDy(previousDimension.getExitPointY());
               spf12.movePointToPosition(p1);
            }

            /* set the origin of the child box according to size estimation algorithm */
            if (i == 1) {
               // Only the child receives an origin and a format status, and the status is recorded
               // with rank 0.
               originStrategy.doAlgorithm(child, p1.getX(), p1.getY());
               sizeTillStrategy.setFormatStatus(child, 0);
            }

            /* size part */
            size.growToIncludeSizeAt(dimChild, p1);
            previousDimension = dimChild;

         }

         // The glyph's exit point is the right box's exit point, taken at that box's position p1.
         if (previousDimension != null) {
            size.setExitPointX(p1.getX() + previousDimension.getExitPointX());
            size.setExitPointY(p1.getY() + previousDimension.getExitPointY());
         }
         context.disposePoint(p1);
         context.disposePoint(p0);
         context.disposePositionToFather(spf1);
         if (spf12 != null) {
            context.disposePositionToBrother(spf12);
         }
         return size;
      } else {
          /* the empty Dimension */
   	     return new Dimension();
      }
   }
   public final int computeDistance2D(DistanceInterface distance,
                                      DecalageInterface decalage) {
      // Children are measured from inside the left margin, so a distance of 100 with a 12 pixel
      // margin gives 88.
      return distance.getValue()- _leftMargin.getValueInPixel();
   }
   public final int computeInitialDecalage2D(DecalageInterface  decalage) {
      return 0;
   }
   public final int computeDecalage2D(GlyphInterface child,
				      DecalageInterface decalage) {
      Dimension     dimension = child.getSize();
      // An empty child leaves the shift unchanged; otherwise the exit abscissa and the right
      // margin are added, so 40, 6 and a shift of 5 give 51.
      if (dimension.isEmpty()) {
	 return decalage.getValue();
      }
      return  dimension.getExitPointX() + _rightMargin.getValueInPixel() +
              decalage.getValue();
   }
   
   /**
    * Keeps the lowest modified son rank, creates a SON modification only when none is active,
    * marks the sons clean when a son is killed, and always returns true.
    */
   protected boolean sonModified(GlyphInterface son,
                                 SonModificationStatus status,
                                 ContextInterface context){
      int                   rank = indexOf(son);
      boolean               sonKept;   // true unless the son is killed

      sonKept   =   (status != SonModificationStatus.KILL);

      ModificationInterface myModification =
         this.getModification();

      if (myModification.isSonModified()) {
	       int  oldSRank = myModification.getSonModifiedRank();
	       if (oldSRank == Modification.NO_RANK_SPECIFIED) {
	          myModification.setSonModifiedRank(rank);
	       } else {
	          myModification.setSonModifiedRank(Math.min(rank, oldSRank));
	       }
      } else {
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

   /**
    * Any index returns the single child, or null without a report when there is none.
    */
   public final GlyphInterface getChild(int theIndice) { return _child; }

   /**
    * Any index replaces the held child after the superclass insert.
    */
   public final void insertChild(int theIndice, GlyphInterface child) {
      super.insertChild(theIndice, child);
   
      _child = child;
   }

   public final void replaceChild(int theIndice, GlyphInterface child) {
      super.replaceChild(theIndice, child);
      _child = child;
   }

   /**
    * The held child is cleared whatever index is given.
    */
   public final void removeChild(int theIndice) {
      super.removeChild(theIndice);
      _child = null;
   }
   public final int numberOfChildren() {
      if (_child != null ) {
	     return 1;
      }
      return 0;
   }
   
   /**
    * The four measures are listed before the superclass text, all inside Insets<...>.
    */
   public final String toString() {
      StringBuffer buffer;
         buffer = new StringBuffer("Insets<");
         buffer.append( "before:").append(_spaceBefore).append(";");
         buffer.append( "after:").append(_spaceAfter).append(";");
         buffer.append( "left:").append(_leftMargin).append(";");
         buffer.append( "right: ").append(_rightMargin);
         buffer.append(super.toString()).append(">");
         return buffer.toString();
   }
           
   protected String getName() { return "Insets"; }

   /**
    * Writes an Insets element with its measures, which the reader builds back, rather
    * than the Comb element of the other combinators.
    */
   public void writeState(Writer writer, String indent) throws IOException {
      writeElement(writer, indent);
   }
   
   /** {@inheritDoc} */
   
   protected final void writeIntrinsicState(Writer writer)
         throws    IOException {
      // The Combinator attributes are written first, then SpaceBefore, SpaceAfter, SpaceToLeft and
      // SpaceToRight in that order.
      super.writeIntrinsicState(writer) ;
      // Each measure is written as its raw value, not as the pixel value used for layout. The
      // reader applies one Unit to all four, so only the unit of the space before is written.
      writer.write(" SpaceBefore=\"") ;
 		writer.write(Integer.toString(_spaceBefore.getValue())) ;
      writer.write('"') ;
      Utility.writeUnitAsXml(writer, _spaceBefore.getUnit());
      writer.write(" SpaceAfter=\"") ;
 		writer.write(Integer.toString(_spaceAfter.getValue())) ;
      writer.write('"') ;
      writer.write(" SpaceToLeft=\"") ;
 		writer.write(Integer.toString(_leftMargin.getValue())) ;
   	writer.write('"') ;
      writer.write(" SpaceToRight=\"") ;
 		writer.write(Integer.toString(_rightMargin.getValue())) ;
      writer.write('"') ;
   }
}
