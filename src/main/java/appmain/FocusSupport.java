/*
 * Focus requests that hold: requestFocus watches the target with a RunOnFocusListener and retries
 * through FocusRequestRetry, running the fallback when the focus never arrives, while FocusTracker
 * keeps the target in pendingFocus until it settles. focusFirst focuses the first of several
 * components that can take the focus, and focusFirstAfterWait does so once no request is pending.
 */
package appmain;

import java.awt.Component;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import javax.swing.SwingUtilities;

public class FocusSupport {

  /**
   * The component that a request is waiting on, or null when none is pending.
   */
  static Component pendingFocus;

  private static final FocusChangeListener tracker = new FocusTracker();

  public static boolean isFocusCandidate(Component c) {
    return c != null && c.isShowing() && c.isEnabled() && c.isFocusable();
  }

  /**
   * The fallback, which may be null, runs on the event thread when the component has not gained
   * the focus after the retries, or at once when it cannot take the focus (AWT would hand it even
   * to a disabled component).
   */
  public static void requestFocus(Component c, Runnable fallback) {
    ThreadUtil.runOnEdt(() -> {
      if (!isFocusCandidate(c)) {
        if (fallback != null) {
          fallback.run();
        }
        return;
      }
      RunOnFocusListener listener = new RunOnFocusListener(null);
      c.addFocusListener(listener);
      tracker.onFocusChange("pendingFocus", new WeakReference<Component>(c));
      new FocusRequestRetry(c, listener, true, null, fallback).run();
    });
  }

  public static void focusFirst(Component... components) {
    ThreadUtil.runOnEdt(new FocusCandidateQueue(Arrays.asList(components)));
  }

  public static void focusFirstAfterWait(boolean wait, Component... components) {
    if (wait) {
      SwingUtilities.invokeLater(new FocusRetryTask(components));
    } else {
      focusFirst(components);
    }
  }
}
