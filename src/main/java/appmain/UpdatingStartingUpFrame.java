/*
 * Shows an undecorated, always-on-top window with a transparent background that stands in for the
 * startup splash screen. It stacks a drag bar, a close X, a progress bar and an HTML message pane
 * over a background image. getInstance lazily creates one shared frame and setVisible(false)
 * clears it, so the next getInstance builds a new one. Every size, image and message comes from a
 * DisplayProperties object created first in the constructor. The X button, Escape and any disposal
 * all end in closeWindow, which runs the one-shot close callback and exits the process when
 * errorShown is set.
 */
package appmain;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SplashScreen;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;

/**
 * This JFrame is displayed at the initial Updating or Starting up
 * time.  It allows the user to see Updating or Starting up is
 * happening.
 */
public class UpdatingStartingUpFrame extends JFrame {

  /////////////////////////////////
  //
  //    START - VARIABLES
  //
  /////////////////////////////////

  /**
   * The type specific logging class for our class.
   */
  static final CategoryLogger log = new CategoryLogger("UPDATING-STARTING-UP-FRAME");
  /** The global reference to the only instance of this class permitted. */
  private static UpdatingStartingUpFrame instance = null;
  /**
   * A static flag shared among all the instances of this class
   * indicating that an error was shown; closing the window then
   * exits the application.
   */
  private static boolean errorShown = false;
  /**
   * The function to run when this window is closed.
   */
  private Task closeCallback = null;
  /**
   * Runs on the event thread about three seconds after a message-pane link is activated; when
   * null, activating a link only hides the frame and opens the URL.
   */
  private Runnable exitAction = null;

  /**
   * Source of every key looked up in this class; assigned as the constructor's first step because
   * every later step reads it.
   */
  private PropertyInterface displayProperties;

  private final JProgressBar progressBar;
  private final JTextPane messagePane;
  /** A flag to tell if we are displaying an update. */
  private boolean updating;

  /////////////////////////////////
  //
  //    END - VARIABLES
  //
  /////////////////////////////////

  /////////////////////////////////
  //
  //    START - SINGLETON FUNCTIONS
  //
  /////////////////////////////////

  /**
   * Retrieves the only instance of this JFrame.  If it has not been
   * created yet, it creates it.  The construction calls should
   * not make a call back to this method, as the instance
   * is still null during construction.
   *
   * @return the unique instance of this class
   */
  public static UpdatingStartingUpFrame getInstance() {
    // A hidden frame has already cleared instance in setVisible(false), so this branch also runs
    // after each hide and builds a fresh frame.
    if (instance == null) {
      log.write("Creating the initial instance.");

      instance = new UpdatingStartingUpFrame();
    } else {
      log.write("Reusing the already existing instance.");
    }

    return (instance);
  }

  /**
   * Returns a flag indicating whether this singleton has an instance set.
   *
   * @return a flag indicating whether this singleton has an instance set.
   */
  public static boolean hasInstance() {
    return instance != null;
  }

  /////////////////////////////////
  //
  //    END - SINGLETON FUNCTIONS
  //
  /////////////////////////////////

  /////////////////////////////////
  //
  //    START - CONSTRUCTOR
  //
  /////////////////////////////////

  /**
   * Constructs this JFrame.
   *
   */
  public UpdatingStartingUpFrame() {
    initDisplayProperties();
    this.setName("UpdatingStartingUpFrame");

///////
//
//  This JFrame must have no borders or bars
//
///////
    this.setUndecorated(true);
    this.setAlwaysOnTop(true);
    // Alpha 0 makes the undecorated window's own background invisible, so only the painted image
    // and the components show.
    this.setBackground(new Color(0, 0, 0, 0));

    // With DO_NOTHING_ON_CLOSE, a native close request leaves the frame open; WindowClosedListener
    // reacts only once dispose() has run.
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    this.setResizable(false);
    applyWindowIcons();
///////
//
//  This is the background image which the dragging exists over
//  and the undecorated bar
//
///////
    ImageIcon backgroundIcon = createBackgroundIcon();

    JLabel backgroundComponent = new JLabel(backgroundIcon);

    JPanel clickAndDragPanel = new JPanel();
    clickAndDragPanel.setBackground(new Color(0, 0, 0, 0));

    // The drag bar is the background icon width minus the left and right insets, and its height
    // comes from its property with 56 as the default. For example, a 600-pixel icon with insets of
    // 10 and 10 yields a 580 by 56 bar.
    PaneConstraints dragContainer = PaneConstraints.fromProperties(displayProperties, "app.UpdatingStartingUp.WindowDragBar");
    int widthInsets = dragContainer.insets.left + dragContainer.insets.right;
    int defaultDragBarHeight = 56;
    String dragBarHeightProperty = "app.UpdatingStartingUp.WindowDragBar.Height";
    int height = displayProperties.getInt(dragBarHeightProperty, defaultDragBarHeight);
    clickAndDragPanel.setPreferredSize(new Dimension(backgroundIcon.getIconWidth() - widthInsets, height));
    FormUtils.lockSize(clickAndDragPanel);

    // One listener handles both press and drag, because mouseDragged measures from the origins
    // that mousePressed records.
    WindowDragListener dragListener = new WindowDragListener(this);
    clickAndDragPanel.addMouseListener(dragListener);
    clickAndDragPanel.addMouseMotionListener(dragListener);

///////
//
//  This is the "X" close button at the top
//
///////
    BufferedImage normalImage = loadImage("app.UpdatingStartingUp.CloseX.normal");
    // Like the normal image above, each load throws a RuntimeException when the resource is
    // missing or unreadable, which aborts construction.
    BufferedImage rollOverImage = loadImage("app.UpdatingStartingUp.CloseX.hover");
    BufferedImage pressedImage = loadImage("app.UpdatingStartingUp.CloseX.down");
    JButton closeButton = new JButton(new ImageIcon(normalImage));

    closeButton.setRolloverIcon(new ImageIcon(rollOverImage));
    closeButton.setRolloverEnabled(true);
    closeButton.setPressedIcon(new ImageIcon(pressedImage));
    PaneConstraints closeXConstraints = PaneConstraints.fromProperties(displayProperties, "app.UpdatingStartingUp.CloseX");

    closeButton.setOpaque(false);
    closeButton.setContentAreaFilled(false);
    closeButton.setBorderPainted(false);
    closeButton.setBorder(null);
    closeButton.setFocusPainted(false);
    FormUtils.lockSize(closeButton);
    // Passes true so the close callback learns the close came from the X, unlike closes reported
    // through WindowClosedListener.
    closeButton.addActionListener((ActionEvent ae) -> closeWindow(true));

///////
//
//  Initialize the download progress bar (either indeterminate or progress setter)
//
///////
    progressBar = new JProgressBar();
    // The 0 to 100 range matches setProgress percentages; the bar starts hidden and indeterminate
    // until a mode or progress call changes it.
    progressBar.setVisible(false);
    progressBar.setMinimum(0);
    progressBar.setMaximum(100);
    progressBar.setIndeterminate(true);
    ProgressBarUi progressBarUi = new ProgressBarUi(displayProperties, "app.cobalt.progressBar.ui");
    progressBar.setUI(progressBarUi);

    PaneConstraints progressBarContainer = PaneConstraints.fromProperties(displayProperties, "app.UpdatingStartingUp.ProgressBar");

///////
//
//  This holds the text showing what is happening (or an error message)
//  The MessagePane allows links.
//
///////
    messagePane = new MessagePane(this);
    // Only ACTIVATED events act. The frame is hidden first, which through the setVisible override
    // also disposes it and clears the singleton, and then the link opens in a browser.
    messagePane.addHyperlinkListener((HyperlinkEvent e) -> {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        UpdatingStartingUpFrame.this.setVisible(false);
        BrowserLauncher.openUrl(e.getURL().toString());
        //
        //  Run the exit action after a short delay
        //
        if (exitAction != null) {
          // The three-second wait runs on a separate thread so the event thread stays free, and
          // exitAction is then queued back onto the event thread.
          ThreadUtil.startThread("DelayBeforeSystemExit", () -> {
            ThreadUtil.sleep(3000);
            EventQueue.invokeLater(() -> exitAction.run());
          });
        }
      }
    });

    // The HTML content type lets the text from setMessageHtml render links, which the listener
    // above handles.
    this.messagePane.setContentType("text/html");
    this.messagePane.setOpaque(false);
    this.messagePane.setEditable(false);
    PaneConstraints messagePaneConstraints = PaneConstraints.fromProperties(displayProperties, "app.UpdatingStartingUp.TextPane");

///////
//
//  This is the panel which stacks all the components.
//
///////
    StackPane mainPanel = createStackPane(
      backgroundComponent,
      null,
      clickAndDragPanel,
      dragContainer,
      closeButton,
      closeXConstraints,
      progressBar,
      progressBarContainer,
      messagePane,
      messagePaneConstraints
    );

    // mainPanel was built from component and constraints pairs: the background first with null
    // constraints, then the drag bar, close X, progress bar and message pane.
    this.add(mainPanel);
    // pack() sizes the frame from the stack before centering, so the bounds captured next hold the
    // real width and height.
    this.pack();
    this.setLocationRelativeTo(null);

    Rectangle bounds = getBounds();

///////
//
//  Line this window up with the Splash Screen, if it is showing
//
///////
    SplashScreen splashScreen = SplashScreen.getSplashScreen();

    // With a splash showing, the frame takes the splash's top-left corner and keeps its own packed
    // size. On high DPI it keeps the centered x and recenters y; for example, screen height 1080
    // and frame height 401 give (int)(0.5 + 339.5) = 340.
    if (splashScreen != null) {
      Rectangle splashBounds = splashScreen.getBounds();
      int locationX = splashBounds.x;
      int locationY = splashBounds.y;

      if (isHighDpi()) {
        int screenHeight = getScreenSize().height;
        locationX = bounds.x;
        locationY = (int) (0.5 + ((screenHeight - bounds.getHeight()) / 2));
      }

      setBounds(locationX, locationY, bounds.width, bounds.height);
      log.write("Replacing the Splash Screen, which was (%d, %d, %d, %d), with an Updating/Starting-Up identical looking image of (%d, %d, %d, %d).",
            splashBounds.x, splashBounds.y, splashBounds.width, splashBounds.height, bounds.x, bounds.y, bounds.width, bounds.height);
    } else {
      log.write("The Splash Screen was not showing.  (The user has not run the newer Examplecast Installer.)  Opening the Updating/Starting-Up identical looking image of (%d, %d, %d, %d).",
            bounds.x, bounds.y, bounds.width, bounds.height);
    }

    mainPanel.registerKeyboardAction((ActionEvent e) -> closeWindow(true), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                     JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    addWindowListener(new WindowClosedListener(this));
  }

  private void initDisplayProperties() {
    displayProperties = new DisplayProperties(this);
  }

  /**
   * The property value names a classpath resource, which is looked up from the root by prefixing a
   * slash.
   */
  private BufferedImage loadImage(String propertyKey) {
    try {
      String imageName = displayProperties.getString(propertyKey);
      URL url = UpdatingStartingUpFrame.class.getResource("/" + imageName);

      if (url == null) {
        throw new RuntimeException("Missing Resource");
      }

      return ImageIO.read(url);
    } catch (IOException e) {
      throw new RuntimeException(
        "EC Developer:  We should have access to image resource, but it failed.  This is a coding issue to be corrected.", e);
    }
  }

  /**
   * Arguments alternate between a JComponent and either PaneConstraints or null, so the count must
   * be even; an odd count reads past the end and throws ArrayIndexOutOfBoundsException. A pair of
   * the wrong types is logged and rejected with InvalidParameterException before it is added.
   */
  public static StackPane createStackPane(Object... componentAndConstrainedComponentPairs) {
    StackPane stackPane = new StackPane();

    for (int i = 0; i < componentAndConstrainedComponentPairs.length; i += 2) {
      if (!(componentAndConstrainedComponentPairs[i] instanceof JComponent)) {
        String message = String.format(
          "Expecting a \"JComponent\" for (JComponent, StackPaneConstraints | null) pair, but found a \"%s\".",
          componentAndConstrainedComponentPairs[i].getClass().getName());
        Log.error(message);
        throw new InvalidParameterException(message);
      }

      if (null != componentAndConstrainedComponentPairs[i + 1] &&
          !(componentAndConstrainedComponentPairs[i + 1] instanceof PaneConstraints)) {
        String message = String.format(
          "Expecting a \"StackPaneConstraints\" or null for (JComponent, StackPaneConstraints | null) pair, but found a \"%s\".",
          componentAndConstrainedComponentPairs[i + 1].getClass().getName());
        Log.error(message);
        throw new InvalidParameterException(message);
      }

      // Casting null to PaneConstraints is legal, so pairs without constraints pass null through
      // to add.
      stackPane.add((JComponent) componentAndConstrainedComponentPairs[i],
                    (PaneConstraints) componentAndConstrainedComponentPairs[i + 1]);
    }

    return stackPane;
  }

  private void applyWindowIcons() {
    setWindowIcons(this);
  }

  /**
   * Reads a comma-separated list of PNG resource paths, allowing spaces around the commas: "a.png
   * , b.png" loads /a.png and /b.png. A missing property leaves the window's icons unchanged; any
   * Window can be passed, not only this frame.
   */
  public void setWindowIcons(Window window) {
    String iconsSpec = displayProperties.getString("app.UpdatingStartingUp.icons");

    if (iconsSpec != null) {
      List<Image> images = new ArrayList<>();
      String[] iconLocations = iconsSpec.split("\\s*,\\s*");

      for (String iconLocation : iconLocations) {
        images.add(
          ImageLoader.load("png", "/" + iconLocation)
        );
      }

      window.setIconImages(images);
    }
  }

  /////////////////////////////////
  //
  //    END - CONSTRUCTOR
  //
  /////////////////////////////////

  /////////////////////////////////
  //
  //    START - BIZ FUNCTIONS
  //
  /////////////////////////////////

  /**
   * Sets the progress of the progressbar in the Updating mode.
   *
   * @param progress The progress percentage value; negative makes it indeterminate.
   */
  public void setProgress(int progress) {
    // A negative value switches to indeterminate. setValue still receives it, and the bar's model
    // clamps it to the 0 minimum, while 45 shows a determinate 45%.
    ThreadUtil.runOnEdt(() -> {
      progressBar.setIndeterminate(progress < 0);
      progressBar.setValue(progress);
    });
  }

  @Override
  public void setVisible(boolean isVisible) {
    // Showing only calls super. Hiding also disposes the frame, which in turn makes
    // WindowClosedListener call closeWindow(false).
    ThreadUtil.runOnEdt(() -> {
      super.setVisible(isVisible);

      if (isVisible == false) {
        //
        //  Release the singleton instance of this window
        //
        instance = null;

        dispose();
      }

      log.write("%s the %s window.", (isVisible ? "SHOWING" : "HIDING"),
            (this.updating ? "UPDATING" : "STARTING UP"));
    });
  }

  /**
   * Closes the window and does the appropriate associated callback
   * functions.
   *
   * @param closedByTheUserMenu A flag indicating whether this window
   *                            was closed by the user menu
   */
  void closeWindow(boolean closedByTheUserMenu) {
    // Order matters: dispose first, then the callback with its flag, then the error exit, so a set
    // callback runs before System.exit. Unlike setVisible(false), this leaves the singleton
    // reference set.
    log.write("The %s window has been closed.", (this.updating ? "UPDATING" : "STARTING UP"));

    dispose();

    if (closeCallback != null) {
      closeCallback.run(closedByTheUserMenu);
      // Cleared after running, so a second closeWindow pass, such as the one triggered by the
      // windowClosed event after dispose, does not repeat it.
      closeCallback = null;
    }

    if (errorShown == true) {
      // Always shut down the application if an error occurred.
      log.write("An error message was displayed in the window, so this window close will do a System.exit().");

      System.exit(1);
    }
  }

  public void setMessageHtml(String htmlText) {
    ThreadUtil.runOnEdt(() -> {
      // A null message becomes empty text, which clears the pane while keeping the container
      // markup.
      String realText = htmlText;

      //////////
      //
      // Use an empty message when none is given, e.g. to clear values out.
      //
      //////////
      if (htmlText == null) {
        realText = "";
      }

      //////////
      //
      // Wrap the message in the container HTML from the display properties.
      //
      //////////
      String propsKey = "app.UpdatingStartingUp.TextPane.ContainerHtml";
      String partialHtml = displayProperties.getString(propsKey);
      // The template from the ContainerHtml property is passed to FormUtils.applyReplacements with
      // the message under the REPLACE_HTML key.
      String fullHtml = FormUtils.applyReplacements(partialHtml, FormUtils.toMap("REPLACE_HTML", realText));

      messagePane.setText(fullHtml);
    });
  }

  public void setUpdatingMode() {
    updating = true;

    log.write("Set to \"Updating...\" mode.");

    String downloading = displayProperties.getString("app.UpdatingStartingUp.downloading.msg");
    setTitle(downloading);
    setMessageHtml(downloading);
    progressBar.setVisible(true);
  }

  public void setStartingUpMode() {
    updating = false;

    log.write("Set to \"Starting Up...\" mode.");

    String startingUp = displayProperties.getString("app.UpdatingStartingUp.StartingUp.msg");
    setTitle(startingUp);
    setMessageHtml(startingUp);
    progressBar.setVisible(false);
  }

  /**
   * The callback receives true for the close X or Escape, and false when the close came through
   * WindowClosedListener; it is dropped after one call.
   */
  public void setCloseCallback(Task closeCallback) {
    this.closeCallback = closeCallback;
  }

  public void setExitAction(Runnable exitAction) {
    this.exitAction = exitAction;
  }

  /**
   * With a splash showing, the icon reports the splash's size and ScaledImageIcon stretches the
   * image to it, so the frame matches the splash; otherwise the image's own size is used.
   */
  private ImageIcon createBackgroundIcon() {
    BufferedImage background = ImageLoader.load("png", displayProperties.getString("app.UpdatingStartingUp.WindowBackgroundImage"));
    SplashScreen sp = SplashScreen.getSplashScreen();
    Dimension size;
    if (sp != null) {
      Rectangle bounds = sp.getBounds();
      size = bounds.getSize();
    } else {
      size = new Dimension(background.getWidth(), background.getHeight());
    }

    return new ScaledImageIcon(this, background, size);
  }

  private Dimension getScreenSize() {
    return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds().getSize();
  }

  private double getScreenScale() {
    return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getDefaultTransform().getScaleX();
  }

  /**
   * True only when the platform uses HiDPI scaling and the x scale, truncated to an int, equals 2:
   * 2.0 and 2.5 count, while 1.5 and 3.0 do not.
   */
  private boolean isHighDpi() {
    if (!Platform.usesHiDpiScaling()) {
      return false;
    }

    int scale = (int) getScreenScale();

    return scale == 2;
  }

  /////////////////////////////////
  //
  //    END - BIZ FUNCTIONS
  //
  /////////////////////////////////
}
