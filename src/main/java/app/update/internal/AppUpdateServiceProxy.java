/*
 * Client-side Binder proxy that packs each update request into a Parcel and sends it to the remote
 * service, with transaction code 2 for update info and 3 for completing an update.
 */
package app.update.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.appupdate.internal.zzc;

public final class AppUpdateServiceProxy extends BinderProxy implements AppUpdateService {
    public AppUpdateServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    }

    @Override
    public final void requestUpdateInfo(String packageName, Bundle args, ServiceCallback callback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        // Fields are written as name, Bundle, then callback, which is the order the receiving side
        // reads them in.
        obtainAndWriteInterfaceToken.writeString(packageName);
        zzc.zzc(obtainAndWriteInterfaceToken, args);
        // The cast means the callback must itself be an IBinder, or a ClassCastException is thrown
        // before anything is sent.
        obtainAndWriteInterfaceToken.writeStrongBinder((IBinder) callback);
        transact(2, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void requestCompleteUpdate(String packageName, Bundle args, ServiceCallback callback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        obtainAndWriteInterfaceToken.writeString(packageName);
        zzc.zzc(obtainAndWriteInterfaceToken, args);
        obtainAndWriteInterfaceToken.writeStrongBinder((IBinder) callback);
        transact(3, obtainAndWriteInterfaceToken);
    }
}
