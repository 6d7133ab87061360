/*
 * Tests of HTML forms in text panes (controls, submit, conditional divs, images, max-width, links
 * and hover tips) and of the form helpers.
 */
package appmain;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Each test sets the static FormUtils hooks it needs before show, so setHtml sees them. It reads
 * the static control lists afterwards.
 */
public class FormUtilsTest {
  /**
   * One text field, a checkbox whose id is the target of the label:agree link, and a submit
   * button. These three are the controls counted by components.size().
   */
  private static final String FORM = "<form action=\"/save\">"
      + "<input type=\"text\" name=\"user\"><input type=\"checkbox\" name=\"agree\" id=\"agree\">"
      + "<a href=\"label:agree\">I agree</a> <input type=\"submit\" value=\"Send\"></form>";
  /**
   * The text is long enough to wrap over several lines in a 400 pixel wide pane, so a half-width
   * div needs more lines than a full one.
   */
  private static final String LONG_TEXT = "words that wrap across the pane when it is narrow enough, "
      + "and more words that keep the paragraph going for a few lines";

  /**
   * The field stays null in tests that never call show, which is why dispose checks it.
   */
  private JFrame frame;

  /** Shows a pane holding the html in a 400 by 400 frame. */
  private JTextPane show(String html) throws Exception {
    return Ui.call(() -> {
      JTextPane pane = new JTextPane();
      FormUtils.setHtml(pane, html);
      frame = new JFrame();
      frame.add(pane);
      frame.setSize(400, 400);
      frame.setVisible(true);
      return pane;
    });
  }

  @After
  public void dispose() throws Exception {
    Ui.call(() -> {
      if (frame != null) {
        frame.dispose();
      }
      return null;
    });
  }

  @Test
  public void aFormListsItsControlsAndSubmitsItsData() throws Exception {
    List<String> submitted = new ArrayList<>();
    // The submitter gets the form action and the encoded data, recorded here as one string.
    FormUtils.formSubmitter = (action, data) -> submitted.add(action + " " + data);
    show(FORM);
    Ui.call(() -> {
      JTextField user = (JTextField) FormUtils.namedInputs.get("user");
      assertTrue(FormUtils.namedInputs.get("agree") instanceof JCheckBox);
      // Only the text field is a text input. The checkbox is reachable by name but not in
      // textInputs.
      assertEquals(Collections.singletonList(user), FormUtils.textInputs);
      assertEquals(3, FormUtils.components.size());
      user.setText("alice");
      // doClick runs synchronously on the event thread, so the submission is recorded before the
      // call returns. The unchecked box adds nothing, leaving just user=alice.
      Ui.find(frame, JButton.class, b -> b.getText().equals("Send")).doClick();
      return null;
    });
    assertEquals(Collections.singletonList("/save user=alice"), submitted);
  }

  @Test
  public void conditionsImagesAndMaxWidthShapeTheViews() throws Exception {
    List<String> conditions = new ArrayList<>();
    // List.add always returns true, so the evaluator records each condition and answers true only
    // for "shown".
    FormUtils.conditionEvaluator = condition -> conditions.add(condition) && condition.equals("shown");
    JTextPane pane = show("<div if=\"shown\">Shown</div><div if=\"hidden\">Hidden</div>"
        + "<img src=\"images/window-icon.png\"><div max-width=\"0.5\">" + LONG_TEXT + "</div><div>" + LONG_TEXT + "</div>");
    Ui.call(() -> {
      View root = pane.getUI().getRootView(pane);
      // The comparison uses sets, so the order and any repeated evaluations do not matter.
      assertEquals(new HashSet<>(Arrays.asList("shown", "hidden")), new HashSet<>(conditions));
      // Exactly one HiddenView exists, for the div whose condition was false.
      assertEquals(1, views(root, HiddenView.class).size());

      View narrow = views(root, MaxWidthView.class).get(0);
      // The last child of the narrow view's grandparent is the unrestricted div, and its first
      // child is that div's paragraph. Halving the width gives the narrow paragraph more rows.
      View wide = narrow.getParent().getParent().getView(narrow.getParent().getParent().getViewCount() - 1).getView(0);
      assertTrue(narrow.getViewCount() > wide.getViewCount());

      ImageView image = views(root, ImageView.class).get(0);
      BufferedImage painted = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_ARGB);
      // The pane is painted into an offscreen image so the test can compare pixels without reading
      // the screen.
      pane.paint(painted.getGraphics());
      BufferedImage icon = ImageIO.read(getClass().getResource("/images/window-icon.png"));
      // The drawn area keeps the icon's own width. Pixel (16, 16) of the icon must match the same
      // offset inside that area.
      assertEquals(icon.getWidth(), image.area.width);
      assertEquals(icon.getRGB(16, 16), painted.getRGB(image.area.x + 16, image.area.y + 16));
      return null;
    });
  }

  @Test
  public void linksToggleLabelsOpenTheBrowserAndShowTheirTitle() throws Exception {
    List<String> tips = new ArrayList<>();
    // Each tip is recorded together with whether its bounds have a width. Each hide is recorded as
    // "hidden".
    FormUtils.hoverHandler = new HoverListener() {
      public void showTip(String tip, HoverInfo hoverInfo) {
        tips.add(tip + (hoverInfo.bounds.width > 0));
      }

      public void hideTip() {
        tips.add("hidden");
      }
    };
    JTextPane pane = show(FORM + "<a href=\"http://example.com/help\" title=\"Read the help\">help</a>");
    Ui.call(() -> {
      JCheckBox agree = (JCheckBox) FormUtils.namedInputs.get("agree");
      pane.fireHyperlinkUpdate(event(pane, HyperlinkEvent.EventType.ACTIVATED, "label:agree"));
      assertTrue(agree.isSelected());
      pane.fireHyperlinkUpdate(event(pane, HyperlinkEvent.EventType.ENTERED, "http://example.com/help"));
      pane.fireHyperlinkUpdate(event(pane, HyperlinkEvent.EventType.EXITED, "http://example.com/help"));
      pane.fireHyperlinkUpdate(event(pane, HyperlinkEvent.EventType.ACTIVATED, "http://example.com/help"));
      return null;
    });
    // Every activation hides the tip, which gives the first and the last "hidden". The entry shows
    // the title with real bounds, and the exit hides it again.
    assertEquals(Arrays.asList("hidden", "Read the helptrue", "hidden", "hidden"), tips);
    // Opening the browser happens asynchronously, so the test waits for the URL to show up in the
    // file named by OPENED_URLS.
    Ui.waitForOpenedUrl("http://example.com/help");
  }

  /** A link event for the anchor whose href is the description, as the pane's link handling sends it. */
  private static HyperlinkEvent event(JTextPane pane, HyperlinkEvent.EventType type, String href) {
    HTMLDocument document = (HTMLDocument) pane.getDocument();
    // HTMLDocument stores anchor attributes on character elements under HTML.Tag.A, so the helper
    // scans offset by offset. The URL argument is null and the href travels as the description, so
    // label: links need not parse as URLs.
    for (int offset = 0; offset < document.getLength(); offset++) {
      Element element = document.getCharacterElement(offset);
      AttributeSet anchor = (AttributeSet) element.getAttributes().getAttribute(HTML.Tag.A);
      if (anchor != null && href.equals(anchor.getAttribute(HTML.Attribute.HREF))) {
        return new HyperlinkEvent(pane, type, null, href, element);
      }
    }
    throw new AssertionError("No link to " + href);
  }

  /**
   * Collects views depth first, including the root. As a result, get(0) is the first match in
   * document order.
   */
  private static <T> List<T> views(View view, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(view)) {
      found.add(type.cast(view));
    }
    for (int i = 0; i < view.getViewCount(); i++) {
      found.addAll(views(view.getView(i), type));
    }
    return found;
  }

  @Test
  public void queryMapAndReplacementHelpers() {
    // For a repeated key the last value wins (a=2), and a bare key maps to an empty string. Values
    // are percent-decoded, so %3D becomes =.
    Map query = FormUtils.parseQuery("a=1&b&c=x%3Dy&a=2");
    assertEquals("2", query.get("a"));
    assertEquals("", query.get("b"));
    assertEquals("x=y", query.get("c"));

    // Arguments alternate key and value. A pair with a null key is dropped, values become strings
    // (2 turns into "2"), and insertion order is kept.
    Map<String, String> map = FormUtils.toMap("first", "1", null, "skipped", "second", 2);
    assertEquals("{first=1, second=2}", map.toString());
    // NAME becomes WHO, which a later pair turns into hi, so the output of one replacement is
    // itself open to later pairs.
    assertEquals("<b>hi</b>", FormUtils.applyReplacements("<b>NAME</b>", FormUtils.toMap("NAME", "WHO", "WHO", "hi")));
  }

  @Test
  public void fallbackFontReplacesAFontThatCannotShowTheText() {
    Font serif = new Font("Serif", Font.BOLD, 13);
    assertSame(serif, FormUtils.fallbackFont(serif, "plain"));
    // A font that can show the text comes back as the same instance. Otherwise a SansSerif font
    // with the same style and size replaces it.
    Font fallback = FormUtils.fallbackFont(serif, "x\uFFFF");
    assertEquals(Arrays.asList("SansSerif", Font.BOLD, 13), Arrays.asList(fallback.getFamily(), fallback.getStyle(), fallback.getSize()));

    JLabel label = new JLabel();
    // The label's requested-font property is the font the listener checks against the new text
    // after each setText.
    label.putClientProperty("requested-font", serif);
    label.addPropertyChangeListener("text", FormUtils.fontFallbackListener);
    label.setText("x\uFFFF");
    assertEquals("SansSerif", label.getFont().getFamily());
  }

  @Test
  public void layoutHelpersPadWrapLockAndBindTab() {
    JLabel label = new JLabel("text");
    JPanel padded = FormUtils.addPadding(label, 1, 2, 3, 4);
    // The arguments 1, 2, 3, 4 come out as Insets(top 1, left 4, bottom 3, right 2), so the helper
    // takes top, right, bottom, left.
    assertEquals(new Insets(1, 4, 3, 2), padded.getBorder().getBorderInsets(padded));
    assertSame(label, ((BorderLayout) FormUtils.wrapEast(label).getLayout()).getLayoutComponent(BorderLayout.EAST));

    FormUtils.lockSize(label);
    assertEquals(label.getPreferredSize(), label.getMaximumSize());
    assertEquals(label.getPreferredSize(), label.getMinimumSize());

    JTextArea area = new JTextArea();
    // With plain Tab as the only forward traversal key, Tab moves the focus out of the area
    // instead of inserting a tab character.
    FormUtils.bindTabKeys(area);
    assertEquals(Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0)),
        area.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
  }
}
