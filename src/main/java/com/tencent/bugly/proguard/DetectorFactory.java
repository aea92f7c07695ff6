/*
 * Maps a type string to a new monitor for each call; only "looper_stack" and "work_thread_lag" are
 * recognised, and anything else returns null.
 */
package com.tencent.bugly.proguard;

/**
 * 检测器工厂
 */
public final class DetectorFactory implements MonitorFactory {

  @Override
  public final MonitorPlugin createDetector(String type) {
    if ("looper_stack".equals(type)) {
      return new LooperStackMonitor();
    }
    if ("work_thread_lag".equals(type)) {
      return new WorkThreadLagMonitor();
    }
    return null;
  }

  /**
   * No fallback is ever provided.
   */
  @Override
  public final ReportConfig findFallbackDetector(String type) {
    return null;
  }
}
