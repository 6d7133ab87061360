/*
 * File visitor for Files.walkFileTree that adds each file whose path, relative to the starting
 * folder, the matcher accepts.
 */
package appmain;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

class MatchingFileCollector extends SimpleFileVisitor<Path> {
  final Path dir;
  final PathMatcher matcher;
  final List<Path> files;

  MatchingFileCollector(Path dir, PathMatcher matcher, List<Path> files) {
    this.dir = dir;
    this.matcher = matcher;
    this.files = files;
  }

  @Override
  public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
    if (matcher.matches(dir.relativize(file))) {
      files.add(file);
    }
    return FileVisitResult.CONTINUE;
  }
}
