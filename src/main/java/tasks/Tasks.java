/*
 * Factory for tasks that are already failed with a given exception; passing a null exception
 * throws.
 */
package tasks;

public abstract class Tasks {
  public static Task2 forException(Exception e) {
    TaskImpl task = new TaskImpl();
    task.setException(e);
    return task;
  }

}
