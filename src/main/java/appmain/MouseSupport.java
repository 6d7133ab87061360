/*
 * Base for mouse listeners that write only some of the MouseListener methods; the rest do nothing.
 */
package appmain;

import java.awt.event.MouseAdapter;

abstract class MouseSupport extends MouseAdapter {
}
