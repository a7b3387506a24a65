package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.internal.VectorGlyph;

/**
 * The __vertical justification__ operator.
 * <P>
 * This operator places boxes one on top of the other. You can specify the spacing to put above and below the boxes,
 * and how the boxes are justified relatively to each other. One such specification is used for all the boxes.
 * <P>
 * By default the entry and exit points follow the last box.
 */
public final class Above extends VerticalAbstract {
	/**
	 * Version identifier of the class.
	 * @ignore
	 */
	public final static java.lang.String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/Above.java,v $ $revision$ $Date: 2001/03/23 14:58:08 $ Copyright 1998 Example Institute.";

	/**
	 * This list holds the children in display order, and getChild reads only from it. insertChild,
	 * replaceChild and removeChild update it at the same index right after the superclass call, so
	 * the two child lists stay aligned.
	 */
	private VectorGlyph _children = new VectorGlyph(5, 5);


	/**
	* Construct an {@link syrinor.box.Above} glyph that justifies the boxes and introduces the given vertical spacing.
	 * @param above
	 * The vertical spacing above the children of this glyph.
	 * @param below
	 * The vertical spacing below the children of this glyph.
	* @param justification
	* Defines how the boxes are positioned relatively to each other.
	 * @param entry
	 * Policy used to position the entry point of the glyph.
	 * @param exit
	 * Policy used to position the exit point of the glyph.
	**/
	public Above(MeasureInterface above, MeasureInterface below, Justification justification, EntryExitPolicy entry, EntryExitPolicy exit) {
		super(above, below, justification, entry, exit);
	}


	/**
	* Construct an {@link syrinor.box.Above} glyph that justifies the boxes and introduces the given vertical spacing.
	* @param above
	* The vertical spacing above the boxes, in tenths of blank lines.
	* @param below
	* The vertical spacing below the boxes, in tenths of blank lines.
	* @param justification
	* Defines how the boxes are positioned relatively to each other.
	 * @param entry
	 * Policy used to position the entry point of the glyph.
	 * @param exit
	 * Policy used to position the exit point of the glyph.
	**/
	public Above(int above, int below, Justification justification, EntryExitPolicy entry, EntryExitPolicy exit) {
		// Each spacing counts in tenths of a blank line, so 10 gives one full blank line above or
		// below.
		super(new Measure(above, UnitInterface.BLANK_TENTH), new Measure(below, UnitInterface.BLANK_TENTH), justification, entry, exit);
	}


	/**
	* Construct a vertical centered {@link syrinor.box.Above} glyph that introduces the given vertical spacing.
	* @param above
	* The vertical spacing above the boxes, in tenths of blank lines.
	* @param below
	* The vertical spacing below the boxes, in tenths of blank lines.
	**/
	public Above(int above, int below) {
		// By default the boxes are centered, and both the entry and the exit point follow the last
		// box.
		this(new Measure(above, UnitInterface.BLANK_TENTH), new Measure(below, UnitInterface.BLANK_TENTH), Justification.CENTER, EntryExitPolicy.LAST, EntryExitPolicy.LAST);
	}


	/**
	* Construct a vertical centered {@link syrinor.box.Above} glyph that introduces the given vertical spacing.
	 * @param above
	 * The vertical spacing above the children of this glyph.
	 * @param below
	 * The vertical spacing below the children of this glyph.
	**/
	public Above(MeasureInterface above, MeasureInterface below) {
		this(above, below, Justification.CENTER, EntryExitPolicy.LAST, EntryExitPolicy.LAST);
	}


	/**
	* Construct a {@link syrinor.box.Above} glyph that justifies the boxes, without spacing.
	* @param justification
	* See {@link syrinor.box.Above#Above(int, int, Justification, EntryExitPolicy, EntryExitPolicy)} for description.
	**/
	public Above(Justification justification) {
		// Both spacings are zero, and the entry and exit points follow the last box.
		this(new Measure(0, UnitInterface.BLANK_TENTH), new Measure(0, UnitInterface.BLANK_TENTH), justification, EntryExitPolicy.LAST, EntryExitPolicy.LAST);
	}


	/**
	* Construct a vertical centered {@link syrinor.box.Above} glyph.
	**/
	public Above() {
		this(Justification.CENTER);
	}


	/**
	* @return
	* A clone of the glyph; the children are also cloned. It is a deep copy.
	**/
	public final java.lang.Object clone () throws java.lang.CloneNotSupportedException {
		Above c = (Above)super.clone();
		// super.clone() copies the field reference, so the copy gets its own list before the
		// children are added. Otherwise the copy would add into the original's list. The loop
		// bound is this glyph's child count, because the copy's list starts empty.
		c._children = new VectorGlyph(numberOfChildren(), 5);
		for (int i = 0, size = numberOfChildren(); i < size; i++) {
			c.addChild((GlyphInterface)getChild(i).clone());
		}
		return c;
	}


	/**
	 * @param i
	 * A number.
	 *
	 * @return
	 * The child at the requested position.
	**/
	public final GlyphInterface getChild (int i) {
		return _children.elementAt(i);
	}


	/**
	 * Utility method to insert a new child at the requested position.
	 *
	 * @param index
	 * The position of the new child.
	 *
	 * @param o
	 * The new child to be inserted.
	**/
	public final void insertChild (int index, GlyphInterface o) {
		// The superclass is updated first, then the local list at the same position. Both must
		// change together, or getChild would return a child the superclass does not know.
		super.insertChild(index, o);
		_children.insertElementAt(o, index);
	}


	/**
	 * Utility method to replace a child at the requested position.
	 *
	 * @param i
	 * The position of the new child.
	 *
	 * @param o
	 * The new child to take place.
	**/
	public final void replaceChild (int i, GlyphInterface o) {
		super.replaceChild(i, o);
		// The local list is replaced at the same index as in the superclass, so getChild(i) keeps
		// matching it.
		_children.setElementAt(o, i);
	}


	/**
	 * Utility method to remove an existing child from this hierachy.
	 *
	 * @param i
	 * The position of the child.
	**/
	public final void removeChild (int i) {
		super.removeChild(i);
		// The child is removed from both lists at the same index, so later positions shift
		// identically in each.
		_children.removeElementAt(i);
	}


	/**
	 * @return
	 * The number of children of this glyph.
	**/
	public final int numberOfChildren () {
		return _children.size();
	}


	/** 
	* For internal object administration only.
	*
	* @return
	* The name of this glyph.
	**/
	protected java.lang.String getName () {
		return "Above";
	}


}
