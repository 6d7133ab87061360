/*
 * Last start-up step of FocusHelper: creates the tracker that remembers the focused component.
 * Its toolkit focus listener comes after FocusHelper's foreground listener, so on a return to the
 * foreground the tracker still holds the component focused before the application left it.
 */
package appmain;

class AppBootstrap {
  static FocusedComponentTracker focusedComponentTracker;

  static void init() {
    focusedComponentTracker = new FocusedComponentTracker();
  }
}
