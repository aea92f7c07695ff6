/*
 * Turns a throwable's stack trace into a string by printing it through a PrintWriter into an
 * in-memory byte buffer. Any failure, including a null argument, is logged to Android Log instead
 * of thrown, and null is returned. The writer is closed in a finally block.
 */
package log;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public abstract class Throwables {
    public static String format(final Throwable exception) {
        String result = null;
        PrintWriter pw = null;
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            pw = new PrintWriter(buf);
            exception.printStackTrace(pw);
            // PrintWriter buffers its output, so without this flush the byte buffer could still be
            // empty when it is read.
            pw.flush();

            result = buf.toString();
        } catch (Throwable e) {
            Log.e(
                "TDLog.TDLogUtils",
                "throwableToString fail!",
                e
            );
        } finally {
            if (pw != null) {
                try {
                    pw.close();
                } catch (Throwable e) {
                    Log.e(
                        "TDLog.TDLogUtils",
                        "throwableToString close fail!",
                        e
                    );
                }
            }
        }
        return result;
    }
}
