package com.tencent.bugly.proguard;

import com.tencent.bugly.common.utils.cpu.Process;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads the {@code time_in_state} files.
 */
public final class TimeInStateReader {
  // Proc parse formats: 0x2000 marks a field that is output as a long,
  // the low byte is the field's terminator (' ' or '\n').
  public static final int[] DIGIT_START_SEPARATORS = { 8224, 10 };
  public static final int[] DIGIT_END_SEPARATORS = { 32, 8202 };
  public static final int[] NEWLINE_SEPARATORS = { 10 };

  private static final int TIMES_MULTIPLIER = 10;

  public int[] cpuIndexes;
  public long[] timesInState;

  public TimeInStateReader(Path timeInStateFile) throws IOException {
    parseFile(timeInStateFile);
  }

  /**
   * Returns null if the read fails. Otherwise one value per digit-led line, in file order, each
   * scaled by TIMES_MULTIPLIER; for example, 42 becomes 420.
   */
  public final long[] readTimes(Path timeInStateFile) {
    int timesArraySize = timesInState.length;
    // Sized to match the long fields in cpuIndexes, one per digit-led line.
    long[] times = new long[timesArraySize];
    if (!Process.readProcFile(timeInStateFile.toString(), cpuIndexes, null, times, null)) {
      return null;
    }
    for (int i = 0; i < timesArraySize; ++i) {
      times[i] = times[i] * TIMES_MULTIPLIER;
    }
    return times;
  }

  public final void parseFile(Path timeInStateFile) throws IOException {
    byte[] bytes = Files.readAllBytes(timeInStateFile);
    // Build one format for the initial parse and one for later reads,
    // with a long output field for every line that starts with a digit.
    CpuStateBuilder digitBuilder = new CpuStateBuilder();
    CpuStateBuilder timeBuilder = new CpuStateBuilder();

    // Each line gets one format entry per builder, so both formats stay aligned line by line with
    // the file.
    int lineCount = 0;
    for (int i = 0; i < bytes.length; ++i) {
      // A line not starting with a digit is consumed but stores no value.
      if (!Character.isDigit(bytes[i])) {
        digitBuilder.append(NEWLINE_SEPARATORS);
        timeBuilder.append(NEWLINE_SEPARATORS);
      } else {
        digitBuilder.append(DIGIT_START_SEPARATORS);
        timeBuilder.append(DIGIT_END_SEPARATORS);
        ++lineCount;
      }
      // Advance to the line break and continue.
      while (i < bytes.length && bytes[i] != '\n') {
        ++i;
      }
    }

    if (lineCount == 0) {
      throw new IOException("Empty time_in_state file");
    }
    long[] times = new long[lineCount];
    if (!Process.parseProcLine(
        bytes, 0, bytes.length, digitBuilder.toArray(), null, times, null)) {
      throw new IOException("Failed to parse time_in_state file");
    }

    // Later reads skip the first field and keep the second field of each line as a long.
    cpuIndexes = timeBuilder.toArray();
    timesInState = times;
  }
}
