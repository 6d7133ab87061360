/*
 * Groups a thread-safe boolean flag, initially false, with a counter that starts at zero.
 */
package appmain;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

class AtomicState {
  AtomicBoolean flag = new AtomicBoolean(false);
  AtomicLong counter = new AtomicLong(0l);
}
