/*
 * Rendering hint key that accepts only Boolean values.
 */
package appmain;

import java.awt.RenderingHints;

class BooleanHintKey extends RenderingHints.Key {
  BooleanHintKey(int privateKey) {
    super(privateKey);
  }
  @Override
  public boolean isCompatibleValue(Object val) {
    return (val instanceof Boolean);
  }
}
