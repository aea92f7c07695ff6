package app.client;

import api.Api;
import remote.RemoteCallback;

/**
 * A client that can take a remote callback and be disconnected.
 */
public interface ClientCallbacks extends Api.Client
{
    void setCallback(final RemoteCallback callback);
    
    void disconnect();
}
