/*
 * Stand-in for RMonitor's main-looper lag monitor (plugin "looper_stack"; Bugly Pro / RMonitor),
 * which no registry serves. Only DetectorFactory makes one and nothing calls its members, so it
 * has none.
 */
package com.tencent.bugly.proguard;

public final class LooperStackMonitor extends MonitorPlugin {
}
