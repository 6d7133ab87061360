/*
 * First start-up step of FocusHelper: when the application comes back to the foreground, the
 * focused-component tracker puts the focus back on the equivalent component.
 */
package appmain;

import java.awt.EventQueue;

class UiBootstrap {

  static void init() {
    // FocusHelper is still initializing when this runs and its listener list does not exist yet,
    // so the listener is registered from the event thread, once that initialization has finished.
    EventQueue.invokeLater(() -> FocusHelper.addPropertyChangeListener(e -> {
      if ("appInForeground".equals(e.getPropertyName()) && Boolean.TRUE.equals(e.getNewValue())) {
        ThreadUtil.runOnEdt(AppBootstrap.focusedComponentTracker);
      }
    }));
  }
}
