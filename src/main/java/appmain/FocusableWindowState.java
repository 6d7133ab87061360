/*
 * Works out how a root-pane container may take focus: a value stored as a root-pane client
 * property under this enum's class name comes first, otherwise the window's focusable state
 * decides.
 */
package appmain;

import java.awt.Window;

import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public enum FocusableWindowState {
	ALWAYS_FOCUSABLE, NEVER_FOCUSABLE, KEYBOARD_FOCUSABLE;
  
  public static FocusableWindowState forContainer(RootPaneContainer container) {
    FocusableWindowState result;
		if(container.getRootPane() != null) {
      result = (FocusableWindowState) container.getRootPane().getClientProperty(FocusableWindowState.class.getName());
    } else if(container instanceof Window) {
			result = forWindow((Window)container);
		} else {
			result = NEVER_FOCUSABLE;
		}
		// KEYBOARD_FOCUSABLE can come only from the stored property, because forWindow returns one
		// of the other two values.
		if(result == null) result = forWindow(SwingUtilities.getWindowAncestor(container.getContentPane()));
    return result;
  }

	static FocusableWindowState forWindow(Window w) {
		return w.getFocusableWindowState() ? FocusableWindowState.ALWAYS_FOCUSABLE : FocusableWindowState.NEVER_FOCUSABLE;
	}
  
}
