/*
 * Editor kit that swaps in CustomHtmlViewFactory for view creation and loads the standard Swing
 * HTML parser reflectively, returning null as the parser if it cannot be created.
 */
package appmain;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

class CustomHtmlEditorKit extends HTMLEditorKit {

	@Override
	public ViewFactory getViewFactory() {
		return new CustomHtmlViewFactory(this);
	}
	@Override
	protected Parser getParser() {
		try {
			 return (Parser) Class.forName("javax.swing.text.html.parser.ParserDelegator").getDeclaredConstructor().newInstance();				
		} catch (Throwable t) {
			return null;
		} 
	}
}
