/*
 * Plain console logging: log, info and warn print a line to standard output, error and errorf print
 * to standard error, followed by the stack trace of any throwable given.
 */
package appmain;

public class Log {

  public static void log(Object message) {
    System.out.println(message);
  }

  public static void logf(String format, Object... args) {
    log(String.format(format, args));
  }

  public static void info(String message) {
    System.out.println("INFO " + message);
  }

  public static void warn(String message) {
    System.out.println("WARN " + message);
  }

  public static void error(String message) {
    System.err.println("ERROR " + message);
  }

  public static void error(String message, Throwable t) {
    error(message);
    t.printStackTrace();
  }

  public static void errorf(Throwable t, String format, Object... args) {
    error(String.format(format, args), t);
  }
}
