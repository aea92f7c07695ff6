/*
 * Keeps one API client's connection and the calls waiting on it, and all mutating work is meant to
 * run on the manager's handler thread (most methods assert this, and the connection callbacks
 * re-post themselves there). A call passes through enqueue, which either runs it now or queues it
 * and starts connect; once connected, handleConnected drains the queue through runQueuedRequests
 * and tryRunRequest, which checks required feature versions first. Failures go to handleFailure,
 * which stores the result, fails queued calls or hands resolution to the manager. Shared state is
 * the pendingRequests queue, failureResult, the suspended flag and featureChecks. Delayed handler
 * messages keyed by clientKey or by a ListenerRequest drive the heartbeat, suspension timeouts and
 * feature retries.
 */
package api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;

import androidx.collection.ArrayMap;

import activity.validation.Objects2;
import activity.validation.Validate;

import api.ApiClient;
import api.ApiDefinition;
import api.ApiInstance;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import tasks.TaskCompletionSource;
import telemetry.TelemetryClient;
import util.ArrayUtils;

public final
class ClientSession implements ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener {
    public final ApiDefinition.Client client;
    public final ApiKey clientKey;
    public final ConnectionTracker connectionTracker;
    /**
     * ListenerRequests for features the client lacked; each new entry has a message 15 due at 5 s
     * and a message 16 due at 120 s, and notifyFeatureUnsupported removes the entry and both
     * messages.
     */
    public final List featureChecks;
    /**
     * Stored only when a failure arrives with nothing queued; enqueue later replays it through
     * handleFailure if it has a resolution, and several paths reset it to null.
     */
    public ConnectionResult failureResult;
    /**
     * Only ever increased here, never reset by this class.
     */
    public int failedAttempts;
    public final Set pendingCallbacks;
    public final Queue pendingRequests;
    /**
     * Keyed by ListenerKey, as disconnectAll's array cast shows.
     */
    public final Map registeredListeners;
    public final int apiId;
    public final GoogleApiManager manager;
    /**
     * Set by handleSuspension or by a code-18 failure in handleFailure, and cleared only by
     * cancelSuspendTimers.
     */
    public boolean suspended;
    public final SignInClient signInClient;

    public ClientSession(GoogleApiManager manager, ApiInstance apiInstance) {
        this.manager = manager;
        this.pendingRequests = new LinkedList();
        this.pendingCallbacks = new HashSet();
        this.registeredListeners = new HashMap();
        this.featureChecks = new ArrayList();
        this.failureResult = null;
        this.failedAttempts = 0;
        // The client is built on the manager handler's looper with this session as its listener,
        // so connect, suspend and failure events come back to the callbacks below.
        this.client = apiInstance.buildClient(GoogleApiManager.getHandler(this.manager).getLooper(), this);
        this.clientKey = apiInstance.getApiKey();
        this.connectionTracker = new ConnectionTracker();
        this.apiId = apiInstance.getInstanceId();
        // A sign-in client exists only for clients that require sign-in; handleFailure null-checks
        // it before disconnecting it.
        if (this.client.requiresSignIn()) {
            this.signInClient = apiInstance.createSignInClient(GoogleApiManager.getContext(this.manager), GoogleApiManager.getHandler(this.manager));
        } else {
            this.signInClient = null;
        }
    }

    /**
     * Returns true only when the manager has current account info whose scopes include this key;
     * the failure then goes to that account info with apiId instead of the caller's own handling.
     * Both reads and the report happen under the shared lock.
     */
    public final boolean forwardFailureToManager(ConnectionResult connectionResult) {
        synchronized (GoogleApiManager.getLock()) {
            if (GoogleApiManager.getCurrentAccountInfo(this.manager) == null || !GoogleApiManager.getScopes(this.manager).contains(this.clientKey)) {
                return false;
            }
            GoogleApiManager.getCurrentAccountInfo(this.manager).onAccountFailure(connectionResult, this.apiId);
        }
        return true;
    }

    /**
     * Acts only on a connected client with no registered listeners. If the tracker reports
     * isTimedOut, the connection is kept (and the heartbeat re-armed when z is true) and false is
     * returned; otherwise the client is disconnected and true is returned.
     */
    public final boolean checkTimeout(boolean z) {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        if (this.client.isConnected() && this.registeredListeners.isEmpty()) {
            if (this.connectionTracker.isTimedOut()) {
                if (z) {
                    scheduleHeartbeat();
                }
                return false;
            }
            this.client.disconnect("Timing out service connection.");
            return true;
        }
        return false;
    }

    /**
     * Does nothing while the client is connected or already connecting.
     */
    public final void connect() {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        if (!this.client.isConnected()) {
            if (!this.client.isConnecting()) {
                int i;
                try {
                    // A nonzero availability code becomes a failed ConnectionResult, and an
                    // IllegalStateException from the check becomes code 10; either way no connect
                    // is attempted.
                    i = GoogleApiManager.getVersionChecker(this.manager).checkAvailability(GoogleApiManager.getContext(this.manager), this.client);
                    if (i != 0) {
                        ConnectionResult connectionResult = new ConnectionResult(i, null);
                        this.client.getClass();
                        connectionResult.toString();
                        handleFailure(connectionResult, null);
                        return;
                    }
                } catch (IllegalStateException e) {
                    handleFailure(new ConnectionResult(10), e);
                    return;
                }
                GoogleApiManager googleApiManager = this.manager;
                ApiDefinition.Client apiClient = this.client;
                ApiKey apiKey = this.clientKey;
                // The same callbacks object is used for starting sign-in and for the client's
                // connect.
                SignInCallbacks signInCallbacks = new SignInCallbacks(googleApiManager, apiClient, apiKey);
                if (apiClient.requiresSignIn()) {
                    ((SignInClient) Validate.getSignInClient(this.signInClient)).startSignIn(signInCallbacks);
                }
                try {
                    this.client.connect(signInCallbacks);
                } catch (SecurityException e2) {
                    // A SecurityException from connect is reported as a failure with code 10, the
                    // same as a failed availability check.
                    handleFailure(new ConnectionResult(10), e2);
                }
            }
        }
    }

    public final int getClientId() {
        return this.apiId;
    }

    public final Map getRegisteredListeners() {
        return this.registeredListeners;
    }

    /**
     * Removing any pending message 12 for this key before posting a new one keeps at most one
     * heartbeat queued per key, due after the manager's heartbeat interval.
     */
    public final void scheduleHeartbeat() {
        ApiKey apiKey = this.clientKey;
        GoogleApiManager.getHandler(this.manager).removeMessages(12, apiKey);
        apiKey = this.clientKey;
        GoogleApiManager googleApiManager = this.manager;
        GoogleApiManager.getHandler(googleApiManager).sendMessageDelayed(GoogleApiManager.getHandler(googleApiManager).obtainMessage(12, apiKey), GoogleApiManager.getHeartbeatInterval(this.manager));
    }

    /**
     * Returns true when the call was consumed (run or failed) and false when it must stay queued.
     * Only FeatureCalls are checked. With an unmet feature, retry enabled and shouldCheck true,
     * the call waits: a check already in featureChecks (matched by equals) just has its 5 s
     * message restarted, while a new one gets both timers and a code-2 result sent to the account
     * info or manager. Otherwise the call fails with UnsupportedApiCallException.
     */
    public final boolean tryRunRequest(QueuedCall call) {
        if (!(call instanceof FeatureCall)) {
            runRequest(call);
            return true;
        }
        FeatureCall featureCall = (FeatureCall) call;
        Feature findUnmetFeature = findUnmetFeature(featureCall.getRequiredFeatures(this));
        if (findUnmetFeature == null) {
            runRequest(call);
            return true;
        } else if (GoogleApiManager.isRetryEnabled(this.manager) && featureCall.shouldCheck(this)) {
            ListenerRequest listenerRequest = new ListenerRequest(this.clientKey, findUnmetFeature, null);
            int indexOf = this.featureChecks.indexOf(listenerRequest);
            if (indexOf >= 0) {
                ListenerRequest listenerRequest2 = (ListenerRequest) this.featureChecks.get(indexOf);
                GoogleApiManager.getHandler(this.manager).removeMessages(15, listenerRequest2);
                GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 15, listenerRequest2), 5000L);
            } else {
                ConnectionResult connectionResult;
                this.featureChecks.add(listenerRequest);
                GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 15, listenerRequest), 5000L);
                GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 16, listenerRequest), 120000L);
                connectionResult = new ConnectionResult(2, null);
                if (!forwardFailureToManager(connectionResult)) {
                    this.manager.tryResolveError(connectionResult, this.apiId);
                }
            }
            return false;
        } else {
            featureCall.fail(new UnsupportedApiCallException(findUnmetFeature));
            return true;
        }
    }

    public final void clearFailureResult() {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        this.failureResult = null;
    }

    /**
     * The removes run only while suspended, and the flag is cleared here.
     */
    public final void cancelSuspendTimers() {
        if (this.suspended) {
            GoogleApiManager.getHandler(this.manager).removeMessages(11, this.clientKey);
            GoogleApiManager.getHandler(this.manager).removeMessages(9, this.clientKey);
            this.suspended = false;
        }
    }

    /**
     * Queued calls fail with the sign-out status before anything else. Listener keys are copied to
     * an array so the loop doesn't walk the live key set while enqueue runs, and each key gets an
     * UnregisterRequest. Sign-out is requested only for a connected client, with a
     * ReconnectCallback to run afterwards.
     */
    public final void disconnectAll() {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        failRequests(GoogleApiManager.SIGN_OUT_STATUS);
        this.connectionTracker.clear();
        for (ListenerKey listenerKey : (ListenerKey[]) this.registeredListeners.keySet().toArray(new ListenerKey[0])) {
            enqueue(new UnregisterRequest(listenerKey, new TaskCompletionSource()));
        }
        failPendingCallbacks(new ConnectionResult(4));
        if (this.client.isConnected()) {
            this.client.signOut(new ReconnectCallback(this));
        }
    }

    /**
     * Exactly one of status and exception must be non-null, or an IllegalArgumentException is
     * thrown. With z false every queued call is failed and removed; with z true only calls of kind
     * 2 are, and the rest stay queued. Removal goes through the iterator so the queue can shrink
     * during the walk.
     */
    public final void drainPending(Status status, Exception exception, boolean z) {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        if ((status != null) == (exception != null)) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }
        Iterator it = this.pendingRequests.iterator();
        while (it.hasNext()) {
            QueuedCall call = (QueuedCall) it.next();
            if (!z || call.kind == 2) {
                if (status != null) {
                    call.failWithStatus(status);
                } else {
                    call.fail(exception);
                }
                it.remove();
            }
        }
    }

    /**
     * While connected, the call runs at once and a successful run re-arms the heartbeat; a call
     * held back by a feature check is queued. While not connected, the call is always queued
     * first, then either connect starts or a stored failure with a resolution is replayed.
     */
    public final void enqueue(QueuedCall call) {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        if (this.client.isConnected()) {
            if (tryRunRequest(call)) {
                scheduleHeartbeat();
            } else {
                this.pendingRequests.add(call);
            }
            return;
        }
        this.pendingRequests.add(call);
        if (this.failureResult == null || !this.failureResult.hasResolution()) {
            connect();
        } else {
            handleFailure(this.failureResult, null);
        }
    }

    public final void failPendingCallbacks(ConnectionResult connectionResult) {
        Iterator iterator = this.pendingCallbacks.iterator();
        if (iterator.hasNext()) {
            com.airbnb.lottie.u3007ou30070Ou30070O_2.O8〇oO8〇88(iterator.next());
            if (Objects2.equal(connectionResult, ConnectionResult.RESULT_SUCCESS)) {
                this.client.getEndpointPackageName();
            }
            throw null;
        }
        this.pendingCallbacks.clear();
    }

    public final void failRequests(Status status) {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        drainPending(status, null, false);
    }

    /**
     * Returns null for a null or empty requirement list; otherwise it returns the first required
     * feature that the client lacks or offers at a lower version. A null list from the client
     * counts as empty. Example: client offers {a: 2}, required [a v1, b v1]; a passes since 2 ≥ 1,
     * b is absent, so b is returned.
     */
    public final Feature findUnmetFeature(Feature[] featureArr) {
        if (!(featureArr == null || featureArr.length == 0)) {
            Feature[] availableFeatures = this.client.getAvailableFeatures();
            if (availableFeatures == null) {
                availableFeatures = new Feature[0];
            }
            Map arrayMap = new ArrayMap(availableFeatures.length);
            for (Feature feature : availableFeatures) {
                arrayMap.put(feature.getName(), Long.valueOf(feature.getVersion()));
            }
            for (Feature feature2 : featureArr) {
                Long l = (Long) arrayMap.get(feature2.getName());
                if (l == null || l.longValue() < feature2.getVersion()) {
                    return feature2;
                }
            }
        }
        return null;
    }

    public final int getFailedAttempts() {
        return this.failedAttempts;
    }

    public final void incrementFailedAttempts() {
        this.failedAttempts++;
    }

    /**
     * Returns the client's requiresSignIn value, which runRequest passes to attach.
     */
    public final boolean isClientConnected() {
        return this.client.requiresSignIn();
    }

    public static boolean isSuspended(ClientSession session) {
        return session.suspended;
    }

    /**
     * Runs inline on the handler's looper, otherwise posts a ClientRunnable so handleConnected
     * still runs on that thread.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        if (Looper.myLooper() == GoogleApiManager.getHandler(this.manager).getLooper()) {
            handleConnected();
        } else {
            GoogleApiManager.getHandler(this.manager).post(new ClientRunnable(this));
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        handleFailure(connectionResult, null);
    }

    /**
     * Handled the same way as onConnected, posting a SuspensionRunnable with the cause when called
     * off the handler's looper.
     */
    @Override
    public final void onConnectionSuspended(int i) {
        if (Looper.myLooper() == GoogleApiManager.getHandler(this.manager).getLooper()) {
            handleSuspension(i);
        } else {
            GoogleApiManager.getHandler(this.manager).post(new SuspensionRunnable(this, i));
        }
    }

    /**
     * The call is attached to the tracker before it runs. A DeadObjectException is treated as a
     * suspension with cause 1 (inline or posted) before the client is disconnected.
     */
    public final void runRequest(QueuedCall call) {
        call.attach(this.connectionTracker, isClientConnected());
        try {
            call.run(this);
        } catch (DeadObjectException e) {
            onConnectionSuspended(1);
            this.client.disconnect("DeadObjectException thrown while running ApiCallRunner.");
        }
    }

    /**
     * Acts only if still suspended. Queued calls fail with status 21 when the availability check
     * returns 18, otherwise with status 22, and then the client disconnects.
     */
    public final void onResumeTimeout() {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        if (this.suspended) {
            cancelSuspendTimers();
            failRequests(GoogleApiManager.getAvailability(this.manager).isGooglePlayServicesAvailable(GoogleApiManager.getContext(this.manager)) == 18 ? new Status(21, "Connection timed out waiting for Google Play services update to complete.") : new Status(22, "API failed to connect while resuming due to an unknown error."));
            this.client.disconnect("Timing out connection while resuming.");
        }
    }

    /**
     * The client is disconnected before handleFailure runs, so the failure is handled with the
     * client already torn down.
     */
    public final void onSignInFailed(ConnectionResult connectionResult) {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        ApiDefinition.Client apiClient = this.client;
        apiClient.disconnect("onSignInFailed for " + apiClient.getClass().getName() + " with " + connectionResult);
        handleFailure(connectionResult, null);
    }

    /**
     * Order matters: the stored failure and suspend timers are cleared before the queue runs, and
     * the heartbeat is armed last, after queued calls have been attempted.
     */
    public final void handleConnected() {
        clearFailureResult();
        failPendingCallbacks(ConnectionResult.RESULT_SUCCESS);
        cancelSuspendTimers();
        Iterator iterator = this.registeredListeners.values().iterator();
        if (iterator.hasNext()) {
            com.airbnb.lottie.u3007ou30070Ou30070O_2.O8〇oO8〇88(iterator.next());
            throw null;
        }
        runQueuedRequests();
        scheduleHeartbeat();
    }

    /**
     * Arms message 9 at 5 s and message 11 at 120 s keyed by clientKey; cancelSuspendTimers
     * removes exactly these two. The version checker is reset so the next connect checks
     * availability again.
     */
    public final void handleSuspension(int i) {
        clearFailureResult();
        this.suspended = true;
        String disconnectMessage = this.client.getDisconnectMessage();
        this.connectionTracker.onSuspended(i, disconnectMessage);
        GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 9, this.clientKey), 5000L);
        GoogleApiManager.getHandler(this.manager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(this.manager), 11, this.clientKey), 120000L);
        GoogleApiManager.getVersionChecker(this.manager).reset();
        Iterator iterator = this.registeredListeners.values().iterator();
        if (iterator.hasNext()) {
            com.airbnb.lottie.u3007ou30070Ou30070O_2.O8〇oO8〇88(iterator.next());
            throw null;
        }
    }

    /**
     * For a TelemetryClient with any code but 24, telemetry is disabled on the manager and message
     * 19 is posted after 300000 ms. Then: code 4 fails every queued call; an empty queue only
     * stores the result; an exception fails everything with it; with retry enabled, kind-2 calls
     * fail first, and if others remain and neither the account info nor the manager takes the
     * failure, a suspended session (or code 18) re-arms message 9 at 5 s and keeps them queued,
     * else they fail; with retry disabled everything fails.
     */
    public final void handleFailure(ConnectionResult connectionResult, Exception exception) {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        SignInClient signInClient = this.signInClient;
        if (signInClient != null) {
            signInClient.disconnect();
        }
        clearFailureResult();
        GoogleApiManager.getVersionChecker(this.manager).reset();
        failPendingCallbacks(connectionResult);
        if ((this.client instanceof TelemetryClient) && connectionResult.getErrorCode() != 24) {
            GoogleApiManager.setTelemetryDisabled(this.manager, true);
            GoogleApiManager.getHandler(this.manager).sendMessageDelayed(GoogleApiManager.getHandler(this.manager).obtainMessage(19), 300000);
        }
        if (connectionResult.getErrorCode() == 4) {
            failRequests(GoogleApiManager.getNotSignedInError());
        } else if (this.pendingRequests.isEmpty()) {
            this.failureResult = connectionResult;
        } else if (exception != null) {
            Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
            drainPending(null, exception, false);
        } else if (GoogleApiManager.isRetryEnabled(this.manager)) {
            drainPending(GoogleApiManager.createStatusForUnavailableKey(this.clientKey, connectionResult), null, true);
            if (!this.pendingRequests.isEmpty()) {
                if (!forwardFailureToManager(connectionResult)) {
                    if (this.manager.tryResolveError(connectionResult, this.apiId)) {
                        return;
                    }
                    if (connectionResult.getErrorCode() == 18) {
                        this.suspended = true;
                    }
                    if (this.suspended) {
                        GoogleApiManager googleApiManager = this.manager;
                        GoogleApiManager.getHandler(googleApiManager).sendMessageDelayed(Message.obtain(GoogleApiManager.getHandler(googleApiManager), 9, this.clientKey), 5000);
                        return;
                    }
                    failRequests(GoogleApiManager.createStatusForUnavailableKey(this.clientKey, connectionResult));
                }
            }
        } else {
            failRequests(GoogleApiManager.createStatusForUnavailableKey(this.clientKey, connectionResult));
        }
    }

    public final ApiDefinition.Client getClientInstance() {
        return this.client;
    }

    /**
     * Reconnects only while suspended; otherwise nothing happens.
     */
    public final void retryIfSuspended() {
        Validate.checkMainThread(GoogleApiManager.getHandler(this.manager));
        if (this.suspended) {
            connect();
        }
    }

    /**
     * Works on a snapshot so removing consumed calls from the live queue is safe mid-loop. Stops
     * as soon as the client disconnects, leaving the remaining calls queued in their original
     * order.
     */
    public final void runQueuedRequests() {
        ArrayList arrayList = new ArrayList(this.pendingRequests);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            QueuedCall call = (QueuedCall) arrayList.get(i);
            if (!this.client.isConnected()) {
                return;
            }
            if (tryRunRequest(call)) {
                this.pendingRequests.remove(call);
            }
        }
    }

    /**
     * The no-argument form always re-arms the heartbeat when the connection is kept.
     */
    public final boolean checkTimeout() {
        return checkTimeout(true);
    }

    public static ApiKey getClientKey(ClientSession session) {
        return session.clientKey;
    }

    /**
     * Acts only if the request was still in featureChecks, so a repeated delivery does nothing.
     * Both of its timers are cancelled, matching calls are collected first and then removed and
     * failed with UnsupportedApiCallException, so the queue isn't modified while it is being
     * iterated.
     */
    public static void notifyFeatureUnsupported(ClientSession session, ListenerRequest request) {
        if (session.featureChecks.remove(request)) {
            GoogleApiManager.getHandler(session.manager).removeMessages(15, request);
            GoogleApiManager.getHandler(session.manager).removeMessages(16, request);
            Feature feature = ListenerRequest.getFeature(request);
            ArrayList arrayList = new ArrayList(session.pendingRequests.size());
            for (QueuedCall call : (Queue<QueuedCall>) session.pendingRequests) {
                if (call instanceof FeatureCall) {
                    Feature[] requiredFeatures = ((FeatureCall) call).getRequiredFeatures(session);
                    if (requiredFeatures != null && ArrayUtils.contains(requiredFeatures, feature)) {
                        arrayList.add(call);
                    }
                }
            }
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                QueuedCall call2 = (QueuedCall) arrayList.get(i);
                session.pendingRequests.remove(call2);
                call2.fail(new UnsupportedApiCallException(feature));
            }
        }
    }

    public static void failRequests(ClientSession session, Status status) {
        session.failRequests(status);
    }

    public static ApiDefinition.Client getClient(ClientSession session) {
        return session.client;
    }

    public static void handleConnected(ClientSession session) {
        session.handleConnected();
    }

    public static void handleSuspension(ClientSession session, int i) {
        session.handleSuspension(i);
    }

    /**
     * Retries only while the check is still pending and the session isn't suspended: a connected
     * client gets its queue re-run, otherwise a connect is started.
     */
    public static void retryFeatureCheck(ClientSession session, ListenerRequest request) {
        if (session.featureChecks.contains(request) && !session.suspended) {
            if (session.client.isConnected()) {
                session.runQueuedRequests();
            } else {
                session.connect();
            }
        }
    }
}
