package location.parcel;

import android.os.IBinder;

import binder.RemoteProxyBase;

/**
 * The class extends the {@link RemoteProxyBase} and implements the {@link LocationCallback}
 */
public final class LocationCallbackProxy extends RemoteProxyBase implements LocationCallback {

    public LocationCallbackProxy(IBinder iBinder) {
        // This descriptor must match the one the remote side checks, or its transactions are
        // rejected.
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
