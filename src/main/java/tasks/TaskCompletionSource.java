/*
 * Producer side of a task: owns one TaskImpl, hands it out through getTask as a Task2, and
 * forwards completion to it. The set methods throw on a second completion, while the try methods
 * return false instead.
 */
package tasks;

public class TaskCompletionSource {

  public final TaskImpl task = new TaskImpl();

  public Task2 getTask() {
    return task;
  }

  public void setException(Exception e) {
    task.setException(e);
  }

  public boolean trySetException(Exception e) {
    return task.trySetException(e);
  }

  public void setResult(Object result) {
    task.setResult(result);
  }

  public boolean trySetResult(Object result) {
    return task.trySetResult(result);
  }
}
