/*
 * Builds a tree in which the named context "alarm" wraps an atom, followed by a plain atom. The
 * alarm style, red on yellow, is defined between buildInit and buildComplete. The test paints into
 * a 300x100 image, finds the lowest row with yellow, and then counts the red pixels on or above
 * that row and below it.
 */
package syrinor.box;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

import syrinor.AWTFacade;
import syrinor.FacadeInitializer;
import syrinor.path.InsertGlyph;
import syrinor.path.Path;
import syrinor.resource.BasicColor;
import syrinor.resource.FontFamily;
import syrinor.resource.FontStyle;

/**
 * A named context change draws its child in the colours of its style, defined after the tree is
 * built (as Test does), and the glyph after it in the colours it inherits.
 */
public class ContextChangeDrawTest {

	@Test
	public void namedContextDrawsItsChildInTheStyleColours() throws java.lang.Exception {
		AWTFacade facade = new AWTFacade(new FacadeInitializer());
		try {
			GlyphInterface tree = new Vertical(0, 0);
			GlyphInterface styled = new ChangeGraphicalContextNamed("alarm");
			styled.addChild(Atom.newAtom("WWWWWW"));
			tree.addChild(styled);
			tree.addChild(Atom.newAtom("WWWWWW"));
			Path path = new Path();
			path.addOperation(new InsertGlyph(tree, 0));
			facade.buildInit(path);
			// The style is defined only after buildInit, so the named context must find its style
			// by name when it draws.
			facade.doGetStyle("alarm",
				facade.doGetFont("big", FontFamily.HELVETICA, FontStyle.BOLD, 20, false),
				facade.doGetColor("red", BasicColor.RED), facade.doGetColor("yellow", BasicColor.YELLOW));
			facade.buildComplete();

			BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.setClip(0, 0, 300, 100);
			facade.update(g);
			g.dispose();

			// Masking with 0xffffff drops the alpha byte, so only the RGB values are compared.
			int redRGB = Color.red.getRGB() & 0xffffff, yellowRGB = Color.yellow.getRGB() & 0xffffff;
			// lastYellowRow stays -1 when no yellow is found, and then any red pixel counts as
			// below.
			int lastYellowRow = -1, red = 0, redBelow = 0;
			for (int y = 0; y < 100; y++) {
				for (int x = 0; x < 300; x++) {
					if ((image.getRGB(x, y) & 0xffffff) == yellowRGB) lastYellowRow = y;
				}
			}
			for (int y = 0; y < 100; y++) {
				for (int x = 0; x < 300; x++) {
					if ((image.getRGB(x, y) & 0xffffff) == redRGB) {
						// For example, if the yellow band ends at row 25, a red pixel at row 40
						// counts in redBelow and fails the last assertion.
						if (y <= lastYellowRow) red++; else redBelow++;
					}
				}
			}
			assertTrue("the child is drawn in red", red > 20);
			assertTrue("on a yellow background", lastYellowRow > 10);
			assertTrue("the next glyph is not red", redBelow == 0);
		} finally {
			facade.dispose();
		}
	}
}
