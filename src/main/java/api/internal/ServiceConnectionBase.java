package api.internal;

import android.content.ServiceConnection;
import api.ConnectionCallbacks;

/**
 * Combines the connection-callback listener with Android's ServiceConnection and adds no members
 * of its own.
 */
public abstract class ServiceConnectionBase implements ConnectionCallbacks.Listener, ServiceConnection {}
