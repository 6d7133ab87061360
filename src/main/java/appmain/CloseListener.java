/*
 * On a window-closing request, calls the dialog's cancel(), which disposes the dialog without
 * marking it confirmed.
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
    dialog.cancel();
  }
}
