/*
 * Keys under which AppTempDir records its per-type subfolder paths.
 */
package appmain;

public enum AppFolder {
  Screenshots,
  Videos
}
