/*
 * Result callback for a connection client. It reports success when the service is available. On a
 * failed result it either schedules a reconnect or reports and records the failure.
 */
package activity.validation;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ResolutionHandler extends ResultCallback {
    public final ConnectionClient client2;

    public ResolutionHandler(ConnectionClient client, int n, Bundle bundle) {
        super(client, n, null);
        this.client2 = client;
    }

    @Override
    public final boolean isAvailable() {
        this.client2.connectionProgressCallback.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        return true;
    }

    @Override
    public final void onResult(ConnectionResult connectionResult) {
        // When both checks hold, the result is neither reported nor recorded; scheduleReconnect is
        // called with 16 instead.
        if (this.client2.requiresDeviceCheck() && ConnectionClient.isClassLoadable(this.client2)) {
            ConnectionClient.scheduleReconnect(this.client2, 16);
            return;
        }
        this.client2.connectionProgressCallback.onReportServiceBinding(connectionResult);
        this.client2.recordFailure(connectionResult);
    }
}
