package syrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

import syrinor.box.Atom;
import syrinor.box.GlyphInterface;
import syrinor.box.LightweightComponentAdapter;
import syrinor.box.LightweightInterface;
import syrinor.box.Vertical;
import syrinor.event.PrintEvent;
import syrinor.event.PrintListenerInterface;
import syrinor.path.InsertGlyph;
import syrinor.path.Path;

/**
 * Printing through PSFacade to a print job whose pages are white images of 200x100 pixels at
 * 72 pixels an inch; the margins of 1 cm are 28 pixels.
 */
public class PSFacadeTest {

	private static final int MARGIN = 28;

	/** The printer: each page is a new white image. */
	private static final class ImagePrintJob extends PrintJob {
		final Vector pages = new Vector();
		int ends = 0;
		public Graphics getGraphics() {
			BufferedImage page = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
			pages.addElement(page);
			Graphics g = page.getGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 200, 100);
			return g;
		}
		public Dimension getPageDimension() { return new Dimension(200, 100); }
		public int getPageResolution() { return 72; }
		public boolean lastPageFirst() { return false; }
		public void end() { ends++; }
	}

	/** Writes down the events as "initiate", "advance PAGE PERCENT" and "done". */
	private static final class Recorder implements PrintListenerInterface {
		final Vector events = new Vector();
		public void printInitiate(PrintEvent e) { events.addElement("initiate"); }
		public void printAdvance(PrintEvent e) {
			events.addElement("advance " + e.getPageNumber() + " " + e.getPercentDone());
		}
		public void printDone(PrintEvent e) { events.addElement("done"); }
	}

	/** An embedded component with a font of its own; it keeps the font it is given to paint. */
	private static final class FontRecorder extends Component implements LightweightInterface {
		final Font own = new Font("Monospaced", Font.BOLD, 23);
		Font painted;
		public void setParent(LightweightComponentAdapter parent) { }
		public Font getFont() { return own; }
		public void paint(Graphics g) { painted = g.getFont(); }
	}

	/**
	 * Prints ten lines, the first wider than the page, with margins of 1 cm on each side.
	 */
	private static PSFacade print(PrintJob job, Recorder recorder) {
		PSFacade facade = new PSFacade(job, new FacadeInitializer());
		facade.setMargins(1, 1, 1, 1);
		facade.addPrintListener(recorder);
		GlyphInterface lines = new Vertical();
		lines.addChild(Atom.newAtom("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW"));
		for (int i = 1; i < 10; i++) lines.addChild(Atom.newAtom("line" + i));
		Path path = new Path();
		path.addOperation(new InsertGlyph(lines, 0));
		facade.buildInit(path);
		facade.buildComplete();
		facade.print();
		return facade;
	}

	/**
	 * A tree taller than a page is cut into as many pages as its height needs; the listeners hear
	 * the start, one advance per page with a rising percent ending at 100, then the end.
	 */
	@Test
	public void tallTreeGivesOnePageAndOneAdvanceEachInOrder() {
		ImagePrintJob job = new ImagePrintJob();
		Recorder recorder = new Recorder();
		PSFacade facade = print(job, recorder);
		int height = facade.getRootGlyph().getSizeValue().getHeight();
		int pages = (height + 100 - 2 * MARGIN - 1) / (100 - 2 * MARGIN);
		assertTrue("pages " + pages, pages > 1);
		assertEquals(pages, job.pages.size());
		assertEquals(pages + 2, recorder.events.size());
		assertEquals("initiate", recorder.events.firstElement());
		int percent = 0;
		for (int page = 1; page <= pages; page++) {
			String[] advance = ((String) recorder.events.elementAt(page)).split(" ");
			assertEquals("advance", advance[0]);
			assertEquals(page, Integer.parseInt(advance[1]));
			assertTrue(Integer.parseInt(advance[2]) > percent);
			percent = Integer.parseInt(advance[2]);
		}
		assertEquals(100, percent);
		assertEquals("done", recorder.events.lastElement());
		assertEquals(1, job.ends);
		facade.dispose();
	}

	/**
	 * Every page has ink, and none outside the margins, though the first line is wider than the
	 * page; each page shows another part of the tree than the page before.
	 */
	@Test
	public void eachPageShowsItsSliceInsideTheMargins() {
		ImagePrintJob job = new ImagePrintJob();
		print(job, new Recorder()).dispose();
		BufferedImage previous = null;
		for (int i = 0; i < job.pages.size(); i++) {
			BufferedImage page = (BufferedImage) job.pages.elementAt(i);
			boolean inked = false;
			boolean changed = (i == 0);
			for (int x = 0; x < 200; x++) {
				for (int y = 0; y < 100; y++) {
					boolean white = (page.getRGB(x, y) & 0xffffff) == 0xffffff;
					boolean inside = x >= MARGIN && x < 200 - MARGIN && y >= MARGIN && y < 100 - MARGIN;
					assertTrue("page " + i + " inked at " + x + "," + y, white || inside);
					inked |= !white;
					changed |= (i > 0) && page.getRGB(x, y) != previous.getRGB(x, y);
				}
			}
			assertTrue("page " + i + " blank", inked);
			assertTrue("page " + i + " repeats the page before", changed);
			previous = page;
		}
	}

	/**
	 * An embedded component paints with its own font, whatever font the tree left in the Graphics.
	 */
	@Test
	public void embeddedComponentPaintsWithItsOwnFont() {
		FontRecorder component = new FontRecorder();
		PSFacade facade = new PSFacade(new ImagePrintJob(), new FacadeInitializer());
		Path path = new Path();
		path.addOperation(new InsertGlyph(new LightweightComponentAdapter(component), 0));
		facade.buildInit(path);
		facade.buildComplete();
		facade.print();
		assertEquals(component.own, component.painted);
		facade.dispose();
	}

	/**
	 * Without a print job, nothing is printed and no listener is called.
	 */
	@Test
	public void nullPrintJobPrintsNothing() {
		Recorder recorder = new Recorder();
		print(null, recorder).dispose();
		assertEquals(0, recorder.events.size());
	}
}
