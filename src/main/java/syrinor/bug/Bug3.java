/*
 * Applet whose update sets a 22-point bold serif font and draws the outer applet's private string
 * from an inner class instance; paint delegates to update.
 */
package syrinor.bug;

import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;

public final class Bug3 extends Applet {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT//syrinor/java/bug/Bug3.java,v $ $revision$ $Date: 1998/11/23 14:51:13 $ Copyright 1998 INRIA.";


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
    // Throwable is caught, so any failure while the inner class reads the outer field is drawn as
    // error text at the same position instead of ending the paint.
    try {
      new InnerClass().internalDraw(g);
    } catch (Throwable t) {
      g.drawString("ERROR : Access denied", 0, 50);
    }
  }


  // Private variables

  private final String
    _ok = "OK : Free access";
}
