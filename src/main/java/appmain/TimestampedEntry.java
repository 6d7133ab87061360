/*
 * Serves as the tree-map key in ExpiringCache; ordering by time and then by creation sequence
 * keeps entries made in the same millisecond distinct and in oldest-first order.
 */
package appmain;

/*
 * A cached value with its access time, ordered by time and then by a
 * sequence number that makes every entry unique.
 *
 */
class TimestampedEntry implements Comparable {
  static long nextSequence = Long.MIN_VALUE;
  final long timestamp = System.currentTimeMillis();
  final long sequence = nextSequence++;
  final Object value;

  TimestampedEntry(Object value) {
    this.value = value;
  }

  public int compareEntries(TimestampedEntry that) {
    // The same entry compares as 0, which TreeMap needs to find it again on remove.
    if(that == this) return 0;
    int difference = Long.compare(timestamp, that.timestamp);
    if(difference != 0) return difference;
    return Long.compare(sequence, that.sequence);
  }

  @Override
  public int compareTo(Object otherObject) {
    TimestampedEntry that = (TimestampedEntry) otherObject;
    return compareEntries(that);
  }
}
