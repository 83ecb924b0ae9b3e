/*
 * Runs an ordered list of ImageHeaderParser instances over one image source and returns the first
 * orientation or image type that a parser recognizes. Each public method wraps one kind of source
 * (a rewindable file descriptor, an InputStream or a ByteBuffer) in a small callback and passes it
 * to the shared loop d or h. The g_2 callbacks return orientation ints and the h_2 callbacks
 * return an ImageType. After every parser, each callback restores its source to the start, so the
 * next parser reads from the same place whether the last one succeeded, failed or threw.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

// Utility methods for iterating image header parsers
public abstract class a_2 {
  private interface h_2 {
    // Parses image type from a parser
    ImageType a(ImageHeaderParser parser) throws IOException;
  }

  private interface g_2 {
    // Parses arbitrary integer result from a parser
    int a(ImageHeaderParser parser) throws IOException;
  }

  // Attempts orientation parsing from descriptor-backed stream
  public static int a(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      final ArrayPool byteArrayPool)
      throws IOException {
    // Each parser gets a new buffered stream, opened over the descriptor after a rewind, so bytes
    // one parser consumed never shift where the next one starts.
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(
                          parcelFileDescriptorRewinder
                              .rewindAndGet()
                              .getFileDescriptor()),
                      byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              // is stays null when construction threw, so release runs only on a stream that was
              // actually created.
              if (is != null) {
                is.release();
              }
              // Rewinds again in finally, even when getOrientation throws, leaving the descriptor
              // at its start for the next parser and for the caller.
              parcelFileDescriptorRewinder.rewindAndGet();
            }
          }
        });
  }

  // Attempts orientation parsing from stream-backed source
  public static int b(
      List<ImageHeaderParser> parsers,
      InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream yields UNKNOWN_ORIENTATION without calling any parser.
    if (is == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
    // The reset after each parser needs mark support, so a stream without it is wrapped in a
    // RecyclableBufferedInputStream that draws its buffers from the pool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // The readlimit is 5242880 bytes (5 MiB), and reset is only guaranteed to return here if a
    // parser has read no more than that since the mark.
    is.mark(5242880);
    // The parameter was reassigned above, so the anonymous class needs this final copy to capture
    // it.
    final InputStream markedIs = is;
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(markedIs, byteArrayPool);
            } finally {
              // Resetting in finally returns the stream to the mark even after an exception, so
              // the next parser and the caller see the header bytes again.
              markedIs.reset();
            }
          }
        });
  }

  // Attempts orientation parsing from a buffer-backed source
  public static int c(
      List<ImageHeaderParser> parsers,
      final ByteBuffer buffer,
      final ArrayPool byteArrayPool)
      throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(buffer, byteArrayPool);
            } finally {
              // Puts the buffer position back at zero after each parser, however much that parser
              // read.
              ByteBufferUtil.rewind(buffer);
            }
          }
        });
  }

  /**
   * Asks each parser in list order and returns the first result that is not UNKNOWN_ORIENTATION,
   * so earlier parsers take priority. For example, with results UNKNOWN_ORIENTATION, then 6, the
   * loop returns 6 and never calls a third parser. An empty list gives UNKNOWN_ORIENTATION, and an
   * IOException from any parser ends the loop and propagates.
   */
  private static int d(
      List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
    int result;
    final int size = parsers.size();
    for (int i = 0; i < size; i++) {
      final ImageHeaderParser currentParser = parsers.get(i);
      result = parser.a(currentParser);
      if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
        return result;
      }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  // Attempts type parsing from descriptor-backed stream
  public static ImageType e(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      final ArrayPool byteArrayPool)
      throws IOException {
    // Handles the descriptor the same way as a, except that getType reads only the stream and is
    // not given the array pool.
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(
                          parcelFileDescriptorRewinder
                              .rewindAndGet()
                              .getFileDescriptor()),
                      byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                is.release();
              }
              parcelFileDescriptorRewinder.rewindAndGet();
            }
          }
        });
  }

  // Attempts type parsing from stream-backed source
  public static ImageType f(
      List<ImageHeaderParser> parsers,
      InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives ImageType.UNKNOWN. A stream without mark support is wrapped and marked
    // exactly as in b.
    if (is == null) {
      return ImageType.UNKNOWN;
    }
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    is.mark(5242880);
    final InputStream markedIs = is;
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(markedIs);
            } finally {
              markedIs.reset();
            }
          }
        });
  }

  // Attempts type parsing from a buffer-backed source
  public static ImageType g(
      List<ImageHeaderParser> parsers, final ByteBuffer buffer)
      throws IOException {
    if (buffer == null) {
      return ImageType.UNKNOWN;
    }
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(buffer);
            } finally {
              ByteBufferUtil.rewind(buffer);
            }
          }
        });
  }

  /**
   * Type counterpart of d: the first result other than ImageType.UNKNOWN wins, in list order, and
   * UNKNOWN comes back when the list is empty or no parser recognizes the header.
   */
  private static ImageType h(
      List<ImageHeaderParser> parsers, h_2 parser) throws IOException {
    ImageType result;
    final int size = parsers.size();
    for (int i = 0; i < size; i++) {
      final ImageHeaderParser currentParser = parsers.get(i);
      result = parser.a(currentParser);
      if (result != ImageType.UNKNOWN) {
        return result;
      }
    }
    return ImageType.UNKNOWN;
  }
}
