/*
 * Moves a glyph's origin by calling setOrigin directly, without a context. A context can still be
 * stored, set or cloned like in the incremental variant, so both containers can be swapped behind
 * the StrategySetOrigin type.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.internal.ContextInterface;

/**
 * "strategy algorithm" container using {@link GlyphInterface#setOrigin(int,int)}.
 */
final class StrategySetOriginNoIncremental extends StrategySetOrigin {

    /**
     * RCS id.
     */
    public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/StrategySetOrigin.java,v $ $revision$ $Date: 1998/11/23 14:51:36 $ Copyright 1998 INRIA.";




    /**
     * @see syrinor.format.StrategySetOrigin#StrategySetOrigin(ContextInterface)
     */
    public StrategySetOriginNoIncremental(ContextInterface ctx) {
	// Stores the context in the base class, although doAlgorithm here never reads it.
	super(ctx);
    }

    /**
     * @see syrinor.format.StrategySetOrigin#StrategySetOrigin()
     */
    public StrategySetOriginNoIncremental() {
	// A null context is harmless here because doAlgorithm does not use it.
	this(null);
    }




    /**
     * @see syrinor.format.StrategySetOrigin#doAlgorithm(GlyphInterface,int,int)
     */
    public final void doAlgorithm(GlyphInterface gl, int newOriginX, int newOriginY) {
	// No context is passed, unlike the incremental variant, which calls resetOrigin with one.
	gl.setOrigin(newOriginX,newOriginY);
    }


    /**
     * @see syrinor.format.StrategySetOrigin#clone(ContextInterface)
     */
    public final StrategySetOrigin clone(ContextInterface ctx) {
	// Returns a new instance bound to ctx, keeping the same direct origin change.
	return new StrategySetOriginNoIncremental(ctx);
    }


}
