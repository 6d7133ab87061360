/*
 * Styles the wrapper panels that FormUtils builds: a see-through background, and no focus of their
 * own, so that focus passes to the controls inside.
 */
package appmain;

import java.awt.Color;

import javax.swing.JPanel;

class ComponentStyler {

  static void apply(JPanel panel) {
    panel.setBackground(new Color(0, 0, 0, 0));
    panel.setFocusable(false);
  }
}
