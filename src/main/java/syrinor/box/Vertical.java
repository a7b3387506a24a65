package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.internal.VectorGlyph;

/**
 * The vertical list: the children are stacked from top to bottom, separated
 * by the interline; every child but the first is indented.
 * The entry point follows the first child, the exit point the last one.
 */
public class Vertical extends VerticalAbstract {

	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Vertical.java,v $ $revision$ $Date: 2026/12/17 $ Copyright 1998 Example Institute.";

	/**
	 * The children in display order.
	 */
	private VectorGlyph _children = new VectorGlyph(5, 5);

	/**
	 * Construct a vertical list.
	 *
	 * @param indent the indent of every child but the first.
	 * @param interline the space between two children.
	 * @param justification how the children are aligned.
	 */
	public Vertical(MeasureInterface indent, MeasureInterface interline, Justification justification) {
		super(indent, interline, justification);
	}

	/**
	 * Construct a left justified vertical list.
	 *
	 * @param indent the indent of every child but the first.
	 * @param interline the space between two children.
	 */
	public Vertical(MeasureInterface indent, MeasureInterface interline) {
		this(indent, interline, Justification.LEFT);
	}

	/**
	 * Construct a left justified vertical list.
	 *
	 * @param indent the indent, in tenths of a blank.
	 * @param interline the interline, in tenths of a blank.
	 */
	public Vertical(int indent, int interline) {
		this(new Measure(indent, UnitInterface.BLANK_TENTH), new Measure(interline, UnitInterface.BLANK_TENTH));
	}

	/**
	 * Construct a left justified vertical list without indent nor interline.
	 */
	public Vertical() {
		this(0, 0);
	}

	/**
	 * @return a deep copy: the children are cloned too.
	 */
	public Object clone() throws CloneNotSupportedException {
		Vertical v = (Vertical) super.clone();
		v._children = new VectorGlyph(numberOfChildren(), 5);
		for (int i = 0, size = numberOfChildren(); i < size; i++) {
			v.addChild((GlyphInterface) getChild(i).clone());
		}
		return v;
	}

	/**
	 * @return the child at the given rank.
	 */
	public final GlyphInterface getChild(int i) {
		return _children.elementAt(i);
	}

	/**
	 * Insert a child at the given rank.
	 */
	public final void insertChild(int i, GlyphInterface g) {
		super.insertChild(i, g);
		_children.insertElementAt(g, i);
	}

	/**
	 * Replace the child at the given rank.
	 */
	public final void replaceChild(int i, GlyphInterface g) {
		super.replaceChild(i, g);
		_children.setElementAt(g, i);
	}

	/**
	 * Remove the child at the given rank.
	 */
	public final void removeChild(int i) {
		super.removeChild(i);
		_children.removeElementAt(i);
	}

	/**
	 * @return the number of children.
	 */
	public final int numberOfChildren() {
		return _children.size();
	}
}
