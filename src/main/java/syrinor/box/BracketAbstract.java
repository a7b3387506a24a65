package syrinor.box;

import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;

/**
 * Base class of leaf glyphs drawing a bracket (bar, hook, parenthesis,
 * horizontal brace...). A bracket is laid out and drawn as a big operator:
 * subclasses give the height and the width of the bracket and draw it.
 */
abstract class BracketAbstract extends BigOperatorAbstract {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/BracketAbstract.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * Construct a bracket.
	 */
	protected BracketAbstract() {
	}

	/**
	 * @return the width in pixels.
	 */
	public abstract int getWidthInPixel ();

	/**
	 * Draw the bracket.
	 */
	public abstract void drawBracket (ContextInterface context, Transformer matrix, Rectangle clip);

	/**
	 * @return the width of the bracket.
	 */
	protected final int computeWidth () {
		return getWidthInPixel();
	}

	/**
	 * Draws the bracket.
	 */
	protected final void drawBigOperator (ContextInterface context, Transformer matrix, Rectangle clip) {
		drawBracket(context, matrix, clip);
	}
}
