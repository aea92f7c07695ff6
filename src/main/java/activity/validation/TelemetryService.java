/*
 * Binder interface with two remote calls, getService and getVersion, each of which may throw
 * RemoteException.
 */
package activity.validation;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface TelemetryService extends IInterface {
    IObjectWrapper getService() throws RemoteException;

    int getVersion() throws RemoteException;
}
