/*
 * When the image's state changes, asks the host to refresh the image's area, but only while the
 * view is not animating.
 */
package appmain;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ImageStateListener implements ChangeListener {
	final ImageView owner;

	ImageStateListener(ImageView owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged( ChangeEvent e) {
		if(!owner.isAnimating())
			owner.host.refresh(owner.area);
	}
}
