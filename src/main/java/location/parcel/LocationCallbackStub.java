package location.parcel;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.location.zzb;

/**
 * Base stub implementation of {@link LocationCallback}.
 */
public abstract class LocationCallbackStub extends zzb
    implements LocationCallback {

  public LocationCallbackStub() {
    super("com.google.android.gms.location.ILocationCallback");
  }
  /** Returns the local callback for the binder, or a proxy to the remote one. */
  public static LocationCallback asInterface(IBinder binder) {
    // A binder living in this process returns its own callback object; otherwise calls go through
    // a proxy to the remote side.
    IInterface iInterface =
        binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
    return (iInterface instanceof LocationCallback)
        ? (LocationCallback) iInterface
        : new LocationCallbackProxy(binder);
  }
}
