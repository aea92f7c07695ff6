/*
 * Stand-in for Bugly Pro (com.tencent.bugly.common.utils.cpu.Process), which no registry serves:
 * reads /proc-style files by a format array, as android.os.Process does. Each format entry takes
 * one field, ended by the character in its low byte; PROC_COMBINE skips repeated terminators,
 * PROC_PARENS takes a field in parentheses, and PROC_OUT_STRING / PROC_OUT_LONG / PROC_OUT_FLOAT
 * store the field in the next slot of the matching output array (fields without an output flag
 * are skipped). A parse fails when the text ends before the last format entry.
 */
package com.tencent.bugly.common.utils.cpu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class Process {
    public static final int PROC_TERM_MASK = 0xff;
    public static final int PROC_ZERO_TERM = 0;
    public static final int PROC_SPACE_TERM = ' ';
    public static final int PROC_TAB_TERM = '\t';
    public static final int PROC_NEWLINE_TERM = '\n';
    public static final int PROC_COMBINE = 0x100;
    public static final int PROC_PARENS = 0x200;
    public static final int PROC_QUOTES = 0x400;
    public static final int PROC_CHAR = 0x800;
    public static final int PROC_OUT_STRING = 0x1000;
    public static final int PROC_OUT_LONG = 0x2000;
    public static final int PROC_OUT_FLOAT = 0x4000;

    private Process() {
    }

    public static boolean readProcFile(String file, int[] format, String[] outStrings, long[] outLongs,
                                       float[] outFloats) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(Paths.get(file));
        } catch (IOException | RuntimeException e) {
            return false;
        }
        return parseProcLine(bytes, 0, bytes.length, format, outStrings, outLongs, outFloats);
    }

    public static boolean parseProcLine(byte[] buffer, int startIndex, int endIndex, int[] format,
                                        String[] outStrings, long[] outLongs, float[] outFloats) {
        int i = startIndex;
        int di = 0;
        for (int fi = 0; fi < format.length; fi++) {
            int mode = format[fi];
            if (i >= endIndex) {
                return false;
            }
            int term = mode & PROC_TERM_MASK;
            int start = i;
            int end;
            // Only a field that begins with '(' is read as parenthesised here; Android's parser
            // skips the field's first character whenever PROC_PARENS is set.
            if ((mode & PROC_PARENS) != 0 && buffer[i] == '(') {
                start = ++i;
                while (i < endIndex && buffer[i] != ')') {
                    i++;
                }
                end = i;
                if (i < endIndex) {
                    i++;
                }
                while (i < endIndex && buffer[i] != term) {
                    i++;
                }
            } else if ((mode & PROC_QUOTES) != 0 && buffer[i] == '"') {
                start = ++i;
                while (i < endIndex && buffer[i] != '"') {
                    i++;
                }
                end = i;
                if (i < endIndex) {
                    i++;
                }
                while (i < endIndex && buffer[i] != term) {
                    i++;
                }
            } else {
                while (i < endIndex && buffer[i] != term) {
                    i++;
                }
                end = i;
            }
            if (i < endIndex) {
                i++;
            }
            if ((mode & PROC_COMBINE) != 0) {
                while (i < endIndex && buffer[i] == term) {
                    i++;
                }
            }
            String field = new String(buffer, start, end - start, java.nio.charset.StandardCharsets.US_ASCII);
            // The else-if chain stores a field in only one output array; Android's parser fills
            // every output array whose flag is set.
            if ((mode & PROC_OUT_STRING) != 0) {
                if (outStrings != null && di < outStrings.length) {
                    outStrings[di] = field;
                }
                di++;
            } else if ((mode & PROC_OUT_LONG) != 0) {
                if (outLongs != null && di < outLongs.length) {
                    outLongs[di] = (mode & PROC_CHAR) != 0 && !field.isEmpty() ? field.charAt(0) : parseLong(field);
                }
                di++;
            } else if ((mode & PROC_OUT_FLOAT) != 0) {
                if (outFloats != null && di < outFloats.length) {
                    outFloats[di] = parseFloat(field);
                }
                di++;
            }
        }
        return true;
    }

    /** Reads the leading number of the field, like strtoll; 0 when there is none. */
    private static long parseLong(String field) {
        String text = field.trim();
        int end = 0;
        if (end < text.length() && (text.charAt(end) == '-' || text.charAt(end) == '+')) {
            end++;
        }
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        try {
            // An out-of-range number gives 0 here, where strtoll saturates.
            return Long.parseLong(text.substring(0, end));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static float parseFloat(String field) {
        try {
            // Unlike strtof in Android's parser, text after the number, as in "1.5 kB", makes the
            // whole field 0 here rather than 1.5.
            return Float.parseFloat(field.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
