package location.parcel;

import android.os.IBinder;

import binder.RemoteProxyBase;

/**
 * The class extends the {@link RemoteProxyBase} and implements the {@link LocationInterface}
 */
public final class ImageTransform extends RemoteProxyBase implements LocationInterface {

    public ImageTransform(IBinder iBinder) {
        // Must match the descriptor LocationListenerStub.asInterface queries.
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
