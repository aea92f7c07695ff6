package app.cancel;

import app.cookie.Scope;

/**
 * Something whose work can be stopped by calling cancel.
 */
public interface Cancelable {
    void cancel();

    /**
     * Builds a Cancelable for the given Scope and Operator.
     */
    interface CancelerFactory {
        Cancelable create(Scope scope, Operator operator);
    }
}
