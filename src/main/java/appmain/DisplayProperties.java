/*
 * Reads display settings from properties loaded by PropertiesLoader for each instance, joining
 * section and name with a dot: ("app", "newWindow.text") looks up app.newWindow.text. get falls
 * back to the default, and getRequired throws IllegalStateException when getOrNull yields null.
 */
package appmain;

import java.util.Properties;

class DisplayProperties implements PropertyInterface {
  final Properties properties = PropertiesLoader.load();

  DisplayProperties(UpdatingStartingUpFrame frame) {
  }

  @Override
  public String getRequired(String section, String name) {
    String value = getOrNull(section, name);

    if (value == null) {
      throw new IllegalStateException("Missing required display property: " + section + ", " + name);
    }

    return value;
  }

  @Override
  public String get(String section, String name, String defaultValue) {
    String value = properties.getProperty(section + "." + name);

    if (value == null) {
      value = defaultValue;
    }

    return value;
  }
}
