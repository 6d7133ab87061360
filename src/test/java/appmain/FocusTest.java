/*
 * Tests of the focus helpers: requests with a fallback, the first focusable candidate, focus
 * restored on returning to the foreground, and the component and window queries.
 */
package appmain;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The tests share one frame holding three fields in panel order first, disabled, second. Each test
 * starts with the first field focused and ends with the frame disposed on the event thread.
 */
public class FocusTest {
  private JFrame frame;
  private JPanel panel;
  private JTextField first;
  private JTextField second;
  private JTextField disabled;

  @Before
  public void showFrame() throws Exception {
    // All building happens inside one event-thread call. The result of isAppInForeground is
    // dropped, and the call is made before any window of the test exists.
    Ui.call(() -> {
      FocusHelper.isAppInForeground();
      first = field("a");
      second = field("b");
      disabled = field("off");
      // The disabled field stays in the panel between the two enabled ones, so it sits in
      // traversal order between them.
      disabled.setEnabled(false);
      panel = new JPanel();
      panel.add(first);
      panel.add(disabled);
      panel.add(second);
      frame = new JFrame();
      frame.add(panel);
      frame.pack();
      frame.setVisible(true);
      return null;
    });
    // Focus arrives asynchronously after setVisible, so the test polls rather than asserts.
    // Ui.waitFor checks every 20 ms for up to 8 seconds.
    Ui.waitFor("the first field focused", first::isFocusOwner);
  }

  private static JTextField field(String name) {
    // Eight columns give the field a non-zero preferred width for pack. The name is what
    // findComponent and the restore test match on.
    JTextField field = new JTextField(8);
    field.setName(name);
    return field;
  }

  @After
  public void disposeFrame() throws Exception {
    Ui.call(() -> {
      frame.dispose();
      return null;
    });
  }

  @Test
  public void requestFocusMovesTheFocusOrRunsTheFallback() throws Exception {
    // Each request gets its own latch, so the test can tell which fallback ran.
    CountDownLatch secondFallback = new CountDownLatch(1);
    FocusSupport.requestFocus(second, secondFallback::countDown);
    Ui.waitFor("the second field focused", second::isFocusOwner);
    // The test waits for pendingFocus to become null before issuing the next request, so the two
    // requests never overlap.
    Ui.waitFor("the request settled", () -> FocusSupport.pendingFocus == null);

    CountDownLatch disabledFallback = new CountDownLatch(1);
    FocusSupport.requestFocus(disabled, disabledFallback::countDown);
    assertTrue(disabledFallback.await(5, TimeUnit.SECONDS));
    // The first request succeeded, so its fallback must still be untouched after 200 ms. The focus
    // must also stay on the second field after the failed request for the disabled one.
    assertFalse(secondFallback.await(200, TimeUnit.MILLISECONDS));
    assertTrue(Ui.call(second::isFocusOwner));
  }

  @Test
  public void focusFirstSkipsComponentsThatCannotTakeTheFocus() throws Exception {
    // AWT hands the focus even to a disabled field, which is then no acceptable focus owner.
    Ui.call(disabled::requestFocusInWindow);
    Ui.waitFor("the disabled field focused", disabled::isFocusOwner);
    // The candidates are tried in the order given. The disabled field is passed over even though
    // it holds the focus, and the next one, second, receives it.
    FocusSupport.focusFirstAfterWait(true, disabled, second);
    Ui.waitFor("the enabled field focused", second::isFocusOwner);
  }

  @Test
  public void returningToTheForegroundRestoresTheFocus() throws Exception {
    // A null fallback is accepted when no recovery is wanted.
    FocusSupport.requestFocus(second, null);
    Ui.waitFor("the second field focused", second::isFocusOwner);
    JTextField replacement = Ui.call(() -> field("b"));
    Ui.call(() -> {
      // Clearing the owner ensures that a later focus on a field comes from the restore and not
      // from the old focus lingering.
      KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
      // The background state is forced through the property, without really deactivating the
      // window.
      FocusHelper.setProperty("appInForeground", false);
      panel.remove(second);
      // The replacement has the same name "b" but is a different instance. The final wait
      // therefore shows that the restore finds the component by name.
      panel.add(replacement);
      panel.validate();
      return null;
    });
    Ui.waitFor("no focus owner", () -> !second.isFocusOwner());
    assertFalse(FocusHelper.isAppInForeground());
    // The toolkit reports the return as a focus gain from outside the application.
    Ui.call(() -> {
      // A null opposite component with temporary false stands for a focus gain from outside the
      // application.
      first.dispatchEvent(new FocusEvent(first, FocusEvent.FOCUS_GAINED, false, null));
      return null;
    });
    assertTrue(FocusHelper.isAppInForeground());
    Ui.waitFor("the focus on the new field of the same name", replacement::isFocusOwner);
  }

  @Test
  public void componentAndWindowQueries() throws Exception {
    Ui.call(() -> {
      // The search starts at the frame and reaches the fields through the root pane, matching on
      // the component name.
      assertSame(second, FocusHelper.findComponent(name -> name.equals("b"), frame));
      assertNull(FocusHelper.findComponent(name -> name.equals("none"), frame));
      assertTrue(Arrays.asList(FocusHelper.getAllWindows()).contains(frame));

      // The rollover key is set on the component and its ancestors. Moving to first sets it to
      // FALSE on second, but the panel stays TRUE because it is an ancestor of both.
      FocusHelper.updateFocusPath(second);
      assertEquals(Boolean.TRUE, second.getClientProperty(FocusHelper.mouseRolloverKey));
      assertEquals(Boolean.TRUE, panel.getClientProperty(FocusHelper.mouseRolloverKey));
      FocusHelper.updateFocusPath(first);
      assertEquals(Boolean.FALSE, second.getClientProperty(FocusHelper.mouseRolloverKey));
      assertEquals(Boolean.TRUE, panel.getClientProperty(FocusHelper.mouseRolloverKey));

      // Without a windowBackground property the default counts as dark. With the property set on
      // the root pane, the answer follows the colour it names.
      assertTrue(FocusHelper.isDarkBackground(first));
      frame.getRootPane().putClientProperty("windowBackground", "Fill[color = #336699]");
      assertFalse(FocusHelper.isDarkBackground(first));
      frame.getRootPane().putClientProperty("windowBackground", "Fill[color = #202020]");
      assertTrue(FocusHelper.isDarkBackground(first));

      // With no client property the state is ALWAYS_FOCUSABLE. The property is keyed by the enum's
      // class name on the root pane.
      assertEquals(FocusableWindowState.ALWAYS_FOCUSABLE, FocusableWindowState.forContainer(frame));
      frame.getRootPane().putClientProperty(FocusableWindowState.class.getName(), FocusableWindowState.KEYBOARD_FOCUSABLE);
      assertEquals(FocusableWindowState.KEYBOARD_FOCUSABLE, FocusableWindowState.forContainer(frame));

      JWindow overlay = new JWindow(frame);
      overlay.setBackground(new Color(0, 0, 0, 0));
      JPanel content = new JPanel(null);
      content.setOpaque(false);
      JPanel spot = new JPanel();
      // A 10 by 10 opaque spot at the origin of a non-opaque, null-layout content pane. Point (30,
      // 30) falls outside it and reads as transparent, while (5, 5) falls inside it.
      spot.setBounds(0, 0, 10, 10);
      spot.setBackground(Color.RED);
      content.add(spot);
      overlay.setContentPane(content);
      overlay.setSize(40, 40);
      overlay.setVisible(true);
      assertTrue(FocusHelper.isTransparentAt(content, new Point(30, 30)));
      assertFalse(FocusHelper.isTransparentAt(content, new Point(5, 5)));
      overlay.dispose();
      return null;
    });
  }
}
