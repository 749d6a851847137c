package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Utility methods for {@link com.bumptech.glide.load.ImageHeaderParser}s.
 */
public final class d_2 {
  /**
   * Asks each parser in list order and returns the first type other than UNKNOWN. A null stream or
   * an empty list gives UNKNOWN.
   */
  public static ImageType b(
          List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return UNKNOWN;
    }

    // Mark and reset need stream support, so plain streams are wrapped in a buffered stream backed
    // by the pool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark 5MB so the stream can be reset after each parser.
    is.mark(5 * 1024 * 1024);
    for (ImageHeaderParser parser : parsers) {
      try {
        ImageType type = parser.getType(is);
        if (type != UNKNOWN) {
          return type;
        }
      } finally {
        // Reset runs in finally, so each parser and the caller start from the mark even when a
        // parser returns or throws.
        is.reset();
      }
    }
    return UNKNOWN;
  }

  public static ImageType c(
          List<ImageHeaderParser> parsers, ByteBuffer buf) throws IOException {
    if (buf == null) {
      return UNKNOWN;
    }
    for (ImageHeaderParser parser : parsers) {
      ImageType type = parser.getType(buf);
      if (type != UNKNOWN) {
        return type;
      }
    }
    return UNKNOWN;
  }

  /**
   * Returns the first orientation other than -1 from the parsers, in order. A null stream or no
   * match gives -1.
   */
  public static int a(List<ImageHeaderParser> parsers,
                      InputStream is, ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return -1;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark 5MB so the stream can be reset after each parser.
    is.mark(5 * 1024 * 1024);

    int orientation = -1;
    for (ImageHeaderParser parser : parsers) {
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        is.reset();
      }

      if (orientation != -1) {
        break;
      }
    }
    return orientation;
  }
}
