/*
 * Byte-stream helpers. copy pumps an input stream into an output stream through a fixed-size
 * buffer until the end of the stream. toByteArray gathers a whole stream into memory through copy.
 * readFully repeats reads until the requested count is filled or the stream ends.
 */
package io.streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
  /**
   * This field is public and not final, so changing it alters the buffer size of every later copy
   * call.
   */
  public static int BUFFER_SIZE = 4096;

  public static void copy(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[BUFFER_SIZE];
    int bytesRead;

    // A read of zero bytes keeps the loop going, and only a negative return ends it. Neither
    // stream is closed here.
    while ((bytesRead = in.read(buffer, 0, buffer.length)) >= 0) {
      out.write(buffer, 0, bytesRead);
    }
  }

  public static int readFully(InputStream inputStream, byte[] buffer) throws IOException {
    return readFully(inputStream, buffer, 0, buffer.length);
  }

  public static byte[] toByteArray(InputStream inputStream) throws IOException {
    ByteArrayOutputStream output = new ByteArrayOutputStream();

    copy(inputStream, output);
    return output.toByteArray();
  }

  public static int readFully(
      InputStream inputStream,
      byte[] buffer,
      int offset,
      int length)
      throws IOException {
    int read = 0;
    // Returns fewer than length bytes only when the stream ends early. For example, asking for 10
    // with 6 bytes left returns 6.
    while (read < length) {
      int count = inputStream.read(buffer, offset + read, length - read);
      if (count < 0) {
        break;
      }
      read += count;
    }
    return read;
  }
}
