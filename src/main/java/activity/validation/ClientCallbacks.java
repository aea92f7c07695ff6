/*
 * Binder callback contract a remote service uses to report post-init completion with a binder and
 * info, a service connection with a bundle, or a status change.
 */
package activity.validation;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzk;

public interface ClientCallbacks extends IInterface {
    void onPostInitComplete(int statusCode, IBinder binder, zzk info);

    void onServiceConnected(int statusCode, IBinder binder, Bundle data);

    void onStatusChanged(int statusCode, Bundle data);
}
