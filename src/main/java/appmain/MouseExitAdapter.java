/*
 * Hides any shown link tip when the pointer leaves the pane; the handler passed in is not kept.
 */
package appmain;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseExitAdapter extends MouseAdapter {
	MouseExitAdapter( HyperlinkHandler hyperlinkHandler) {}

	@Override
	public void mouseExited( MouseEvent e) {
		if (FormUtils.hoverHandler!=null)
			FormUtils.hoverHandler.hideTip();
	}

}
