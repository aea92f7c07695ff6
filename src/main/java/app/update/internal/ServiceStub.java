/*
 * Base for AppUpdateService implementations, with asInterface to turn an IBinder into an
 * AppUpdateService.
 */
package app.update.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.play.core.appupdate.internal.zzb;

public abstract class ServiceStub extends zzb implements AppUpdateService {

    /**
     * A null binder gives null. A same-process object that answers to the descriptor is returned
     * directly. Any other binder is wrapped in AppUpdateServiceProxy so calls are sent through
     * Binder.
     */
    public static AppUpdateService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        if (iInterfaceQueryLocalInterface instanceof AppUpdateService) {
            return (AppUpdateService) iInterfaceQueryLocalInterface;
        }
        return new AppUpdateServiceProxy(binder);
    }

    protected ServiceStub() {
        super(null);
    }
}
