/*
 * Executor that posts each command to a Handler bound to the main Looper, so commands run later on
 * the Android main thread rather than on the caller.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.tasks.zza;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  
  public final Handler handler = new zza(Looper.getMainLooper());

  @Override
  public final void execute(Runnable command) {
    handler.post(command);
  }
}
