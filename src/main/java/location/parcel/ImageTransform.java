package location.parcel;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

/**
 * The class extends the {@link zza} and implements the {@link LocationInterface}
 */
public final class ImageTransform extends zza implements LocationInterface {

    public ImageTransform(IBinder iBinder) {
        // Must match the descriptor LocationListenerStub.asInterface queries.
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
