package appmain;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.Timer;

/**
 * Starts a repeating Swing timer, ticking every owner.frameDelay milliseconds, when the host
 * component goes from not showing to showing. visible keeps the last state, so the timer starts
 * only on that transition; VisibilityTimerAction stops it.
 */
class VisibilityTimerListener implements HierarchyListener {
	final ImageView owner;
	Timer timer;
	boolean visible;

	VisibilityTimerListener(ImageView owner) {

		this.owner = owner;
		timer = new Timer(owner.frameDelay, new VisibilityTimerAction(this));
		visible = false;
	}

	@Override
	public void hierarchyChanged( HierarchyEvent e) {
		boolean showing = owner.hostComponent != null && owner.hostComponent.isShowing();
		if(!visible && showing) {
			timer.start();
		}
		visible = showing;
	}
}
