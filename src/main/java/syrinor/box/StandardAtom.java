/*
 * An Atom factory that makes a new fly-weight object on each call. Each method passes its
 * character or string, and the font metrics when given, to the matching fly-weight constructor.
 */
package syrinor.box;

import syrinor.resource.FontMetricInterface;

/** Standard implementation of atom: each request produces a new fly weight
 * instance.
 */
final class StandardAtom extends Atom {

   /** Version identification. Storage format evolution.
    */
   public static final String VERSION_ID =
   "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Atom.java,v $ $revision$ $Date: 2001/05/11 08:21:35 $ Copyright 1998 Example Institute." ;

   /**
    * The overloads come in pairs, with and without a FontMetricInterface, one pair each for char,
    * string and keyword fly-weights.
    */
   FlyWeightChar newFlyWeightChar(char c) {
      return new FlyWeightChar(c) ;
   }

   FlyWeightChar newFlyWeightChar(char c, FontMetricInterface fmi) {
      return new FlyWeightChar(c, fmi) ;
   }

   FlyWeightString newFlyWeightString(String str) {
      return new FlyWeightString(str) ;
   }

   FlyWeightString newFlyWeightString(String str, FontMetricInterface fmi) {
      return new FlyWeightString(str, fmi) ;
   }

   FlyWeightKeyWord newFlyWeightKeyWord(String str, FontMetricInterface fmi) {
      return new FlyWeightKeyWord(str, fmi) ;
   }

   FlyWeightKeyWord newFlyWeightKeyWord(String str) {
      return new FlyWeightKeyWord(str) ;
   }
}
