/*
 * currentFailure starts null and is an AtomicReference, so threads can swap the shown failure
 * without a lock; DialogUtils.onDismiss resets it to null before onErrorResolved runs.
 */
package api.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Tracks the connection failure whose error dialog is shown and is told when that error has been
 * dealt with (the role of play-services-base's error-dialog lifecycle callback zap).
 */
public abstract class ErrorResolutionCallback {

    public final AtomicReference<ConnectionFailure> currentFailure = new AtomicReference<ConnectionFailure>(null);

    /**
     * Called once the failure being shown no longer needs resolving.
     */
    protected abstract void onErrorResolved();
}
