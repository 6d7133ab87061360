/*
 * Refreshes the tracker's remembered bounds when an ancestor of the focused component moves or
 * resizes, since that can shift its screen position while its place within its parent stays
 * unchanged.
 */
package appmain;

import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

class TrackerHierarchyListener extends HierarchyBoundsAdapter {
  TrackerHierarchyListener(FocusedComponentTracker focusedComponentTracker) {
    this.tracker = focusedComponentTracker;
  }
  final FocusedComponentTracker tracker;
  @Override
  public void ancestorMoved(HierarchyEvent he) {
    tracker.updateBounds();
  }
  @Override
  public void ancestorResized(HierarchyEvent he) {
    tracker.updateBounds();
  }
}
