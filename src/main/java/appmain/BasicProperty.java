/*
 * A property given by a name and a value.
 */
package appmain;

public class BasicProperty implements InfoItem {
  final String name;
  final Object value;

  public BasicProperty(String name, Object value) {
    this.name = name;
    this.value = value;
  }
}
