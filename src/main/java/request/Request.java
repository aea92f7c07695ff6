/*
 * Declares state queries and controls for a request: running, complete, cleared, pause, clear,
 * recycle.
 */
package request;

public interface Request {
    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    boolean isResourceSet();

    void pause();

    void clear();

    void recycle();

    boolean isEquivalentTo(Request o);
}
