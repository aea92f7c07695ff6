/*
 * Binder interface with two remote requests, each sending a package name, an argument Bundle and a
 * callback.
 */
package app.update.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppUpdateService extends IInterface {
    void requestCompleteUpdate(String packageName, Bundle args, ServiceCallback callback) throws RemoteException;

    void requestUpdateInfo(String packageName, Bundle args, ServiceCallback callback) throws RemoteException;
}
