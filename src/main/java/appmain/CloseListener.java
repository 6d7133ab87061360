/*
 * On a window-closing request, calls the dialog's confirm(), which sets the confirmed flag and
 * disposes the dialog.
 */
package appmain;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseListener extends WindowAdapter {
  final CredentialsDialog dialog;

  CloseListener(CredentialsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.confirm();
  }
}
