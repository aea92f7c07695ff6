package location.parcel;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

/**
 * The class extends the {@link zza} and implements the {@link DeviceOrientationListener}
 */
public final class BaseInfo extends zza implements DeviceOrientationListener {

    public BaseInfo(IBinder iBinder) {
        // The descriptor must equal the one asInterface queries, so local and remote lookups
        // agree.
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
