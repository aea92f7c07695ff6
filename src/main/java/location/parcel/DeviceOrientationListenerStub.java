package location.parcel;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.location.zzb;

/**
 * The class implements the {@link DeviceOrientationListener}
 */
public abstract class DeviceOrientationListenerStub extends zzb implements DeviceOrientationListener {

  public DeviceOrientationListenerStub() {
    super("com.google.android.gms.location.IDeviceOrientationListener");
  }

    /**
     * Returns the local listener behind the binder, or a proxy wrapping the binder.
     */
    public static DeviceOrientationListener asInterface(IBinder iBinder) {
        // The descriptor string must match the one the proxy below sends, or calls in the same
        // process would go through the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        if (queryLocalInterface instanceof DeviceOrientationListener) {
            return (DeviceOrientationListener) queryLocalInterface;
        }
        // A remote binder is wrapped so calls marshal across processes.
        return new BaseInfo(iBinder);
    }
}
