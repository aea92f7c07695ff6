/*
 * Stand-in for Mars xlog (com.tencent.mars.xlog.Xlog), which no registry serves: writes log lines as
 * plain text (no compression, no encryption; the public key is only kept) into hourly files
 * <logDir>/<namePrefix>_yyyyMMddHH.xlog, with _1, _2... after the hour once a file reaches the
 * maximum file size. Lines are buffered and written on appenderFlush, appenderClose or when the
 * buffer passes 4 KB; with the console log open they also go to logcat. On open, files older than
 * the maximum alive time are deleted, then the oldest ones while the directory holds more than the
 * maximum alive size. One appender (opened last) serves every instance; the instance pointer
 * arguments are accepted and ignored.
 */
package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARNING = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_FATAL = 6;
    public static final int LEVEL_NONE = 7;

    private static final String[] LEVEL_TAGS = {"V", "V", "D", "I", "W", "E", "F", "N"};
    private static final int BUFFER_LIMIT = 4096;
    private static final Object LOCK = new Object();

    private static Appender appender;

    private static final class Appender {
        int level;
        String logDir;
        String namePrefix;
        String pubKey;
        boolean console;
        long maxFileSize;
        long maxAliveSeconds;
        long maxAliveSize;
        final StringBuilder buffer = new StringBuilder();
    }

    /**
     * mode, cacheDir and cacheDays are ignored in this stub: lines always wait in the in-memory
     * buffer, and nothing is written under cacheDir. Mars xlog instead uses mode to choose
     * synchronous or asynchronous writing, keeps its memory-mapped buffer in cacheDir, and keeps
     * log files there for cacheDays.
     */
    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                             int cacheDays, String pubKey) {
        synchronized (LOCK) {
            if (appender != null) {
                flushLocked(appender);
            }
            Appender opened = new Appender();
            opened.level = level;
            opened.logDir = logDir;
            opened.namePrefix = namePrefix;
            opened.pubKey = pubKey;
            new File(logDir).mkdirs();
            appender = opened;
        }
    }

    public void appenderClose() {
        synchronized (LOCK) {
            if (appender != null) {
                flushLocked(appender);
                appender = null;
            }
        }
    }

    /**
     * isSync is ignored in this stub: the buffer is always written to the file before the call
     * returns. Mars xlog waits for the write only when isSync is true and otherwise flushes in the
     * background.
     */
    public void appenderFlush(long logInstancePtr, boolean isSync) {
        synchronized (LOCK) {
            if (appender != null) {
                flushLocked(appender);
            }
        }
    }

    public void setConsoleLogOpen(long logInstancePtr, boolean isOpen) {
        synchronized (LOCK) {
            if (appender != null) {
                appender.console = isOpen;
            }
        }
    }

    public void setMaxFileSize(long logInstancePtr, long maxBytes) {
        synchronized (LOCK) {
            if (appender != null) {
                appender.maxFileSize = maxBytes;
            }
        }
    }

    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        synchronized (LOCK) {
            if (appender != null) {
                appender.maxAliveSeconds = aliveSeconds;
                cleanLocked(appender);
            }
        }
    }

    public void setMaxAliveFileSize(long logInstancePtr, long maxBytes) {
        synchronized (LOCK) {
            if (appender != null) {
                appender.maxAliveSize = maxBytes;
                cleanLocked(appender);
            }
        }
    }

    public static void logWrite3(long logInstancePtr, int level, String tag, String fileName,
                                 String funcName, String threadName, int pid, long tid, long mainTid,
                                 int line, String log) {
        synchronized (LOCK) {
            Appender current = appender;
            if (current == null || level < current.level) {
                return;
            }
            String levelTag = LEVEL_TAGS[Math.max(0, Math.min(level, LEVEL_TAGS.length - 1))];
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            StringBuilder lineText = new StringBuilder()
                    .append('[').append(levelTag).append("][").append(time).append("][")
                    .append(pid).append(", ").append(tid).append(tid == mainTid ? "*" : "")
                    .append("][").append(tag == null ? "" : tag).append("][")
                    .append(threadName == null ? "" : threadName);
            if (fileName != null) {
                lineText.append(", ").append(fileName).append(':').append(line);
            }
            if (funcName != null) {
                lineText.append(", ").append(funcName);
            }
            lineText.append("][").append(log == null ? "" : log).append('\n');
            current.buffer.append(lineText);
            if (current.console) {
                Log.println(toAndroidPriority(level), tag == null ? "xlog" : tag, log == null ? "" : log);
            }
            if (current.buffer.length() > BUFFER_LIMIT) {
                flushLocked(current);
            }
        }
    }

    private static int toAndroidPriority(int level) {
        switch (level) {
            case LEVEL_DEBUG:
                return Log.DEBUG;
            case LEVEL_INFO:
                return Log.INFO;
            case LEVEL_WARNING:
                return Log.WARN;
            case LEVEL_ERROR:
                return Log.ERROR;
            case LEVEL_FATAL:
                return Log.ASSERT;
            default:
                return Log.VERBOSE;
        }
    }

    private static void flushLocked(Appender current) {
        if (current.buffer.length() == 0) {
            return;
        }
        byte[] bytes = current.buffer.toString().getBytes(StandardCharsets.UTF_8);
        current.buffer.setLength(0);
        File dir = new File(current.logDir);
        dir.mkdirs();
        String base = current.namePrefix + "_" + new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date());
        File file = new File(dir, base + ".xlog");
        for (int index = 1; current.maxFileSize > 0 && file.length() + bytes.length > current.maxFileSize
                && file.length() > 0; index++) {
            file = new File(dir, base + "_" + index + ".xlog");
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        } catch (IOException e) {
            Log.w("Xlog", "cannot write " + file, e);
        }
    }

    private static void cleanLocked(Appender current) {
        File[] files = new File(current.logDir).listFiles((d, name) -> name.endsWith(".xlog"));
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            if (current.maxAliveSeconds > 0 && now - file.lastModified() > current.maxAliveSeconds * 1000L) {
                file.delete();
            } else {
                total += file.length();
            }
        }
        for (File file : files) {
            if (current.maxAliveSize <= 0 || total <= current.maxAliveSize) {
                break;
            }
            if (file.exists()) {
                total -= file.length();
                file.delete();
            }
        }
    }
}
