/*
 * Lets the user move the frame by dragging: mousePressed records the frame location and the
 * pointer's screen position, and each drag moves the frame by the pointer's offset from that
 * position.
 */
package appmain;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WindowDragListener extends MouseAdapter {
  private Point windowOrigin;
  private Point dragOrigin;
  final UpdatingStartingUpFrame frame;

  WindowDragListener(UpdatingStartingUpFrame frame) {
    this.frame = frame;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    windowOrigin = frame.getLocation();
    dragOrigin = e.getLocationOnScreen();
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    int dx = e.getLocationOnScreen().x - dragOrigin.x;
    int dy = e.getLocationOnScreen().y - dragOrigin.y;

    // For example, a window at (100, 50) with a press at (500, 300) and a drag to (520, 290) moves
    // to (120, 40).
    frame.setLocation(windowOrigin.x + dx, windowOrigin.y + dy);
  }
}
