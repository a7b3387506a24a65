package applethost;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * STAND-IN for an applet viewer, which this Java no longer has. It does the
 * host's part for the applets of syrinor.bug and nothing more: it creates the
 * applet, puts it in a Frame, calls init() and start(), shows it, and on
 * window close calls stop() and destroy() and exits.
 * <p>
 * Usage: <code>java applethost.AppletHost CLASS [WIDTH HEIGHT]</code>
 */
public final class AppletHost {

	public final static String VERSION_ID = "@(#) $Source: stubs/applethost/AppletHost.java $ stand-in applet host";

	/**
	 * Not instantiable.
	 */
	private AppletHost() {
	}

	/**
	 * Starts the applet named in args[0], at the size args[1] x args[2]
	 * (400 x 300 when not given).
	 */
	public static void main(String[] args) throws java.lang.Exception {
		int width = args.length > 2 ? Integer.parseInt(args[1]) : 400;
		int height = args.length > 2 ? Integer.parseInt(args[2]) : 300;
		show(args[0], width, height).addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	}

	/**
	 * Creates the applet of the class given, puts it in a frame of the size
	 * given, calls init() and start() and shows the frame. Closing the frame
	 * calls stop() and destroy() and disposes of the frame.
	 * @return the frame, whose only component is the applet.
	 */
	public static Frame show(String className, int width, int height) throws java.lang.Exception {
		final Applet applet = (Applet) Class.forName(className).newInstance();
		final Frame frame = new Frame(className);
		frame.add(applet, "Center");
		frame.setSize(width, height);
		applet.init();
		applet.start();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
			}
		});
		frame.setVisible(true);
		return frame;
	}
}
