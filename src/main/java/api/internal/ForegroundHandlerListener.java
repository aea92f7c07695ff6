/*
 * Forwards ForegroundTracker changes to the GoogleApiManager's handler as message 1, with the
 * boolean boxed as obj, so the manager handles them on that handler's thread.
 */
package api.internal;

public final class ForegroundHandlerListener implements ForegroundTracker.ForegroundListener {
    public final GoogleApiManager fragment;

    public ForegroundHandlerListener(GoogleApiManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onForegroundChanged(boolean isInForeground) {
        GoogleApiManager.getHandler(fragment).sendMessage
                (GoogleApiManager.getHandler(fragment)
                .obtainMessage(1, Boolean.valueOf(isInForeground)));
    }
}
