package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.internal.ContextInterface;

/**
 * Container for the "strategy algorithms" of {@link GlyphInterface} 
 * relative to its node that contains it, concerning {@code resetSize}
 *
 * 
 */
public abstract class StrategySetSize {

   /**
    * RCS id.
    */
   public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/StrategySetSize.java,v $ $revision$ $Date: 1998/11/23 14:51:37 $ Copyright 1998 INRIA.";




   /**
    * Null until a constructor or setContext supplies it. Only the incremental subclass reads it,
    * passing it on to resetSize, so INCREMENTAL needs it set before doAlgorithm is called.
    */
   private ContextInterface _context;


   /**
    * Set the size to the new value specified<BR>
    * (incremental drawing see {@link GlyphInterface#resetSize(Dimension,ContextInterface)}),
    * or directly change size (see {@link GlyphInterface#setSize(Dimension)}).
    *
    * @param gl Glyph on which the algorithms act
    * @param newSize New size of the glyph.
    */
   public abstract void doAlgorithm(GlyphInterface gl, Dimension newSize);


   /**
    * Return a "strategy algorithms" container similar to this container
    * which uses the specified context.
    */
   public abstract StrategySetSize clone(ContextInterface ctx);


   /**
    * Do not use this method.
    */
   protected StrategySetSize(ContextInterface ctx) {
      _context = ctx;
   }

   /**
    * Do not use this method.
    */
   protected StrategySetSize() {
      // Leaves the context null. The shared INCREMENTAL and NO_INCREMENTAL instances are built
      // this way.
      this(null);
   }


   /**
    * Return the contextual of this reduced "strategy algorithm" container.
    */
   protected final ContextInterface getContext() {
      return _context;
   }


   /**
    * Change the contextual of this reduced "strategy algorithms" container.
    */
   public final void setContext(ContextInterface context) {
      // On the static INCREMENTAL instance this changes the context for every caller sharing it;
      // clone returns a separate instance instead.
      _context = context;
   }




   /**
    * "strategy algorithm" container using {@link GlyphInterface#resetSize(Dimension,ContextInterface)}.
    * The context must be set before using this singleton.
    * @see #setContext(ContextInterface)
    */
   public final static StrategySetSize INCREMENTAL = new StrategySetSizeIncremental();


   /**
    * "strategy algorithm" container using {@link GlyphInterface#setSize(Dimension)}.
    */
   public final static StrategySetSize NO_INCREMENTAL = new StrategySetSizeNoIncremental();




}
