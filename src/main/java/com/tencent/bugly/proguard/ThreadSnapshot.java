/*
 * Captures a thread's class, name, id and stack lines, and formats them as a comma-separated
 * header line followed by the stack.
 */
package com.tencent.bugly.proguard;

import android.os.HandlerThread;

import java.util.List;

/**
 * 线程堆栈快照信息
 */
public final class ThreadSnapshot {

  public final String className;
  public final String threadName;
  public final long threadId;
  public final List stackLines;

  public ThreadSnapshot(Thread thread, List stackLines) {
    String className = thread.getClass().getName();
    // Any HandlerThread subclass is reported under the HandlerThread class name.
    if (thread instanceof HandlerThread) {
      // 应该是HandlerThread
      className = HandlerThread.class.getName();
    }
    this.className = className;

    this.threadName = thread.getName();
    this.threadId = thread.getId();
    this.stackLines = stackLines;
  }

  public String toString() {
    StringBuilder traceStr = new StringBuilder();
    if (stackLines != null) {
      for (int i = 0; i < stackLines.size(); i ++) {
        // Elements must be Strings; they are joined by newlines with none trailing, so a null or
        // empty list leaves only the header and its newline.
        traceStr.append((String) stackLines.get(i));
        if (i < stackLines.size() - 1) {
          traceStr.append("\n");
        }
      }
    }

    return String.format("%s,%s,%d\n%s", className, threadName, this.threadId
        , traceStr.toString());
  }
}
