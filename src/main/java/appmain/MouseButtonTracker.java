/*
 * Keeps FocusHelper.mouseButtons in step with the mouse: a press adds its button number, a release
 * removes it, and other mouse events are ignored.
 */
package appmain;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

class MouseButtonTracker implements AWTEventListener {
  @Override
  public void eventDispatched(AWTEvent e) {
    if(e.getID() == MouseEvent.MOUSE_PRESSED)
      FocusHelper.mouseButtons.add(((MouseEvent) e).getButton());
    else if(e.getID() == MouseEvent.MOUSE_RELEASED)
      FocusHelper.mouseButtons.remove(((MouseEvent) e).getButton());
  }
}
