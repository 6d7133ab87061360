/*
 * Action handler, bound to Escape in CredentialsDialog, that calls the dialog's cancel() to
 * dispose it without marking it confirmed.
 */
package appmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EscapeListener implements ActionListener {
  final CredentialsDialog dialog;

  EscapeListener(CredentialsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.cancel();
  }
}
