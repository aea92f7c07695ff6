/*
 * Holds an intent, an activity and a request code, and launches the intent from the activity for a
 * result when zaa is called; a null intent makes it do nothing.
 */
package activity.validation;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.zag;

public final class StartActivityForResult extends zag {
    public final int requestCode;
    public final Activity activity;
    public final Intent intent;

    public StartActivityForResult(Intent intent, Activity activity, int n) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = n;
    }

    @Override
    public final void zaa() {
        Intent intent = this.intent;
        if (intent == null) return;
        this.activity.startActivityForResult(intent, this.requestCode);
    }
}
