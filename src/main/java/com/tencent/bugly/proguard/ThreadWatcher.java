/*
 * Contract for a thread lag watcher: per-thread checks, two thresholds, start and stop.
 */
package com.tencent.bugly.proguard;

/**
 * 线程卡顿监控类
 */
public interface ThreadWatcher {

  boolean checkThread(Thread thread, ReportConfig2 config, LogBuilder logBuilder);

  void setThresholds(long warnThreshold, long dumpThreshold);

  void start();

  void stop();
}
