/*
 * Listens to every focus gain through the toolkit and remembers the focused component, its window
 * and its screen bounds, which the two tracker listeners refresh as it or its ancestors move or
 * resize. Running it later puts the focus back on an equivalent component in that window, first by
 * name and then by matching text at the center of the old bounds.
 */
package appmain;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyBoundsListener;
import java.util.Collection;

import javax.swing.SwingUtilities;

class FocusedComponentTracker implements AWTEventListener, Runnable {
  FocusedComponentTracker() {
    Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.FOCUS_EVENT_MASK);
  }
  Component focusedComponent;
  Window window;
  Point location; // Screen coordinates of upper left
  Dimension size;
  ComponentListener componentListener = new TrackerComponentListener(this);
  HierarchyBoundsListener boundsListener = new TrackerHierarchyListener(this);
  @Override
  public void eventDispatched(AWTEvent e) {
    FocusEvent fe = (FocusEvent) e;
    if(fe.getID() == FocusEvent.FOCUS_GAINED) {
      // Listeners move from the previous component to the new one, so only one component is
      // watched at a time.
      if(focusedComponent != null) {
        focusedComponent.removeComponentListener(componentListener);
        focusedComponent.removeHierarchyBoundsListener(boundsListener);
      }
      focusedComponent = fe.getComponent();
      window = SwingUtilities.getWindowAncestor(focusedComponent);
      // Listen to the component and to its ancestors so the remembered bounds stay current.
      focusedComponent.addComponentListener(componentListener);
      focusedComponent.addHierarchyBoundsListener(boundsListener);
      updateBounds();
    }
  }
  @Override
  public void run() {
    if(window == null)
      return;
    String name = focusedComponent.getName();
    Collection candidates = ComponentFinder.findByName(window, name);
    // If there is exactly one component with the matching name then the focus should definitely go there.
    if(candidates.size() == 1) {
      FocusSupport.requestFocus((Component) candidates.iterator().next(), null);
      return;
    }
    if(candidates.contains(focusedComponent)) {
      FocusSupport.requestFocus(focusedComponent, null);
      return;
    }
    // Otherwise take the component now at the center of the old bounds if it shows the same text.
    String text = getTextOf(focusedComponent);
    // The screen center of the old bounds becomes window coordinates by subtracting the window's
    // position; bounds at (300, 200) sized 100 by 40, in a window at (250, 150), give the point
    // (100, 70).
    Component candidate = SwingUtilities.getDeepestComponentAt(window, location.x + size.width / 2 - window.getX(), location.y + size.height / 2 - window.getY());
    String candidateText = getTextOf(candidate);
    // Blank text never matches, so a blank component is never chosen by position.
    if(text != null && text.trim().length() > 0 && text.equals(candidateText)) {
      FocusSupport.requestFocus(candidate, null);
      return;
    }
  }
  private String getTextOf(Component c) {
    if(c == null)
      return null;
    // A component without a public no-argument getText yields null; any other failure, including
    // one thrown by getText, is rethrown wrapped in RuntimeException.
    try {
      // By using reflection, we don't have to know in advance all
      // the various classes that might have a getText call.
      return (String) c.getClass().getMethod("getText").invoke(c);
    } catch (NoSuchMethodException | IllegalAccessException ex) {
      return null;
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }
  void updateBounds() {
    // Bounds update only while the component is showing, because getLocationOnScreen needs an
    // on-screen component; otherwise the last values stay.
    if(focusedComponent.isShowing()) {
      size = focusedComponent.getSize();
      location = focusedComponent.getLocationOnScreen();
    }
  }
}
