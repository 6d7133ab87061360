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
  Runnable runnable = null;

  @Override
  public void onFocusChange(Object key, Object value) {
    updateFocus(value == null ? null : (Component) ((WeakReference<Component>) value).get());
  }

  private void updateFocus(Component ancestor) {
    if(ancestor == null) {
      // Nothing left to watch.
      FocusSupport.pendingFocus = null;
      runnable = null;
    } else if(ancestor.isFocusOwner()) {
      // Already focused, so there is no need to wait for it.
      FocusSupport.pendingFocus = null;
      runnable = null;
    } else if(FocusSupport.pendingFocus == ancestor) {
      // Already being watched.
      return;
    } else {
      FocusSupport.pendingFocus = ancestor;
      Runnable r = new FocusSettleTask(this);
      EventQueue.invokeLater(r);
      runnable = r;
    }
  }

}
