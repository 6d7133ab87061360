/*
 * Writes formatted log lines tagged with a fixed category, such as "[SPLASH] Showing.".
 */
package appmain;

class CategoryLogger {
  final String category;

  CategoryLogger(String category) {
    this.category = category;
  }

  void write(String format, Object... args) {
    Log.log("[" + category + "] " + String.format(format, args));
  }
}
