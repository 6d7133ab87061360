/*
 * Picks a view for each HTML element. An implied element with max-width gets MaxWidthView, and a
 * div with an if attribute is hidden when the condition fails. Images get ImageView, and input,
 * textarea and select get FormInputView. A FORM element clears the FormUtils registries before
 * taking its default view.
 */
package appmain;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

class CustomHtmlViewFactory extends HTMLEditorKit.HTMLFactory {
	CustomHtmlViewFactory( CustomHtmlEditorKit customHtmlEditorKit) {}

	@Override
	public View create( Element elem) {
		Object oTag = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
		if(oTag instanceof HTML.Tag) {
			HTML.Tag tag = (HTML.Tag)oTag;

			if(tag == HTML.Tag.IMPLIED && elem.getAttributes().getAttribute("max-width") != null) {
				// The attribute must parse as a float; a non-numeric value throws
				// NumberFormatException.
				Float ratio = Float.parseFloat(String.valueOf(elem.getAttributes().getAttribute("max-width")));
				return new MaxWidthView(elem, ratio);
			}
			if(tag == HTML.Tag.DIV) {
				Object oIf = elem.getAttributes().getAttribute("if");
				if(null != oIf) {
					// The default view is created before the condition is evaluated, even when it
					// is then replaced by a hidden view.
					BlockView defaultView = (BlockView) super.create(elem);
					if(!FormUtils.conditionEvaluator.evaluate(String.valueOf(oIf)))
						return new HiddenView(this, elem);
					else
						return defaultView;
				}
			}
			else if(tag == HTML.Tag.IMG) {
				return new ImageView(elem);
			}
			else if(tag == HTML.Tag.FORM) {
				// Clearing here means the registries only list controls created after the most
				// recent form element.
				FormUtils.components.clear();
				FormUtils.textInputs.clear();
				FormUtils.namedInputs.clear();
			}
			else if(tag == HTML.Tag.INPUT || tag == HTML.Tag.TEXTAREA || tag == HTML.Tag.SELECT) {
				return new FormInputView(this, elem, elem);
			}
		}
		return super.create(elem);
	}
}
