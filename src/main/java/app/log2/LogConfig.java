/*
 * Holds logging settings and builds them with defaults. A Builder starts at log level 1 with
 * console output on, a 50 MiB file size cap and seven days of retention, and lets callers override
 * some of these. When build is called, it fills in the cache directory and a file name prefix
 * derived from the process name.
 */
package app.log2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.util.ProcessUtils;

import java.io.File;

public class LogConfig {
    public String cachePath;
    public boolean consoleLog;
    public String logPath;
    /**
     * No builder method sets this, so configs made by Builder keep the default of zero.
     */
    public long maxAliveTime;
    public int logLevel;
    public String namePrefix;
    public long maxFileSize;
    public int maxAliveDay;
    public String pubKey;

    public int getLogLevel() {
        return this.logLevel;
    }

    public String getCachePath() {
        return this.cachePath;
    }

    public String getLogPath() {
        return this.logPath;
    }

    public long getMaxFileSize() {
        return this.maxFileSize;
    }

    public long getMaxAliveTime() {
        return this.maxAliveTime;
    }

    public String getPubKey() {
        return this.pubKey;
    }

    public boolean isConsoleLog() {
        return this.consoleLog;
    }

    public String getNamePrefix() {
        return this.namePrefix;
    }

    public int getMaxAliveDay() {
        return this.maxAliveDay;
    }

    @Override
    public String toString() {
        return "TDLogConfig{" +
                "logLevel=" + this.logLevel +
                ", consoleLog=" + this.consoleLog +
                ", cachePath='" + this.cachePath + '\'' +
                ", logPath='" + this.logPath + '\'' +
                ", namePrefix='" + this.namePrefix + '\'' +
                ", maxFileSize=" + this.maxFileSize +
                ", maxAliveDay=" + this.maxAliveDay +
                ", pubKey='" + this.pubKey + '\'' +
                '}';
    }

    public static class Builder {
        public final Context context;
        public final LogConfig config;

        public Builder(Context context) {
            // An Activity context is swapped for its application context so the builder keeps the
            // longer-lived one; any other context is kept as given.
            this.context = context instanceof Activity ? context.getApplicationContext() : context;
            this.config = new LogConfig();
            this.config.logLevel = 1;
            this.config.consoleLog = true;
            // 50 * 1024 * 1024 = 52,428,800 bytes, computed in int and widened to long on
            // assignment.
            this.config.maxFileSize = 50 * 1024 * 1024;
            this.config.maxAliveDay = 7;
        }

        public Builder withLogLevel(int logLevel) {
            this.config.logLevel = logLevel;
            return this;
        }

        public Builder withConsoleLog(boolean consoleLog) {
            this.config.consoleLog = consoleLog;
            return this;
        }

        public Builder withPubKey(String pubKey) {
            this.config.pubKey = pubKey;
            return this;
        }

        public Builder withLogPath(String logPath) {
            this.config.logPath = logPath;
            return this;
        }


        /**
         * Each call rewrites cachePath and namePrefix and returns the same config object, so with
         * calls made after build also change configs already handed out.
         */
        public LogConfig build() {
            this.config.cachePath = this.defaultCachePath();
            this.config.namePrefix = this.processName();
            return this.config;
        }

        /**
         * Falls back to the prefix TDLog when the process name is null or empty; otherwise colons
         * become @ and underscores become hyphens, so com.app:push_svc gives com.app@push-svc.
         */
        public final String processName() {
            String processName = ProcessUtils.getProcessName();
            if (TextUtils.isEmpty(processName)) {
                return "TDLog";
            } else {
                return processName == null ? null : processName.replace(':', '@').replace('_', '-');
            }
        }

        public final String defaultCachePath() {
            // Yields the app's internal files directory plus an xlog subfolder; needs a non-null
            // context.
            return this.context.getFilesDir().getAbsolutePath() + File.separator + "xlog";
        }
    }
}
