/*
 * Forwards an action event to the dialog's confirm(), which sets its confirmed flag and disposes
 * it.
 */
package appmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {
  final CredentialsDialog dialog;

  ConfirmListener(CredentialsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.confirm();
  }
}
