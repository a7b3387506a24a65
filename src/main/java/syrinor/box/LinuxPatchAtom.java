package syrinor.box;

import syrinor.resource.FontMetricInterface;

/**
 * Implementation of atom used under Linux and Solaris: as the standard one,
 * except that the keywords are drawn by LinuxPatchFlyWeightKeyWord, which
 * works around the drawBytes bug of these systems.
 */
final class LinuxPatchAtom extends Atom {

   public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/LinuxPatchAtom.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

   /**
    * @return a new character flyweight.
    */
   FlyWeightChar newFlyWeightChar(char c) {
      return new FlyWeightChar(c) ;
   }

   /**
    * @return a new character flyweight for a font.
    */
   FlyWeightChar newFlyWeightChar(char c, FontMetricInterface fmi) {
      return new FlyWeightChar(c, fmi) ;
   }

   /**
    * @return a new string flyweight.
    */
   FlyWeightString newFlyWeightString(String str) {
      return new FlyWeightString(str) ;
   }

   /**
    * @return a new string flyweight for a font.
    */
   FlyWeightString newFlyWeightString(String str, FontMetricInterface fmi) {
      return new FlyWeightString(str, fmi) ;
   }

   /**
    * @return a new patched keyword flyweight for a font.
    */
   FlyWeightKeyWord newFlyWeightKeyWord(String str, FontMetricInterface fmi) {
      return new LinuxPatchFlyWeightKeyWord(str, fmi) ;
   }

   /**
    * @return a new patched keyword flyweight.
    */
   FlyWeightKeyWord newFlyWeightKeyWord(String str) {
      return new LinuxPatchFlyWeightKeyWord(str) ;
   }
}
