/*
 * Reacts to each property change on a JLabel by setting its font to the fallback for its current
 * text, based on the font stored under the "requested-font" client property; the source must be a
 * JLabel with that property set.
 */
package appmain;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

class FontFallbackListener implements PropertyChangeListener {
	@Override
	public void propertyChange( PropertyChangeEvent evt) {
		JLabel label = (JLabel)evt.getSource();
		String text = label.getText();
		Font requestedFont = (Font)label.getClientProperty("requested-font");
		label.setFont(FormUtils.fallbackFont(requestedFont, text));
	}
}
