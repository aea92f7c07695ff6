/*
 * Runnable scheduled by OnFailureRegistration. While holding the registration's lock, it passes
 * the task's exception to the failure listener, provided a listener is still set.
 */
package tasks;

import com.google.android.gms.common.internal.Preconditions;

public final class FailureNotifier implements Runnable {
  public final OnFailureRegistration registration;

  public final Task2 task;

  public FailureNotifier(OnFailureRegistration registration, Task2 task) {
    this.registration = registration;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (OnFailureRegistration.getLock(registration)) {
      if (OnFailureRegistration.getListener(registration) != null) {
        // checkNotNull throws a NullPointerException if the task holds no exception at the moment
        // this runs.
        OnFailureRegistration.getListener(registration)
                .onFailure(Preconditions.checkNotNull(task.getException()));
      }
    }
  }
}
