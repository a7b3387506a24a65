/*
 * Applet that puts a button above a panel in the center of a BorderLayout. The panel has no layout
 * manager and positions its two children itself: each setBounds and setSize override calls the
 * superclass first, then computeLayout. computeLayout gives the right strip, WIDTH pixels wide, to
 * a vertical scrollbar and the rest to a canvas that draws a diagonal cross. update lays the panel
 * out once if no resize has done it yet.
 */
package syrinor.bug;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;

/**
 * A workaround for "Component.setBounds() does not cause re-layout":
 * the gizmo lays out its children itself whenever its bounds change.
 */

public final class Workaround2 extends Applet {

  // Class variables

  public static final String
    VERSION_ID = "@(#) $Source: /net/croap/CVSROOT//syrinor/java/bug/Workaround2.java,v $ $revision$ $Date: 1998/11/23 14:51:14 $ Copyright 1998 INRIA.";


  // Nested classes

  static final class Gizmo extends Panel {
    
    // Public methods

    public Gizmo(Workaround2 owner) {
      this.owner = owner;
      WIDTH = 13;
      _layedOutFlag = false;
      _cross = new Cross(owner);
      // Value 0, visible amount 1 and range 0 to 1, so the scrollbar has nothing to scroll.
      _scrollbar = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, 1);

      // With a null layout, the children get their bounds only from computeLayout.
      setLayout(null);
      add(_cross);
      add(_scrollbar);
      setVisible(true);
    }

    private void computeLayout() {
      Dimension theAvailableSize = getSize();
      // Example: a 200x100 panel puts the scrollbar at x=187 with width 13 and height 100, and the
      // cross at the origin with size 187x100; a panel narrower than 13 pixels gives the cross a
      // negative width.
      _scrollbar.setBounds(theAvailableSize.width - WIDTH, 0,
                           WIDTH, theAvailableSize.height);
      _cross.setBounds(0, 0,
                       theAvailableSize.width - WIDTH, theAvailableSize.height);
      _layedOutFlag = true;
    }

    public Dimension getMinimumSize() {
      return new Dimension(50, 50);
    }

    public Dimension getPreferredSize() {
      return getMinimumSize();
    }

    public void setBounds(int x, int y, int width, int height) {
      // The superclass call must come first so that getSize in computeLayout reads the new size.
      super.setBounds(x, y, width, height);
      computeLayout();
    }

    public void setBounds(Rectangle r) {
      super.setBounds(r);
      computeLayout();
    }

    public void setSize(int width, int height) {
      super.setSize(width, height);
      computeLayout();
    }

    public void setSize(Dimension d) {
      super.setSize(d);
      computeLayout();
    }

    public void update(Graphics g) {
      if (!_layedOutFlag) {
        computeLayout();
      }
      super.update(g);
    }


    // Private variables

    private final Workaround2
      owner;
    private boolean
      _layedOutFlag; // To relayout the gizmo on its first update
    private Scrollbar
      _scrollbar;
    private Cross
      _cross;
    private final int
      WIDTH; // The width of the scrollbar
  }


  static final class Cross extends Canvas {
    
    // Public methods

    public Cross(Workaround2 owner) {
      this.owner = owner;
    }
 
    public void paint(Graphics g) {
      update(g);
    }
 
    public void update(Graphics g) {
      Dimension theSize = getSize();
      g.drawLine(0, 0, theSize.width, theSize.height);
      g.drawLine(theSize.width, 0, 0, theSize.height);
    }


    // Private variables

    private final Workaround2
      owner;
  }


  // Public methods

  public void init() {
    setLayout(new BorderLayout());
    add("North", new Button("Pas Glop Pas Glop"));
    add("Center", new Gizmo(this));
    validate();
  }
}
