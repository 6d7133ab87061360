/*
 * Input event that tells a hyperlink listener the keyboard focus moved onto a link.
 */
package appmain;

import java.awt.Component;
import java.awt.event.KeyEvent;

class LinkFocusGainedEvent extends KeyEvent {
  LinkFocusGainedEvent(Component source) {
    super(source, KEY_PRESSED, System.currentTimeMillis(), 0, VK_UNDEFINED, CHAR_UNDEFINED);
  }
}
