package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.internal.ContextInterface;

/**
 * This class (to be more exact, its subclasses) encapsulates 
 * the strategy that is used when improving the size estimation. 
 */
public abstract class StrategyImproveSizeEstimation {

	/**
	 * RCS id.
	 */
	public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/StrategyImproveSizeEstimation.java,v $ $revision$ $Date: 1998/11/23 14:51:36 $ Copyright 1998 INRIA.";


   /**
    * For subclasses only.
    */
   protected StrategyImproveSizeEstimation() { 
   }

	/**
	 * Improve the size estimate with the specified child entry.
	 * @param mas Calculation object, 
	 * knowing the context and supporting some algorithms.
	 * @param corps Body of the glyph that notifies a modification
	 * of its size estimate value.
	 * @param index Number of the modified child glyph slot in {@code corps}.
	 */
	public abstract void doAlgorithm
	(ContextInterface mas, GlyphInterface corps, int index);


	/**
	 * Singleton that does nothing.
	 */
	public final static StrategyImproveSizeEstimation INACTIVE 
			= new StrategyImproveSizeEstimationQuiet();


	/**
	 * Singleton that improves the size estimate of the glyph's
         * body participating in the amelioration.
	 * @see GlyphInterface#improveSizeEstimationAndUpdateParents
	 */
	public final static StrategyImproveSizeEstimation ACTIVE
			= new StrategyImproveSizeEstimationActive();

}
