/*
 * Opens a URL in the system browser: through java.awt.Desktop where it can browse, otherwise with
 * the desktop's opener command (open on macOS, xdg-open elsewhere).
 */
package appmain;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

class BrowserLauncher {

  /**
   * Like open, but a failure is logged instead of thrown.
   */
  static void openUrl(String url) {
    try {
      open(url);
    } catch (Exception e) {
      Log.error("Failed to open url: " + url, e);
    }
  }

  static void open(String url) throws IOException {
    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
      Desktop.getDesktop().browse(URI.create(url));
    } else {
      new ProcessBuilder(Platform.isMac() ? "open" : "xdg-open", url).inheritIO().start();
    }
  }
}
