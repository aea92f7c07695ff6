// Stands in for the TDDiag SDK's com.tencent.tddiag.protocol.LoggerAdapter (not served by any
// registry): the app's logger as TDDiag sees it, to flush, list and colour the log files it uploads.
package com.tencent.tddiag.protocol;

import java.io.File;
import java.util.List;

public interface LoggerAdapter {
    void printDiagnoseLog(String tag, String msg, Throwable tr);

    void flushLog();

    /** Log files that overlap [start, end], in unix seconds; may be null. */
    List<File> getLogFiles(long start, long end);

    void setColorLevel(int level);

    /** Public key the log files are encrypted with, or null when they are not. */
    default String getPubKey() {
        return null;
    }

    default List<File> getLogFiles(long start, long end, boolean includeCache) {
        return getLogFiles(start, end);
    }
}
