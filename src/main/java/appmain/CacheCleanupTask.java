/*
 * Timer task that copies the live caches while holding the registry lock, dropping references
 * whose cache was collected, and then expires each cache outside that lock so that a slow cache
 * does not block registration.
 */
package appmain;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

class CacheCleanupTask extends TimerTask {
  @Override
  public void run() {
    List caches;
    synchronized(ExpiringCache.registeredCaches) {
      caches = new ArrayList(ExpiringCache.registeredCaches.size());
      Iterator iter = ExpiringCache.registeredCaches.iterator();
      while(iter.hasNext()) {
        WeakReference ref = (WeakReference) iter.next();
        ExpiringCache cache = (ExpiringCache) ref.get();
        if(cache == null) {
          iter.remove();
          continue; // the cache has been garbage collected
        } else
          caches.add(cache);
      }
    }
    // Every cache in one sweep uses the same timestamp.
    long now = System.currentTimeMillis();
    for(ExpiringCache cache : (List<ExpiringCache>) caches)
      cache.expire(now);
  }
}
