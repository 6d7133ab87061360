/*
 * Fixed set of tray action names; the constants carry no data or behavior.
 */
package appmain;

public enum TrayAction {

  open,
  recordings,
  recorder,
  checkupdate,
  exit,
  openNotVisible,
  areYouAlive,
  app,
  appOnly,
  takeScreenshot,
  takeScreenshotAskIfReady,
  takeFullScreenScreenshotImmediately,
  dismissTrayUiIfShowing,
  macBundleOverride
}
