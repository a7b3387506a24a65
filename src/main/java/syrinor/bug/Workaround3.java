/*
 * Applet whose update sets a 22-point bold serif font and draws the outer applet's private string
 * from an inner class instance with no exception handling, so any failure propagates out of
 * update; paint delegates to update.
 */
package syrinor.bug;

import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;

public final class Workaround3 extends Applet {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT//syrinor/java/bug/Workaround3.java,v $ $revision$ $Date: 1998/11/23 14:51:14 $ Copyright 1998 INRIA.";


  // Inner classes

  final class InnerClass {
    
    // Public methods

    public final void internalDraw(Graphics g) {
      g.drawString(_ok, 0, 50);
    }

  }


  // Public methods

  public void paint(Graphics g) {
    update(g);
  }


  public void update(Graphics g) {
    Font theBigFont = new Font("Serif", Font.BOLD, 22);

    g.setFont(theBigFont);
    new InnerClass().internalDraw(g);
  }


  // Private variables

  private final String
    _ok = "OK : Free access";
}
