/*
 * A LazyDecalage that measures its offset relative to a brother glyph instead of absolutely.
 * evalValue asks the father to compute the decalage from the brother and the inner decalage.
 * Alternatives are routed to the father's tryAlternativeForDecalage along with this object.
 * dispose clears the brother and the inherited fields, then hands the object to the context's
 * disposeLazyDecalageToBrother; init refills it for reuse.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.internal.ContextInterface;

public final class LazyDecalageToBrother
    extends LazyDecalage {

     public static final String VERSION_ID = "@(#) $Source: /net/cvs.example/CVSROOT/syrinor/java/format/LazyDecalageToBrother.java,v $ $revision$ $Date: 1998/11/23 14:51:33 $ Copyright 1998 Example Institute.";

     private GlyphInterface _brother;


   public LazyDecalageToBrother(GlyphInterface father, GlyphInterface brother, DecalageInterface decalage) {
      super(father, decalage);
      _brother = brother;
   }


  public void init(GlyphInterface father, GlyphInterface brother, DecalageInterface decalage) {
      super.init(father, decalage);
      _brother = brother;
  }


  @Override
  public final boolean hasBrother() {
      // hasBrother becomes false again once dispose or setBrother(null) clears the field, and
      // toString then leaves out the brother part.
      return _brother != null;
  }

  @Override
  public GlyphInterface getBrother() {
      return _brother;
  }

  @Override
  public final void setBrother(GlyphInterface g) {
     _brother = g;
  }


  @Override
  protected final int evalValue() {
     return getFather().computeDecalage2D(_brother, getDecalage());
  }


  @Override
  public final void tryAlternative(AlternativeInterface a) {
     getFather().tryAlternativeForDecalage(this, a);
  }

  @Override
  public final void dispose(ContextInterface context) {
     // The brother is cleared here because reinit only resets the fields declared in LazyDecalage.
     _brother = null;
     reinit();
     context.disposeLazyDecalageToBrother(this);
  }



}
