/*
 * Builds file paths that do not collide with existing files, cleans names so they can be used as
 * file names, reads and strips extensions, and walks directory trees to delete them or collect
 * glob matches. uniquePath cleans the base name. If that name is taken, it strips the extension
 * and any index the name already ends with, then counts upward through indexedPath until
 * Files.exists reports the name is free. Every extension helper shares one rule: the extension is
 * the lowercased text after the last dot, at most ten letters, digits, hyphens or underscores, and
 * otherwise empty.
 */
package appmain;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {
	
	public static Path uniquePath( Path path) {
		return uniquePath(path, " (INDEX)");
	}

	public static Path uniquePath( Path path, String pattern) {
		// Only the last path element is cleaned, and the parent is kept; a free name is returned
		// without any index.
		Path testPath = path.resolveSibling(sanitizeBaseName(path.getFileName().toString()));

		if(!Files.exists(testPath))
			return testPath;

		String extension = dotExtensionOf(testPath);
		testPath = stripExtensionPath(testPath);

		// Strip an existing index suffix and continue counting from it.
		Pattern indexSuffix = Pattern.compile(escapeRegex(pattern).replace("INDEX", "\\d+")+"\\Z");  
		Matcher m = indexSuffix.matcher(testPath.getFileName().toString());

		// With no index already in the name, counting starts at 2, so a taken "a.txt" yields "a
		// (2).txt".
		int indexStart = 2;

		if(m.find()) {
			testPath = testPath.resolveSibling(testPath.getFileName().toString().substring(0, m.start()));
			String indexWithWrapping = m.group();
			m = Pattern.compile("\\d+").matcher(indexWithWrapping);
			m.find();
			// Example: a taken "report (3).txt" leaves base "report" and start 3; "report (3).txt"
			// is probed first, found taken, then "report (4).txt" is tried.
			indexStart = Integer.parseInt(m.group());
		}

		Path candidate =indexedPath(testPath, pattern, indexStart, extension);
		// There is no upper limit: each step is one filesystem existence check until a free name
		// turns up.
		while(Files.exists(candidate)) {
			indexStart++;
			candidate = indexedPath(testPath, pattern, indexStart, extension);
		}		
		return candidate;
	}
	private static Path indexedPath( Path basePath,   String pattern, int index,   String extension) {
		String suffix = pattern.replace("INDEX", Integer.toString(index));
		String fileName = basePath.getFileName()+suffix;
		fileName += extension;

		// resolveSibling keeps the parent directory, and a bare file name stays a bare name.
		return basePath.resolveSibling(fileName);
	}


	public static String sanitizeFileName( String name) {
		// Each run of reserved characters becomes a single space, and the runs of spaces are then
		// collapsed below.
		String result = name.replaceAll("[\\?\\\\\\/\\*\\:\\;\\<\\>\\|\\\"]+", " "); // \ / : ; * ? " < > |
		result = result.replaceAll("\u0096",  "-"); // U+0096 control character
		result = result.replaceAll("\\p{C}+", ""); // C = control, format, unassigned and private-use characters
		result = result.replaceAll(" +", " ").trim();
		// Names are capped at 100 characters. The extension is taken from the uncleaned name and
		// re-appended, so a 120-character result ending ".pdf" keeps its first 96 characters plus
		// ".pdf".
		int size = 100;
		if (result.length()>size) {
			String extension = dotExtension(name);
			result = result.substring(0, size - extension.length()) + extension;
		}
		result = result.trim();
		return result;
	}
	public static String sanitizeBaseName( String name) {
		// Leading and trailing dots are removed after cleaning, so "..notes." becomes "notes".
		return sanitizeFileName(name.trim()).replaceAll("^[.]+|[.]+$", "");
	}

	/**
	 * A missing path is a no-op; a failure during the walk is logged and rethrown unchecked,
	 * possibly after part of the tree is already gone.
	 */
	public static void deleteRecursively( File path) {
		if (!path.exists()) 
			return;
		try {
			Files.walkFileTree(path.toPath(), new DeleteFileVisitor());
		} catch (IOException e) {
			Log.error("Failed to delete dir: "+path, e);
			throw new RuntimeException("Failed to delete!", e);
		}
	}
	/**
	 * The string uses the default file system's glob syntax, e.g. "*.txt".
	 */
	public static List findFiles( String patternString,  Path dir) throws IOException {
		return findFiles(FileSystems.getDefault().getPathMatcher("glob:" + patternString), dir);
	}		
	public static List findFiles( PathMatcher matcher,  Path dir) throws IOException {
		List<Path> files = new ArrayList<>(0);
		Files.walkFileTree(dir, new MatchingFileCollector(dir, matcher, files));
		return files;
	}

	private static DecimalFormat decimalFormat = null;

	public static String stripExtension(String fileName)  {
		String extension = dotExtension(fileName);
		String name = fileName.substring(0, fileName.length() - extension.length());
		// On Windows, whitespace at both ends of the remaining name is also trimmed, so "a .txt"
		// becomes "a".
		if(Platform.isWindows())
			name = name.trim();
		return name;
	}
	public static Path stripExtensionPath( Path path) {
		// Works on the whole path string. A dot inside a directory name yields text containing a
		// separator, which the extension rule rejects, so nothing is stripped; if Paths.get
		// rejects the result, the input path is returned.
		String name = stripExtension(path.toString());
		try {
		return Paths.get(name);
		} catch (Exception e) {
			Log.errorf(e, "Failed to getPathWithoutExtension. Path was \"%s\" and we found name without ext \"%s\".", path.toString(), name);
			return path;
		}
	}
	public static String extensionOf(String fileName)  {
		int dotIndex = fileName.lastIndexOf('.');
		if(dotIndex == -1)
			return "";
		String result = fileName.substring(dotIndex+1).toLowerCase();
		// Example: "Photo.JPEG" gives "jpeg"; "x.tar gz" gives "" because of the space; an
		// extension longer than ten characters gives "".
		if(result.length() > 10 || !result.matches("[a-z0-9\\-_]+")) 
			return "";
		else 
			return result;
	}
	public static String dotExtensionOf(Path p)  {
		return dotExtension(p.getFileName().toString());
	}
	public static String dotExtension(String fileName)  {
		String extension = extensionOf(fileName);
		// The result is either empty or starts with a dot, so callers can append it to a base name
		// directly.
		return extension.isEmpty() ? extension : "."+extension;
	}

	public static String escapeRegex( String pattern) {
		// Backslash is escaped first, so the backslashes added for the later characters are not
		// escaped again; spaces and quotes pass through unchanged.
		for (Character c : new Character[]{'\\', '<', '>', '(', ')', '[', ']', '{', '}', '^', '-', '=', '$', '!', '|', '?', '*', '+', '.'})
			pattern = pattern.replace(c.toString(), "\\" + c);

		return pattern;
	}
}
