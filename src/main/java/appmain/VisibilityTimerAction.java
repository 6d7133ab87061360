/*
 * On each timer tick, stops the timer once the ImageView reports it is no longer animating, so
 * ticks continue only while animation runs.
 */
package appmain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisibilityTimerAction implements ActionListener {
	final VisibilityTimerListener owner;

	VisibilityTimerAction(VisibilityTimerListener owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e) {
		if(!owner.owner.isAnimating())
			owner.timer.stop();
	}
}
