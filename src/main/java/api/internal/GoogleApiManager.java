/*
 * Keeps one ClientSession per ApiKey and funnels nearly all work on those sessions through a
 * single Handler on the shared background looper, so registration, call queuing, failure
 * reporting, retry checks and telemetry batching run one at a time in posting order. Public
 * methods mostly wrap their arguments in a Message tagged with a numeric code and post it, and
 * handleMessage dispatches on that code. The account and its scopes are guarded by the static
 * lock, while the session map is a ConcurrentHashMap that the handler thread both reads and
 * changes. The constructor posts message 6 first, so foreground tracking is set up before any
 * later message is handled.
 */
package api.internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArraySet;

import activity.validation.ApiAvailabilityCache;
import activity.validation.BackgroundHandlerThread;
import activity.validation.RootTelemetry;
import activity.validation.TelemetryLogger;
import activity.validation.TelemetryLoggerFactory;
import api.GoogleApi;
import app.binder.MainHandler;
import app.signing.ErrorResolver;
import device.InstantApps;
import tasks.TaskCompletionSource;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Central manager of client sessions for Google API service connections.
 *
 * <p>Maintains the registry of active Google API client sessions, queues API calls,
 * reports connection failures and batches telemetry.</p>
 *
 */
public class GoogleApiManager implements Handler.Callback {

    /**
     * Both statuses use code 4; handleMessage fails queued calls with signOutError, and
     * getNotSignedInStatus returns notSignedInError.
     */
    public static final Status signOutError = new Status(4,
            "Sign-out occurred while this API call was in progress.");

    public static final Status notSignedInError = new Status(4,
            "The user must be signed in to make this API call.");

    /**
     * Static monitor that guards creation of the singleton and every change to accountInfo and
     * scopes.
     */
    public static final Object lock = new Object();
    public static GoogleApiManager instance;
    public final ErrorResolver availability;
    public final ApiAvailabilityCache versionChecker;
    public final Handler handler;
    public final Context appContext;
    /**
     * Delay in milliseconds before each message-12 timeout check: 10000 while the app is in the
     * foreground, 300000 otherwise (see cases 1 and 6).
     */
    public long retryDelay;
    public boolean telemetryDisabled;
    /**
     * Starts at 1, so successive getNextSequence calls return 1, 2, 3 and so on without repeating,
     * even across threads.
     */
    public final AtomicInteger nextSequence;
    /**
     * Snapshotted into each PendingCallback by enqueueRequest and compared again when the call is
     * dequeued in case 4.
     */
    public final AtomicInteger signOutGeneration;
    /**
     * Created with initial capacity 5, load factor 0.75 and concurrency level 1.
     */
    public final Map apiClients;
    public AccountInfo accountInfo;
    public final Set scopes;
    /**
     * Keys gathered by getOrCreateClient; message 10 removes and disconnects their sessions, then
     * empties the set.
     */
    public final Set unregisteredKeys;
    /**
     * The telemetry batch currently open; message 17 flushes it and sendPendingTelemetry resets it
     * to null.
     */
    public TelemetryData pendingTelemetry;
    public TelemetryLogger telemetryClient;
    /**
     * Volatile so a reader on another thread sees the false value set in the constructor for
     * instant apps.
     */
    public volatile boolean serviceAvailable;

    /**
     * Returns the shared manager, creating it on first use.
     *
     * @param context context whose application context the manager is bound to
     *
     * @return the singleton manager instance
     */
    public static GoogleApiManager getInstance(Context context) {
        // The check and the creation share one critical section, so concurrent first callers end
        // up with a single instance.
        synchronized (lock) {
            if (instance == null) {
                Looper looper =  BackgroundHandlerThread.getInstance().getLooper();
                // The application context is stored rather than the caller's context, so the
                // singleton never holds a shorter-lived context.
                instance = new GoogleApiManager(context.getApplicationContext(), looper, ErrorResolver.getInstance());
            }
            return instance;
        }
    }

    public GoogleApiManager(Context context, Looper looper, ErrorResolver availability) {
        retryDelay = 10000L;
        telemetryDisabled = false;
        nextSequence = new AtomicInteger(1);
        signOutGeneration = new AtomicInteger(0);
        // With concurrency level 1, the map expects a single thread doing most writes, which here
        // is the handler thread.
        apiClients = new ConcurrentHashMap(5, 0.75F, 1);
        accountInfo = null;
        scopes = new ArraySet();
        unregisteredKeys = new ArraySet();
        serviceAvailable = true;
        appContext = context;
        handler = new MainHandler(looper, this);
        this.availability = availability;
        versionChecker = new ApiAvailabilityCache(availability);
        if (InstantApps.isInstantApp(appContext))
            serviceAvailable = false;
        Handler handler1 = handler;
        // Defers foreground registration to the handler thread; retryDelay stays 10000 until
        // message 6 runs.
        handler1.sendMessage(handler1.obtainMessage(6));
    }

    /**
     * These static accessors hand out the manager's live fields as they are, not copies.
     */
    public static Handler getHandler(GoogleApiManager manager) {
        return manager.handler;
    }

    public static Map getApiClients(GoogleApiManager manager) {
        return manager.apiClients;
    }

    public static Set getScopes(GoogleApiManager manager) {
        return manager.scopes;
    }

    public static Context getContext(GoogleApiManager manager) {
        return manager.appContext;
    }

    // Always disables telemetry; the flag argument is not consulted.
    public static void setTelemetryDisabled(GoogleApiManager manager, boolean disabled) {
        manager.telemetryDisabled = true;
    }

    public static Status getNotSignedInStatus() {
        return notSignedInError;
    }

    public static Status unavailableStatus(ApiKey key, ConnectionResult result) {
        return createStatusForUnavailable(key, result);
    }

    public static ErrorResolver getAvailability(GoogleApiManager manager) {
        return manager.availability;
    }

    public static ApiAvailabilityCache getVersionChecker(GoogleApiManager manager) {
        return manager.versionChecker;
    }

    public static long getRetryDelay(GoogleApiManager manager) {
        return manager.retryDelay;
    }

    public static Object getLock() {
        return lock;
    }

    public static AccountInfo getAccountInfo(GoogleApiManager manager) {
        return manager.accountInfo;
    }

    public static boolean isServiceAvailable(GoogleApiManager manager) {
        return manager.serviceAvailable;
    }

    /**
     * A different AccountInfo replaces the old one and clears its scopes first; passing the same
     * instance again only adds its scopes to the set already held.
     */
    public final void setAccountInfo(AccountInfo info) {
        synchronized (lock) {
            if (accountInfo != info) {
                accountInfo = info;
                scopes.clear();
            }
            scopes.addAll(info.getScopes());
        }
    }

    public final int getNextSequence() {
        // Returns the current value and then increments it, so the first call returns 1.
        return nextSequence.getAndIncrement();
    }

    public final void enqueueRegistration(GoogleApi api) {
        Handler handler1 = handler;
        // Registration is asynchronous: the session is created or connected only when message 7
        // runs getOrCreateClient.
        handler1.sendMessage(handler1.obtainMessage(7, api));
    }

    /**
     * Handles delayed work and lifecycle updates posted to the manager handler.
     *
     * @param msg Android message describing the work to perform
     *
     * @return true if the message was handled
     */
    @Override
    public final boolean handleMessage(Message msg) {
        // 300000 ms, the background retry delay used in cases 1 and 6.
        long timeout = 300000L;

        switch (msg.what) {
            case 1:
                // msg.obj carries the foreground flag: true gives 10000 ms, false gives 300000 ms.
                retryDelay = ((Boolean) msg.obj).booleanValue() ? 10000L : timeout;
                // Pending timeout checks are cancelled first, so each key has just one check,
                // rescheduled below with the new delay.
                handler.removeMessages(12);

                for (ApiKey key : (Set<ApiKey>) apiClients.keySet()) {
                    handler.sendMessageDelayed(handler.obtainMessage(12, key), retryDelay);
                }

                break;

            case 2:
                com.airbnb.lottie.u3007ou30070Ou30070O_2.O8〇oO8〇88(msg.obj);
                throw null;

            case 3:
                Iterator iterator1 = apiClients.values().iterator();

                //clear all failure results and connect
                while (iterator1.hasNext()) {
                    ClientSession client1 = (ClientSession) iterator1.next();
                    client1.clearFailureResult();
                    client1.connect();
                }

                break;

            case 4:
            case 8:
            case 13:
                PendingCallback pendingOp = (PendingCallback) msg.obj;

                // Calls are routed by their callback's ApiKey; an unknown key first gets a session
                // through getOrCreateClient.
                ClientSession client2 = (ClientSession) apiClients.get(pendingOp.callback.getApiKey());

                if (client2 == null)
                    client2 = this.getOrCreateClient(pendingOp.callback);
                // Calls queued before a sign-out are failed
                if (client2.isClientConnected() && this.signOutGeneration.get() != pendingOp.apiId) {
                    // The call fails with signOutError and the session drops all its connections,
                    // rather than the call being queued.
                    pendingOp.client.setFailure(signOutError);
                    client2.disconnectAll();
                } else
                    client2.enqueue(pendingOp.client);

                break;

            // Fails the queued calls of the client with the given id
            case 5:
                // arg1 holds the clientId from onConnectionFailed; the loop below stops at the
                // first session whose getClientId matches it, or leaves client7 null.
                ConnectionResult result2 = (ConnectionResult) msg.obj;
                Iterator iterator3 = this.apiClients.values().iterator();

                ClientSession client7;
                do {
                    if (!iterator3.hasNext()) {
                        client7 = null;
                        break;
                    }

                    client7 = (ClientSession) iterator3.next();
                } while(client7.getClientId() != msg.arg1);

                if (client7 != null) {
                    // A value of 13 here turns into status code 17 naming the user's cancellation;
                    // any other value gets the standard not-available status for the session's
                    // key.
                    if (result2.〇o0〇o0() == 13)
                        ClientSession.failWithStatus(client7, new Status(17,
                                "Error resolution was canceled by the user, original error message: " + this.availability.getErrorString(result2.〇o0〇o0()) + ": " + result2.〇oO()));
                    else
                        ClientSession.failWithStatus(client7, createStatusForUnavailable(ClientSession.getClientKey(client7), result2));
                } else
                    Log.wtf("GoogleApiManager", "Could not find API instance " + msg.arg1 + " while trying to fail enqueued calls.", new Exception());
                break;

            case 6:
                // Tracking only starts when the application context is an Application; otherwise
                // the foreground listener is never added and retryDelay stays 10000.
                if (appContext.getApplicationContext() instanceof Application) {
                    ForegroundTracker.register((Application) this.appContext.getApplicationContext());
                    ForegroundTracker.getInstance().addListener(new ForegroundHandlerListener(this));

                    // If the app starts in the background, timeout checks use the longer 300000 ms
                    // delay from the start.
                    if (!ForegroundTracker.getInstance().isAppForeground(true)) {
                        this.retryDelay = timeout;
                    }
                }

                break;
            case 7:
                this.getOrCreateClient((GoogleApi) msg.obj);
                break;
            case 9:
                // Keys can be removed from the map by message 10 while messages for them are still
                // queued, so cases 9, 11, 12, 15 and 16 each check containsKey before using the
                // session.
                if (apiClients.containsKey(msg.obj)) {
                    ClientSession client3 = (ClientSession) apiClients.get(msg.obj);
                    client3.retryIfSuspended();
                }

                break;
            case 10:
                Iterator iterator4 = unregisteredKeys.iterator();

                ClientSession client8;
                while (iterator4.hasNext()) {
                    Object key = iterator4.next();
                    // remove returns null for a key that is already gone, so it is skipped instead
                    // of disconnected twice.
                    client8 = (ClientSession) apiClients.remove(key);
                    if (client8 != null)
                        client8.disconnectAll();
                }

                unregisteredKeys.clear();
                break;
            case 11:
                if (apiClients.containsKey(msg.obj)) {
                    ClientSession client4 = (ClientSession) apiClients.get(msg.obj);
                    client4.onResumeTimeout();
                }

                break;
            case 12:
                if (apiClients.containsKey(msg.obj)) {
                    ClientSession client5 = (ClientSession) apiClients.get(msg.obj);
                    client5.checkTimeoutNow();
                }

                break;

            case 14:
                com.airbnb.lottie.u3007ou30070Ou30070O_2.O8〇oO8〇88(msg.obj);
                throw null;

            case 15:
                ApiFeaturePair apiFeaturePair = (ApiFeaturePair) msg.obj;
                // The pair's ApiKey picks the session; case 16 below does the same lookup but
                // reports the feature as unsupported.
                if (apiClients.containsKey(ApiFeaturePair.getKey(apiFeaturePair))) {
                    ClientSession.retryFeatureCheck((ClientSession) apiClients.get(ApiFeaturePair.getKey(apiFeaturePair)), apiFeaturePair);
                }

                break;
            case 16:
                apiFeaturePair = (ApiFeaturePair) msg.obj;
                if (apiClients.containsKey(ApiFeaturePair.getKey(apiFeaturePair))) {
                    ClientSession.notifyFeatureUnsupported((ClientSession) apiClients.get(ApiFeaturePair.getKey(apiFeaturePair)), apiFeaturePair);
                }

                break;
            case 17:
                sendPendingTelemetry();
                break;
            case 18:
                TelemetryRequest telemetryRequest = (TelemetryRequest) msg.obj;
                // A zero delay skips batching: the invocation is logged at once as a one-entry
                // TelemetryData.
                if (telemetryRequest.delay == 0L) {
                    TelemetryData telemetryData = new TelemetryData(telemetryRequest.version, Arrays.asList(new MethodInvocation[]{telemetryRequest.invocation}));
                    this.getTelemetryClient().log(telemetryData);
                } else {
                    if (this.pendingTelemetry != null) {
                        TelemetryData oldObj = this.pendingTelemetry;
                        List telemetryList = oldObj.〇oO();
                        // The open batch is flushed early when its version differs from the
                        // request's or it already holds maxInvocations entries; with
                        // maxInvocations 3 and three entries queued, the fourth flushes them and
                        // starts a new batch.
                        if (oldObj.〇o0〇o0() != telemetryRequest.version || telemetryList != null && telemetryList.size() >= telemetryRequest.maxInvocations) {
                            // The scheduled flush is removed because the batch is sent now;
                            // otherwise message 17 would act on the next batch early.
                            this.handler.removeMessages(17);
                            this.sendPendingTelemetry();
                        } else {
                            this.pendingTelemetry.Oo0(telemetryRequest.invocation);
                        }
                    }

                    // Reached with a null batch either on first use or right after an early flush,
                    // so a new batch always starts with this invocation and its own delayed flush.
                    if (pendingTelemetry == null) {
                        List invocation = new ArrayList();
                        invocation.add(telemetryRequest.invocation);
                        this.pendingTelemetry = new TelemetryData(telemetryRequest.version, invocation);

                        Handler handler2 = this.handler;
                        handler2.sendMessageDelayed(handler2.obtainMessage(17), telemetryRequest.delay);
                    }
                }

                break;
            case 19:
                telemetryDisabled = false;
                break;
            default:
                // Unknown codes return false so the Handler can handle them some other way.
                return false;
        }

        return true;
    }

    public final void attachCompletionCallback(TaskCompletionSource task, int clientId, GoogleApi api) {
        // clientId 0 means no telemetry listener is attached; create may also return null, and
        // then nothing is attached.
        if (clientId != 0) {
            ApiTelemetryTask telemetryTask = ApiTelemetryTask.create(this, clientId, api.getApiKey());
            if (telemetryTask != null) {
                // handler::post serves as the executor, so the telemetry task runs on the
                // manager's looper once the task completes.
                task.getTask().addOnCompleteListener(handler::post, telemetryTask);
            }
        }
    }

    public final void scheduleTelemetryFlush() {
        // Message 3 clears the failure result of every registered session and reconnects it.
        handler.sendMessage(handler.obtainMessage(3));
    }

    public final ClientSession getOrCreateClient(GoogleApi api) {
        Map existingApiClients = apiClients;
        ApiKey key = api.getApiKey();
        // Keyed on ApiKey, so GoogleApi instances that share a key share one session.
        ClientSession clientSession = (ClientSession) existingApiClients.get(key);
        if (clientSession == null) {
            clientSession = new ClientSession(this, api);
            apiClients.put(key, clientSession);
        }

        if (clientSession.isClientConnected()) {
            // Keys whose session reports connected are added to unregisteredKeys, where message 10
            // later disconnects and removes them.
            unregisteredKeys.add(key);
        }

        // connect is called on every lookup, new or existing session alike.
        clientSession.connect();
        return clientSession;
    }

    // fetch a registered clientSession
    public final ClientSession getClient(ApiKey apiKey) {
        return (ClientSession) this.apiClients.get(apiKey);
    }

    public final void clearAccountIfMatches(AccountInfo account) {
        synchronized (lock) {
            // Compares references, so an equal but different AccountInfo leaves the current
            // account and scopes in place.
            if (this.accountInfo == account) {
                this.accountInfo = null;
                this.scopes.clear();
            }
        }
    }

    public final void enqueueRequest(GoogleApi api, int force, TaskApiCall task, TaskCompletionSource completionSource, StatusExceptionMapper mapper) {
        // The telemetry listener is attached before the request is posted, so it is in place
        // before the call can complete.
        attachCompletionCallback(completionSource, task.getFeatureId(), api);
        TaskApiRequest request = new TaskApiRequest(force, task, completionSource, mapper);
        // Records the current sign-out generation, which case 4 compares again when the call is
        // dequeued.
        PendingCallback pendingCallback = new PendingCallback(request, signOutGeneration.get(), api);
        Message message = handler.obtainMessage(4, pendingCallback);
        handler.sendMessage(message);
    }

    public final void queueTelemetryInvocation(MethodInvocation invocation, int version, long delay, int maxInvocations) {
        TelemetryRequest telemetryRequest = new TelemetryRequest(invocation, version, delay, maxInvocations);
        Message message = handler.obtainMessage(18, telemetryRequest);
        handler.sendMessage(message);
    }

    public final boolean shouldReportTelemetry() {
        // Reporting needs all of: telemetry enabled, a missing root configuration or one whose
        // Oo0() is true, and a cached result of -1 or 0 for 203400000.
        if (telemetryDisabled) {
            return false;
        } else {
            RootTelemetryConfiguration configuration = RootTelemetry.getInstance().getConfig();
            if (configuration != null && !configuration.Oo0()) {
                return false;
            } else {
                int allowed = versionChecker.getCachedValue(appContext, 203400000);
                return allowed == -1 || allowed == 0;
            }
        }
    }

    public final void onConnectionFailed(ConnectionResult result, int clientId) {
        // Only an error that tryResolveError cannot resolve goes on to message 5, which fails the
        // calls queued on the matching session.
        if (!tryResolveError(result, clientId)) {
            Handler handler1 = handler;
            handler1.sendMessage(handler1.obtainMessage(5, clientId, 0, result));
        }
    }

    public final boolean tryResolveError(ConnectionResult result, int clientId) {
        return availability.resolveError(appContext, result, clientId);
    }

    public static Status createStatusForUnavailable(ApiKey key, ConnectionResult result) {
        String errorType = key.getApiName();
        // The message holds the API name and the ConnectionResult's string form, and the status is
        // built from that result.
        return new Status(result, "API: " + errorType + " is not available on this device. " + "Connection failed with: " + result);
    }

    public final TelemetryLogger getTelemetryClient() {
        // Created lazily from the application context on first use; every later call returns the
        // same logger.
        if (telemetryClient == null) {
            telemetryClient = TelemetryLoggerFactory.createDefault(appContext);
        }

        return telemetryClient;
    }

    public final void sendPendingTelemetry() {
        TelemetryData telemetryData = this.pendingTelemetry;
        if (telemetryData != null) {
            // The batch is logged if its 〇o0〇o0() value is positive or reporting is allowed;
            // either way it is then dropped, so a batch is never sent twice.
            if (telemetryData.〇o0〇o0() > 0 || this.shouldReportTelemetry()) {
                this.getTelemetryClient().log(telemetryData);
            }

            this.pendingTelemetry = null;
        }
    }
}
