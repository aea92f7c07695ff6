/*
 * Stand-in for RMonitor's worker-thread lag monitor (plugin "work_thread_lag"; Bugly Pro /
 * RMonitor), which no registry serves. Only DetectorFactory makes one and nothing calls its
 * members, so it has none.
 */
package com.tencent.bugly.proguard;

public final class WorkThreadLagMonitor extends MonitorPlugin {
}
