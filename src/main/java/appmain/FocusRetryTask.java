/*
 * Waits on the event queue until FocusSupport has no pending focus target, then focuses the first
 * of the given components.
 */
package appmain;

import java.awt.Component;

class FocusRetryTask implements Runnable {

  final Component[] components;

  FocusRetryTask(Component[] components) {
    this.components = components;
    retries = 0;
  }

  int retries;

  @Override
  public void run() {
    if(FocusSupport.pendingFocus == null) {
      FocusSupport.focusFirst(components);
    } else {
      // Wait for the pending focus request to settle, but not forever.
      retries++;
      // The thousandth pass that still finds a pending focus stops requeuing and takes the
      // fallback call instead.
      if(retries < 1000) {
        javax.swing.SwingUtilities.invokeLater(this);
      } else {
        FocusSupport.focusFirstAfterWait(false, components);
      }
    }
  }

}
