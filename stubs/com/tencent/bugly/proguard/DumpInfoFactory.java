/*
 * Stand-in for RMonitor's dump maker (Bugly Pro / RMonitor fd-leak monitor), which no registry
 * serves. Dump types: 2 the process memory maps, 3 the threads, 4 a heap dump; the fd dump (1) is
 * made by the caller. zipFiles packs the dumps and extra files into one zip under the fd-leak dir.
 */
package com.tencent.bugly.proguard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class DumpInfoFactory {
    private DumpInfoFactory() {
    }

    public static DumpInfo create(int type, DumpTask task) {
        try {
            switch (type) {
                case 2:
                    return new DumpInfo(type, readLines(new File("/proc/self/maps")));
                case 3:
                    List<String> threads = new ArrayList<>();
                    for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                        threads.add(e.getKey().getName() + " " + e.getKey().getState());
                    }
                    return new DumpInfo(type, threads);
                case 4:
                    File dir = FdLeakHelper.getFdLeakDir();
                    if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
                        return new DumpInfo(type, null);
                    }
                    File hprof = new File(dir, "dump_" + System.currentTimeMillis() + ".hprof");
                    boolean ok = HeapDumperSelector.findAvailable().dump(hprof.getPath());
                    return new DumpInfo(type, ok ? hprof : null);
                default:
                    return new DumpInfo(type, null);
            }
        } catch (IOException | RuntimeException e) {
            LogManager.logger.error("RMonitor_FdLeak_Dump", e);
            return new DumpInfo(type, null);
        }
    }

    /** Zips the available dumps (files as they are, other data as text) and the extra files; null on failure. */
    public static String zipFiles(List dumpInfos, ArrayList files) {
        File dir = FdLeakHelper.getFdLeakDir();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File zip = new File(dir, "fd_dump_" + System.currentTimeMillis() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            int index = 0;
            if (dumpInfos != null) {
                for (Object o : dumpInfos) {
                    DumpInfo info = (DumpInfo) o;
                    if (info == null || !info.isAvailable()) {
                        continue;
                    }
                    if (info.dumpData instanceof File) {
                        addFile(out, (File) info.dumpData);
                    } else {
                        out.putNextEntry(new ZipEntry("dump_" + info.type + "_" + (index++) + ".txt"));
                        out.write(String.valueOf(info.dumpData).getBytes(StandardCharsets.UTF_8));
                        out.closeEntry();
                    }
                }
            }
            if (files != null) {
                for (Object f : files) {
                    File file = f instanceof File ? (File) f : new File(String.valueOf(f));
                    if (file.isFile()) {
                        addFile(out, file);
                    }
                }
            }
        } catch (IOException e) {
            LogManager.logger.error("RMonitor_FdLeak_Dump", e);
            zip.delete();
            return null;
        }
        return zip.getPath();
    }

    private static void addFile(ZipOutputStream out, File file) throws IOException {
        out.putNextEntry(new ZipEntry(file.getName()));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        out.closeEntry();
    }

    private static List<String> readLines(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }
}
