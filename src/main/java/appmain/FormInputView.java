/*
 * FormView subclass that adjusts the Swing control created for an input, textarea or select and
 * records it in the FormUtils registries. When FormUtils.formSubmitter is set, submission goes to
 * it with the enclosing form's action.
 */
package appmain;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.FormView;
import javax.swing.text.html.HTML;

class FormInputView extends FormView {
	/**
	 * Element whose src and name attributes are read; the factory passes the view's own element
	 * here.
	 */
	final Element inputElement;

	FormInputView(CustomHtmlViewFactory customHtmlViewFactory, Element elem, Element inputElement) {
		super(elem);
		this.inputElement = inputElement;
	}

	@Override
	protected  Component createComponent() {
		Component component = super.createComponent();

		if(component instanceof JButton) {
			Object src = inputElement.getAttributes().getAttribute(HTML.Attribute.SRC);
			if(null != src) {
				String srcString = src.toString();
				final JButton jc = (JButton) component;
				jc.setText(null);

				// The last three characters of src are passed as the image type, e.g. "go.png"
				// gives "png"; src must have at least three characters.
				jc.setIcon(new ImageIcon(ImageLoader.load(srcString.substring(srcString.length() - 3), srcString)));
				jc.setBorderPainted(false);
				jc.setContentAreaFilled(false);
				jc.setFocusPainted(false);
				jc.setMargin(new Insets(0, 0, 0, 0));
			}
		} else if(component instanceof JScrollPane) {
			final JScrollPane jc = (JScrollPane) component;

			// Text areas wrap at word boundaries and never scroll sideways; a vertical bar appears
			// only when needed.
			jc.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jc.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			((JTextArea)jc.getViewport().getView()).setLineWrap(true);
			((JTextArea)jc.getViewport().getView()).setWrapStyleWord(true);
			jc.getViewport().getView().setFont(new Font("Arial", Font.PLAIN, jc.getViewport().getView().getFont().getSize()));
			((JTextArea)jc.getViewport().getView()).setMargin(new Insets(5, 5, 5, 5));
			FormUtils.bindTabKeys(jc.getViewport().getView());
			FormUtils.textInputs.add((JTextArea)jc.getViewport().getView());
		}
		else if(component instanceof JComponent && !(component instanceof JTextComponent)) { // Other form controls: make them transparent.
			((JComponent)component).setOpaque(false);
		}
		else if(component instanceof JTextField) {
			if(!Platform.isMac())
				((JTextComponent) component).setMargin(new Insets(3, 5, 4, 5));
			FormUtils.textInputs.add((JTextComponent)component);
		}
		
		FormUtils.components.add(component);
		
		// A later control with the same name replaces an earlier one in namedInputs.
		Object name = inputElement.getAttributes().getAttribute(HTML.Attribute.NAME);
		if(name != null) {
			FormUtils.namedInputs.put(name.toString(), component);
		}
		
		return component;
	}
	@Override
	protected void submitData(String data) {
		try {
			if(FormUtils.formSubmitter != null) {
				Element form = findEnclosingForm();
				if(form == null)
					return;
				String action = (String)form.getAttributes().getAttribute(HTML.Attribute.ACTION);
				FormUtils.formSubmitter.submit(action, data);
			} else {
				if(data == null || data.length() == 0) {
					Log.info("Ignoring submit with empty data");
					return;
				}
				super.submitData(data);
			}
		} catch (Throwable t) {
			Log.error("Failed to submit data: "+data, t);
		}
	}

	/**
	 * Walks up the parent chain to the first element tagged FORM, returning null if there is none.
	 */
	private Element findEnclosingForm() {
		Element current = getElement();
		while(current != null) {
			if(current.getAttributes().getAttribute(StyleConstants.NameAttribute) == HTML.Tag.FORM)
				return current;
			current = current.getParentElement();
		}
		return null;
	}
}
