package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.internal.ContextInterface;

/**
 * The size estimate of the body is improved and this improvement 
 * is propagated towards the father of the glyph's body 
 */
final class StrategyImproveSizeEstimationActive
extends StrategyImproveSizeEstimation {

	/**
	 * RCS id.
	 */
	public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/StrategyImproveSizeEstimation.java,v $ $revision$ $Date: 1998/11/23 14:51:36 $ Copyright 1998 INRIA.";

    /**
     * @see syrinor.format.StrategyImproveSizeEstimation
     */
    public final void doAlgorithm
	(ContextInterface mas, GlyphInterface corps, int index) {
	// --- improvement of the estimation of the size of the body corps
	// --- of the glyph by taking into account the estimated height
	// --- of the son associated to the slot #index
	if
	( corps.improveEstimatedHeightAndCheckAwake
	  (corps.getChild(index).getSizeEstimation().getHeight()) ) {
	    // --- if an improvement occurred 
	    // === propagating this improvement towards the ancestors :
	    corps.improveSizeEstimationAndUpdateParents(mas, index);
	}
    }

}
