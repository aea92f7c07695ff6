/*
 * onDismiss clears currentFailure before it calls onErrorResolved, so while the callback runs no
 * failure counts as current.
 */
package api.internal;

/**
 * Helpers for the error dialogs shown by {@link ErrorResolutionCallback}.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Clears the failure being shown and tells the callback it is resolved.
     */
    public static void onDismiss(ErrorResolutionCallback callback) {
        callback.currentFailure.set(null);
        callback.onErrorResolved();
    }
}
