/*
 * When the class loads, static code runs bootstrap steps, tracks pressed mouse buttons and
 * foreground state, and installs the filtered repaint manager. The foreground flag lives in a
 * small synchronized property map that pushes its changes to registered listeners. Other helpers
 * mark the chain from a component up to its window with a client property, search a component tree
 * with a name matcher, test a point for transparency by painting into a one-pixel image, and judge
 * whether a window background is dark.
 */
package appmain;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/*
 * Application-wide UI state: the pressed mouse buttons, whether the
 * application is in the foreground, the rollover path and a small set of
 * global properties with change listeners.
 */

public class FocusHelper {

  public static final String defaultFocusColorKey = FocusHelper.class.getName() + "#defaultFocusColor";

  private static final String uiEffectManagerKey = EffectManager.class.getName() + "#uiEffectManager";
  public static final String activeKey = FocusHelper.class.getSimpleName() + "#active";
  public static final String mouseActiveKey = FocusHelper.class.getSimpleName() + "#mouseActive";
  public static final String mouseRolloverKey = FocusHelper.class.getSimpleName() + "#mouseRollover";
  public static final String mousePressedKey = FocusHelper.class.getSimpleName() + "#mousePressed";
  public static final Object resetUndoKey = "reset undo queue";

  /**
   * Button numbers currently held down, written by MouseButtonTracker on press and release.
   */
  static final Collection mouseButtons = new HashSet();

  static {
    UiBootstrap.init();
    // Track which mouse buttons are currently held down
    Toolkit.getDefaultToolkit().addAWTEventListener(new MouseButtonTracker(), AWTEvent.MOUSE_EVENT_MASK);
		// If the OS has a way to tell us when the app is raised to the foreground, this will do it
    if(Desktop.getDesktop().isSupported(Desktop.Action.APP_EVENT_FOREGROUND)) {
      Desktop.getDesktop().addAppEventListener(new AppForegroundHandler());
    } else {
			// Otherwise guess from focus moving to or from another application.
			Toolkit.getDefaultToolkit().addAWTEventListener(event->
					{
						FocusEvent focusEvent = (FocusEvent) event;
						// A null opposite component is taken as focus entering or leaving the
						// application: a gain sets the flag true and a loss sets it false.
						if(focusEvent.getOppositeComponent() == null) {
							setProperty("appInForeground", focusEvent.getID() == FocusEvent.FOCUS_GAINED);
						}
					}, AWTEvent.FOCUS_EVENT_MASK);
    }
    AppBootstrap.init();
  }

  public static Window[] getAllWindows() {
    return WindowRegistry.getWindows();
  }


  /**
   * Weak references to the last path, outermost first, so components removed from the UI can still
   * be collected.
   */
  private static List focusPath;
  public static void updateFocusPath(Component newFocusRequester) {
		// Get the list of the component itself plus that component's list of ancestors, up to but not including the window
		LinkedList newFocusPath = new LinkedList();
		Component p = newFocusRequester;
		// Each parent is added at the front, and a window ancestor ends the walk without being
		// added; a button inside a panel whose parent is a window gives the path [panel, button].
		while(p != null) {
			newFocusPath.addFirst(p);
			p = p.getParent();
			if(p instanceof Window) break;
		}
		// Short-circuit if the new path is the same as the old
		List oldFocusPath = getFocusPath();
		// List equality compares elements in order across the LinkedList and the ArrayList from
		// getFocusPath, so an unchanged path leaves client properties untouched.
		if(newFocusPath.equals(oldFocusPath)) return;
		// Record the new list of components
    focusPath = new ArrayList(newFocusPath.size());
    for(Component component : (LinkedList<Component>) newFocusPath) {
      focusPath.add(new WeakReference(component));
    }
		// Components of the old path are cleared and those of the new path set; the new path
		// is applied last, so a component on both paths ends up TRUE.
		Map adjustments = new LinkedHashMap();
		for(Component component : (List<Component>) oldFocusPath)
			adjustments.put(component, Boolean.FALSE);
		for(Component component : (LinkedList<Component>) newFocusPath)
			adjustments.put(component, Boolean.TRUE);
		Iterator entries = adjustments.entrySet().iterator();
		while(entries.hasNext()) {
			Map.Entry entry = (Map.Entry) entries.next();
			// Only JComponents carry client properties; other components on the path are skipped.
			if(entry.getKey() instanceof JComponent) {
				((JComponent) entry.getKey()).putClientProperty(mouseRolloverKey, entry.getValue());
			}
		}
  }

  private static List getFocusPath() {
    // Cleared references are pruned from the stored list while it is read, so the result holds
    // only live components.
    if(focusPath == null) return Collections.EMPTY_LIST;
    List result = new ArrayList(focusPath.size());
    Iterator iter = focusPath.iterator();
    while(iter.hasNext()) {
      WeakReference ref = (WeakReference) iter.next();
      Component component = ref == null ? null : (Component) ref.get();
      if(component == null)
        iter.remove();
      else
        result.add(component);
    }
    return result;
  }

  /**
   * 
   * @param matcher
   * @param components
   * @return null if not found
   */
  public static Component findComponent(NameMatcher matcher, Component... components) {
    // Depth-first search in the given order: a component's own name is tested before its children,
    // and the first match anywhere is returned.
    for(Component component : components) {
      String name = component.getName();
      if((name != null) && (name.length() > 0) && matcher.matches(name))
        return component;
      if(component instanceof Container) {
        Container c = (Container) component;
        component = findComponent(matcher, c.getComponents());
        if(component != null)
          return component;
      }
    }
    return null;
  }


  public  static Object getWindowBackground(Window window) {
    if(!(window instanceof RootPaneContainer)) return null;
    return ((RootPaneContainer) window).getRootPane().getClientProperty("windowBackground");
  }


  /*
   * Defaults to true until the foreground state has been reported.
   */
  public static boolean isAppInForeground() {
    // A stored false is returned as is; only a missing key falls back to true.
    return (Boolean) getProperty("appInForeground", true);
  }

  private final static Map properties = new HashMap();

  private final static List listeners = new ArrayList();
  public static void addPropertyChangeListener(PropertyChangeListener listener) {
    synchronized(listeners) {
      listeners.add(listener);
    }
  }

  /**
   * Stores the value, then notifies the listeners registered at that moment outside both locks, so
   * a listener may call back in. An identical instance returns early without events, and because
   * boxing true or false always yields the same Boolean instance, repeated foreground reports send
   * nothing.
   */
  static Object setProperty(String name, Object value) {
    Object previousValue;
    synchronized(properties) {
      previousValue = properties.put(name, value);
      if(previousValue == value) return previousValue; // Short circuit out if we're setting to the existing value
    }
    PropertyChangeListener[] listeners;
    synchronized(FocusHelper.listeners) {
      listeners = (PropertyChangeListener[]) FocusHelper.listeners.toArray(new PropertyChangeListener[0]);
    }
    for(PropertyChangeListener listener : listeners)
      listener.propertyChange(new PropertyChangeEvent(FocusHelper.class, name, previousValue, value));
    return previousValue;
  }

  private static Object getProperty(String key, Object defaultValue) {
    synchronized(properties) {
      Object value = properties.get(key);
      if(value == null) value = defaultValue;
      return value;
    }
  }


  private static final BufferedImage scratchImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

  public final static RenderingHints.Key transparencyHint = new BooleanHintKey(173);

  // Returns true if the point is transparent.  Expects to be queried about point x,y relative to component c.
  public static boolean isTransparentAt(Component c, Point p) {
    Window w = null;
    // Climbs from c to its window; any opaque component on the way covers the point, so the answer
    // is false.
    for(Component x=c; x!=null && w==null; x=x.getParent())
      if(x instanceof Window)
        w = (Window)x;
      else if(x.isOpaque())
        return false;
    if(w == null) return false;

    Window parent = w.getOwner();
    boolean isTranslucent = w.getBackground() != null && w.getBackground().getAlpha() == 0;

    // Only a non-frame window with a frame owner and a fully transparent background is probed;
    // every other case reports not transparent.
    if(parent instanceof Frame && ! (w instanceof Frame) && isTranslucent) {
      // Paint the window into a one-pixel scratch image at the point and check its alpha.
      Point q = SwingUtilities.convertPoint(c, p, w);
      // The pixel is reset to fully transparent black so that an earlier probe's result does not
      // count.
      scratchImage.setRGB(0, 0, 0);
      Graphics2D g2 = scratchImage.createGraphics();
      g2.setClip(0, 0, 1, 1);
      // Translating by the negated point puts window point q on the image's only pixel, (0, 0).
      g2.translate(-q.x, -q.y);
      g2.setRenderingHint(FocusHelper.transparencyHint, Boolean.TRUE);
      w.paint(g2);
      g2.dispose();
      // Alpha is the top byte of the ARGB value, and below 70 of 255 counts as transparent, so an
      // alpha of 64 does and 128 does not.
      int alpha = (scratchImage.getRGB(0, 0) >> 24) & 0xff;
      return alpha < 70;
    } else
      return false;
  }

  static Map defaultProperties = new HashMap();

  public static boolean isDarkBackground(Component component) {
    // Reads the background's string form: a WhiteFilter marker means light, a hex value after
    // "color = #" up to the next "]" is judged by HSB brightness, and anything else, including a
    // missing background, counts as dark.
    String windowBackground = String.valueOf(getWindowBackground(SwingUtilities.getWindowAncestor(component)));
    if(windowBackground.contains("WhiteFilter"))
      return false;
    else if(windowBackground.contains("color = #")) {
      int start = windowBackground.indexOf("color = #") + "color = #".length();
      String hex = windowBackground.substring(start, windowBackground.indexOf("]", start));
      // For hex 336699 the brightness is 0x99/255 = 0.6, so the background is not dark.
      Color c = new Color(Integer.parseInt(hex, 16));
      float[] hsb = new float[3];
      Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsb);
      return hsb[2] < 0.5;
    } else
      return true;
  }

  static {
    // Static blocks and field initializers run in textual order, so this runs after the mouse and
    // foreground tracking is set up.
    FilteredRepaintManager.install();    
  }
}
