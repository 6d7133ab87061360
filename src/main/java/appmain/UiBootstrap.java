/*
 * First start-up step of FocusHelper: creates the tracker that remembers the focused component.
 */
package appmain;

class UiBootstrap {
  static FocusedComponentTracker focusedComponentTracker;

  static void init() {
    focusedComponentTracker = new FocusedComponentTracker();
  }
}
