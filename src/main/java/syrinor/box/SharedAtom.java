package syrinor.box;

import syrinor.error.ShouldNotBeCalledError;
import syrinor.format.AlternativeInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Dimension;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;

/**
 A leaf of the document tree, without sons and actually representing a unique
 box of logical concept. A logical box can be, for example, a char, an image,
 a string which be splited in two lines, or the mathematic symbol <code>=</code>,
 etc...<br>
 Actually, nothing special is done concerning spacing; remaining for example,
 minimal width and height.<br>
 The presentation of an atom relies on the real type of this instance.
 */
final class SharedAtom extends AtomAbstract {

   /** Version identification. Storage format evolution.
    */
   public static final String VERSION_ID =
   "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Atom.java,v $ $revision$ $Date: 2001/05/11 08:21:35 $ Copyright 1998 Example Institute." ;

   //=========
   // DATA
   //=========

   /** All sensible characteristic of this glyph is encapsulated in this
    * weight.
    */
   private  FlyWeightAtomInterface _flyWeight ;

   /** Type of the reference contained in this atom target. This is used to
    * check the input consistency when the user asks links between elements of
    * the graphical tree, or targets to search directly an element.
    */
   private int _typeTarget = 0 ;

   //=========
   // PUBLIC
   //=========
   
   //---- Creation.

   /** Initialize this AtomString.
    * @param str initial string.
    */
   public SharedAtom(String str) {
      // The flyweight comes from the factory in Atom.PATCH. _typeTarget stays 0 unless a code is
      // given.
      _flyWeight = Atom.PATCH.newFlyWeightString(str) ;
   }


   /** Initialize this AtomString.
    * @param str initial string.
    * @param codeDesignant code designant.
    */
   public SharedAtom(String str, int codeDesignant) {
      this(str) ;
      _typeTarget = codeDesignant ;
   }
   

   /** Initialize this AtomChar.
    */
   public SharedAtom(char c) {
      _flyWeight = Atom.PATCH.newFlyWeightChar(c) ;
   }

   /** Initialize this AtomChar.
    */
   public SharedAtom(char c, int codeDesignant) {
      this(c) ;
      _typeTarget = codeDesignant ;
   }

   //---- Finalize (the GC).

   /** Asks for releasing the fly weight of this glyph.
    */
   protected final void finalize() {
      // The null check covers an atom whose flyweight was never assigned.
      if ( _flyWeight != null )
         _flyWeight.dispose() ;
   }

   /** Text of the leaf.
    */
   protected final String getText() {
      return _flyWeight.getText() ;
   }

   //---- Measure.

   public final Dimension getSizeValue() {
      // The size lives in the flyweight, so setSize and resetSize reject outside changes.
      return _flyWeight.getSizeValue() ;
   }

   public final void setSize(Dimension size) {
      // Can not be set by the outside.
      report(new ShouldNotBeCalledError()) ;
   }

   public final void resetSize(Dimension size, ContextInterface context) {
      // Can not be set by the outside.
      report(new ShouldNotBeCalledError()) ;
   }

   //---- Layout.

   public final void format2D(ContextInterface context,
                              FontMetricInterface font,
                              AlternativeInterface alternative,
                              DistanceInterface distance,
                              StrategyImproveSizeEstimation iae,
                              StrategySetOrigin iso,
                              StrategySetSize iss,
                              boolean withCache) throws StopFormattingSonsException {
      // The returned flyweight may be a different instance, so the assignment must be kept.
      _flyWeight = _flyWeight.format2D(context, font, distance) ;
      // The distance check runs only after the flyweight has been formatted.
      distance.checkAfter(this, alternative) ;
   }

   //---- Display.

   public final boolean draw2D(ContextInterface context,
                               Transformer transformer,
                               SelectionPathInterface selection,
                               Rectangle clip,
                               Rectangle refreshZone) {
      // A dirty atom draws nothing and returns false.
      if ( isClean() ) {
         draw2DClean(context, transformer, selection, clip, refreshZone) ;
         return true ;
      }
      else {
         return false ;
      }
   }

   protected final void draw2DClean(ContextInterface context,
                                    Transformer transformer,
                                    SelectionPathInterface selection,
                                    Rectangle clip,
                                    Rectangle refreshZone) {
      _flyWeight.draw2DClean(this, context, transformer, selection) ;
   }
   
   protected final boolean draw2D(ContextInterface context,
                                  Transformer transformer,
                                  Rectangle clip,
                                  Rectangle refreshZone) {
      if ( isClean() ) {
         draw2DClean(context, transformer, clip, refreshZone) ;
         return true ;
      }
      else {
         return false ;
      }
   }

   protected final void draw2DClean(ContextInterface context,
                                    Transformer transformer,
                                    Rectangle clip,
                                    Rectangle refreshZone) {
      _flyWeight.draw2DClean(this, context, transformer) ;
   }
   
   //---- Identification for erros detection.

   public final String getTypeTarget() {
      // The code is returned as a decimal string; the default 0 gives "0".
      return Integer.toString(_typeTarget) ;
   }
}
