/*
 * Thread helpers: start a named thread, sleep without a checked exception, and run code on the
 * Swing event thread, at once when already there.
 */
package appmain;

import java.awt.EventQueue;

class ThreadUtil {

  static void startThread(String name, Runnable runnable) {
    new Thread(runnable, name).start();
  }

  /**
   * An interrupt ends the sleep early and is kept as the thread's interrupted status.
   */
  static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  static void runOnEdt(Runnable runnable) {
    if (EventQueue.isDispatchThread()) {
      runnable.run();
    } else {
      EventQueue.invokeLater(runnable);
    }
  }
}
