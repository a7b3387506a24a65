/*
 * Opens the Bug1 applet in a host frame, waits for it to paint and captures its screen area. It
 * then counts the pixels that differ from the bottom-right pixel, which is taken as the
 * background.
 */
package applethost;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The host starts an applet of syrinor.bug in a window, where it paints.
 */
public class AppletHostTest {

	@Test
	public void appletOpensAndPaints() throws Exception {
		Frame frame = AppletHost.show("syrinor.bug.Bug1", 500, 200);
		try {
			Robot robot = new Robot();
			// Waiting for idle, sleeping and waiting again gives the event queue and the applet
			// time to paint before the capture.
			robot.waitForIdle();
			Thread.sleep(500);
			robot.waitForIdle();
			Component applet = frame.getComponent(0);
			Point p = applet.getLocationOnScreen();
			BufferedImage shot = robot.createScreenCapture(new Rectangle(p.x, p.y, applet.getWidth(), applet.getHeight()));
			int background = shot.getRGB(shot.getWidth() - 1, shot.getHeight() - 1);
			int inked = 0;
			for (int y = 0; y < shot.getHeight(); y++) {
				for (int x = 0; x < shot.getWidth(); x++) {
					if (shot.getRGB(x, y) != background) {
						inked++;
					}
				}
			}
			// More than 100 pixels must differ from the background for the text to count as drawn.
			assertTrue("the applet drew its text", inked > 100);
		} finally {
			// Disposing in finally closes the window even when the assertion fails.
			frame.dispose();
		}
	}
}
