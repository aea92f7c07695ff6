/*
 * Stand-in for RMonitor's monitor plugin base (Bugly Pro / RMonitor), which no registry serves:
 * the type a plugin factory hands out. Nothing in the tree calls a member of a plugin, so it has
 * none.
 */
package com.tencent.bugly.proguard;

public abstract class MonitorPlugin {
}
