/*
 * Marker interface for items of application information, such as properties.
 */
package appmain;

public interface InfoItem {
}
