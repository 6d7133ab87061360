/*
 * Turns a focus-change notification carrying a weak reference to a component into
 * FocusSupport.pendingFocus, and queues a FocusSettleTask to watch that component, unless the
 * component is gone or already focused.
 */
package appmain;

import java.awt.Component;
import java.awt.EventQueue;
import java.lang.ref.WeakReference;

class FocusTracker implements FocusChangeListener {

  /**
   * The most recently queued settle task; each FocusSettleTask compares itself with this, so older
   * tasks stop.
   */
  Runnable settleTask = null;

  @Override
  public void onFocusChange(Object key, Object value) {
    updateFocus(value == null ? null : ((WeakReference<Component>) value).get());
  }

  private void updateFocus(Component component) {
    if(component == null) {
      // Nothing left to watch.
      FocusSupport.pendingFocus = null;
      settleTask = null;
    } else if(component.isFocusOwner()) {
      // Already focused, so there is no need to wait for it.
      FocusSupport.pendingFocus = null;
      settleTask = null;
    } else if(FocusSupport.pendingFocus == component) {
      // Already being watched.
      return;
    } else {
      FocusSupport.pendingFocus = component;
      Runnable r = new FocusSettleTask(this);
      EventQueue.invokeLater(r);
      settleTask = r;
    }
  }

}
