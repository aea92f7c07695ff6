/*
 * Starts the stored intent through the given lifecycle fragment's startActivityForResult with
 * request code 2 when zaa runs; a null intent makes the call do nothing.
 */
package activity.validation;

import android.content.Intent;

import com.google.android.gms.common.internal.zag;

import api.internal.LifecycleFragment;

public final class ActivityResultTask extends zag {
    public final Intent intent;
    public final LifecycleFragment host;

    public ActivityResultTask(Intent intent, LifecycleFragment lifecycleFragment, int i) {
        this.intent = intent;
        this.host = lifecycleFragment;
    }

    @Override
    public final void zaa() {
        Intent intent = this.intent;
        if (intent != null) {
            this.host.startActivityForResult(intent, 2);
        }
    }
}
