/*
 * Holds crash-reporting settings, with defaults set in the constructor and setters that return
 * this so calls can be chained. Every accessor is synchronized on the instance, so a value written
 * on one thread is seen by a getter on another. Build id, OS version and device model fall back to
 * the ClientInfo singleton when their own field is null. The other string getters return null
 * until a value is assigned.
 */
package com.tencent.bugly.proguard;

public final class CrashConfig {
    public String appKey;
    public String buildId;
    public boolean crashEnabled;
    public String deviceModel;
    public boolean dumpEnabled;
    public boolean logEnabled;
    public boolean mainProcess;
    public boolean nativeEnabled;
    public String osVersion;
    public String processId;
    public Class reporterClass;
    public boolean reportEnabled;
    public String sdkVersion;
    public long sessionTime;
    public boolean stackTraceEnabled;
    public boolean testMode;
    public boolean uploadEnabled;
    public boolean anrEnabled;
    public boolean sdkEnabled;
    public int bitmask;
    public boolean debugMode;

    /**
     * Fields not set here keep Java defaults: all strings null and sessionTime 0.
     */
    public CrashConfig() {
        this.crashEnabled = true;
        this.reportEnabled = true;
        this.stackTraceEnabled = true;
        this.logEnabled = false;
        this.uploadEnabled = true;
        this.reporterClass = null;
        this.mainProcess = true;
        this.sdkEnabled = true;
        this.anrEnabled = true;
        this.nativeEnabled = true;
        this.debugMode = false;
        // 31 is binary 11111, so the five lowest bits start set.
        this.bitmask = 31;
        this.dumpEnabled = false;
        this.testMode = false;
    }

    public synchronized CrashConfig setAnrEnabled(boolean z) {
        this.anrEnabled = z;
        return this;
    }

    // Falls back to the shared client info when not set explicitly.
    public synchronized String getBuildId() {
        String str = this.buildId;
        // Only null triggers the fallback; an explicitly set empty string is returned as is.
        if (str == null) {
            // The singleton is read on each call, so later changes to ClientInfo show up here.
            return ClientInfo.getInstance().buildId;
        }
        return str;
    }

    public synchronized String getProcessId() {
        // Unlike the build id, OS version and device model getters, this has no fallback.
        return this.processId;
    }

    public synchronized String getOsVersion() {
        String str = this.osVersion;
        if (str == null) {
            return ClientInfo.getInstance().osVersion;
        }
        return str;
    }

    public synchronized CrashConfig resetSessionTime() {
        // Puts the session time back to 0, the same value a new instance starts with.
        this.sessionTime = 0;
        return this;
    }

    public synchronized String getSdkVersion() {
        return this.sdkVersion;
    }

    public synchronized boolean isCrashEnabled() {
        return this.crashEnabled;
    }

    public synchronized String getAppKey() {
        return this.appKey;
    }

    public synchronized long getSessionTime() {
        return this.sessionTime;
    }

    public synchronized Class getReporterClass() {
        return this.reporterClass;
    }

    public synchronized boolean isReportEnabled() {
        return this.reportEnabled;
    }

    public synchronized boolean isMainProcess() {
        return this.mainProcess;
    }

    public synchronized CrashConfig setUploadEnabled(boolean z) {
        this.uploadEnabled = z;
        return this;
    }

    public synchronized CrashConfig setCrashEnabled(boolean z) {
        this.crashEnabled = z;
        return this;
    }

    public synchronized CrashConfig setReportEnabled(boolean z) {
        this.reportEnabled = z;
        return this;
    }

    public synchronized boolean isAnrEnabled() {
        return this.anrEnabled;
    }

    public synchronized boolean isDebugMode() {
        return this.debugMode;
    }

    public synchronized String getDeviceModel() {
        String str = this.deviceModel;
        // Uses the same null-only fallback as the build id and OS version getters.
        if (str == null) {
            return ClientInfo.getInstance().deviceModel;
        }
        return str;
    }
}
