/*
 * Wraps an input stream and keeps a running total of the bytes returned by reads and skips,
 * readable through getCount; available and close pass straight through.
 */
package appmain;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {

  protected long count = 0;
  protected InputStream wrapped;

  public CountingInputStream(InputStream wrapped) {
    this.wrapped = wrapped;
  }

  @Override
  public int read() throws IOException {
    int value = wrapped.read();

    // A single-byte read returns -1 at end of stream, so only non-negative results add to the
    // count.
    if (value >= 0) {
      addCount(1L);
    }

    return value;
  }

  @Override
  public int read(byte[] bytes) throws IOException {
    // Delegates to the three-argument read so that each byte is counted exactly once, there.
    return this.read(bytes, 0, bytes.length);
  }

  @Override
  public int read(byte[] bytes, int off, int len) throws IOException {
    int bytesRead = wrapped.read(bytes, off, len);

    // End of stream (-1) and empty reads (0) leave the count unchanged.
    if (bytesRead > 0) {
      addCount(bytesRead);
    }

    return bytesRead;
  }

  @Override
  public long skip(long num) throws IOException {
    long skipped = wrapped.skip(num);

    if (skipped > 0) {
      addCount(skipped);
    }

    return skipped;
  }

  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  public long getCount() {
    return this.count;
  }

  protected void addCount(long num) {
    this.count += num;
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

}
