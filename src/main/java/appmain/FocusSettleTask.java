/*
 * Clears FocusSupport.pendingFocus once that component owns the focus or the pass limit is
 * reached, and works with FocusTracker through its settleTask field.
 */
package appmain;

/**
 * Polls until the pending component owns the focus, giving up after a
 * limited number of passes.  Does nothing once the tracker has queued
 * a newer task.
 */

class FocusSettleTask implements Runnable {

  FocusSettleTask(FocusTracker focusTracker) {
    owner = focusTracker;
    count = 0;
  }

  final FocusTracker owner;
  int count;

  @Override
  public void run() {
    if(owner.settleTask != this)
      return;
    if(FocusSupport.pendingFocus != null && FocusSupport.pendingFocus.isFocusOwner()) {
      FocusSupport.pendingFocus = null;
    } else if(count > 20) {
      FocusSupport.pendingFocus = null;
    } else {
      count++;
      // Requeue instead of looping so that other events get processed in between.
      javax.swing.SwingUtilities.invokeLater(this);
    }
  }

}
