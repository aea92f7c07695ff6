/*
 * Client-side proxy for a remote sign-in button creator: it writes a wrapped context and a
 * configuration into a parcel, passes code 2 and that parcel to zab, and unwraps the strong binder
 * in the reply as an object wrapper.
 */
package activity.validation;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class SignInButtonCreatorProxy extends zaa implements IInterface {
    public SignInButtonCreatorProxy(IBinder impl) {
        super(impl, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    public final IObjectWrapper createSignInButton(IObjectWrapper context, zax config) throws RemoteException {
        Parcel data = zaa();
        zac.zad(data, context);
        zac.zac(data, config);
        Parcel reply = zab(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it; the returned wrapper
        // holds that binder, not the parcel.
        reply.recycle();
        return result;
    }
}
