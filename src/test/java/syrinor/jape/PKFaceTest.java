/*
 * Opens a PK font face through PKFace on a frame with a native peer, then checks its metrics and
 * that drawing a word inks pixels only inside the box those metrics give. A missing font file must
 * make PKFace.open return null and the PortableFont constructor throw WrongResourceException.
 * setUp makes a fresh frame for each test and tearDown disposes of it.
 */
package syrinor.jape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;

import syrinor.resource.PortableFont;
import syrinor.resource.WrongResourceException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Opens the shipped portable font the way resource/PortableFont does: PKFace.open on a
 * frame with a native peer, the font library at <user.dir>/web/jape/, 600 dpi, scale 1.5.
 * Needs a display (run under xvfb-run).
 */
public class PKFaceTest {

	private Frame frame;
	private URL library;

	@Before
	public void setUp() throws Exception {
		frame = new Frame();
		// addNotify gives the frame its peer without showing it.
		frame.addNotify();
		library = new URL("file://localhost/" + System.getProperty("user.dir") + "/web/jape/");
	}

	@After
	public void tearDown() {
		frame.dispose();
	}

	@Test
	public void shippedFontMeasuresAndDrawsText() {
		PKFace face = PKFace.open(frame, library, "laurass12", 600, 1.5);
		assertNotNull("web/jape/laurass12.600pk opens", face);
		Font font = face.getFont();
		assertTrue(font.getWidth("Hello") > 0);
		assertTrue(font.getHeight() > 0);
		// The vertical extent used below relies on height equalling ascent plus descent.
		assertEquals(font.getHeight(), font.getAscent() + font.getDescent());

		BufferedImage image = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 200, 60);
		font.draw(g, "Hello", 10, 40);
		g.dispose();
		int inkInText = 0, inkElsewhere = 0;
		for (int y = 0; y < 60; y++) {
			for (int x = 0; x < 200; x++) {
				if (image.getRGB(x, y) != Color.white.getRGB()) {
					// The baseline is at y 40, so the box spans y from 40 minus ascent to 40 plus
					// descent, and x from 10 across the string's width.
					boolean inText = x >= 10 && x < 10 + font.getWidth("Hello")
						&& y >= 40 - font.getAscent() && y < 40 + font.getDescent();
					if (inText) inkInText++; else inkElsewhere++;
				}
			}
		}
		// Requiring more than 50 inked pixels rules out a face that draws almost nothing.
		assertTrue("pixels set where the string is drawn", inkInText > 50);
		assertEquals("no pixels set outside the string", 0, inkElsewhere);
	}

	@Test
	public void missingFontFileIsRefused() {
		assertNull(PKFace.open(frame, library, "nosuchfont", 600, 1.5));
		try {
			new PortableFont(frame, library, "nosuchfont", 600, 1.5);
			fail("a portable font without its file");
		} catch (WrongResourceException expected) {
		}
	}
}
