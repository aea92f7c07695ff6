/*
 * Holds one record's settings: offline day count, merge and upload state, tag, file name, limits,
 * a mask and several boolean flags. Every accessor is synchronized, so calls from different
 * threads on one instance are serialized. The setters can only turn flags on, and no method clears
 * a flag or sets the numeric fields, the tag or the file name. Those can be changed only through
 * the public fields, which do not take the lock.
 */
package com.tencent.bugly.proguard;

import java.util.Locale;

public final class OfflineDayConfig {

    public OfflineDayConfig() {
    }

    /**
     * Defaults to 10 and is printed as ODay by toString.
     */
    public int offlineDay = 10;
    public boolean merged = false;
    public int priority = Defaults.DEFAULT_PRIORITY;
    public String tag = null;
    public boolean uploaded = false;
    public String fileName = null;
    public int limit = Defaults.DEFAULT_LIMIT;
    public int maxSize = Defaults.DEFAULT_MAX_SIZE;
    public boolean readyFlag = true;
    public boolean enabledFlag = true;
    public boolean keepAliveFlag = true;
    public boolean verboseFlag = false;
    public boolean activeFlag = true;
    /**
     * 31 is binary 11111, so by default the five low bits are all set.
     */
    public int mask = 31;
    public boolean visibleFlag = true;
    public boolean recordingFlag = true;

    public final synchronized void setEventListener(CallbackHub.EventListener listener) {
    }

    public final synchronized int getLimit() {
        return this.limit;
    }

    /**
     * Like the other setters, this can only set its flag to true, and no method sets it back to
     * false.
     */
    public final synchronized void setEnabled() {
        this.enabledFlag = true;
    }

    public final synchronized boolean isActive() {
        return this.activeFlag;
    }

    public final synchronized int getMaxSize() {
        return this.maxSize;
    }

    public final synchronized void setKeepAlive() {
        this.keepAliveFlag = true;
    }

    public final synchronized int getMask() {
        return this.mask;
    }

    public final synchronized void setReady() {
        this.readyFlag = true;
    }

    public final synchronized boolean isReady() {
        return this.readyFlag;
    }

    public final synchronized String getFileName() {
        return this.fileName;
    }

    public final synchronized void setStateListener(StateHub.StateListener listener) {
    }

    @Override
    public final synchronized String toString() {
        try {
            // Locale.US keeps the number format the same whatever the device locale. With the
            // defaults, this gives "[ODay:10,isMerged:false,tag:null]".
            return String.format(Locale.US, "[ODay:%d,isMerged:%b,tag:%s]", new Object[]{Integer.valueOf(this.offlineDay), Boolean.valueOf(this.merged), this.tag});
        } catch (Throwable th) {
            // A formatting failure never propagates. The stack trace is printed unless ErrorFilter
            // says to ignore it, and "error" is returned.
            if (!ErrorFilter.shouldIgnore(th)) {
                th.printStackTrace();
            }
            String str = "error";
            return str;
        }
    }

    public final synchronized boolean isUploaded() {
        return this.uploaded;
    }

    public final synchronized boolean isRecording() {
        return this.recordingFlag;
    }

    public final synchronized StateHub.StateListener getStateListener() {
        return null;
    }

    public final synchronized int getOfflineDay() {
        return this.offlineDay;
    }

    public final synchronized boolean isVisible() {
        return this.visibleFlag;
    }

    public final synchronized boolean isKeepAlive() {
        return this.keepAliveFlag;
    }

    public final synchronized CallbackHub.EventListener getEventListener() {
        return null;
    }

    public final synchronized boolean isEnabled() {
        return this.enabledFlag;
    }

    public final synchronized boolean isMerged() {
        return this.merged;
    }

    public final synchronized String getTag() {
        return this.tag;
    }
}
