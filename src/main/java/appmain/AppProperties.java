/*
 * Static holder for app-wide debug switches, text strings looked up in the "app" section with
 * built-in defaults, and named managed properties.
 */
package appmain;

import java.util.Collection;
import java.util.HashSet;

public class AppProperties {

  private static boolean debugEnabled = false;
  private static PropertyInterface propertyInterface;

  private static Collection registeredNames = new HashSet();

  public static void setDebugEnabled(boolean debugEnabled) {
    AppProperties.debugEnabled = debugEnabled;
  }

  public static boolean isGuiInspectorEnabled() {
    // An absent system property gives false, since equalsIgnoreCase(null) is false; "true" in any
    // letter case enables it.
    return "true".equalsIgnoreCase(System.getProperty("debug.gui-inspector"));
  }

  // Strings

  public static String getNewWindowText() {
    return getAppProperty("newWindow.text", "(Opens in new window)");
  }

  private static String getAppProperty(String name, String defaultValue) {
    // Until propertyInterface is assigned, each lookup is logged and returns its default, for
    // example "(Opens in new window)" for newWindow.text.
    if (propertyInterface == null) {
      Log.logf("App property used before propertyInterface is set! (name:%s defaultValue:%s)", name, defaultValue);
      return defaultValue;
    }

    return propertyInterface.get("app", name, defaultValue);
  }

  // Properties

  public static final ManagedProperty isRecording = new NamedProperty("isRecording", false);
  public static final ManagedProperty stockImageRequester = new NamedProperty("stockImageRequester", null);
  public static final ManagedProperty recentListEntryForRecordingFactory = new NamedProperty("recentListEntryForRecordingFactory", null);
}
