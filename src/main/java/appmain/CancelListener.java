/*
 * Forwards a button action to the dialog's cancel(), which disposes it without marking it
 * confirmed.
 */
package appmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
  final CredentialsDialog dialog;

  CancelListener(CredentialsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.cancel();
  }
}
