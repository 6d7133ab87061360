/*
 * Text pane whose minimum and preferred sizes report a height of 1 instead of 0, so an empty
 * message pane still takes a sliver of height in the frame's layout; widths pass through
 * unchanged.
 */
package appmain;

import java.awt.Dimension;

import javax.swing.JTextPane;

class MessagePane extends JTextPane {
  private final int minimumHeight = 1;
  final UpdatingStartingUpFrame frame;

  MessagePane(UpdatingStartingUpFrame frame) {
    this.frame = frame;
  }

  @Override
  public Dimension getMinimumSize() {
    Dimension base = super.getMinimumSize();

    if (base.height == 0) {
      base = new Dimension(base.width, minimumHeight);
    }

    return base;
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension base = super.getPreferredSize();

    if (base.height == 0) {
      base = new Dimension(base.width, minimumHeight);
    }

    return base;
  }
}
