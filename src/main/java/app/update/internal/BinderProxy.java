/*
 * Client side of one-way Binder calls to the app update service. obtainParcel builds a request
 * parcel stamped with the fixed interface token. The caller writes its arguments into that parcel,
 * and transact sends it and recycles it. Subclasses supply the individual calls.
 */
package app.update.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {

    public final IBinder binder;

    public final String descriptor;

    // The descriptor argument is not used; the service descriptor is fixed.
    public BinderProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";
    }

    /**
     * The token goes first in the parcel, so arguments must be written after this call returns.
     */
    public final Parcel obtainParcel() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    public final void transact(int code, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not
            // wait for the service to finish.
            this.binder.transact(code, parcel, null, 1);
        } finally {
            // The parcel is recycled even when transact throws, so it belongs to this method and
            // the caller must not reuse it.
            parcel.recycle();
        }
    }
}
