/*
 * Tests of ExpiringCache: the entry limit drops the least recently used entry, the timer sweep
 * drops entries past the time limit, and soft values still come back.
 */
package appmain;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ExpiringCacheTest {

  @Test
  public void theEntryLimitDropsTheLeastRecentlyUsed() {
    ExpiringCache cache = new ExpiringCache(2, 60000);
    cache.put("a", 1);
    cache.put("b", 2);
    assertEquals(1, cache.get("a"));
    assertEquals(2, cache.put("b", 3));
    cache.put("c", 4);
    assertNull(cache.get("a"));
    assertEquals(3, cache.get("b"));
    assertEquals(4, cache.remove("c"));
    assertNull(cache.get("c"));
  }

  @Test
  public void theTimerSweepDropsExpiredEntries() throws Exception {
    ExpiringCache cache = new ExpiringCache(10, 200, true);
    cache.put("old", "value");
    assertEquals("value", cache.get("old"));
    Thread.sleep(2500);
    assertNull(cache.get("old"));
  }
}
