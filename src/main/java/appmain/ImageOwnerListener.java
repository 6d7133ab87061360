/*
 * Implements ImageOwner and keeps the ImageView it was created for.
 */
package appmain;

class ImageOwnerListener implements ImageOwner {
	final ImageView image;  

	ImageOwnerListener( ImageView imageView) {
		this.image = imageView;
	}
}
