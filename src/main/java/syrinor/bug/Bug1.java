/*
 * Applet that paints three lines of text with Graphics.drawBytes, 50 pixels apart. The lines
 * alternate a 22-point bold serif font and an 11-point plain monospaced font, and each line shows
 * the description of the font it was drawn with; paint delegates to update, so both draw the same
 * output.
 */
package syrinor.bug;

import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;

public final class Bug1 extends Applet {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT//syrinor/java/bug/Bug1.java,v $ $revision$ $Date: 1998/11/23 14:51:12 $ Copyright 1998 INRIA.";


  // Public methods

  public void paint(Graphics g) {
    update(g);
  }


  public void update(Graphics g) {
    Font theBigFont = new Font("Serif", Font.BOLD, 22);
    Font theSmallFont = new Font("Monospaced", Font.PLAIN, 11);
    byte[] theBytes;

    // For big font
    g.setFont(theBigFont);
    theBytes = new StringBuffer("drawBytes ").append(theBigFont.toString()).toString().getBytes();
    // The bytes come from String.getBytes in the platform default encoding, and the whole array is
    // drawn from offset 0.
    g.drawBytes(theBytes, 0, theBytes.length, 0, 50);

    // For small font
    g.setFont(theSmallFont);
    theBytes = new StringBuffer("drawBytes ").append(theSmallFont.toString()).toString().getBytes();
    g.drawBytes(theBytes, 0, theBytes.length, 0, 100);

    // For big font again !
    g.setFont(theBigFont);
    theBytes = new StringBuffer("drawBytes ").append(theBigFont.toString()).toString().getBytes();
    g.drawBytes(theBytes, 0, theBytes.length, 0, 150);
  }
}
