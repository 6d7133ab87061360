/*
 * Forwards the frame's windowClosed event, which follows any dispose(), to closeWindow(false), so
 * closes other than by the user still run the callback and the error exit.
 */
package appmain;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosedListener extends WindowAdapter {
  final UpdatingStartingUpFrame frame;

  WindowClosedListener(UpdatingStartingUpFrame frame) {
    this.frame = frame;
  }

  /**
   * Handle the JFrame native close.
   *
   * @param e The JFrame closed event.
   */
  @Override
  public void windowClosed(WindowEvent e) {
    frame.closeWindow(false);
  }
}
