/*
 * Stand-in for RMonitor's task type (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

public interface Task extends Runnable {
}
