/*
 * Resizes a glyph by calling setSize directly, with no context. The context field is still kept,
 * set and cloned so this container can replace the incremental one behind the StrategySetSize
 * type.
 */
package syrinor.format;

import syrinor.box.GlyphInterface;
import syrinor.geometry.Dimension;
import syrinor.internal.ContextInterface;

/**
 * "strategy algorithm" container using {@link GlyphInterface#setSize(Dimension)}.
 */
final class StrategySetSizeNoIncremental extends StrategySetSize {

    /**
     * RCS id.
     */
    public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/format/StrategySetSize.java,v $ $revision$ $Date: 1998/11/23 14:51:37 $ Copyright 1998 INRIA.";




    /**
     * @see syrinor.format.StrategySetSize#StrategySetSize(ContextInterface)
     */
    public StrategySetSizeNoIncremental(ContextInterface ctx) {
	// Stores the context in the base class, though doAlgorithm here never reads it.
	super(ctx);
    }


    /**
     * @see syrinor.format.StrategySetSize#StrategySetSize()
     */
    public StrategySetSizeNoIncremental() {
	// A null context does no harm, since doAlgorithm ignores the context.
	this(null);
    }




    /**
     * @see syrinor.format.StrategySetSize#doAlgorithm(GlyphInterface,Dimension)
     */
    public final void doAlgorithm(GlyphInterface gl, Dimension newSize) {
	// No context is passed, unlike the incremental variant, which calls resetSize with one.
	gl.setSize(newSize);
    }


    /**
     * @see syrinor.format.StrategySetSize#clone(ContextInterface)
     */
    public final StrategySetSize clone(ContextInterface ctx) {
	// Returns a new instance bound to ctx, keeping the same direct resize.
	return new StrategySetSizeNoIncremental(ctx);
    }


}
