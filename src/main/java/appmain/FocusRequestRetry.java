/*
 * On each pass the only state it checks is whether the listener is still among the component's
 * focus listeners, so it pairs with a listener that removes itself on focus gain, such as
 * RunOnFocusListener.
 */
package appmain;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;

import javax.swing.SwingUtilities;

/**
 *
 * requestFocus can fail, for example when a popup or a dialog takes the
 * focus.  This task optionally requests the focus on its first pass and
 * then waits a number of event-queue passes for the focus listener to
 * remove itself.  If it is still attached after that, the listener is
 * removed and the fallback runnable is run.
 *
 */

class FocusRequestRetry implements Runnable {

  final Component component;
  final FocusListener listener;
  /**
   * When true, the first pass makes the focus request itself; when false, no request is made here.
   */
  final boolean requestOnFirstPass;
  final FocusEvent.Cause cause;
  final Runnable fallback;
  /**
   * Pass counter, incremented before any check so that the first run sees 1.
   */
  int count;

  FocusRequestRetry(Component component, FocusListener listener, boolean requestOnFirstPass, FocusEvent.Cause cause, Runnable fallback) {
    this.component = component;
    this.listener = listener;
    this.requestOnFirstPass = requestOnFirstPass;
    this.cause = cause;
    this.fallback = fallback;
    count = 0;
  }

  @Override
  public void run() {
    count++;
    // This is checked first, so a focus gained before any request or wait ends the task at once.
    if(!Arrays.asList(component.getFocusListeners()).contains(listener)) {
      // The listener has been removed, so the focus was gained
      return;
    } else if(count == 1 && requestOnFirstPass) {
      component.requestFocus(cause == null ? FocusEvent.Cause.UNKNOWN : cause);
      SwingUtilities.invokeLater(this);
    } else if(count < 20) {
      // Requeue instead of looping so that the focus change can happen in between.
      SwingUtilities.invokeLater(this);
    } else {
      // Reached on pass 20, because passes 1 through 19 requeue; the listener is removed before
      // the fallback runs, so a later focus gain no longer triggers it.
      component.removeFocusListener(listener);
      if(fallback != null)
        fallback.run();
    }
  }

}
