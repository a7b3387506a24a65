/*
 * Leaf glyph that holds a text, supplied by subclasses through getText, and writes it out as XML
 * or MathML. It takes no part in layout. computeSize, the translate methods, sonModified and
 * improveSizeEstimationAndUpdateParents report a ShouldNotBeCalledError. The decalage and distance
 * computations return 0, and the alternative hooks do nothing. Hit testing and cutting costs both
 * start from the atom's bounding box. The saved form depends on getTypeTarget and, for target "0",
 * on where the atom sits under MathML glyphs.
 */
package syrinor.box;

import syrinor.error.ShouldNotBeCalledError;
import syrinor.format.ActionNewLine;
import syrinor.format.AlternativeInterface;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.SonModificationStatus;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.PairGlyphPath;
import syrinor.io.Utility;

import java.io.IOException;
import java.io.Writer;

/**
 * The simplest box: a leaf glyph drawing a text, either a string or a single character.
 *
 * Atoms are built through the {@link syrinor.box.Atom Atom factory}.
 *
 * The saved format is either
 * &lt;Atom Value="Contents"/&gt;
 * or a MathML element, depending on {@link #getTypeTarget()} and on the parent glyph.
 */
public abstract class AtomAbstract extends Glyph {

	/**
	 * Version identifier of the class.
	 * @ignore
	 */
	public final static String VERSION_ID = "@(#) $Source: /net/example/CVSROOT/syrinor/java/box/AtomAbstract.java,v $ $revision$ $Date: 2001/03/23 14:58:09 $ Copyright 1998 Example Institute.";
	
	
	protected AtomAbstract() {
	}
	
	
	/* 
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// The copy comes from the Atom factory, not from Object.clone. It is a SharedAtom built
		// from the text alone, so no other constructor argument of this atom is passed on.
		return Atom.newAtom(getText());
	}	
	
	
	/** 
	* @return
	* The text of this atom.
	**/
	protected abstract String getText ();


	/**
	 * The bounding box is written into clip. The local coordinate is measured from its
	 * top-left corner. The result is null when the point falls outside.
	 */
	public final PairGlyphPath getDeepestContains (int x, int y, Rectangle clip, Point localCoordinate, ContextInterface context) {
		// clip is overwritten with the bounding box even when the point misses.
		computeBoundingBox(clip);
		if (clip.contains(x, y)) {
			// Local coordinates are relative to the box corner: a box at (10,20) and a point
			// (15,27) give (5,7).
			localCoordinate.setLocation(x-clip.getX(), y-clip.getY());
			return context.newPairGlyphPath(this);
		}
		else return null;
	}
	
	
	public final void update() {
	}


	public final void updateEager() {
	}
	
	
	protected Dimension computeSize (ContextInterface context, StrategyImproveSizeEstimation sizeStrategy, StrategySetOrigin originStrategy, StrategyComputeSizeTill computeSizeTill) {
		// Reports the error and returns null, so no caller may use the result.
		report(new ShouldNotBeCalledError());
		return null;
	}
	

	protected final StrategyImproveSizeEstimation chooseAlgorithm (StrategyImproveSizeEstimation method) {
		// Always INACTIVE, whatever method is asked for, because an atom has no children whose
		// estimate could improve.
		return StrategyImproveSizeEstimation.INACTIVE;
	}
	
	public final int computeDecalage2D (GlyphInterface brother, DecalageInterface decalage) {
		return 0;
	}
	
	public final int computeInitialDecalage2D (DecalageInterface decalage) {
		return 0; 
	}
	
	public final int computeDistance2D (DistanceInterface distance, DecalageInterface decalage) {
		return 0; 
	}
	
	public final void improveSizeEstimationAndUpdateParents (ContextInterface context, int childRank) {
		report(new ShouldNotBeCalledError());
	}
		
	public final void tryAlternative (AlternativeInterface alternative) {
	}
			
	public final void tryAlternativeForInitial (AlternativeInterface alternative) {
	}
	
	public final void tryAlternativeForDistance (DistanceInterface distance, AlternativeInterface alternative) {
	}
	
	public final void tryAlternativeForDecalage (DecalageInterface decalage, AlternativeInterface alternative) {
	}

	protected final void doTranslate(Rectangle checkingZone) {
		report(new ShouldNotBeCalledError());
	}
	
	protected final void undoTranslate(Rectangle checkingZone) {
		report(new ShouldNotBeCalledError());
	}
	
	/**
	 * Unlike undoTranslateZones, this variant does nothing and reports nothing.
	 */
	public final void doTranslatesZones(Rectangle checkingZone, Rectangle refreshZone, int previousAdvanceX) {
	}
	
	public final void undoTranslateZones(Rectangle checkingZone, Rectangle refreshZone, int previousAdvanceX) {
		report(new ShouldNotBeCalledError());
	}
	
	protected final boolean sonModified(GlyphInterface son, SonModificationStatus status, ContextInterface context) {
		report(new ShouldNotBeCalledError());
		return true;
	}
	
	public final void computeCuttingCosts(AlternativeInterface alternative, Rectangle refreshZone, Transformer matrix) {
		// The bounding box under matrix lands in refreshZone, and each of its rows gets a new-line
		// cost: 5 on the top row, 1 on the last row and 10 on every row between. For y=100 and
		// height 4 this gives 100→5, 101→10, 102→10, 103→1. With height 2 or 1 the loop is empty,
		// and with height 1 row 100 gets both 5 and 1.
		computeBoundingBox(refreshZone, matrix);
		int firstInnerY = refreshZone.getY() + 1;
		int bornesup = refreshZone.getY() + refreshZone.getHeight()-1;
		alternative.preComputeActionCostNewLine(new ActionNewLine(firstInnerY-1, 5));
		alternative.preComputeActionCostNewLine(new ActionNewLine(bornesup, 1));
		for(int i = firstInnerY; i < bornesup; i++) {
			alternative.preComputeActionCostNewLine(new ActionNewLine(i, 10));
		}
	}
	
	public final String toString() {
		// The result looks like Atom<`text':...>, wrapping whatever the superclass prints.
		StringBuffer buffer = new StringBuffer("Atom<");
		buffer.append("`").append(getText()).append("':");
		buffer.append(super.toString());
		buffer.append('>');
		return buffer.toString();
	}
	
	
	/** 
	* For internal object administration only.
	* 
	* @return
	* null: atoms have no glyph name.
	**/
	protected String getName () {
		return null;
	}


	/**
	 * Atoms have no XHTML name.
	 * @ignore
	 */
	public String getXHTMLName () {
		return null;
	}


	/**
	 * A null tab writes the element inline, with neither indentation nor a trailing newline.
	 */
	public void writeState (Writer writer, String tab) throws IOException {
		if (tab != null) {
			writer.write(tab);
		}
		// Target "2" gives <mi>, "3" gives <mn> and "1" gives an Atom element, with the text
		// escaped in each. "0" depends on the parent. Any other value writes nothing between the
		// tab and the newline.
		if (getTypeTarget().equalsIgnoreCase("2")) {
			writer.write("<mi>");
			Utility.writeStringAsXmlValueWithSpaces(writer, getText());
			writer.write("</mi>");
		}
		else if (getTypeTarget().equalsIgnoreCase("3")) {
			writer.write("<mn>");
			Utility.writeStringAsXmlValueWithSpaces(writer, getText());
			writer.write("</mn>");
		}
		else if (getTypeTarget().equalsIgnoreCase("1")) {
			writer.write("<Atom Value=\"");
			Utility.writeStringAsXmlValueWithSpaces(writer, getText());
			writer.write("\"/>");
		}
		else if (getTypeTarget().equalsIgnoreCase("0")) {
			// Target "0" dereferences getParent(), so the atom must have a parent when it is
			// saved.
			if (getParent().isMathMlGlyph()) {
				writer.write("<mi>");
				Utility.writeStringAsXmlValueWithSpaces(writer, getText());
				writer.write("</mi>");
			}
			else if (getParent().getParent() != null && getParent().getName().equalsIgnoreCase("Context") && getParent().getParent().isMathMlGlyph()) {
				writer.write("<mi>");
				Utility.writeStringAsXmlValueWithSpaces(writer, getText());
				writer.write("</mi>");
			}
			else {
				writer.write("<Atom Value=\"");
				Utility.writeStringAsXmlValueWithSpaces(writer, getText());
				writer.write("\"/>");
			}
		}
		if (tab != null) {
			writer.write("\n");
		}
	}

	/**
	 * The type target plays no part here. In a MathML context (the same two cases as writeState)
	 * the text becomes <mo>, otherwise it is written as bare escaped text. The parent is always
	 * dereferenced.
	 */
	public void writeXHTMLState (Writer writer, String tab) throws IOException {
		if (tab != null) {
			writer.write(tab);
		}
		if (getParent().isMathMlGlyph()) {
			writer.write("<mo>");
			Utility.writeStringAsXmlValueWithSpaces(writer, getText());
			writer.write("</mo>");
		}
		else if (getParent().getParent() != null && getParent().getName().equalsIgnoreCase("Context") && getParent().getParent().isMathMlGlyph()) {
			writer.write("<mo>");
			Utility.writeStringAsXmlValueWithSpaces(writer, getText());
			writer.write("</mo>");
		}
		else {
			Utility.writeStringAsXmlValueWithSpaces(writer, getText());
		}
		if (tab != null) {
			writer.write("\n");
		}
	}


	/**
	 * @return
	 * atom->2 : mi
	 * atom->3 : mn
	 * atom->1 : Atom
	 * atom->0 : in mathml : mi, otherwise Atom
	 * @ignore
	 */
	public abstract String getTypeTarget();


	/**
	 * Public access to the same value that getText returns.
	 */
	public String getAtomValue() {
		return getText();
	}


}
