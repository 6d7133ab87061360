/*
 * Holds a component and a window only through weak references, so holding this keeps neither
 * alive, and each getter returns null once its object has been collected.
 */
package appmain;

import java.awt.Component;
import java.awt.Window;
import java.lang.ref.WeakReference;

/*
 * Weakly holds a component together with its window.
 */
class ComponentState {

  private final WeakReference componentRef;
  private final WeakReference windowRef;

  protected ComponentState(Component component, Window window) {
    this.componentRef = new WeakReference(component);
    this.windowRef = new WeakReference(window);
  }

  @SuppressWarnings("unchecked")
  public Component getComponent() {
    return (Component) componentRef.get();
  }

  @SuppressWarnings("unchecked")
  public Window getWindow() {
    return (Window) windowRef.get();
  }

  @Override
  public String toString() {
    // Any reference already cleared shows as null.
    return "ComponentState["
        + " component=" + getComponent()
        + " window=" + getWindow() + "]";
  }
}
