/*
 * Installs itself once as the current Swing repaint manager; a filter in its list that returns
 * true from consumeDirtyRegion keeps the region from reaching the default repaint handling.
 */
package appmain;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

/*
 * Repaint manager that lets each registered RepaintFilter claim a dirty
 * region before it is passed on to the default handling.
 */

public class FilteredRepaintManager extends RepaintManager {

  static private boolean installed = false;

  static public void install() {
    if(installed)
      return;
    installed = true;
    setCurrentManager(new FilteredRepaintManager());
  }
  
  static final private List filters = Collections.synchronizedList(new LinkedList());
  
  @Override
  public void addDirtyRegion(JComponent component, int x, int y, int width, int height) {
    // Filters are copied to an array first, so the list may change during the loop; the first
    // filter that returns true ends it.
    for(RepaintFilter f : (RepaintFilter []) filters.toArray(new RepaintFilter[0]))
      if(f.consumeDirtyRegion(component, x, y, width, height))
        return;
    super.addDirtyRegion(component, x, y, width, height);
  }

}
