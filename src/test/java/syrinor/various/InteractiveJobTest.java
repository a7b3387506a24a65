package syrinor.various;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;

import syrinor.InteractiveFacade;
import syrinor.box.AtomAbstract;
import syrinor.box.GlyphInterface;
import syrinor.box.Hyperlink;
import syrinor.box.LightweightComponentAdapter;
import syrinor.event.HyperlinkEvent;
import syrinor.event.HyperlinkListenerInterface;
import syrinor.internal.PairGlyphPath;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.selection.SelectionInterface;

/**
 * The window jobs, started as the command line starts them (Test.main with "awt" or "swing" and
 * the test name) with the listeners Test attaches, then driven by mouse and key events dispatched
 * to the facade's viewer, as AWT delivers them. Needs a display (run under xvfb-run).
 */
public class InteractiveJobTest {

	private static final int WHITE = 0xFFFFFF;
	private static final int GREEN = 0x00FF00;
	private static final int MAGENTA = 0xFF00FF;

	private InteractiveFacade facade;
	private Component viewer;
	private Robot robot;

	/**
	 * Starts a job, waits for its tree and for the window to be painted.
	 */
	private void start(String mode, String test) throws Exception {
		Test.main(new String[] {mode, test});
		Test._testThread.join();
		facade = (InteractiveFacade) Test._testThread.getFacade();
		robot = new Robot();
		idle();
		viewer = ((Container) facade.getAwtComponent()).getComponentAt(5, 5);
	}

	@After
	public void tearDown() throws Exception {
		if (Test._testThread != null) {
			final TestThread thread = Test._testThread;
			Test._testThread = null;
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					thread.dispose();
				}
			});
		}
		TestThread.MINI_TEST_FLAG = false;
		TestThread.ALPHABET_TEST_FLAG = false;
		TestThread.ITERATIONS = 1000000;
	}

	/**
	 * Waits until the events and repaints queued so far are handled.
	 */
	private void idle() throws Exception {
		for (int i = 0; i < 2; i++) {
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
			Toolkit.getDefaultToolkit().sync();
			Thread.sleep(150);
		}
	}

	private void dispatch(final java.awt.AWTEvent event) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				viewer.dispatchEvent(event);
			}
		});
	}

	private void mouse(int id, Point p, int modifiers) throws Exception {
		dispatch(new MouseEvent(viewer, id, System.currentTimeMillis(), modifiers, p.x, p.y, 1, false,
			MouseEvent.BUTTON1));
	}

	private void click(Point p, int modifiers) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, p, modifiers | InputEvent.BUTTON1_DOWN_MASK);
		mouse(MouseEvent.MOUSE_RELEASED, p, modifiers);
		mouse(MouseEvent.MOUSE_CLICKED, p, modifiers);
	}

	private void key(int code, char c) throws Exception {
		dispatch(new KeyEvent(viewer, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, c));
	}

	/**
	 * The glyph the facade finds under a point of the viewer, or null.
	 */
	private GlyphInterface glyphAt(int x, int y) {
		PairGlyphPath pair = facade.getDeepestContains(x, y, new syrinor.geometry.Point(0, 0));
		return (pair == null) ? null : pair.getGlyph();
	}

	/**
	 * A point of the first glyph, row by row, that is the atom of the text (or, text null, of the
	 * class), or null.
	 */
	private Point find(String text, Class type) {
		for (int y = 1; y < 800; y += 3) {
			for (int x = 1; x < 570; x += 3) {
				GlyphInterface g = glyphAt(x, y);
				if ((text == null) ? type.isInstance(g)
					: (g instanceof AtomAbstract) && text.equals(((AtomAbstract) g).getAtomValue())) {
					return new Point(x, y);
				}
			}
		}
		return null;
	}

	/**
	 * The extent, along the row and the column of the point, of the glyph under the point.
	 */
	private Rectangle boxOf(Point p) {
		GlyphInterface g = glyphAt(p.x, p.y);
		int left = p.x, right = p.x, top = p.y, bottom = p.y;
		while (glyphAt(left - 1, p.y) == g) left--;
		while (glyphAt(right + 1, p.y) == g) right++;
		while (glyphAt(p.x, top - 1) == g) top--;
		while (glyphAt(p.x, bottom + 1) == g) bottom++;
		return new Rectangle(left, top, right - left + 1, bottom - top + 1);
	}

	/**
	 * The number of pixels of the colour in a zone of the viewer, as the screen shows it.
	 */
	private int count(Rectangle zone, int rgb, boolean other) throws Exception {
		idle();
		Point origin = viewer.getLocationOnScreen();
		BufferedImage image = robot.createScreenCapture(
			new Rectangle(origin.x + zone.x, origin.y + zone.y, zone.width, zone.height));
		int n = 0;
		for (int y = 0; y < zone.height; y++) {
			for (int x = 0; x < zone.width; x++) {
				if (((image.getRGB(x, y) & 0xFFFFFF) == rgb) != other) n++;
			}
		}
		return n;
	}

	/**
	 * Whether the glyph under the point is in the CURRENT selection.
	 */
	private boolean selected(Point p) throws Exception {
		SelectionInterface current = facade.getSelection("CURRENT");
		PairGlyphPath pair = facade.getDeepestContains(p.x, p.y, new syrinor.geometry.Point(0, 0));
		SelectionPathInterface s = facade.getSelectionPath();
		for (PathInterface q = pair.getPath(); q != null;
			 q = (q.numberOfChildren() == 0) ? null : q.getChild(0)) {
			s = s.search(q.getRank());
			if (s == null) return false;
		}
		return s.contains(current);
	}

	private int visibleY() {
		return facade.getClient().getVisibleZone().getY();
	}

	/**
	 * Each window shows its tree: the box of the first atom has ink besides the background.
	 */
	private void assertShowsTree() throws Exception {
		Point atom = find(null, AtomAbstract.class);
		assertNotNull("an atom is laid out", atom);
		Rectangle box = boxOf(atom);
		// Inside its edges, which may touch the window's.
		box.grow(-1, -1);
		int ink = count(box, WHITE, true);
		assertTrue("ink in " + box, ink > 0);
		assertTrue("background in " + box, ink < box.width * box.height);
	}

	@org.junit.Test
	public void awtWindowShowsTheMiniTree() throws Exception {
		start("awt", "mini");
		assertShowsTree();
	}

	/**
	 * A new formatting width lays the tree out again under the wait cursor, then gives the text
	 * cursor back.
	 */
	@org.junit.Test
	public void newFormattingWidthGivesTheTextCursorBack() throws Exception {
		start("awt", "mini");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				facade.setFormattingWidth(facade.getFormattingWidth() / 2);
			}
		});
		assertEquals(java.awt.Cursor.TEXT_CURSOR, viewer.getCursor().getType());
	}

	@org.junit.Test
	public void swingWindowShowsTheAlphabetTree() throws Exception {
		start("swing", "2");
		assertShowsTree();
	}

	/**
	 * A click replaces the CURRENT selection, a shift click and a shift drag add to it.
	 */
	@org.junit.Test
	public void clickShiftClickAndDragSelect() throws Exception {
		start("awt", "mini");
		Point houba = find("{houba}", null);
		Point pasGlop = find("{pas glop}", null);
		Point one = find("1", null);
		Point test = find("test", null);

		click(houba, 0);
		assertTrue(selected(houba));
		click(pasGlop, InputEvent.SHIFT_DOWN_MASK);
		assertTrue(selected(houba));
		assertTrue(selected(pasGlop));
		click(houba, 0);
		assertTrue(selected(houba));
		assertFalse(selected(pasGlop));

		int shift = InputEvent.SHIFT_DOWN_MASK;
		mouse(MouseEvent.MOUSE_PRESSED, one, shift | InputEvent.BUTTON1_DOWN_MASK);
		mouse(MouseEvent.MOUSE_DRAGGED, one, shift | InputEvent.BUTTON1_DOWN_MASK);
		mouse(MouseEvent.MOUSE_DRAGGED, test, shift | InputEvent.BUTTON1_DOWN_MASK);
		mouse(MouseEvent.MOUSE_RELEASED, test, shift);
		assertTrue(selected(one));
		assertTrue(selected(test));
		assertTrue(selected(houba));
	}

	/**
	 * A letter typed is inserted before the selected glyph, and laid out.
	 */
	@org.junit.Test
	public void typingInsertsAtTheSelection() throws Exception {
		start("awt", "mini");
		Point houba = find("{houba}", null);
		GlyphInterface glyph = glyphAt(houba.x, houba.y);
		int rank = glyph.getParent().indexOf(glyph);
		click(houba, 0);
		key(KeyEvent.VK_A, 'a');
		assertEquals(rank + 1, glyph.getParent().indexOf(glyph));
		assertEquals("a", ((AtomAbstract) glyph.getParent().getChild(rank)).getAtomValue());
		assertNotNull("the new atom is laid out", find("a", null));
	}

	/**
	 * Backspace removes the selected glyphs.
	 */
	@org.junit.Test
	public void backspaceRemovesTheSelection() throws Exception {
		start("awt", "mini");
		click(find("{houba}", null), 0);
		click(find("{pas glop}", null), InputEvent.SHIFT_DOWN_MASK);
		key(KeyEvent.VK_BACK_SPACE, '\b');
		assertNull(find("{houba}", null));
		assertNull(find("{pas glop}", null));
		assertNotNull(find("{Nouveau}", null));
	}

	/**
	 * PageDown, Home and the arrows scroll, and so does a drag held at the bottom edge.
	 */
	@org.junit.Test
	public void keysAndDragScroll() throws Exception {
		start("awt", "mini");
		key(KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertTrue(visibleY() > 0);
		key(KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0, visibleY());
		key(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertTrue(visibleY() > 0);
		key(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0, visibleY());

		Point houba = find("{houba}", null);
		Point edge = new Point(houba.x, facade.getClient().getVisibleZone().getHeight() - 3);
		mouse(MouseEvent.MOUSE_PRESSED, houba, InputEvent.BUTTON1_DOWN_MASK);
		mouse(MouseEvent.MOUSE_DRAGGED, edge, InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(facade.getAutoScrollDelay() + 5 * facade.getAutoScrollRate());
		mouse(MouseEvent.MOUSE_RELEASED, edge, 0);
		assertTrue("scrolled while dragging at the edge", visibleY() > 0);
	}

	/**
	 * Moving over, clicking and leaving "Click on me" tells the hyperlink listeners; once visited
	 * and no longer selected, the link is drawn in magenta.
	 */
	@org.junit.Test
	public void linkTellsListenersAndTurnsVisited() throws Exception {
		start("awt", "mini");
		final StringBuffer heard = new StringBuffer();
		facade.addHyperlinkListener(new HyperlinkListenerInterface() {
			public void linkEntered(HyperlinkEvent event) {
				heard.append("entered " + event.getHyperlink().getInfo() + ";");
			}
			public void linkClicked(HyperlinkEvent event) {
				heard.append("clicked;");
			}
			public void linkExited(HyperlinkEvent event) {
				heard.append("exited;");
			}
		});
		Point link = find(null, Hyperlink.class);
		Point houba = find("{houba}", null);
		Rectangle box = boxOf(link);
		assertEquals(0, count(box, MAGENTA, false));

		mouse(MouseEvent.MOUSE_MOVED, houba, 0);
		mouse(MouseEvent.MOUSE_MOVED, link, 0);
		click(link, 0);
		mouse(MouseEvent.MOUSE_MOVED, houba, 0);
		assertEquals("entered dummy link;clicked;exited;", heard.toString());

		click(houba, 0);
		assertTrue("visited colour", count(box, MAGENTA, false) > 0);
		assertEquals("no selection left drawn", 0, count(box, GREEN, false));
	}

	/**
	 * A click on the RoundButton of the paragraph reaches it: it grows, and the paragraph is laid
	 * out again with all its glyphs.
	 */
	@org.junit.Test
	public void roundButtonGrowsOnClick() throws Exception {
		start("awt", "mini");
		Point w = find("W", null);
		Point button = new Point(w);
		while ((button.x > 0) && !(glyphAt(button.x, button.y) instanceof LightweightComponentAdapter)) {
			button.x--;
		}
		GlyphInterface adapter = glyphAt(button.x, button.y);
		assertTrue("the button left of W", adapter instanceof LightweightComponentAdapter);
		int width = adapter.getSizeValue().getWidth();

		click(button, 0);
		click(button, 0);
		assertTrue(adapter.getSizeValue().getWidth() > width);
		assertNotNull("W still laid out", find("W", null));
		assertNotNull(find(null, Hyperlink.class));
	}
}
