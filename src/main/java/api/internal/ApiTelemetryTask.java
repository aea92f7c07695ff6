/*
 * Decides whether a call to an API method should be reported as telemetry and, if so, records when
 * it started; once the call's Task2 completes, onComplete turns its outcome and timing into a
 * MethodInvocation queued on the GoogleApiManager. Both steps consult the root config from
 * RootTelemetryConfigManager and, for a connected ConnectionClient session, the per-connection
 * config filtered through getTelemetryConfig, so a call can be dropped at either step. Start times
 * of 0 mark an untimed call.
 */
package api.internal;

import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import activity.validation.ConnectionClient;
import activity.validation.RootTelemetryConfigManager;
import tasks.OnCompleteListener;
import tasks.Task2;
import util.ArrayUtils;

public final class ApiTelemetryTask implements OnCompleteListener {
    public final GoogleApiManager fragment;
    public final int clientId;
    public final ApiKey apiKey;
    public final long startTime;
    public final long startElapsedTime;

    public ApiTelemetryTask(GoogleApiManager manager, int method, ApiKey apiKey, long startTime,
                             long startElapsedTime, String timeout, String timeoutElapsed) {

        this.fragment = manager;
        this.clientId = method;
        this.apiKey = apiKey;
        this.startTime = startTime;
        this.startElapsedTime = startElapsedTime;
    }

    /**
     * Returns the connection's config only if OO〇8() is true, the method key passes the key lists,
     * and the session's failed-attempt count is below 〇o0〇o0(); otherwise it returns null. A
     * non-null 〇oO() array acts as an inclusion list, and then Oo0() is not consulted; only when
     * 〇oO() is null does Oo0() act as an exclusion list. Example: 〇oO() = {3, 5} rejects key 4;
     * 〇oO() null with Oo0() = {4} rejects key 4; a count of 2 against a limit of 3 passes.
     */
    public static ConnectionTelemetryConfiguration getTelemetryConfig(ClientSession session, ConnectionClient connectionClient,  int methodKey) {
        ConnectionTelemetryConfiguration telemetryConfig =
                connectionClient.getConnectionTelemetryConfiguration();
        if (telemetryConfig != null && telemetryConfig.OO〇8()) {
            int[] methods = telemetryConfig.〇oO();
            if (methods == null) {
                methods = telemetryConfig.Oo0();
                if (methods != null && ArrayUtils.contains(methods, methodKey)) {
                    return null;
                }
            } else if (!ArrayUtils.contains(methods, methodKey)) {
                return null;
            }
            if (session.getFailedAttempts() < telemetryConfig.〇o0〇o0()) {
                return telemetryConfig;
            }
        }
        return null;
    }

    public static ApiTelemetryTask create(GoogleApiManager manager, int method, ApiKey apiKey) {
        boolean isTelemetryConfigMissing = true;
        if (!manager.shouldReportTelemetry()) {
            return null;
        }
        RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
        // With no root config, or no session for the key, a task is still created, with timing on
        // by default.
        if (config != null) {
            if (!config.Oo0()) {
                return null;
            }
            isTelemetryConfigMissing = config.OO〇8();
            ClientSession session = manager.getClient(apiKey);
            if (session != null) {
                if (!(session.getClientInstance() instanceof ConnectionClient)) {
                    return null;
                }

                ConnectionClient client = (ConnectionClient)session.getClientInstance();
                // The per-connection config is only checked for a client that has connection info
                // and is not mid-connect; its 〇o8OOoO0() then decides timing in place of the root
                // OO〇8().
                if (client.hasConnectionInfo() && !client.isConnecting()) {
                    ConnectionTelemetryConfiguration telemetryConfig = getTelemetryConfig(session, client, method);
                    if (telemetryConfig == null) {
                        return null;
                    }

                    // Each call accepted here raises the session counter that getTelemetryConfig
                    // compares against its limit, so it counts toward that cap.
                    session.incrementFailedAttempts();
                    isTelemetryConfigMissing = telemetryConfig.〇o8OOoO0();
                }
            }
        }
        // When timing is off, both start stamps are 0, which onComplete reads back through
        // startTime > 0.
        return new ApiTelemetryTask(manager, method, apiKey,
                isTelemetryConfigMissing ? System.currentTimeMillis() : 0L,
                isTelemetryConfigMissing ? SystemClock.elapsedRealtime() : 0L,
                null, null);
    }

    @Override
    public final void onComplete(Task2 task) {
        if (!fragment.shouldReportTelemetry()) {
            return;
        }

        RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
        // Mirrors create: it proceeds when there is no root config or when the root config's Oo0()
        // is true; the 5000, 100 and 0 below are the values sent when there is no root config.
        if (config ==  null || config.Oo0()) {
            ClientSession session = fragment.getClient(apiKey);
            if (session != null && session.getClientInstance() instanceof ConnectionClient) {
                ConnectionClient client = (ConnectionClient) session.getClientInstance();
                boolean timingEnabled = startTime > 0;
                int gCoreServiceId = client.getClientVersion();
                ConnectionTelemetryConfiguration telemetryConfig = null;
                int periodMillis = 5000;
                int eventBatchSize = 100;
                int methodInvocationMethodKeyAllowed = 0;
                if (config != null) {
                    timingEnabled &= config.OO〇8();
                    periodMillis = config.〇o0〇o0();
                    eventBatchSize = config.〇oO();
                    methodInvocationMethodKeyAllowed = config.〇o8OOoO0();
                    if (client.hasConnectionInfo() && !client.isConnecting()) {
                        telemetryConfig = getTelemetryConfig(session, client, clientId);
                        if (telemetryConfig == null) {
                            return;
                        }

                        // The per-connection flag replaces the value combined with the root flag
                        // rather than being ANDed with it, and its 〇o0〇o0() replaces the batch
                        // size.
                        timingEnabled = telemetryConfig.〇o8OOoO0() && startTime > 0;
                        eventBatchSize = telemetryConfig.〇o0〇o0();
                    }
                }
                // Outcome codes: success gives status 0 and result 0; cancellation gives status
                // 100 and result -1; an ApiException supplies its Status code and its
                // ConnectionResult code, or -1 when it has none; any other failure gives status
                // 101 and result -1.
                int statusCode = 0;
                int connectionResultCode = -1;
                if (task.isSuccessful()) {
                    connectionResultCode = 0;
                } else if (!task.isCanceled()) {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        Status status = ((ApiException) exception).O8〇oO8〇88();
                        statusCode = status.〇oO();
                        ConnectionResult connectionResult = status.〇o0〇o0();
                        if (connectionResult != null) {
                            connectionResultCode = connectionResult.〇o0〇o0();
                        } else {
                            connectionResultCode = -1;
                        }
                    } else {
                        statusCode = 101;
                        connectionResultCode = -1;
                    }
                } else {
                    // Canceled task
                    statusCode = 100;
                }

                long startTimeMillis = 0;
                long currentTimeMillis = 0;
                int elapsedMillis = -1;
                // Duration uses the monotonic elapsedRealtime clock, so wall-clock changes don't
                // skew it; for example, a start at 10000 ms and a finish at 10250 ms give 250.
                // Untimed calls send 0 for both wall times and -1 for the duration.
                if (timingEnabled) {
                    long startMillis = startTime;
                    long startElapsed = startElapsedTime;
                    currentTimeMillis = System.currentTimeMillis();
                    startTimeMillis = startMillis;
                    elapsedMillis = (int)(SystemClock.elapsedRealtime() - startElapsed);
                }

                GoogleApiManager manager = fragment;
                MethodInvocation methodInvocation = new MethodInvocation(clientId, statusCode, connectionResultCode, startTimeMillis, currentTimeMillis, null, null, gCoreServiceId, elapsedMillis);
                manager.queueTelemetryInvocation(methodInvocation,
                        methodInvocationMethodKeyAllowed, periodMillis, eventBatchSize);
            }
        }
    }
}
