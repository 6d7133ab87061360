/*
 * A named folder under the system temp folder, created with the object, that hands out files
 * inside it.
 */
package appmain;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class TempDir {
  private final String name;
  private final Path root;

  public TempDir(String name) {
    this.name = name;
    this.root = Paths.get(System.getProperty("java.io.tmpdir"), name);

    try {
      Files.createDirectories(root);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public String getName() {
    return name;
  }

  public Path getRoot() {
    return root;
  }

  public File getFile(String fileName) {
    return root.resolve(fileName).toFile();
  }

  /**
   * Creates a new empty file whose name starts with prefix and ends with suffix, unique in the
   * folder.
   */
  public File getFileWithSuffix(String prefix, String suffix) {
    try {
      return Files.createTempFile(root, prefix, suffix).toFile();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
