/*
 * Tests of the splash window: its two modes, the progress bar on screen, the message with its
 * link, the close callback and dragging.
 */
package appmain;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The frame is a single shared instance from getInstance. Each test sets its callback and mode,
 * and the cleanup hides it when an instance exists.
 */
public class UpdatingStartingUpFrameTest {
  /**
   * Records each value given to the close callback. poll with a timeout lets a test wait for a
   * callback that arrives later.
   */
  private final BlockingQueue<Object> closes = new LinkedBlockingQueue<>();

  private UpdatingStartingUpFrame show(boolean updating) throws Exception {
    return Ui.call(() -> {
      UpdatingStartingUpFrame frame = UpdatingStartingUpFrame.getInstance();
      frame.setCloseCallback(closes::add);
      // The mode is chosen before setVisible, so the frame first appears in that mode.
      if (updating) {
        frame.setUpdatingMode();
      } else {
        frame.setStartingUpMode();
      }
      frame.setVisible(true);
      return frame;
    });
  }

  @After
  public void hide() throws Exception {
    Ui.call(() -> {
      // The hasInstance check keeps the cleanup from calling getInstance when no frame exists.
      if (UpdatingStartingUpFrame.hasInstance()) {
        UpdatingStartingUpFrame.getInstance().setVisible(false);
      }
      return null;
    });
  }

  @Test
  public void startingUpModeShowsItsMessageWithoutTheBar() throws Exception {
    UpdatingStartingUpFrame frame = show(false);
    Ui.call(() -> {
      assertTrue(frame.isShowing());
      assertTrue(frame.isUndecorated());
      assertTrue(frame.isAlwaysOnTop());
      assertFalse(frame.getIconImages().isEmpty());
      assertFalse(Ui.find(frame, JProgressBar.class).isVisible());
      assertTrue(Ui.find(frame, MessagePane.class).getText().contains("Starting up..."));
      return null;
    });
  }

  @Test
  public void updatingModeShowsTheBackgroundTheBarAndTheMessageOnScreen() throws Exception {
    UpdatingStartingUpFrame frame = show(true);
    // setProgress is called from the test thread, outside Ui.call. The wait below covers the bar
    // catching up.
    frame.setProgress(45);
    JProgressBar bar = Ui.call(() -> Ui.find(frame, JProgressBar.class));
    Ui.waitFor("the bar at 45", () -> bar.isShowing() && bar.getValue() == 45 && !bar.isIndeterminate());
    assertTrue(Ui.call(() -> Ui.find(frame, MessagePane.class).getText().contains("Updating...")));

    Point frameAt = Ui.call(frame::getLocationOnScreen);
    Point barAt = Ui.call(bar::getLocationOnScreen);
    int barY = barAt.y + bar.getHeight() / 2;
    Robot robot = new Robot();
    // Robot reads real screen pixels, so the test retries until painting is done. With 45 percent
    // progress, the point at one fifth of the bar lies in the filled part and the point at four
    // fifths beyond it, so the two expected colours differ.
    Ui.waitFor("the splash painted on screen", () ->
        robot.getPixelColor(frameAt.x + 5, frameAt.y + frame.getHeight() / 2).equals(new Color(0x2b3a4a))
        && robot.getPixelColor(barAt.x + bar.getWidth() / 5, barY).equals(new Color(0x3c8dde))
        && robot.getPixelColor(barAt.x + bar.getWidth() * 4 / 5, barY).equals(new Color(0x1c2733)));

    // A negative progress switches the bar to indeterminate.
    frame.setProgress(-1);
    Ui.waitFor("an indeterminate bar", bar::isIndeterminate);
  }

  @Test
  public void aMessageLinkHidesTheFrameOpensTheBrowserAndExitsLater() throws Exception {
    UpdatingStartingUpFrame frame = show(false);
    CountDownLatch exited = new CountDownLatch(1);
    frame.setExitAction(exited::countDown);
    frame.setMessageHtml("Read <a href=\"http://example.com/notes\">the notes</a>");
    MessagePane pane = Ui.call(() -> Ui.find(frame, MessagePane.class));
    String text = Ui.call(pane::getText);
    // The message html is placed inside a centred body.
    assertTrue(text, text.contains("<body align=\"center\">") && text.contains("the notes"));

    long start = System.currentTimeMillis();
    Ui.call(() -> {
      pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, new URL("http://example.com/notes")));
      return null;
    });
    // The frame hides and drops its instance at once, and the close callback reports FALSE.
    assertFalse(Ui.call(frame::isVisible));
    assertFalse(UpdatingStartingUpFrame.hasInstance());
    assertEquals(Boolean.FALSE, closes.poll(5, TimeUnit.SECONDS));
    assertTrue(exited.await(6, TimeUnit.SECONDS));
    // The exit action runs only after a delay. The 2900 ms lower bound allows a little timer
    // slack.
    assertTrue(System.currentTimeMillis() - start >= 2900);

    Ui.waitForOpenedUrl("http://example.com/notes");
  }

  @Test
  public void theCloseXAndEscapeReportTrueAndHidingReportsFalse() throws Exception {
    UpdatingStartingUpFrame frame = show(false);
    Ui.call(() -> {
      // The close button is the only JButton in the frame. Clicking it reports TRUE and disposes
      // the frame.
      Ui.find(frame, JButton.class).doClick();
      return null;
    });
    assertEquals(Boolean.TRUE, closes.poll(5, TimeUnit.SECONDS));
    assertFalse(Ui.call(frame::isDisplayable));
    // The test calls hide between the parts to reset the frame, because the @After method runs
    // only once at the end.
    hide();

    UpdatingStartingUpFrame escaped = show(false);
    Ui.call(() -> {
      // The Escape action is bound on the StackPane, so the test looks it up there and fires it
      // directly.
      StackPane stack = Ui.find(escaped, StackPane.class);
      stack.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
          .actionPerformed(new ActionEvent(stack, ActionEvent.ACTION_PERFORMED, null));
      return null;
    });
    assertEquals(Boolean.TRUE, closes.poll(5, TimeUnit.SECONDS));
    hide();

    show(false);
    hide();
    // Hiding without the button or Escape reports FALSE.
    assertEquals(Boolean.FALSE, closes.poll(5, TimeUnit.SECONDS));
  }

  @Test
  public void draggingTheTopBarMovesTheWindow() throws Exception {
    UpdatingStartingUpFrame frame = show(false);
    Ui.call(() -> {
      // The drag bar is the panel that carries a WindowDragListener among its mouse listeners.
      JPanel bar = Ui.find(frame, JPanel.class, panel -> Arrays.stream(panel.getMouseListeners())
          .anyMatch(listener -> listener instanceof WindowDragListener));
      Point before = frame.getLocation();
      // The screen position goes from (500, 300) at the press to (530, 290) at the drag. The
      // window is expected to move by that difference, 30 across and 10 up.
      bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 500, 300, 1, false, MouseEvent.BUTTON1));
      bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_DRAGGED, 0, 0, 40, 0, 530, 290, 1, false, MouseEvent.BUTTON1));
      assertEquals(new Point(before.x + 30, before.y - 10), frame.getLocation());
      return null;
    });
  }

  @Test
  public void createStackPaneRejectsPairsOfTheWrongTypes() {
    // A text first item, or a string as the second item after a component, is rejected with
    // InvalidParameterException.
    assertThrows(InvalidParameterException.class, () -> UpdatingStartingUpFrame.createStackPane("text", null));
    assertThrows(InvalidParameterException.class, () -> UpdatingStartingUpFrame.createStackPane(new JLabel(), "insets"));
  }
}
