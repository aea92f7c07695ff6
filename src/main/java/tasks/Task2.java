/*
 * Abstract task contract. It offers chainable methods that register success, failure or completion
 * listeners, each returning the task, plus queries for completion state and accessors for the
 * result or exception. The single-argument completion overload leaves the choice of executor to
 * the implementation.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task2 {
  
  public abstract Task2 addOnSuccessListener(
          OnSuccessListener onSuccessListener);
  
  public abstract Task2 addOnFailureListener(
          OnFailureListener onFailureListener);

  public abstract Task2 addOnCompleteListener(
          OnCompleteListener onCompleteListener);

  public abstract Task2 addOnCompleteListener(
          Executor executor, OnCompleteListener listener);

  public abstract boolean isComplete();
  public abstract boolean isSuccessful();
  public abstract boolean isCanceled();
  public abstract Object getResult();
  public abstract Exception getException();
}
