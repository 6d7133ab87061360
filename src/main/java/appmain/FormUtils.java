/*
 * Static helpers and shared state for Swing panes that render HTML forms. setHtml installs
 * CustomHtmlEditorKit, whose view factory creates FormInputView controls that register themselves
 * in textInputs, components and namedInputs. The factory clears those three lists when it reaches
 * a FORM element, so they hold the controls of the most recently built form across all panes. The
 * views and link handler read the static conditionEvaluator, hoverHandler and formSubmitter. The
 * file also has padding and layout wrappers, query parsing, text replacement and font fallback.
 */
package appmain;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeListener;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class FormUtils {

	/**
	 * When non-null, form submissions go here instead of to the standard FormView behaviour.
	 */
	static FormSubmitter formSubmitter;
	static final List<JTextComponent> textInputs = new ArrayList<JTextComponent>();
	static final List<Component> components = new ArrayList<Component>();
	static final Map<String, Component> namedInputs = new HashMap<String, Component>();

	private static String extraCss;
	private static MouseWheelListener wheelListener;
	private static HyperlinkListener linkListener;
	/**
	 * Must be set before rendering HTML with a div carrying an if attribute, because the view
	 * factory calls it without a null check.
	 */
	static ConditionEvaluator conditionEvaluator;
	static HoverListener hoverHandler;

	/**
	 * Makes Tab move focus forward and Shift+Tab move it back. Text areas would otherwise take Tab
	 * as input.
	 */
	public static void bindTabKeys(Component component) {
		component.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
			new HashSet(Collections.singletonList(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0))));
		component.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
			new HashSet(Collections.singletonList(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK))));
	}

	public static JPanel createBorderLayoutPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 0));
		ComponentStyler.apply(panel);
		panel.setOpaque(false);
		panel.setName("FormUtils createBorderLayoutPanel");
		return panel;
	}

	public static JPanel wrapEast(Component component) {
		JPanel panel = createBorderLayoutPanel();
		panel.add(component, BorderLayout.EAST);
		return panel;
	}

	public static JPanel addPadding(Component component, int padding) {
		return addPadding(component, padding, padding, padding, padding);
	}
	/**
	 *
	 * @param component - component to wrap
	 * @param top
	 * @param right
	 * @param bottom
	 * @param left
	 * @return - parent panel, with the component inside
	 */
	public static JPanel addPadding(Component component, int top, int right, int bottom, int left) {
		JPanel panel = new JPanel(new BorderLayout(0, 0));
		ComponentStyler.apply(panel);
		panel.setOpaque(false);
		// EmptyBorder takes top, left, bottom, right, so the arguments are reordered from this
		// method's top, right, bottom, left order.
		panel.setBorder(new EmptyBorder(top, left, bottom, right));
		panel.add(component, BorderLayout.CENTER);

		String name = component.getName() != null ? component.getName() : "UNNAMED";
		panel.setName("FormUtils addPaddingPanel for "+name+" ("+top+","+right+","+bottom+","+left+")");
		return panel;
	}

	public static void setHtml(JTextPane textPane, String html) {
		setHtml(textPane, html, null);
	}
	public static void setHtml(JTextPane textPane, String html, Font font) {
		textPane.setEditorKit(createEditorKit());
		HTMLDocument doc = (HTMLDocument)textPane.getDocument();
		// Zeroes body margin and padding; when a font is given, its family and point size are
		// added to the same rule.
		String body = "body {"
			+ " margin:0;"
			+ " padding:0; "
			+ (font != null ? "font-family: "+font.getFamily()+"; font-size: "+font.getSize()+"pt;" : "")
			+ "}";
		doc.getStyleSheet().addRule(body);

		if (extraCss!=null)
			doc.getStyleSheet().addRule(extraCss);

		textPane.setOpaque(false);
		textPane.setText("<html><body>"+html+"</body></html>");

		// A pane set up by an earlier call already has a HyperlinkHandler, so the listener and
		// property setup below runs once per pane, while new content and style rules still apply
		// on every call.
		for(MouseListener l : textPane.getMouseListeners())
			if(l instanceof HyperlinkHandler)
				return;

		HyperlinkHandler handler = new HyperlinkHandler(textPane);
		textPane.addHyperlinkListener(handler);
		textPane.addMouseListener(handler);

		textPane.setEditable(false);
		textPane.setFocusable(false);
		if (wheelListener!=null)
			textPane.addMouseWheelListener(wheelListener);

		if (linkListener!=null)
			textPane.addHyperlinkListener(linkListener);

		textPane.setMargin(new Insets(0, 0, 0, 0));

		PaneFixer.apply(textPane);
	}

	/**
	 * Splits on & and then on the first =, so "a=1&b&c=x%3Dy" gives {a=1, b="", c="x=y"}; a
	 * repeated key keeps its last value.
	 */
	public static Map parseQuery(String query) {
		Map params = new HashMap();
		String[] pairs = query.split("&");
		for(String pair : pairs) {
			String[] keyAndValue = pair.split("=", 2);
			params.put(urlDecode(keyAndValue[0]), urlDecode(keyAndValue.length==2 ? keyAndValue[1] : ""));
		}
		return params;
	}

	/**
	 * @return - input or null if input is null.
	 */
	public static String urlDecode( String input) {
		if(input == null)
			return input;
		return URLDecoder.decode(input, StandardCharsets.UTF_8);
	}
	/**
	 * Finds the element whose HTML id equals model and flips the ButtonModel stored under an
	 * attribute named "model", only if that model is enabled; an unknown id does nothing.
	 */
	public static void toggleSelection(String model, HTMLDocument document) {
		Element input = document.getElement(model);
		if(null==input)
			return;
		for(Enumeration<?> e = input.getAttributes().getAttributeNames(); e.hasMoreElements();) {

			Object o = e.nextElement();
			if((o instanceof StyleConstants) && o.toString().equals("model")) {
				Object attribute = input.getAttributes().getAttribute(o);
				if(attribute instanceof ButtonModel)
					if( ((ButtonModel)attribute).isEnabled())
							((ButtonModel)attribute).setSelected(!((ButtonModel)attribute).isSelected());
			}
		}
	}

	public static HTMLEditorKit createEditorKit() {
		return new CustomHtmlEditorKit();
	}
	/**
	 * Expects alternating keys and values, an even count; a pair with a null on either side is
	 * skipped, and the LinkedHashMap keeps argument order.
	 */
	public static Map toMap( Object... objects) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i=0; i<objects.length; i+=2) {
			if(objects[i] == null || objects[i+1] == null) {
				continue;
			}
			map.put(objects[i].toString(), objects[i+1].toString());
		}
		return map;
	}

	/**
	 * Replacements are applied one after another to the running text in map iteration order, so
	 * the output of one can be matched by a later key.
	 */
	public static String applyReplacements(String text, Map<String,String> replacements) {
		if(text==null)
			return text;
		if (replacements!=null) {
			for (Map.Entry<String, String> entry : replacements.entrySet()) {
				if(entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				text = text.replace(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		return text;
	}

	private static final Map<String, Font> cache = new HashMap<String, Font>();

	/**
   * Returns a Font that will be able to display all characters used in the specified String
   */
  public static Font fallbackFont( Font requestedFont, String text) {
    for (char c : text.toCharArray()) {
      if (requestedFont.canDisplay(c))
        continue;

			return new Font("SansSerif", requestedFont.getStyle(), requestedFont.getSize());
    }
    return requestedFont;
  }
	
	static PropertyChangeListener fontFallbackListener = new FontFallbackListener();

  /**
   * Pins minimum and maximum to the current preferred size, so layouts that honour those bounds
   * keep the component at that size.
   */
  public static void lockSize(JComponent jc) {
		Dimension d = jc.getPreferredSize();
		jc.setMinimumSize(d);
		jc.setMaximumSize(d);
	}

	private static final Color[] colors = new Color[]{Color.RED, Color.GREEN, Color.BLUE};
}
