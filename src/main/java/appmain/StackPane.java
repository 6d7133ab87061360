/*
 * Panel that stacks its children on top of each other: the first added lies at the bottom and
 * each later one above it. A child added with null constraints fills the pane; otherwise it is
 * placed inside the pane less its insets, as PaneConstraints says. The preferred size is large
 * enough for every child at its preferred size plus its insets.
 */
package appmain;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class StackPane extends JPanel {
  private final Map<Component, PaneConstraints> constraints = new HashMap<>();

  public StackPane() {
    super(null);
    setOpaque(false);
  }

  public void add(JComponent component, PaneConstraints paneConstraints) {
    constraints.put(component, paneConstraints);
    // Swing paints the child at index 0 last, so each new child goes on top of the earlier ones.
    super.add(component, 0);
  }

  /**
   * The children overlap, so Swing must not assume that painting one leaves the others untouched.
   */
  @Override
  public boolean isOptimizedDrawingEnabled() {
    return false;
  }

  @Override
  public void doLayout() {
    for (Component child : getComponents()) {
      PaneConstraints paneConstraints = constraints.get(child);

      if (paneConstraints == null) {
        child.setBounds(0, 0, getWidth(), getHeight());
        continue;
      }

      Insets insets = paneConstraints.insets;
      int width = getWidth() - insets.left - insets.right;
      int height = getHeight() - insets.top - insets.bottom;

      if (paneConstraints.alignment == null) {
        child.setBounds(insets.left, insets.top, width, height);
      } else {
        Dimension preferred = child.getPreferredSize();
        int childWidth = Math.min(preferred.width, width);
        int childHeight = Math.min(preferred.height, height);
        int x = insets.left + Math.round((width - childWidth) * paneConstraints.alignment.x);
        int y = insets.top + Math.round((height - childHeight) * paneConstraints.alignment.y);
        child.setBounds(x, y, childWidth, childHeight);
      }
    }
  }

  @Override
  public Dimension getPreferredSize() {
    if (isPreferredSizeSet()) {
      return super.getPreferredSize();
    }

    Dimension size = new Dimension(0, 0);

    for (Component child : getComponents()) {
      PaneConstraints paneConstraints = constraints.get(child);
      Insets insets = paneConstraints == null ? new Insets(0, 0, 0, 0) : paneConstraints.insets;
      Dimension preferred = child.getPreferredSize();
      size.width = Math.max(size.width, preferred.width + insets.left + insets.right);
      size.height = Math.max(size.height, preferred.height + insets.top + insets.bottom);
    }

    return size;
  }
}
