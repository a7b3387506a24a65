package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.internal.ContextInterface;

/**
 * No improvement of the size estimate    
 */
final class StrategyImproveSizeEstimationQuiet
extends StrategyImproveSizeEstimation {

	/**
	 * RCS id.
	 */
	public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/StrategyImproveSizeEstimation.java,v $ $revision$ $Date: 1998/11/23 14:51:36 $ Copyright 1998 INRIA.";

	/**
	 * do nothing.
	 * @see syrinor.format.StrategyImproveSizeEstimation
	 */
	public final void doAlgorithm
	(ContextInterface mas, GlyphInterface corps, int index) { };

}
