/*
 * Input event that tells a hyperlink listener the keyboard focus left a link.
 */
package appmain;

import java.awt.Component;
import java.awt.event.KeyEvent;

class LinkFocusLostEvent extends KeyEvent {
  LinkFocusLostEvent(Component source) {
    super(source, KEY_PRESSED, System.currentTimeMillis(), 0, VK_UNDEFINED, CHAR_UNDEFINED);
  }
}
