/*
 * Shared executors: one posts commands to the Android main thread, the other runs them inline on
 * the caller.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Executors2 {

  public static final Executor MAIN_THREAD = new MainThreadExecutor();

  public static final Executor DIRECT = new DirectExecutor();
}
