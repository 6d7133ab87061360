/*
 * Example of the library in use: shows the splash window in updating mode and steps its progress,
 * switches it to starting-up mode, closes it, then shows the credentials dialog and prints whether
 * it was confirmed and the username.
 */
import java.awt.EventQueue;

import javax.swing.Timer;

import appmain.CredentialsDialog;
import appmain.UpdatingStartingUpFrame;

public class Example {

  public static void main(String[] args) throws Exception {
    UpdatingStartingUpFrame frame = UpdatingStartingUpFrame.getInstance();
    frame.setCloseCallback(byUser -> System.out.println("Splash closed, by the user: " + byUser));
    frame.setUpdatingMode();
    frame.setVisible(true);
    System.out.println("Splash shown in updating mode");

    for (int progress = 0; progress <= 100; progress += 25) {
      frame.setProgress(progress);
      System.out.println("Progress " + progress + " %");
      Thread.sleep(300);
    }

    frame.setStartingUpMode();
    System.out.println("Splash switched to starting-up mode");
    Thread.sleep(500);
    frame.setVisible(false);

    EventQueue.invokeAndWait(() -> {
      CredentialsDialog dialog = new CredentialsDialog();
      dialog.getUsernameLabel().setText("User");
      dialog.getPasswordLabel().setText("Password");
      dialog.getMessagePane().setText("Sign in to continue.");
      // Under Xvfb nobody types: after three seconds the example fills in a name and presses OK.
      Timer answer = new Timer(3000, e -> {
        dialog.getUsernameField().setText("guest");
        dialog.getRootPane().getDefaultButton().doClick();
      });
      answer.setRepeats(false);
      answer.start();
      dialog.showCentered();
      System.out.println("Credentials confirmed: " + dialog.isConfirmed()
          + ", username: " + dialog.getUsernameField().getText());
    });
    System.exit(0);
  }
}
