package api.internal;

import api.ApiInstance;

/**
 * Groups a call, an api id and its ApiInstance callback.
 */
public final class PendingCallback {
    public final ApiCall client;
    public final int apiId;
    public final ApiInstance callback;

    public PendingCallback(ApiCall client, int apiId, ApiInstance callback) {
        this.client = client;
        this.apiId = apiId;
        this.callback = callback;
    }
}
