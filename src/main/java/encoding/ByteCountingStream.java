/*
 * Adds the length of every write to count and keeps no data; writing a 5-byte array, then a slice
 * with len 3, then one int leaves count at 9.
 */
package encoding;

import java.io.OutputStream;

/**
 * An OutputStream that keeps nothing and only counts the bytes written to it, so a nested
 * message can be measured before it is written.
 */
public final class ByteCountingStream extends OutputStream {
    /**
     * Public and never reset here; measuring again needs it set back to 0 or a new stream.
     */
    public long count;

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b) {
        count += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        count += len;
    }
}
