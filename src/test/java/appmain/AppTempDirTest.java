/*
 * Test of the application temp folder: unset it throws, once set its files lie inside it, and
 * another folder cannot replace it.
 */
package appmain;

import java.io.File;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class AppTempDirTest {

  @Test
  public void filesLieInTheFolderSetOnce() {
    assertThrows(IllegalStateException.class, AppConstants::getTrayLaunchFlagFile);
    TempDir tempDir = new TempDir("appmain-test-" + ProcessHandle.current().pid());
    AppTempDir.setTmpDir(tempDir);
    AppTempDir.setTmpDir(new TempDir(tempDir.getName()));

    File file = AppTempDir.getTmpFile("x");
    assertEquals(tempDir.getRoot().toFile(), file.getParentFile());
    assertTrue(file.getName().startsWith("x") && file.getName().endsWith(".ms") && file.exists());
    assertEquals(tempDir.getFile("AppHasFinishedTrayInitiatedLaunch"), AppConstants.getTrayLaunchFlagFile());
    assertThrows(IllegalStateException.class, () -> AppTempDir.setTmpDir(new TempDir(tempDir.getName() + "-other")));
    FileUtils.deleteRecursively(tempDir.getRoot().toFile());
  }
}
