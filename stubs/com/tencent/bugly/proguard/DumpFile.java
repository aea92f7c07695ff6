/*
 * Stand-in for RMonitor's dump file provider (Bugly Pro / RMonitor fd-leak monitor), which no
 * registry serves: a dump task that also names the extra files to pack with a dump.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;

public interface DumpFile extends DumpTask {
    /** Files (java.io.File) to add to the dump of process pid with the given dump type. */
    ArrayList collectFiles(int pid, int type);
}
