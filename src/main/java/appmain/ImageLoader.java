/*
 * Reads an image from the classpath; the path is taken from the classpath root, with or without a
 * leading slash, and a missing or unreadable resource throws.
 */
package appmain;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

class ImageLoader {

  /**
   * The type names the file format, such as "png"; ImageIO recognises the format from the data.
   */
  static BufferedImage load(String type, String path) {
    String resource = path.startsWith("/") ? path : "/" + path;
    URL url = ImageLoader.class.getResource(resource);

    if (url == null) {
      throw new IllegalArgumentException("Missing " + type + " image resource: " + resource);
    }

    try {
      BufferedImage image = ImageIO.read(url);

      if (image == null) {
        throw new IOException("Not a readable image: " + resource);
      }

      return image;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
