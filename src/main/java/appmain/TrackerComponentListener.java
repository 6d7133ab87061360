/*
 * Refreshes the tracker's remembered bounds whenever the focused component itself moves or
 * resizes; the tracker attaches it on focus gain and removes it when the focus moves on.
 */
package appmain;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TrackerComponentListener extends ComponentAdapter {
  TrackerComponentListener(FocusedComponentTracker focusedComponentTracker) {
    this.tracker = focusedComponentTracker;
  }
  final FocusedComponentTracker tracker;
  @Override
  public void componentResized(ComponentEvent ce) {
    tracker.updateBounds();
  }
  @Override
  public void componentMoved(ComponentEvent ce) {
    tracker.updateBounds();
  }
}
