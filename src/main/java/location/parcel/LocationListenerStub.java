package location.parcel;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.location.zzb;

/**
 * The class implements the {@link LocationInterface}
 */
public abstract class LocationListenerStub extends zzb implements LocationInterface {

  public LocationListenerStub() {
    super("com.google.android.gms.location.ILocationListener");
  }

    /**
     * Returns the local LocationInterface behind the binder, or a proxy wrapping the binder.
     *
     * @param iBinder The binder to convert.
     */
    public static LocationInterface asInterface(final IBinder iBinder) {
        // A binder hosted in this process returns the local object directly, skipping marshalling.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (queryLocalInterface instanceof LocationInterface) {
            return (LocationInterface) queryLocalInterface;
        }
        // Otherwise the binder is wrapped in a proxy that uses the same descriptor.
        return new ImageTransform(iBinder);
    }
}
