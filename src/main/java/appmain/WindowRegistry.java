/*
 * The application's windows.
 */
package appmain;

import java.awt.Window;

class WindowRegistry {

  static Window[] getWindows() {
    // Lists every window, owned or ownerless, that this application has created.
    return Window.getWindows();
  }
}
