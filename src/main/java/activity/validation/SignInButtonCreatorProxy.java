package activity.validation;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;

import app.binder.BinderProxy;
import app.binder.ParcelUtils;
import app.wrapper.ServiceInfo;

public final class SignInButtonCreatorProxy extends BinderProxy implements IInterface {
    public SignInButtonCreatorProxy(IBinder impl) {
        super(impl, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    public final ServiceInfo createSignInButton(ServiceInfo context, zax config) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, context);
        ParcelUtils.writeParcelable(data, config);
        // Transaction code 2 must match the remote interface; the reply is recycled only after the
        // returned binder has been read from it.
        Parcel reply = transactForReply(2, data);
        ServiceInfo result = ServiceInfo.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
