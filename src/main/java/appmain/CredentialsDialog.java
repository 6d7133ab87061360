/*
 * Builds a modal username and password dialog with a message pane above the fields and OK and
 * Cancel buttons below. Callers fill the labels and message through the getters, then call
 * showCentered. Because the dialog is modal, that call blocks until the dialog is disposed, after
 * which callers read isConfirmed and the field contents. The package-private cancel and confirm
 * are the only ways the dialog closes itself. The four listener classes created in the constructor
 * call them, and only confirm sets the confirmed flag.
 */
package appmain;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

public class CredentialsDialog extends JDialog {
  private JPanel contentPanel;
  private JButton okButton;
  private JButton cancelButton;
  private JTextField usernameField;
  private JPasswordField passwordField;
  private JLabel usernameLabel;
  private JLabel passwordLabel;
  private JTextPane messagePane;
  /**
   * Starts false and is set only by confirm(); nothing resets it, so a reused dialog keeps
   * reporting true after one confirmation.
   */
  private boolean confirmed;

  public CredentialsDialog() {
    // Must run first, because it creates contentPanel, the buttons and the fields that every
    // following line dereferences.
    initComponents();
    setContentPane(contentPanel);
    // Because the dialog is modal, the setVisible(true) call in showCentered does not return until
    // cancel() or confirm() disposes the dialog.
    setModal(true);
    // Pressing Enter in either field fires okButton's action listener.
    getRootPane().setDefaultButton(okButton);
    okButton.addActionListener(new ConfirmListener(this));
    cancelButton.addActionListener(new CancelListener(this));
    // The native close control does nothing by itself; the CloseListener added next receives the
    // closing event instead.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new CloseListener(this));
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape fire while any child, such as a text field,
    // has focus.
    contentPanel.registerKeyboardAction(new EscapeListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

  }

  public void showCentered() {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // pack() must come before the location math, because getWidth and getHeight reflect the
    // laid-out size only afterwards.
    pack();
    setResizable(false);
    // Centers the dialog on the screen: on a 1920-pixel screen, a 400-pixel wide dialog gets x =
    // 960 - 200 = 760.
    setLocation((screenSize.width / 2) - this.getWidth() / 2, (screenSize.height / 2) - this.getHeight() / 2);
    // Set before setVisible, which blocks until the modal dialog is disposed.
    setAlwaysOnTop(true);
    setVisible(true);
  }

  public boolean isConfirmed() {
    return confirmed;
  }

  /**
   * Returns the live component, so callers read the typed username from it directly.
   */
  public JTextField getUsernameField() {
    return usernameField;
  }

  public JPasswordField getPasswordField() {
    return passwordField;
  }

  /**
   * The label text starts as the placeholder "Label"; callers set the real caption through this
   * getter.
   */
  public JLabel getUsernameLabel() {
    return usernameLabel;
  }

  public JLabel getPasswordLabel() {
    return passwordLabel;
  }

  public JTextPane getMessagePane() {
    return messagePane;
  }

  /**
   * Disposes without touching confirmed, so isConfirmed stays false unless confirm ran earlier.
   */
  void cancel() {
    dispose();
  }

  void confirm() {
    confirmed = true;
    dispose();
  }

  /**
   * Lays out the whole dialog in nested grid panels; the first two GridConstraints arguments give
   * each child's row and column.
   */
  private void initComponents() {
    contentPanel = new JPanel();
    // Two rows: row 0 holds panel3 with the message and fields, and row 1 holds panel1 with the
    // buttons.
    contentPanel.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), 10, 10));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
    contentPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
    // The spacer fills column 0 of the button row, so the panel holding OK and Cancel sits in
    // column 1.
    final Spacer spacer1 = new Spacer();
    panel1.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, true, false));
    panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
    okButton = new JButton();
    okButton.setText("OK");
    panel2.add(okButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    cancelButton = new JButton();
    cancelButton.setText("Cancel");
    panel2.add(cancelButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    final JPanel panel3 = new JPanel();
    // Three rows: message pane at row 0, username at row 1, password at row 2. The password row is
    // added first, but its constraints place it last.
    panel3.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1));
    contentPanel.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
    final JPanel panel4 = new JPanel();
    panel4.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
    panel3.add(panel4, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
    passwordLabel = new JLabel();
    passwordLabel.setText("Label");
    panel4.add(passwordLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), null, null, 0, false));
    passwordField = new JPasswordField();
    panel4.add(passwordField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(150, -1), null, 0, false));
    final JPanel panel5 = new JPanel();
    panel5.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
    panel3.add(panel5, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
    usernameLabel = new JLabel();
    usernameLabel.setText("Label");
    panel5.add(usernameLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), null, null, 0, false));
    usernameField = new JTextField();
    panel5.add(usernameField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(150, -1), null, 0, false));
    messagePane = new JTextPane();
    panel3.add(messagePane, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(400, -1), new Dimension(150, 50), null, 0, false));
  }

}
