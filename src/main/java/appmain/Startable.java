package appmain;

/**
 * An object that can be started and stopped.
 */
public interface Startable {

  /**
   * Start this object.
   */
  void start();

  /**
   * Stop this object.
   */
  void stop();
}
