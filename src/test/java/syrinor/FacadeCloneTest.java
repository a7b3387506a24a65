/*
 * Fills a source AWTFacade with two colours, one font and a style built from them, and builds a
 * tree holding a plain atom and an atom inside the named style. It then makes a second facade from
 * it with the same initializer. The test compares colours and fonts by value, checks that the
 * copied style points to the copy's own font and colour, and checks that the tree is a distinct
 * object with the same written state.
 */
package syrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.StringWriter;
import java.util.Enumeration;

import org.junit.Test;

import syrinor.box.Atom;
import syrinor.box.ChangeGraphicalContextNamed;
import syrinor.box.GlyphInterface;
import syrinor.box.Vertical;
import syrinor.path.InsertGlyph;
import syrinor.path.Path;
import syrinor.resource.BasicColor;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontFamily;
import syrinor.resource.FontInterface;
import syrinor.resource.FontStyle;
import syrinor.resource.StyleInterface;

/**
 * A facade made from another facade (AWTFacade(FacadeInitializer, FacadeInterface)) starts with
 * the colours, fonts and styles of the other, the styles made of its own fonts and colours, and
 * with a copy of its tree.
 */
public class FacadeCloneTest {

	/**
	 * Writes a glyph's state with an empty indent into a string, so two trees are compared as
	 * text.
	 */
	private static String state(GlyphInterface glyph) throws java.lang.Exception {
		StringWriter writer = new StringWriter();
		glyph.writeState(writer, "");
		return writer.toString();
	}

	@Test
	public void copyHasTheResourcesAndACopyOfTheTree() throws java.lang.Exception {
		FacadeInitializer initializer = new FacadeInitializer();
		AWTFacade source = new AWTFacade(initializer);
		ColorInterface red = source.doGetColor("rouge", BasicColor.RED);
		// The second colour is made from RGB values rather than a BasicColor, so both ways of
		// creating a colour go through the copy.
		source.doGetColor("jaune", 255, 255, 0);
		FontInterface font = source.doGetFont("moyen", FontFamily.TIMES_ROMAN, FontStyle.ITALIC, 11, true);
		// The null background is checked later, with assertNull on the copied style.
		source.doGetStyle("sheetos", font, red, null);
		GlyphInterface tree = new Vertical(0, 0);
		tree.addChild(Atom.newAtom("plain"));
		GlyphInterface styled = new ChangeGraphicalContextNamed("sheetos");
		styled.addChild(Atom.newAtom("styled"));
		tree.addChild(styled);
		Path path = new Path();
		path.addOperation(new InsertGlyph(tree, 0));
		source.buildInit(path);
		source.buildComplete();

		// The copy is built only after buildComplete, so it starts from a finished tree.
		AWTFacade copy = new AWTFacade(initializer, source);
		try {
			for (Enumeration e = source.colors(); e.hasMoreElements();) {
				ColorInterface c = (ColorInterface) e.nextElement();
				ColorInterface d = copy.getColor(c.getName());
				// Each colour is compared as an "r g b" string, so a failure message names the
				// colour and shows both values.
				assertEquals(c.getName(), c.getRed() + " " + c.getGreen() + " " + c.getBlue(),
					d.getRed() + " " + d.getGreen() + " " + d.getBlue());
			}
			for (Enumeration e = source.fonts(); e.hasMoreElements();) {
				FontInterface f = (FontInterface) e.nextElement();
				FontInterface g = copy.getFont(f.getName());
				assertSame(f.getFamily(), g.getFamily());
				assertSame(f.getStyle(), g.getStyle());
				assertEquals(f.getSize(), g.getSize());
				assertEquals(f.isUnderlined(), g.isUnderlined());
			}
			StyleInterface style = copy.getStyle("sheetos");
			// assertSame proves that the style holds the copy's own font and colour objects, not
			// just equal values.
			assertSame(copy.getFont("moyen"), style.getFont());
			assertSame(copy.getColor("rouge"), style.getColor());
			assertNull(style.getBackground());

			// A distinct child object with the same state shows that the tree was copied rather
			// than shared.
			assertNotSame(source.getRootGlyph().getChild(0), copy.getRootGlyph().getChild(0));
			assertEquals(state(source.getRootGlyph().getChild(0)), state(copy.getRootGlyph().getChild(0)));
		} finally {
			// Both facades are disposed in finally even if an assertion fails.
			copy.dispose();
			source.dispose();
		}
	}
}
