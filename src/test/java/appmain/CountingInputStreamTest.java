/*
 * Test of CountingInputStream: single reads, block reads and skips count, the end of the stream
 * does not.
 */
package appmain;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CountingInputStreamTest {

  @Test
  public void countsReadAndSkippedBytesButNotTheEnd() throws Exception {
    CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[10]));
    in.read();
    in.read(new byte[4]);
    in.skip(3);
    assertEquals(8, in.getCount());
    assertEquals(2, in.read(new byte[5], 0, 5));
    assertEquals(-1, in.read());
    assertEquals(-1, in.read(new byte[3]));
    assertEquals(10, in.getCount());
  }
}
