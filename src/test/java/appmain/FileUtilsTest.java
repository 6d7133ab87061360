/*
 * Tests of the file helpers: free paths, cleaned names, extensions, recursive delete and glob
 * search.
 */
package appmain;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FileUtilsTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void uniquePathCountsOnFromTheIndexAlreadyTaken() throws Exception {
    Path dir = folder.getRoot().toPath();
    assertEquals(dir.resolve("a.txt"), FileUtils.uniquePath(dir.resolve("a.txt")));
    Files.createFile(dir.resolve("a.txt"));
    assertEquals(dir.resolve("a (2).txt"), FileUtils.uniquePath(dir.resolve("a.txt")));

    Files.createFile(dir.resolve("report (3).txt"));
    assertEquals(dir.resolve("report (4).txt"), FileUtils.uniquePath(dir.resolve("report (3).txt")));
    assertEquals(dir.resolve("b c .txt"), FileUtils.uniquePath(dir.resolve("b:c?.txt")));

    // A bare relative name that is taken in the working directory gets an indexed sibling there.
    Path taken = Files.createTempFile(Paths.get(""), "taken", ".txt");
    try {
      String name = taken.getFileName().toString();
      assertEquals(Paths.get(name.replace(".txt", " (2).txt")), FileUtils.uniquePath(Paths.get(name)));
    } finally {
      Files.delete(taken);
    }
  }

  @Test
  public void sanitizingCleansNamesAndCapsThemKeepingTheExtension() {
    assertEquals("a b c .txt", FileUtils.sanitizeFileName("a/b:c?\u0001.txt"));
    assertEquals("notes", FileUtils.sanitizeBaseName(" ..notes. "));
    String longName = "x".repeat(120) + ".pdf";
    String capped = FileUtils.sanitizeFileName(longName);
    assertEquals("x".repeat(96) + ".pdf", capped);
  }

  @Test
  public void extensionHelpersTakeAShortLowercaseSuffix() {
    assertEquals("jpeg", FileUtils.extensionOf("Photo.JPEG"));
    assertEquals("", FileUtils.extensionOf("x.tar gz"));
    assertEquals("", FileUtils.extensionOf("x.abcdefghijk"));
    assertEquals(".txt", FileUtils.dotExtension("a.b.txt"));
    assertEquals("a.b", FileUtils.stripExtension("a.b.txt"));
    assertEquals("noext", FileUtils.stripExtension("noext"));
  }

  @Test
  public void findFilesMatchesRelativePathsAndDeleteRecursivelyRemovesTheTree() throws Exception {
    Path dir = folder.newFolder("tree").toPath();
    Files.createDirectories(dir.resolve("sub"));
    Files.createFile(dir.resolve("top.txt"));
    Files.createFile(dir.resolve("top.md"));
    Files.createFile(dir.resolve("sub/deep.txt"));
    assertEquals(Collections.singletonList(dir.resolve("top.txt")), FileUtils.findFiles("*.txt", dir));
    assertEquals(Collections.singletonList(dir.resolve("sub/deep.txt")), FileUtils.findFiles("sub/*.txt", dir));

    FileUtils.deleteRecursively(dir.toFile());
    assertFalse(Files.exists(dir));
  }
}
