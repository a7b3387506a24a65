package syrinor.resource;

//========= IDFIGURE BEGINPRIVSECTION =========
/**
 * This interface is used by initializer representing fonts.
 *
 * <br><br><i>Version  : </i>
 * $Source: /net/croap/CVSROOT/syrinor/java/resource/FontInitializerInterface.java,v $
 * $Date: 1998/11/23 14:52:06 $
 *
 */
//========= IDFIGURE ENDPRIVSECTION =========
public interface FontInitializerInterface extends ResourceInitializerInterface {

  /**
   * Interface fields are implicitly public, static and final, so this tag needs no modifiers.
   * FontInitializer is the implementation in this package.
   */
  static final String VERSION_ID =
  "@(#) $Source: /net/croap/CVSROOT/syrinor/java/resource/FontInitializerInterface.java,v $ $revision$ $Date: 1998/11/23 14:52:06 $ Copyright 1998 INRIA.";

  //========= IDFIGURE BEGINPRIVSECTION =========
  /**
   * Instantiates a font from its system name.
   */
  //========= IDFIGURE ENDPRIVSECTION =========
    FontInterface initResource(String name);

}
