/*
 * Test helper: runs steps on the event thread, waits for conditions and finds components in a
 * Swing tree.
 */
package appmain;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.fail;

class Ui {
  interface Step<T> {
    T get() throws Exception;
  }

  /** Runs the step on the event thread and hands back its result or rethrows what it threw. */
  static <T> T call(Step<T> step) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Throwable> error = new AtomicReference<>();
    EventQueue.invokeAndWait(() -> {
      try {
        result.set(step.get());
      } catch (Throwable t) {
        error.set(t);
      }
    });
    if (error.get() instanceof Error) {
      throw (Error) error.get();
    }
    if (error.get() != null) {
      throw (Exception) error.get();
    }
    return result.get();
  }

  static void waitFor(String what, BooleanSupplier condition) throws Exception {
    long end = System.currentTimeMillis() + 8000;
    while (!Ui.call(condition::getAsBoolean)) {
      if (System.currentTimeMillis() > end) {
        fail("Timed out waiting for " + what);
      }
      Thread.sleep(20);
    }
  }

  /** Waits until the browser stand-in (stubs/xdg-open) has recorded the URL in $OPENED_URLS. */
  static void waitForOpenedUrl(String url) throws Exception {
    Path opened = Paths.get(System.getenv("OPENED_URLS"));
    waitFor(url + " handed to the browser", () -> {
      try {
        return Files.exists(opened) && Files.readAllLines(opened).contains(url);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    });
  }

  /** The first component of the type, depth first, that passes the test; null when none does. */
  static <T> T find(Component root, Class<T> type, Predicate<T> test) {
    if (type.isInstance(root) && test.test(type.cast(root))) {
      return type.cast(root);
    }
    if (root instanceof Container) {
      for (Component child : ((Container) root).getComponents()) {
        T found = find(child, type, test);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static <T> T find(Component root, Class<T> type) {
    return find(root, type, c -> true);
  }
}
