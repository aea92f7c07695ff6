/*
 * Subclasses put their one-shot work in run; the class itself holds no state.
 */
package api.internal;

/**
 * A deferred step run once, e.g. when Play services finishes updating (the role of
 * play-services-base's update task zabw, whose run method is named zaa there).
 */
public abstract class BaseTask {

    public abstract void run();
}
