/*
 * Keeps two indexes of the same entries: a hash map from key to timestamped entry, and a tree map
 * from entry back to key ordered oldest first. Each get, put and remove updates both indexes under
 * the instance lock and then calls expire, and CacheCleanupTask also calls expire from the shared
 * timer thread.
 */
package appmain;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

/*
 * Cache limited by the number of entries and by the time since each entry
 * was last used.  Values may optionally be held through soft references.
 * A shared timer expires old entries once a second.
 */

public class ExpiringCache {
  private static final List liveCaches = new ArrayList();
  /**
   * Holds weak references, so being listed here never keeps a cache alive.
   */
  static List registeredCaches = new ArrayList();
  static int timerCount = 0;
  static {
    // The timer is a daemon, so it does not keep the JVM running; its first sweep runs one second
    // after the class loads.
    new Timer("CacheLUT-" + timerCount++, true).scheduleAtFixedRate(new CacheCleanupTask(), 1000l, 1000l);
  }

  final HashMap entries = new HashMap();
  final TreeMap entriesByTime = new TreeMap();
  final int entryLimit, millisLimit;
  final boolean softValues;
  long lastCleanupTime = System.currentTimeMillis();

  public ExpiringCache(int entryLimit, int millisLimit) {
    this(entryLimit, millisLimit, false);
  }

  public ExpiringCache(int entryLimit, int millisLimit, boolean softValues) {
    if(entryLimit <= 0)
      throw new IllegalArgumentException("entryLimit (" + entryLimit + ") must be positive");
    if(millisLimit <= 0)
      throw new IllegalArgumentException("millisLimit (" + millisLimit + ") must be positive");
    this.entryLimit = entryLimit;
    this.millisLimit = millisLimit;
    this.softValues = softValues;
    synchronized(registeredCaches) {
      registeredCaches.add(new WeakReference(this));
    }
    synchronized(liveCaches) {
      liveCaches.removeIf(ref -> ((WeakReference) ref).get() == null);
      liveCaches.add(new WeakReference(this));
    }
  }

  /*
   * Returns the value for the key and marks it as recently used.
   */
  public synchronized Object get(Object key) {
    try {
      // A hit is stored again with a fresh timestamp, which moves it to the newest end of the time
      // order.
      TimestampedEntry oldEntry = (TimestampedEntry) entries.remove(key);
      if(oldEntry == null) return null;
      TimestampedEntry newEntry = new TimestampedEntry(oldEntry.value);
      entries.put(key, newEntry);
      entriesByTime.remove(oldEntry);
      entriesByTime.put(newEntry, key);
      // With soft values, a hit can still return null if the collector has cleared the reference.
      return unwrap(oldEntry.value);
    } finally {
      expire(System.currentTimeMillis());
    }
  }

  public synchronized Object remove(Object key) {
    try {
      TimestampedEntry oldEntry = (TimestampedEntry) entries.remove(key);
      if(oldEntry == null) return null;
      entriesByTime.remove(oldEntry);
      return unwrap(oldEntry.value);
    } finally {
      expire(System.currentTimeMillis());
    }
  }

  public synchronized Object put(Object key, Object value) {
    try {
      TimestampedEntry oldEntry = (TimestampedEntry) entries.remove(key);
      if(oldEntry != null)
        entriesByTime.remove(oldEntry);
      TimestampedEntry newEntry = new TimestampedEntry(wrap(value));
      entries.put(key, newEntry);
      entriesByTime.put(newEntry, key);
      // Drop the least recently used entries beyond the limit
      while(entries.size() > entryLimit) {
        // pollFirstEntry removes the oldest entry from the time index, and its key then removes it
        // from the hash map; with a limit of 2, putting a, b and c drops a.
        Map.Entry oldestEntry = entriesByTime.pollFirstEntry();
        entries.remove(oldestEntry.getValue());
      }
      // Returns the key's previous value, unwrapped, or null.
      return oldEntry == null ? null : unwrap(oldEntry.value);
    } finally {
      expire(System.currentTimeMillis());
    }
  }

  /**
   * Both indexes are cleared together so they never disagree.
   */
  public synchronized void clear() {
    entries.clear();
    entriesByTime.clear();
  }

  synchronized void expire(long now) {
    if(millisLimit == -1) return;
    // Check at most once per time limit
    if(now - lastCleanupTime < millisLimit) return;
    lastCleanupTime = now;
    while(!entriesByTime.isEmpty()) {
      Map.Entry oldEntry = entriesByTime.firstEntry();
      // Time order means the first entry still within the limit ends the sweep; with a 1000 ms
      // limit at now = 5000, an entry stamped 3900 goes, while one at 4000, aged exactly 1000,
      // stays and stops the sweep.
      if(now - ((TimestampedEntry) oldEntry.getKey()).timestamp <= millisLimit) return;
      entriesByTime.remove(oldEntry.getKey());
      entries.remove(oldEntry.getValue());
    }
  }

  private Object unwrap(Object ref) {
    return softValues ? ((SoftReference) ref).get() : ref;
  }

  private Object wrap(Object value) {
    return softValues ? new SoftReference(value) : value;
  }

}
