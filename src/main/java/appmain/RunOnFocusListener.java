/*
 * One-shot focus listener: on its first focus gain it detaches itself from that component, then
 * runs its action if there is one.
 */
package appmain;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RunOnFocusListener extends FocusAdapter {
  
  RunOnFocusListener(Runnable runnable) {
    this.action = runnable;
  }
  
  final Runnable action;

  @Override
  public void focusGained(FocusEvent e) {
    // Remove this listener from the component it's attached to
    e.getComponent().removeFocusListener(RunOnFocusListener.this);
    // Call the Runnable action
    if(action != null) {
      action.run();
    }
  }
  
}
