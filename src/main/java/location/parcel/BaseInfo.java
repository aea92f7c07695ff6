package location.parcel;

import android.os.IBinder;

import binder.RemoteProxyBase;

/**
 * The class extends the {@link RemoteProxyBase} and implements the {@link DeviceOrientationListener}
 */
public final class BaseInfo extends RemoteProxyBase implements DeviceOrientationListener {

    public BaseInfo(IBinder iBinder) {
        // The descriptor must equal the one asInterface queries, so local and remote lookups
        // agree.
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
