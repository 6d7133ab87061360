/*
 * Collects process-wide defaults as public static fields: debug switches from system properties,
 * standard sizes, the audio format, frame timing, timeouts, retries and local ports. Values
 * derived from other fields or from the environment are fixed when the class initializes.
 */
package appmain;

import java.awt.Dimension;
import java.io.File;

import javax.sound.sampled.AudioFormat;

public class AppConstants {

  // Debugging

  public static boolean debugEnabled = System.getProperty("som.debug") != null && System.getProperty("som.debug").equalsIgnoreCase("true");
  /**
   * Each switch is true only when its system property equals "true" ignoring case; the null check
   * comes first, so an absent property yields false instead of a NullPointerException.
   */
  public static boolean hideTooltips = System.getProperty("som.debug.tooltips.hide") != null && System.getProperty("som.debug.tooltips.hide").equalsIgnoreCase("true");
  public static boolean moveTooltipsWhenHidden = System.getProperty("som.debug.tooltips.hide.move") != null && System.getProperty("som.debug.tooltips.hide.move").equalsIgnoreCase("true");
  /**
   * True when a resource named InstallSomJars.txt is visible to this class's loader.
   */
  public static boolean hasSomJarsInstaller = null != AppConstants.class.getClassLoader().getResource("InstallSomJars.txt");

  // Global

  public static long timeoutMillis = 1000L * 60 * 60 * 11;
  public static Dimension maxCanvasSize = new Dimension(5000, 5000);
  public static String fileExtension = ".som";

  // Default Values

  public static Dimension sizeThumbnailTiny = new Dimension(200, 112);
  public static Dimension sizeQhd = new Dimension(960, 540);
  public static Dimension sizeHd = new Dimension(1280, 720);
  public static Dimension sizeFullHd = new Dimension(1920, 1080);
  public static Dimension sizeQuadHd = new Dimension(2560, 1440);

  public static final Dimension defaultRecordingSize = new Dimension(1280, 720);
  public static final Dimension sizeThumbnailSmall = new Dimension(320, 180);
  public static final Dimension sizeVga = new Dimension(640, 480);
  public static final Dimension sizeQvga = new Dimension(320, 240);

  /**
   * Refers to the same Dimension object as sizeThumbnailSmall; Dimension is mutable, so changing
   * one changes both.
   */
  public static final Dimension defaultThumbnailSize = sizeThumbnailSmall;

  public static String homeUrl = "https://examplecast.example";
  public static String siteUrl = "https://examplecast.example";

  // Audio

  public static AudioFormat audioFormat = new AudioFormat(44100, 16, 1, true, false);

  // Frame

  public static int framesPerSecond = 25;
  /**
   * Integer division fixed at class load: 1000 / 25 = 40 ms. A rate of 30 fps would give 33, and
   * later changes to framesPerSecond do not update this value.
   */
  public static int frameIntervalMillis = 1000 / AppConstants.framesPerSecond;

  public static float defaultHorizontalAlignment = 0.5F;
  public static float defaultVerticalAlignment = 0.5F;
  public static float defaultOpacity = 0.7F;

  // Timeouts

  public static int defaultTimeoutSeconds = 30;
  public static int shortTimeoutSeconds = 15;
  public static int longTimeoutSeconds = 300;

  public static int retryCount = 20;

  public static boolean enabledByDefault = true;

  // Other

  public static String defaultProfileName = "Default";
  public static String systemInfo = "OS: " + Platform.getOsName() + ", Version: "
      + Platform.getOsVersion() + ", Arch: " + System.getProperty("os.arch") + ", Java: " + System.getProperty("java.version");

  public static File getTrayLaunchFlagFile() {
    // Needs AppTempDir.setTmpDir to have run first; otherwise getTmpDir throws
    // IllegalStateException.
    return AppTempDir.getTmpDir().getFile("AppHasFinishedTrayInitiatedLaunch");
  }

  public static String appName = "ExampleRecorder";

  public static int[] primaryPorts = {64321, 62345, 52345, 58765, 53456};
  /**
   * Each fallback port is the primary port at the same index plus one, for example 64321 and
   * 64322.
   */
  public static int[] fallbackPorts = {64322, 62346, 52346, 58766, 53457};
}
