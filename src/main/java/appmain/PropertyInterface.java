/*
 * Source of settings looked up by section and name. A full key splits at its first dot into the
 * two, so "app.UpdatingStartingUp.icons" is section "app", name "UpdatingStartingUp.icons".
 */
package appmain;

public interface PropertyInterface {

  String get(String section, String name, String defaultValue);

  String getRequired(String section, String name);

  default String getOrNull(String section, String name) {
    return get(section, name, null);
  }

  /**
   * Returns null when the key is absent.
   */
  default String getString(String key) {
    int dot = key.indexOf('.');
    return getOrNull(key.substring(0, dot), key.substring(dot + 1));
  }

  default int getInt(String key, int defaultValue) {
    String value = getString(key);
    return value == null ? defaultValue : Integer.parseInt(value.trim());
  }
}
