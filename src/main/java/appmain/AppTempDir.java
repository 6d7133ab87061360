/*
 * Keeps one process-wide TempDir. getTmpDir throws until setTmpDir has stored one, and setTmpDir
 * also maps each AppFolder to a subfolder under the temp root.
 */
package appmain;

import java.io.File;
import java.nio.file.Paths;
import java.util.HashMap;

public class AppTempDir {

  private static TempDir tmpDir;
  private static HashMap pathsByType = new HashMap();

  public static TempDir getTmpDir() {
    if (AppTempDir.tmpDir == null) {
      throw new IllegalStateException("No App Tmp Dir Set Yet!");
    }

    return AppTempDir.tmpDir;
  }

  public static void setTmpDir(TempDir tmpDir) {
    // Setting a directory with the same name again is a silent no-op; a different name throws
    // IllegalStateException.
    if (AppTempDir.tmpDir != null && !AppTempDir.tmpDir.getName().equals(tmpDir.getName())) {
      throw new IllegalStateException("App Dir Already Set!");
    }

    if (AppTempDir.tmpDir != null) {
      return;
    }

    AppTempDir.tmpDir = tmpDir;

    Log.log(AppTempDir.tmpDir.getName());
    Log.log("App Tmp Dir Set: " + AppTempDir.tmpDir.getName());

    // Screenshots maps to the root's screenshots subfolder and Videos to its videos subfolder.
    String root = AppTempDir.tmpDir.getRoot().toString();
    pathsByType.put(AppFolder.Screenshots, Paths.get(root, "screenshots"));
    pathsByType.put(AppFolder.Videos, Paths.get(root, "videos"));
  }

  public static File getTmpFile(String prefix) {
    return AppTempDir.getTmpDir().getFileWithSuffix(prefix, ".ms");
  }
}
