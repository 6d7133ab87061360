/*
 * Marker interface that adds no members to PropertyBase.
 */
package appmain;

public interface ManagedProperty extends PropertyBase {
}
