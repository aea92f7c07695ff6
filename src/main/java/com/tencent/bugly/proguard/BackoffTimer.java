/*
 * Holds a current delay that reset lowers to minDelay and applyMax raises to a fixed 30000 cap.
 */
package com.tencent.bugly.proguard;

public final class BackoffTimer extends DelayState {
  public final long minDelay;
  public long currentDelay;
  public final long maxDelay;

  public BackoffTimer(long initialDelay, long minDelay) {
    // The starting delay is kept as given, not clamped between minDelay and maxDelay.
    currentDelay = initialDelay;
    this.minDelay = minDelay;
    maxDelay = 30000L;
  }

  @Override
  public final void reset() {
    currentDelay = minDelay;
  }

  @Override
  public final void applyMax() {
    currentDelay = maxDelay;
  }
}
