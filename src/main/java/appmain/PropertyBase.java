/*
 * Marker interface that adds no members to InfoItem.
 */
package appmain;

public interface PropertyBase extends InfoItem {
}
