/*
 * Adapts the xlog logger to DiagnoseLogger. init opens an appender from a LogConfig and sets the
 * level and the size and age limits. printLog filters by level, trims the message, appends any
 * stack trace and writes it with process and thread ids. flushLog flushes xlog and every
 * registered SubLogger. File collection picks .xlog files whose hourly name stamp overlaps a time
 * window, can add .mmap3 cache files by modification time, and can append a public key hash file.
 * flushLog, getPubKey, setColorLevel and file collection read config or xlog, which stay null
 * until init runs.
 */
package log;

import app.log2.DiagnoseLogger;
import app.log2.LogConfig;
import app.log2.Logger;

import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import codec.HashUtil;

import com.tencent.mars.xlog.Xlog;
import com.tencent.tddiag.util.RequestUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import sublog.SubLogger;

public class XLogger implements DiagnoseLogger {
    /**
     * Read once when the class loads, in the static block below, and passed with every record
     * printLog writes.
     */
    public static final int processId;
    public static final long mainThreadId;

    static {
        processId = android.os.Process.myPid();
        mainThreadId = Looper.getMainLooper().getThread().getId();
    }

    public static final Pattern identifierPattern =
            Pattern.compile("^[A-Za-z_]\\w*$");

    public Xlog xlog;
    /**
     * Minimum Android priority that printLog writes; volatile so a change from setColorLevel is
     * seen by every logging thread without a lock.
     */
    public volatile int level;
    public LogConfig config;
    /**
     * ArrayMap is not thread-safe; flushLog iterates it while holding the map's own monitor, so
     * code that changes the map needs the same lock.
     */
    public final Map<String, SubLogger> subLoggers = new ArrayMap<>();

    /**
     * Returns null when category is empty, which listLogFiles treats as no name filter; identifier
     * sub with category main gives sub@main.
     */
    public static String buildTag(String identifier, String category) {
        if (TextUtils.isEmpty(category)) {
            return null;
        }

        return identifier + "@" + category;
    }

    /**
     * Writes the message, with the stack trace of {@code throwable} appended,
     * to xlog if {@code priority} is not below the current level.
     *
     * @param priority Android log priority of the message.
     * @param msg      The message to log.
     */
    @Override
    public void printLog(String tag, int priority, String msg, Throwable throwable) {
        // Levels use Android priorities: with level 5 (WARN), DEBUG 3 and INFO 4 are dropped and
        // ERROR 6 is written. Before init the level is 0, so everything passes.
        if (priority < this.level) {
            return;
        }

        int level = toXlogLevel(priority);
        long threadId = Thread.currentThread().getId();
        String threadName = Thread.currentThread().getName();
        // A null message becomes empty. A non-null one goes through RequestUtil.cutTo with 15360
        // before the stack trace is added, so the trace does not count toward that limit.
        if (msg == null) {
            msg = "";
        } else {
            msg = RequestUtil.cutTo(msg, 15360);
        }

        if (throwable != null) {
            String exceptionInfo = Throwables.format(throwable);

            msg += (msg.isEmpty() ? "" : '\n') + exceptionInfo;
        }

        Xlog.logWrite3(
                0, level, tag, null, null,
                threadName, processId, threadId, mainThreadId,
                0, msg
        );
    }

    @Override
    public void printDiagnoseLog(String tag, String msg, Throwable throwable) {
        // Diagnose entries are DEBUG without a throwable and WARN with one; both still pass the
        // level check in printLog.
        if (throwable == null) {
            this.printLog(tag, Log.DEBUG, msg, null);
        } else {
            this.printLog(tag, Log.WARN, msg, throwable);
        }
    }

    @Override
    public void flushLog() {
        this.xlog.appenderFlush(0, true);

        synchronized (subLoggers) {
            for (SubLogger subLogger : subLoggers.values()) {
                subLogger.flushLog();
            }
        }
    }

    @Override
    public List<File> getLogFiles(long fromUnixTimeSeconds, long toUnixTimeSeconds) {
        return collectLogFiles(fromUnixTimeSeconds, toUnixTimeSeconds, null, false);
    }

    // Maps an android.util.Log priority to the xlog level.
    public static int toXlogLevel(int androidLevel) {
        // Android priorities 2 to 7 map to 1 to 6; any other value maps to 0.
        switch (androidLevel) {
            case Log.VERBOSE:
                return 1;
            case Log.DEBUG:
                return 2;
            case Log.INFO:
                return 3;
            case Log.WARN:
                return 4;
            case Log.ERROR:
                return 5;
            case Log.ASSERT:
                return 6;
            default:
                return 0;
        }
    }

    public void init(LogConfig config) {
        this.config = config;
        this.level = config.getLogLevel();
        this.xlog = new Xlog();

        this.xlog.appenderOpen(
                0, 0,
                config.getCachePath(),
                config.getLogPath(), config.getNamePrefix(), 0,
                config.getPubKey()
        );
        this.xlog.setConsoleLogOpen(0, config.isConsoleLog());
        this.xlog.setMaxFileSize(0, config.getMaxFileSize());
        // Days become seconds in long arithmetic, so a large day count cannot overflow int; 7 days
        // give 604800.
        this.xlog.setMaxAliveTime(0, config.getMaxAliveDay() * 24L * 3600);
        this.xlog.setMaxAliveFileSize(0, config.getMaxFileSize());
    }

    @Override
    public String getPubKey() {
        return config.getPubKey();
    }

    @Override
    public void setColorLevel(int level) {
        // The level can drop below the configured one but never rise above it: with a configured
        // 4, a request of 6 gives 4 and a request of 2 gives 2.
        this.level = Math.min(this.config.getLogLevel(), level);
        Logger.debug2(
                "TDLog.XLogImpl",
                String.format("setColorLevel level=%s curLogLevel=%s", level, this.level)
        );
    }

    @Override
    public List<File> getLogFiles(long from, long to, boolean includeHistory) {
        return collectLogFiles(from, to, null, includeHistory);
    }


    public List<File> collectLogFiles(
            long fromUnixTimeSeconds,
            long toUnixTimeSeconds,
            String logId,
            boolean includeHistory
    ) {
        Logger.debug2(
                "TDLog.XLogImpl",
                String.format(
                        "getLogFiles time: [%s - %s] process: [%s]",
                        new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(
                                new Date(fromUnixTimeSeconds * 1000L)
                        ),
                        new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(
                                new Date(toUnixTimeSeconds * 1000L)
                        ),
                        null
                )
        );

        List<File> fileList = new ArrayList<>();
        File logRoot = new File(config.getLogPath());
        // Scans the log directory and one level of subdirectories with no name filter, since the
        // identifier passed is null.
        if (logRoot.isDirectory()) {
            fileList.addAll(
                    listLogFiles(logRoot, fromUnixTimeSeconds,
                            toUnixTimeSeconds, null,
                            true)
            );
        }

        if (includeHistory) {
            // History adds every .mmap3 file in the cache directory modified inside the window,
            // because processName is null.
            File cacheDir = new File(config.getCachePath());
            if (cacheDir.isDirectory()) {
                fileList.addAll(listMmapFiles(
                        cacheDir, fromUnixTimeSeconds, toUnixTimeSeconds, null
                ));
            }
        }

        // Adds a file with the hash of the public key next to the collected logs.
        if (!fileList.isEmpty() && !TextUtils.isEmpty(config.getPubKey())) {
            // Written in the cache directory and overwritten on each call. It is added only when
            // some log file was found and a public key is set, and it is left out if writing
            // fails.
            File pubLogFile = new File(
                    config.getCachePath(),
                    "tdoslog_pubkey_hash.txt"
            );
            try (Writer w = new FileWriter(pubLogFile)) {
                w.write(HashUtil.encodeHex(HashUtil.digest(config.getPubKey())));
                fileList.add(pubLogFile);
            } catch (IOException e) {
                Logger.warn("TDLog.XLogImpl", "add pub key fail", e);
            }
        }

        return fileList;
    }

    // 遍历日志文件
    // 在这个函数里检测日志文件是否跟抓取时间有交集、判断文件类型
    public final List<File> listLogFiles(
            File dir, long from, long to, String identifier, boolean needSearchInChild
    ) {
        File[] innerFiles = dir.listFiles();
        // listFiles returns null when dir is not a readable directory, which is handled like an
        // empty one.
        if (innerFiles == null || innerFiles.length == 0) {
            return Collections.emptyList();
        }

        List<File> fileList = new ArrayList<>();
        for (File file : innerFiles) {
            if (file.isDirectory()) {
                // The recursive call passes false, so subdirectories are searched only one level
                // deep. The child filter is buildTag of the folder name and the current
                // identifier, which is null, and so unfiltered, when the identifier is empty.
                if (needSearchInChild) {
                    fileList.addAll(
                            listLogFiles(
                                    file, from, to,
                                    buildTag(file.getName(), identifier),
                                    false
                            )
                    );
                }
                continue;
            }

            if (!file.isFile()) {
                continue;
            }

            String fileName = file.getName();
            // The name needs .xlog after at least one character. The text before it is split on
            // underscores into a prefix and an hour stamp, and any further parts are ignored.
            int dotIndex = fileName.lastIndexOf(".xlog");
            boolean match = false;
            if (dotIndex > 0) {
                String[] info = fileName.substring(0, dotIndex).split("_");
                // With an empty identifier any prefix is accepted; otherwise the first part must
                // equal it exactly.
                if (info.length >= 2 &&
                        (TextUtils.isEmpty(identifier)
                                || TextUtils.equals(info[0], identifier))
                ) {
                    String dateStr = info[1];
                    Date fileDate = null;
                    try {
                        // The stamp is parsed as yyyyMMddHH in the default time zone; a parse
                        // failure is logged and the file does not match.
                        fileDate = new SimpleDateFormat("yyyyMMddHH")
                                .parse(dateStr);
                    } catch (Exception ex) {
                        Logger.fatal("TDLog.XLogImpl", "string2Date fail.", ex);
                    }
                    if (fileDate != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(fileDate);
                        // Each file is taken to cover one hour, [start, start + 3600). It matches
                        // when the window overlaps that hour: with start S, a window from S + 1800
                        // to S + 7200 matches, while one ending exactly at S does not.
                        calendar.add(Calendar.HOUR, 1);
                        Date maybeEnd = calendar.getTime();

                        long unixTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(fileDate.getTime());
                        long maybeEndUnixTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(maybeEnd.getTime());

                        match = from < maybeEndUnixTimeSeconds && to > unixTimeSeconds;
                    }
                }
            }

            Logger.debug2(
                    "TDLog.XLogImpl",
                    String.format("isFileNameMatch fileName=%s match=%s", file.getName(), match)
            );
            if (match) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    public final List<File> listMmapFiles(
            File dir, long from, long to, String processName
    ) {
        String extension = Objects.toString(processName, "") + ".mmap3";
        File[] innerFiles = dir.listFiles(
                (d, name) -> name.endsWith(extension)
        );
        if (innerFiles == null || innerFiles.length == 0) {
            return Collections.emptyList();
        }

        List<File> result = new ArrayList<>();
        for (File file : innerFiles) {
            if (!file.isFile()) {
                continue;
            }

            long lastModifiedSeconds = TimeUnit.MILLISECONDS.toSeconds(file.lastModified());
            // Unlike the overlap test for .xlog files, the last-modified time must fall inside the
            // half-open window [from, to).
            if (from <= lastModifiedSeconds && lastModifiedSeconds < to) {
                result.add(file);
            }
        }
        return result;
    }
}
