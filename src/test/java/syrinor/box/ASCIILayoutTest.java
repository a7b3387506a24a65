package syrinor.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.junit.Test;

import syrinor.ASCIIFacade;
import syrinor.FacadeInitializer;
import syrinor.Measure;
import syrinor.UnitInterface;
import syrinor.format.ActionNewLine;
import syrinor.format.Alternative;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.geometry.Dimension;
import syrinor.path.InsertGlyph;
import syrinor.path.Path;
import syrinor.resource.BasicColor;
import syrinor.resource.FontFamily;
import syrinor.resource.FontStyle;

/**
 * The layout rules through the text context: one character a cell, one line a row, text written
 * on the row above its baseline.
 */
public class ASCIILayoutTest {

	/**
	 * Lays out a tree in a text facade of the given formatting width (0: the default one).
	 */
	private static ASCIIFacade layOut(GlyphInterface glyph, int width) throws java.lang.Exception {
		FacadeInitializer initializer = new FacadeInitializer();
		if (width > 0) initializer.setFormattingWidth(width);
		ASCIIFacade facade = new ASCIIFacade(initializer);
		facade.doGetFont("underlined", FontFamily.COURIER, FontStyle.PLAIN, 12, true);
		facade.doGetColor("red", BasicColor.RED);
		Path path = new Path();
		path.addOperation(new InsertGlyph(glyph, 0));
		facade.buildInit(path);
		facade.buildComplete();
		return facade;
	}

	private static String text(ASCIIFacade facade) {
		StringWriter writer = new StringWriter();
		facade.update(writer);
		return writer.toString();
	}

	private static GlyphInterface words(GlyphInterface glyph, String[] words) {
		for (int i = 0; i < words.length; i++) glyph.addChild(Atom.newAtom(words[i]));
		return glyph;
	}

	@Test
	public void horizontalIsItsChildrenPlusTheSeparators() throws java.lang.Exception {
		GlyphInterface horizontal = words(new Horizontal(new Measure(20, UnitInterface.BLANK_TENTH)),
			new String[] {"ab", "cde", "f"});
		ASCIIFacade facade = layOut(horizontal, 0);
		assertEquals(2 + 3 + 1 + 2 * 2, horizontal.getSizeValue().getWidth());
		assertEquals("ab  cde  f\n", text(facade));
	}

	@Test
	public void verticalStacksItsChildrenWithTheInterline() throws java.lang.Exception {
		GlyphInterface vertical = words(new Vertical(new Measure(0, UnitInterface.BLANK_TENTH),
			new Measure(10, UnitInterface.LINE_TENTH)), new String[] {"ab", "cde", "f"});
		ASCIIFacade facade = layOut(vertical, 0);
		assertEquals(3 + 2, vertical.getSizeValue().getHeight());
		assertEquals("ab\n\ncde\n\nf\n", text(facade));
	}

	/**
	 * Lines after the first are indented; a new formatting width breaks the lines again.
	 */
	@Test
	public void paragraphBreaksAtTheFormattingWidthInOrder() throws java.lang.Exception {
		GlyphInterface paragraph = words(new Paragraph(10, 20, 0),
			new String[] {"w0", "w1", "w2", "w3", "w4", "w5", "w6", "w7"});
		ASCIIFacade facade = layOut(paragraph, 10);
		assertEquals("w0 w1 w2\n  w3 w4 w5\n  w6 w7\n", text(facade));
		facade.setFormattingWidth(15);
		assertEquals("w0 w1 w2 w3 w4\n  w5 w6 w7\n", text(facade));
	}

	/**
	 * A first line of one word is merged back like the others when the lines are broken again.
	 */
	@Test
	public void paragraphWithAOneWordFirstLineBreaksAgain() throws java.lang.Exception {
		GlyphInterface paragraph = words(new Paragraph(10, 20, 0),
			new String[] {"abcdefgh", "w1", "w2", "w3"});
		ASCIIFacade facade = layOut(paragraph, 10);
		assertEquals("abcdefgh\n  w1 w2 w3\n", text(facade));
		facade.setFormattingWidth(15);
		assertEquals("abcdefgh w1 w2\n  w3\n", text(facade));
	}

	/**
	 * A matrix that reads its column count from its first child keeps its cells when it is laid
	 * out again.
	 */
	@Test
	public void matrixWithItsColumnCountAsFirstChildKeepsItsCells() throws java.lang.Exception {
		GlyphInterface matrix = words(new Matrix(), new String[] {"2", "a", "b", "c", "d"});
		ASCIIFacade facade = layOut(matrix, 20);
		assertEquals("a b\n\nc d\n", text(facade));
		facade.setFormattingWidth(30);
		assertEquals("a b\n\nc d\n", text(facade));
	}

	/**
	 * The numerator above the bar, on the baseline, and the denominator below, 5 rows apart (the
	 * default interline of 5 pixels); a superscript shifted by 1 pixel goes one row up.
	 */
	@Test
	public void fractionAndSupPutTheirPartsAboveOrBelowTheBaseline() throws java.lang.Exception {
		GlyphInterface fraction = words(new Fraction(), new String[] {"n", "d"});
		GlyphInterface sup = words(new Sup(1), new String[] {"e", "2"});
		GlyphInterface horizontal = new Horizontal(new Measure(10, UnitInterface.BLANK_TENTH));
		horizontal.addChild(Atom.newAtom("x"));
		horizontal.addChild(fraction);
		horizontal.addChild(sup);
		horizontal.addChild(Atom.newAtom("y"));
		assertEquals("  n\n\n     2\nx - e  y\n\n\n  d\n", text(layOut(horizontal, 0)));
	}

	/**
	 * The under child goes the gap (2 pixels) below its base.
	 */
	@Test
	public void underPutsItsChildTheGapBelowTheBase() throws java.lang.Exception {
		GlyphInterface under = words(new Under(2), new String[] {"b", "u"});
		assertEquals("b\n\n\nu\n", text(layOut(under, 0)));
	}

	/**
	 * The underlined font of the outer context still underlines (2 rows below the baseline) the
	 * text of an inner context without a font.
	 */
	@Test
	public void contextWithoutFontKeepsTheInheritedFont() throws java.lang.Exception {
		GlyphInterface outer = new ChangeGraphicalContextAnonymous("underlined", null, null);
		GlyphInterface inner = new ChangeGraphicalContextAnonymous(null, "red", null);
		inner.addChild(Atom.newAtom("abc"));
		outer.addChild(inner);
		GlyphInterface vertical = new Vertical(new Measure(0, UnitInterface.BLANK_TENTH),
			new Measure(40, UnitInterface.LINE_TENTH));
		vertical.addChild(outer);
		vertical.addChild(Atom.newAtom("z"));
		assertEquals("abc\n\n\n---\n\nz\n", text(layOut(vertical, 0)));
	}

	/**
	 * Of two line breaks offered to an alternative, the cheaper one is kept, whatever the order.
	 */
	@Test
	public void alternativeKeepsTheCheaperLineBreak() {
		GlyphInterface paragraph = new Paragraph(10, 20, 0);
		Alternative alternative = new Alternative();
		alternative.tryBetter(new ActionNewLine(1, 1), paragraph, null);
		alternative.tryBetter(new ActionNewLine(2, 10), paragraph, null);
		assertTrue(alternative.toString().startsWith("Alternative<Action<NewLine;1;1>"));
		alternative = new Alternative();
		alternative.tryBetter(new ActionNewLine(2, 10), paragraph, null);
		alternative.tryBetter(new ActionNewLine(1, 1), paragraph, null);
		assertTrue(alternative.toString().startsWith("Alternative<Action<NewLine;1;1>"));
	}

	/**
	 * A son still being laid out hands its estimate, not its last size, up to its ancestors.
	 */
	@Test
	public void activeEstimationTakesTheEstimateOfASonBeingLaidOut() throws java.lang.Exception {
		GlyphInterface vertical = words(new Vertical(new Measure(0, UnitInterface.BLANK_TENTH),
			new Measure(0, UnitInterface.LINE_TENTH)), new String[] {"ab", "cd"});
		ASCIIFacade facade = layOut(vertical, 0);
		GlyphInterface son = vertical.getChild(0);
		son.setProceed();
		son.setSizeEstimation(new Dimension(1000, 2, 0));
		StrategyImproveSizeEstimation.ACTIVE.doAlgorithm(facade.getContext(), vertical, 0);
		assertEquals(1000, vertical.getSizeEstimation().getHeight());
	}

	/**
	 * Two portable fonts of a text facade measure alike, so their metrics are equal.
	 */
	@Test
	public void portableFontMetricsOfTheTextFacadeAreEqual() throws java.lang.Exception {
		ASCIIFacade facade = new ASCIIFacade(new FacadeInitializer());
		assertTrue(facade.doGetPortableFont("small", "laurass12", 300, 1.0).getFontMetric().equals(
			facade.doGetPortableFont("large", "laurass12", 600, 2.0).getFontMetric()));
	}
}
