/*
 * Claims a dirty region before FilteredRepaintManager passes it on; true means it was handled.
 */
package appmain;

import javax.swing.JComponent;

public interface RepaintFilter {
  boolean consumeDirtyRegion(JComponent component, int x, int y, int width, int height);
}
