/*
 * Tracks the link under the mouse in lastHoverFrame and the keyboard-focused link in focusedFrame.
 * It asks FormUtils.hoverHandler to show a link's title as a tip while the event's link is one of
 * them, and hides the tip otherwise. On activation, http links open in the browser and
 * "label:<id>" links toggle the matching form control. As a mouse listener, it also turns a drag
 * that starts and ends on the same link into mouseClicked calls on the pane's other mouse
 * listeners.
 */
package appmain;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Shows link titles as hover tips and handles link activation.
 */
class HyperlinkHandler extends MouseSupport implements MouseListener, HyperlinkListener {

	Element lastHoverFrame;
	Element focusedFrame;
	Element mouseDownFrame;
	Point mouseDownPoint;
	JTextPane textPane;

	HyperlinkHandler(JTextPane textPane) {
		this.textPane = textPane;
		textPane.addMouseListener(new MouseExitAdapter(this));
	}

	private void showHover( HyperlinkEvent e) {
		if (FormUtils.hoverHandler==null)
			return;
		// A pane that is not showing on screen always hides the tip, whatever the link state.
		boolean insideFrame = e.getSourceElement()==lastHoverFrame || e.getSourceElement()==focusedFrame;

		if (!textPane.isShowing())
			insideFrame = false;

		if(insideFrame) {
			// The title comes from the attribute set stored under the A tag on the link element.
			AttributeSet linkAttributes = (AttributeSet)e.getSourceElement().getAttributes().getAttribute(HTML.Tag.A);
			String tip = (String) linkAttributes.getAttribute(HTML.Attribute.TITLE);
			if (tip != null) {
				Rectangle bounds = elementBounds(e.getSourceElement());
				if (bounds == null) return;
				HoverInfo hoverInfo = new HoverInfo(textPane.getGraphicsConfiguration(), bounds);
				FormUtils.hoverHandler.showTip(tip, hoverInfo);
			}
		} else
			FormUtils.hoverHandler.hideTip();
	}


	@Override
	public void hyperlinkUpdate( HyperlinkEvent e) {
		// Focus changes are recognised by the input event's class and handled before the
		// event-type checks.
		if (e.getInputEvent() instanceof LinkFocusGainedEvent) {
			focusedFrame = e.getSourceElement();
			showHover(e);
			return;
		}
		if (e.getInputEvent() instanceof LinkFocusLostEvent) {
			focusedFrame = null;
			showHover(e);
			return;
		}
		if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
			lastHoverFrame = e.getSourceElement();
			showHover(e);
			return;
		}
		if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
			if (lastHoverFrame==e.getSourceElement())
				lastHoverFrame = null;
			showHover(e);
			return;
		}

		// Both trackers are cleared before showHover, so activating a link hides its tip.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			if (lastHoverFrame==e.getSourceElement())
				lastHoverFrame = null;

			if (focusedFrame==e.getSourceElement())
				focusedFrame = null;

			showHover(e);
			
			String descr = e.getDescription();
			// Example: "label:agree" splits into ["label","agree"] and toggles the element with id
			// agree; "label:a:b" has three parts and is ignored.
			String[] parts = descr.split(":");
			if(descr.startsWith("http"))
				try {
					BrowserLauncher.open(e.getDescription());
				} catch (Exception ex) {
					Log.warn("Failed to launch url: "+e.getDescription());
				}
			else if(parts[0].equals("label") && parts.length == 2) {
				FormUtils.toggleSelection(parts[1], (HTMLDocument)e.getSourceElement().getDocument());
			}
		}
	}
	
	private Rectangle elementBounds(Element rootElement) {
		try {
			int elementStart = rootElement.getStartOffset();
			int elementEnd =  rootElement.getEndOffset();
			Rectangle startView = (Rectangle) textPane.modelToView2D(elementStart);
			Rectangle endView = (Rectangle) textPane.modelToView2D(elementEnd);

			Point panePos = textPane.getLocationOnScreen();
			// Gives screen coordinates: x spans from the link's start position to its end
			// position, and the height is that of the start position.
			return new Rectangle(panePos.x + startView.x, panePos.y + startView.y, endView.x - startView.x, startView.height);
		} catch (Exception e1) {
			Log.error("Failed to find location for element.", e1);
			return null;
		}
	}

	@Override
	public void mouseClicked( MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {
		// Remembers which link, if any, was under the pointer at press time.
		mouseDownFrame = lastHoverFrame;
		mouseDownPoint = e.getPoint();
	}
	@Override
	public void mouseReleased(MouseEvent e) {
		if(mouseDownPoint == null)
			return; // No press was recorded on this pane

		// AWT sends no mouseClicked when the pointer moved between press and release. A drag that
		// starts and ends on the same link is forwarded as a click so the other listeners, such as
		// the editor kit's link handling, still see it.
		if(!e.getPoint().equals(mouseDownPoint) && lastHoverFrame != null && lastHoverFrame == mouseDownFrame) {
			for(MouseListener ml : e.getComponent().getMouseListeners()) {
				if(!(ml instanceof HyperlinkHandler)) // Exclude self
					ml.mouseClicked(e);
			}
		}
		
		// Reset so that a release without a recorded press is ignored.
		mouseDownFrame = null;
		mouseDownPoint = null;
	}

}
