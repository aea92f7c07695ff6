package api.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.zai;

/**
 * Groups a call, an api id and its GoogleApi callback.
 */
public final class PendingCallback {
    public final zai client;
    public final int apiId;
    public final GoogleApi callback;

    public PendingCallback(zai client, int apiId, GoogleApi callback) {
        this.client = client;
        this.apiId = apiId;
        this.callback = callback;
    }
}
