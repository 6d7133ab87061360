/*
 * Feeds desktop foreground and background events into FocusHelper's appInForeground property,
 * which tells its listeners when the value changes.
 */
package appmain;

import java.awt.desktop.AppForegroundEvent;
import java.awt.desktop.AppForegroundListener;

class AppForegroundHandler implements AppForegroundListener {

  @Override
  public void appRaisedToForeground(AppForegroundEvent e) {
    FocusHelper.setProperty("appInForeground", true);
  }

  @Override
  public void appMovedToBackground(AppForegroundEvent e) {
    FocusHelper.setProperty("appInForeground", false);
  }

}
