/*
 * Action handler, bound to Escape in CredentialsDialog, that calls the dialog's confirm() to mark
 * it confirmed and dispose it.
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
    dialog.confirm();
  }
}
