/*
 * Adds no behavior; the constructor passes the name and value to BasicProperty.
 */
package appmain;

/**
 * A property given by a name and a value.
 *
 */

public class NamedProperty extends BasicProperty implements ManagedProperty {

  public NamedProperty(String name, Object value) {
    super(name, value);
  }

}
