package api.internal;

import android.os.Bundle;

/**
 * Receives connection state changes from a client.
 */
public interface ConnectionCallbacks {

    /**
     * Called when connected to the service.
     *
     * @param connectionHint Any extra data to help you handle this connection.
     */
    void onConnected(Bundle connectionHint);

    /**
     * Called when the client is temporarily in a disconnected state.
     *
     * @param cause the cause of the suspension
     */
    void onConnectionSuspended(int cause);
}
