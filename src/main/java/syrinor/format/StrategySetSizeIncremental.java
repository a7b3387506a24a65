/*
 * Resizes a glyph through its own resetSize, passing along the context held by this container. The
 * INCREMENTAL singleton starts with a null context from the no-argument constructor, so setContext
 * must run before use, and clone gives a separate instance bound to a given context.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.internal.ContextInterface;

/**
 * "strategy algorithm" container using {@link GlyphInterface#resetSize(Dimension,ContextInterface)}.
 */
final class StrategySetSizeIncremental extends StrategySetSize {

    /**
     * RCS id.
     */
    public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/StrategySetSize.java,v $ $revision$ $Date: 1998/11/23 14:51:37 $ Copyright 1998 INRIA.";


    /**
     * @see syrinor.format.StrategySetSize#StrategySetSize(ContextInterface)
     */
    public StrategySetSizeIncremental(ContextInterface ctx) {
	// The context lives in the base class and is read by doAlgorithm through getContext.
	super(ctx);
    }


    /**
     * @see syrinor.format.StrategySetSize#StrategySetSize()
     */
    public StrategySetSizeIncremental() {
	// Leaves the context null until setContext is called on this instance.
	this(null);
    }




    /**
     * @see syrinor.format.StrategySetSize#doAlgorithm(GlyphInterface,Dimension)
     */
    public final void doAlgorithm(GlyphInterface gl, Dimension newSize) {
	// The context is read at each call, so a later setContext affects every following resize.
	gl.resetSize(newSize,getContext());
    }


    /**
     * @see syrinor.format.StrategySetSize#clone(ContextInterface)
     */
    public final StrategySetSize clone(ContextInterface ctx) {
	// Builds a new instance rather than rebinding this one, so a shared singleton keeps its own
	// context.
	return new StrategySetSizeIncremental(ctx);
    }


}
