/*
 * Holds a task's outcome and delivers it to registered listeners. Each add method wraps the
 * listener in a registration, enqueues it in the shared ListenerQueue, and drains the queue at
 * once if the task is already complete. Completing the task records the result or exception under
 * the lock, then drains the queue outside it. Draining removes each registration as it runs it, so
 * a listener is notified once whether it was added before or after completion. Listeners added
 * without an executor are called on the main thread.
 */
package tasks;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskImpl extends Task2 {
  /**
   * Holds the value given to setResult or trySetResult; it stays null when the task fails.
   */
  public Object result;

  /**
   * Non-null only after a failing completion, because both exception setters reject null.
   */
  public Exception exception;

  /**
   * Guards result, exception and completed; the listener queue uses its own separate lock.
   */
  public final Object lock = new Object();

  public final ListenerQueue queue = new ListenerQueue();

  /**
   * Volatile so that isCanceled can read it without taking the lock.
   */
  public volatile boolean cancelled;

  /**
   * Turns true once and never back; every setter checks it under the lock before writing.
   */
  public boolean completed;

  @Override
  public final Task2 addOnFailureListener(
          OnFailureListener listener) {
    // Failure and success listeners registered without an executor are delivered on the main
    // thread.
    return attachFailureListener(Executors2.MAIN_THREAD, listener);
  }

  @Override
  public final Task2 addOnSuccessListener(
          OnSuccessListener listener) {
    return attachSuccessListener(Executors2.MAIN_THREAD, listener);
  }

  public final Task2 attachFailureListener(Executor executor, OnFailureListener listener) {
    OnFailureRegistration registration = new OnFailureRegistration(executor, listener);
    // Enqueue before checking completion: if the task completes in between, the completing
    // thread's drain picks up this registration; otherwise notifyIfComplete drains it here.
    queue.enqueue(registration);
    notifyIfComplete();
    return this;
  }

  public final Task2 attachSuccessListener(Executor executor, OnSuccessListener listener) {
    OnSuccessRegistration registration = new OnSuccessRegistration(executor, listener);
    queue.enqueue(registration);
    notifyIfComplete();
    return this;
  }

  @Override
  public final Task2 addOnCompleteListener(
          OnCompleteListener listener) {
    return addOnCompleteListener(Executors2.MAIN_THREAD, listener);
  }

  @Override
  public final Task2 addOnCompleteListener(
          Executor executor, OnCompleteListener listener) {
    OnCompleteRegistration registration = new OnCompleteRegistration(executor, listener);
    queue.enqueue(registration);
    notifyIfComplete();
    return this;
  }

  public final boolean trySetResult(Object result) {
    synchronized (lock) {
      if (completed) {
        return false;
      }

      // Setting the flag inside the lock means a concurrent setter sees it and returns false.
      completed = true;
      this.result = result;
    }

    // Drain outside the task lock, so listener callbacks and executors run without holding it.
    queue.drain(this);
    return true;
  }

  public final boolean trySetException(Exception exception) {
    // Rejecting null keeps the rule that a completed task with no exception is a success.
    Preconditions.checkNotNull(exception, "Exception must not be null");

    synchronized (lock) {
      if (completed) {
        return false;
      }

      completed = true;
      this.exception = exception;
    }

    queue.drain(this);
    return true;
  }

  public final void setResult(Object result) {
    synchronized (lock) {
      // Unlike trySetResult, a second completion throws IllegalStateException instead of returning
      // false.
      ensureNotComplete();
      completed = true;
      this.result = result;
    }

    queue.drain(this);
  }

  public final void setException(Exception exception) {
    Preconditions.checkNotNull(exception, "Exception must not be null");

    synchronized (lock) {
      ensureNotComplete();
      completed = true;
      this.exception = exception;
    }

    queue.drain(this);
  }

  @Override
  public final Object getResult() {
    synchronized (lock) {
      // Throws IllegalStateException if the task is incomplete and CancellationException if it is
      // canceled; a stored exception is wrapped in RuntimeExecutionException.
      ensureComplete();
      ensureNotCancelled();

      if (exception != null) {
        throw new RuntimeExecutionException(exception);
      }

      return result;
    }
  }

  @Override
  public final boolean isComplete() {
    synchronized (lock) {
      return completed;
    }
  }

  @Override
  public final boolean isCanceled() {
    return cancelled;
  }

  @Override
  public final boolean isSuccessful() {
    synchronized (lock) {
      // Example: after setException, completed is true but exception is non-null, so this returns
      // false.
      return completed && !cancelled && exception == null;
    }
  }

  @Override
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  public final void ensureComplete() {
    Preconditions.checkState(completed, "Task is not yet complete");
  }

  public final void ensureNotCancelled() {
    if (cancelled) {
      throw new CancellationException("Task is already canceled.");
    }
  }

  public final void ensureNotComplete() {
    if (completed) {
      throw new IllegalStateException("Task is already complete");
    }
  }

  /**
   * Runs after each registration; on an incomplete task it does nothing, because completion will
   * drain the queue later.
   */
  public final void notifyIfComplete() {
    synchronized (lock) {
      if (!completed) {
        return;
      }
    }

    queue.drain(this);
  }
}
