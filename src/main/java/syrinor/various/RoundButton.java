/*
 * Draws a lightweight round button that turns red while pressed and whose label reads grow or
 * shrink. It handles its own mouse events through enableEvents. Its repaint and invalidate calls
 * go only to the LightweightComponentAdapter given by setParent, and they do nothing before one is
 * set. Each click steps _counter between 0 and 6, and getPreferredSize grows by 5 pixels per step,
 * so the adapter can lay the button out again.
 */
package syrinor.various;

import syrinor.box.LightweightComponentAdapter;
import syrinor.box.LightweightInterface;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

class RoundButton extends Component implements LightweightInterface
{
  public RoundButton(float alignmentX, float alignmentY)
  {
    super();
    _alignmentX = alignmentX;
    _alignmentY = alignmentY;
    _pressedFlag = false;
    _parent = null;
    _label = " grow ";
    _counter = 0;
    _increment = 1;
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  /**
   * The copy keeps the alignments but starts unpressed, labelled grow, with counter 0 and
   * increment 1, whatever state this button has reached.
   */
  public Object clone() throws CloneNotSupportedException
  {
    final RoundButton clone = (RoundButton)super.clone();
    clone._alignmentX = _alignmentX;
    clone._alignmentY = _alignmentY;
    clone._pressedFlag = false;
    clone._label = " grow ";
    clone._counter = 0;
    clone._increment = 1;
    clone.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    clone.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    return clone;
  }

  public void repaint()
  {
    if (_parent != null)
      _parent.refresh();
  }

  public void invalidate()
  {
    if (_parent != null)
      _parent.invalidate();
  }

  public void setParent(LightweightComponentAdapter parent)
  {
    _parent = parent;
  }

  public float getAlignmentX()
  {
    return _alignmentX;
  }

  public float getAlignmentY()
  {
    return _alignmentY;
  }

  public void paint(final Graphics graphics)
  {
    update(graphics);
  }

  public void update(final Graphics graphics)
  {
    // The diameter is one less than the shorter side so the outline fits; a 100 by 80 component
    // gives a circle of 79 pixels.
    final int mini = Math.min(getSize().width - 1, getSize().height - 1);
    if (_pressedFlag)
      graphics.setColor(Color.red);
    else
      graphics.setColor(getForeground());
    graphics.fillArc(0, 0, mini, mini, 0, 360);
    graphics.drawArc(0, 0, mini, mini, 0, 360);
    if (getFont() != null)
    {
      FontMetrics fontMetrics = getFontMetrics(getFont());
      graphics.setColor(getBackground());
      // The label is drawn in the background colour, centred horizontally, with its baseline just
      // below the circle's middle.
      graphics.drawString(_label, mini/2
                          - fontMetrics.stringWidth(_label)/2,
                          mini/2 + fontMetrics.getMaxDescent());
    }
  }

  public Dimension getPreferredSize()
  {
    if (getFont() != null)
    {
      FontMetrics fontMetrics = getFontMetrics(getFont());
      // Counter 3 gives 55, so the square's side is 55 plus the larger of the label width and the
      // font height; without a font a fixed 100 by 100 is returned.
      final int mini = 40 + _counter*5;
      final int maxi = Math.max(fontMetrics.stringWidth(_label) + mini,
                                fontMetrics.getHeight() + mini);
      return new Dimension(maxi, maxi);
    }
    else
      return new Dimension(100, 100);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(100, 100);
  }

  public void processMouseEvent(MouseEvent evt)
  {
    switch(evt.getID())
    {
    case MouseEvent.MOUSE_CLICKED :
      // The counter climbs 1 to 6, and reaching 6 flips to shrink and steps back down to 0, which
      // flips to grow again, so it stays between 0 and 6.
      _counter += _increment;
      if (_counter < 1)
      {
        _increment = 1;
        _label = " grow ";
      }
      else if (_counter > 5)
      {
        _increment = -1;
        _label = "shrink";
      }
      invalidate();
      break;
    case MouseEvent.MOUSE_PRESSED :
      _pressedFlag = true;
      repaint();
      break;
    case MouseEvent.MOUSE_RELEASED :
      if (_pressedFlag == true)
      {
        _pressedFlag = false;
        repaint();
     }
      break;
    case MouseEvent.MOUSE_EXITED :
      if (_pressedFlag == true)
      {
        _pressedFlag = false;
        repaint();
      }
      break;
    }
    super.processMouseEvent(evt);
  }

  private float _alignmentX;
  private float _alignmentY;
  private String _label;
  protected boolean _pressedFlag;
  private int _counter;
  private int _increment;
  private LightweightComponentAdapter _parent;
}
