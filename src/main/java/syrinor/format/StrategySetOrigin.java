package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.internal.ContextInterface;

/**
 * Container for the "strategy algorithms" of {@link GlyphInterface} 
 * relative to its node that contains it, concerning {@code resetOrigin}
 *
 * 
 */
public abstract class StrategySetOrigin {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/StrategySetOrigin.java,v $ $revision$ $Date: 1998/11/23 14:51:36 $ Copyright 1998 INRIA.";




   /**
    * Null until a constructor or setContext supplies it. Only the incremental subclass reads it,
    * passing it on to resetOrigin, so INCREMENTAL needs it set before doAlgorithm is called.
    */
   private ContextInterface _context;




   /**
    * Change origin (incremental drawing) and mark awake all sons involved
    * (see {@link GlyphInterface#resetOrigin(int,int,ContextInterface)}),
    * or directly change origin (see {@link GlyphInterface#setOrigin(int,int)}). 
    *
    * @param gl Glyph on which the algorithms act
    * @param newOriginX New origin
    * @param newOriginY New origin
    */
   public abstract void doAlgorithm(GlyphInterface gl, int newOriginX, int newOriginY);


   /**
    * Return a "strategy algorithms" container similar to this container
    * which uses the specified context.
    */
   public abstract StrategySetOrigin clone(ContextInterface ctx);


   /**
    * Do not use this method.
    */
   protected StrategySetOrigin(ContextInterface ctx) {
      _context = ctx;
   }

   /**
    * Do not use this method.
    */
   protected StrategySetOrigin() {
      // Leaves the context null. The shared INCREMENTAL and NO_INCREMENTAL instances are built
      // this way.
      this(null);
   }


   /**
    * Change the contextual of this reduced "strategy algorithms" container.
    */
   public final void setContext(ContextInterface ctx) {
      // On the static INCREMENTAL instance this changes the context for every caller sharing it;
      // clone returns a separate instance instead.
      _context = ctx;
   }

   /**
    * Return the contextual of this reduced "strategy algorithm" container.
    */
   protected final ContextInterface getContext() {
      return _context;
   }




   /**
    * "strategy algorithm" container using {@link GlyphInterface#resetOrigin(int,int,ContextInterface)}.
    * The context must be set before using this singleton.
    * @see #setContext(ContextInterface)
    */
   public final static StrategySetOrigin INCREMENTAL = new StrategySetOriginIncremental();


   /**
    * "strategy algorithm" container using {@link GlyphInterface#setOrigin(int,int)}.
    */
   public final static StrategySetOrigin NO_INCREMENTAL = new StrategySetOriginNoIncremental();




}
