package location.parcel;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

/**
 * The class extends the {@link zza} and implements the {@link LocationCallback}
 */
public final class LocationCallbackProxy extends zza implements LocationCallback {

    public LocationCallbackProxy(IBinder iBinder) {
        // This descriptor must match the one the remote side checks, or its transactions are
        // rejected.
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
