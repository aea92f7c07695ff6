/*
 * Receives incoming callback transactions from the service and passes their Bundle to onSuccess or
 * onError, which subclasses implement. Code 2 leads to onSuccess and code 3 to onError. Any other
 * code returns false, so the transaction is reported as unhandled.
 */
package app.update.internal;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.play.core.appupdate.internal.zzb;
import com.google.android.play.core.appupdate.internal.zzc;

public abstract class CallbackStub extends zzb implements ServiceCallback {
    @Override // appupdate.ImageTransform
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code == 2) {
            Bundle bundle = (Bundle) zzc.zza(data, Bundle.CREATOR);
            zzc.zzb(data);
            onSuccess(bundle);
        } else {
            if (code != 3) {
                return false;
            }
            Bundle bundle = (Bundle) zzc.zza(data, Bundle.CREATOR);
            zzc.zzb(data);
            onError(bundle);
        }
        return true;
    }

    public CallbackStub() {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }
}
