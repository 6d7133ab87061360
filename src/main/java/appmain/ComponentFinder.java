/*
 * Finds every component of a window's tree, the window included, whose name equals the given
 * one; a null name finds the unnamed components.
 */
package appmain;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

class ComponentFinder {

  static Collection<Component> findByName(Container window, String name) {
    List<Component> found = new ArrayList<>();
    collect(window, name, found);
    return found;
  }

  private static void collect(Component component, String name, List<Component> found) {
    if (Objects.equals(component.getName(), name)) {
      found.add(component);
    }

    if (component instanceof Container) {
      for (Component child : ((Container) component).getComponents()) {
        collect(child, name, found);
      }
    }
  }
}
