/*
 * Moves a glyph's origin through the glyph's own resetOrigin, passing along the context held by
 * this container. The shared INCREMENTAL singleton is built with the no-argument constructor, so
 * its context stays null until setContext is called, while clone gives a separate instance bound
 * to another context.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.internal.ContextInterface;

/**
 * "strategy algorithm" container using {@link GlyphInterface#resetOrigin(int,int,ContextInterface)}.
 */
final class StrategySetOriginIncremental extends StrategySetOrigin {

    /**
     * RCS id.
     */
    public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/StrategySetOrigin.java,v $ $revision$ $Date: 1998/11/23 14:51:36 $ Copyright 1998 INRIA.";




    /**
     * @see syrinor.format.StrategySetOrigin#StrategySetOrigin(ContextInterface)
     */
    public StrategySetOriginIncremental(ContextInterface ctx) {
	// The context is stored in the base class and read back by doAlgorithm through getContext.
	super(ctx);
    }

    /**
     * @see syrinor.format.StrategySetOrigin#StrategySetOrigin()
     */
    public StrategySetOriginIncremental() {
	// Chains with a null context, so setContext must come before doAlgorithm.
	this(null);
    }




    /**
     * @see syrinor.format.StrategySetOrigin#doAlgorithm(GlyphInterface,int,int)
     */
    public final void doAlgorithm(GlyphInterface gl, int newOriginX, int newOriginY) {
	// Reads the context at call time, so a later setContext changes what every following call
	// passes.
	gl.resetOrigin(newOriginX,newOriginY,getContext());
    }


    /**
     * @see syrinor.format.StrategySetOrigin#clone(ContextInterface)
     */
    public final StrategySetOrigin clone(ContextInterface ctx) {
	// Leaves this instance's context untouched, so a shared singleton is not rebound.
	return new StrategySetOriginIncremental(ctx);
    }


}
