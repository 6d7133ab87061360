/*
 * Tests of the credentials dialog: OK confirms with the typed text; Cancel, Escape and the
 * window's close control cancel.
 */
package appmain;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.Timer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CredentialsDialogTest {

  /** Shows the dialog modally; once it is showing, the answer acts on it like a user would. */
  private CredentialsDialog showAndAnswer(Consumer<CredentialsDialog> answer) throws Exception {
    return Ui.call(() -> {
      CredentialsDialog dialog = new CredentialsDialog();
      // A Swing Timer fires on the event thread, which keeps dispatching while the modal dialog is
      // open, so the answer runs while showCentered is still waiting.
      Timer timer = new Timer(50, null);
      timer.addActionListener(e -> {
        // Early ticks can come before the dialog is showing and are skipped; stopping the timer
        // first makes the answer run only once.
        if (dialog.isShowing()) {
          timer.stop();
          answer.accept(dialog);
        }
      });
      timer.start();
      dialog.showCentered();
      // Returned once the dialog has closed, so the test can check its state.
      return dialog;
    });
  }

  @Test(timeout = 20000)
  public void okConfirmsWithTheTypedCredentials() throws Exception {
    CredentialsDialog dialog = showAndAnswer(d -> {
      d.getUsernameField().setText("alice");
      d.getPasswordField().setText("secret");
      Ui.find(d, JButton.class, b -> b.getText().equals("OK")).doClick();
    });
    assertTrue(dialog.isConfirmed());
    assertEquals("alice", dialog.getUsernameField().getText());
    // getPassword returns a char array, so it is turned into a String to compare.
    assertEquals("secret", new String(dialog.getPasswordField().getPassword()));
  }

  @Test(timeout = 20000)
  public void cancelEscapeAndTheCloseControlCancel() throws Exception {
    assertFalse(showAndAnswer(d -> Ui.find(d, JButton.class, b -> b.getText().equals("Cancel")).doClick()).isConfirmed());

    assertFalse(showAndAnswer(d -> {
      // Looking up the Escape binding and calling its action directly needs no keyboard focus.
      JComponent content = (JComponent) d.getContentPane();
      content.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
          .actionPerformed(new ActionEvent(content, ActionEvent.ACTION_PERFORMED, null));
    }).isConfirmed());

    // A WINDOW_CLOSING event is what the window's close control sends.
    assertFalse(showAndAnswer(d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))).isConfirmed());
  }
}
