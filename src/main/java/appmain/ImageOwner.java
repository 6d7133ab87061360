/*
 * Marker interface for objects that own an image view.
 */
package appmain;

interface ImageOwner {
}
