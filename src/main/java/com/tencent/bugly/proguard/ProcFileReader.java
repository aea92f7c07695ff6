/*
 * Reads a file's text in 1024-byte chunks, stopping at the first NUL byte or at end of stream,
 * while StrictMode disk-read checks are relaxed. It returns the text before the NUL, an empty
 * string when nothing was read, or null if opening or reading throws.
 */
package com.tencent.bugly.proguard;

import android.os.StrictMode;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 进程文件工具类
 */
public abstract class ProcFileReader {


  /**
   * 读取进程文件
   */
  public static String readProcFile(String path) {
    // The previous thread policy is restored in finally, so the relaxation never outlives this
    // call.
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
    try {
      try (FileInputStream fis = new FileInputStream(path)) {
        byte[] data = new byte[1024];
        String initialResult = null;
        ByteArrayOutputStream bos = null;
        while (true) {
          int readLen = fis.read(data);
          if (readLen > 0) {
            int realLength = -1;
            for (int i = 0; i < readLen; i++) {
              if (data[i] == 0) {
                realLength = i;
                break;
              }
            }

            boolean hasRealData = realLength != -1;
            // A NUL in the first chunk means the whole result fits there, so no buffer is
            // allocated.
            if (hasRealData && bos == null) {
              initialResult = new String(data, 0, realLength);
              break;
            }

            if (bos == null) {
              bos = new ByteArrayOutputStream(1024);
            }
            // Only bytes before a found NUL are kept, and the loop then stops; a non-positive read
            // also ends it.
            bos.write(data, 0, hasRealData ? realLength : readLen);
            if (hasRealData) {
              break;
            }
          } else {
            break;
          }
        }

        if (initialResult != null) {
          return initialResult;
        }

        if (bos == null) {
          return "";
        }
        // Both decoding paths use the platform default charset.
        return bos.toString();
      } catch (IOException e) {
        LogUtil.logThrowable("ProcStatsUtil", e, "Failed to open proc file");
      }
    } finally {
      StrictMode.setThreadPolicy(oldPolicy);
    }
    return null;
  }

}
