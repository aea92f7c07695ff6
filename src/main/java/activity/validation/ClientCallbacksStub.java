/*
 * Receives incoming binder transactions for the callbacks interface, decodes each parcel and
 * forwards it to the matching abstract callback, which subclasses implement. The superclass
 * constructor is given the interface descriptor string these transactions belong to.
 */
package activity.validation;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.zzk;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

public abstract class ClientCallbacksStub extends zzb implements ClientCallbacks {
    public ClientCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 is a service connection, 2 a status change and 3 post-init completion; any other
        // code returns false without writing a reply.
        switch (code) {
            case 1:
                int readInt = data.readInt();
                IBinder readStrongBinder = data.readStrongBinder();
                // Fields are read in the order the sender wrote them: status int, then binder
                // where present, then the parcelable.
                Bundle bundle = (Bundle) zzc.zza(data, Bundle.CREATOR);
                zzc.zzb(data);
                onServiceConnected(readInt, readStrongBinder, bundle);
                break;
            case 2:
                int readInt2 = data.readInt();
                Bundle bundle2 = (Bundle) zzc.zza(data, Bundle.CREATOR);
                zzc.zzb(data);
                onStatusChanged(readInt2, bundle2);
                break;
            case 3:
                int readInt3 = data.readInt();
                IBinder readStrongBinder2 = data.readStrongBinder();
                zzk info = (zzk) zzc.zza(data, zzk.CREATOR);
                zzc.zzb(data);
                onPostInitComplete(readInt3, readStrongBinder2, info);
                break;
            default:
                return false;
        }
        // Only codes 1 to 3 reach here, so a reply is written only for handled transactions.
        reply.writeNoException();
        return true;
    }
}
