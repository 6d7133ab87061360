/*
 * Deletes a tree bottom-up for Files.walkFileTree: each file when it is visited, and each
 * directory after its contents are gone. An error from listing a directory is rethrown, which ends
 * the walk.
 */
package appmain;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

class DeleteFileVisitor extends SimpleFileVisitor<Path> {
	@Override
	public FileVisitResult visitFile( Path file, BasicFileAttributes attrs) throws IOException {
		Files.delete(file);
		return FileVisitResult.CONTINUE;
	}
	@Override
	public FileVisitResult postVisitDirectory( Path dir, IOException exc) throws IOException {
		if (exc == null) {
			Files.delete(dir);
			return FileVisitResult.CONTINUE;
		} else
			throw exc;
	}
}
