/*
 * Facts about the running JVM's platform: operating system name and version, whether it is Windows
 * or macOS, and whether Java 2D scales the UI for HiDPI screens.
 */
package appmain;

class Platform {

  static String getOsName() {
    return System.getProperty("os.name");
  }

  static String getOsVersion() {
    return System.getProperty("os.version");
  }

  static boolean isWindows() {
    return getOsName().startsWith("Windows");
  }

  static boolean isMac() {
    return getOsName().startsWith("Mac");
  }

  /**
   * Java 2D scales the UI unless it was started with -Dsun.java2d.uiScale.enabled=false.
   */
  static boolean usesHiDpiScaling() {
    return !"false".equalsIgnoreCase(System.getProperty("sun.java2d.uiScale.enabled"));
  }
}
