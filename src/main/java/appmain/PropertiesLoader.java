/*
 * Loads the display settings shipped as the classpath resource /display.properties.
 */
package appmain;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

class PropertiesLoader {

  /**
   * Each call reads the resource again into a new Properties object.
   */
  static Properties load() {
    Properties properties = new Properties();

    try (InputStream in = PropertiesLoader.class.getResourceAsStream("/display.properties")) {
      // getResourceAsStream returns null instead of throwing for an absent resource; the
      // IllegalStateException raised here is not caught by the IOException handler below.
      if (in == null) {
        throw new IllegalStateException("Missing resource /display.properties");
      }
      properties.load(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }

    return properties;
  }
}
