/*
 * Adjusts a text pane that shows form HTML: its font is used where the style sheet sets none, and
 * its background stays see-through in looks and feels that ignore setOpaque(false).
 */
package appmain;

import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;

class PaneFixer {

  static void apply(JTextPane pane) {
    pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    pane.setBackground(new Color(0, 0, 0, 0));
  }
}
