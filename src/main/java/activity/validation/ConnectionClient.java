/*
 * Manages one client's binding to a remote service as a state machine whose state, and the service
 * object that goes with it, are guarded by stateLock. connect2 moves to state 2, which makes
 * setConnectionState build an Endpoint, create a ServiceDispatcher and ask the supervisor to bind,
 * posting a failure message if binding is refused. Results flow back as messages posted to a
 * handler on the given looper, each stamped with the current connectionAttemptCounter value, which
 * disconnect2 and a rebind increment. getRemoteService then sends a GetServiceRequest through
 * serviceBroker under brokerLock. Subclasses supply the service action, descriptor, interface
 * factory, account, scopes and callback executor.
 */
package activity.validation;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.signing.AnimRes;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.zzk;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ConnectionClient {
    public static final String[] SERVICE_NAMES = {"service_esmobile", "service_googleme"};
    /**
     * Shared empty array, returned by the default getRequiredFeatures and used as the request's
     * available-feature list in getRemoteService.
     */
    public static final Feature[] NO_FEATURES = new Feature[0];

    /**
     * Set by resetEndpoint before it disconnects; volatile so getEndpointName on another thread
     * sees the latest value.
     */
    public volatile String endpointName;
    // 1 = disconnected, 2 and 3 = connecting, 4 = connected, 5 = service died
    public int connectionState;
    /**
     * Non-null only while connectionState is 4, because setConnectionState rejects any other
     * pairing.
     */
    public IInterface service;
    /**
     * The connection object handed to the supervisor for bind and unbind; replaced on every move
     * into state 2 or 3 and cleared on the move to state 1.
     */
    public ServiceDispatcher serviceDispatcher;
    public final Context context;
    /**
     * Holds ListenerHolder entries; access is synchronized on the list itself, and disconnect2
     * cancels and empties it.
     */
    public final ArrayList pendingRequests;
    public int lastSuspendedCause;
    public Endpoint endpoint;
    public final AnimRes apiAvailability;
    public final int clientVersion;
    /**
     * Guarded by brokerLock; while it is null, getRemoteService sends nothing.
     */
    public ServiceCallbacks serviceBroker;
    public ConnectionProgressCallback connectionProgressCallback;
    public ConnectionResult lastConnectionResult;
    /**
     * Set by scheduleReconnect when the reconnect starts from state 3; while true, isClassLoadable
     * returns false.
     */
    public boolean fallbackConnecting;
    public final Looper looper;
    /**
     * Written by setConnectionResponse and read by the feature and telemetry getters, each of
     * which copies it to a local first.
     */
    public volatile zzk connectionInfo;
    /**
     * Identifies the current connection attempt; every handler message and dispatcher is tagged
     * with its value at creation time.
     */
    public AtomicInteger connectionAttemptCounter;
    public final Handler handler;
    public final String callerName;
    public long lastSuspendedTimeMs;
    public final Object stateLock;
    public final ConnectionSupervisor supervisor;
    public long lastConnectedTimeMs;
    public long lastFailedConnectTimeMs;
    public int lastErrorCode;
    public final Object brokerLock;
    public volatile String connectionName;
    public final ConnectionCallbacks connectionCallbacks;
    public final OnConnectionFailedListener connectionFailedListener;

    /**
     * Fields get their defaults before the null checks, so the client starts disconnected (state
     * 1) with an empty request list. The handler is bound to the given looper, so posted messages
     * are handled on that looper's thread.
     */
    public ConnectionClient(Context context,
                            Looper looper,
                            ConnectionSupervisor supervisor,
                            AnimRes apiAvailability,
                            int clientVersion,
                            ConnectionCallbacks connectionCallbacks,
                            OnConnectionFailedListener onConnectionFailedListener,
                            String callerName) {
        super();
        this.endpointName = null;
        this.stateLock = new Object();
        this.brokerLock = new Object();
        this.pendingRequests = new ArrayList();
        this.connectionState = 1;
        this.lastConnectionResult = null;
        this.fallbackConnecting = false;
        this.connectionInfo = null;
        this.connectionAttemptCounter = new AtomicInteger(0);
        Checker.checkNotNull(context, "Context must not be null");
        this.context = context;
        Checker.checkNotNull(looper, "Looper must not be null");
        this.looper = looper;
        Checker.checkNotNull(supervisor, "Supervisor must not be null");
        this.supervisor = supervisor;
        Checker.checkNotNull(apiAvailability, "API availability must not be null");
        this.apiAvailability = apiAvailability;
        this.handler = new ConnectionHandler(this, looper);
        this.clientVersion = clientVersion;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = onConnectionFailedListener;
        this.callerName = callerName;
    }

    public static ArrayList getPendingRequests(ConnectionClient connectionClient) {
        return connectionClient.pendingRequests;
    }

    public static void setServiceBroker(ConnectionClient connectionClient, ServiceCallbacks iGmsServiceBroker) {
        connectionClient.serviceBroker = iGmsServiceBroker;
    }

    public static boolean isFallbackConnecting(ConnectionClient connectionClient) {
        return connectionClient.fallbackConnecting;
    }

    public static ConnectionResult getLastConnectionResult(ConnectionClient connectionClient) {
        return connectionClient.lastConnectionResult;
    }

    public static void setLastConnectionResult(ConnectionClient connectionClient, ConnectionResult connectionResult) {
        connectionClient.lastConnectionResult = connectionResult;
    }

    public static OnConnectionFailedListener getConnectionFailedListener(ConnectionClient connectionClient) {
        return connectionClient.connectionFailedListener;
    }

    public static ConnectionCallbacks getConnectionCallbacks(ConnectionClient connectionClient) {
        return connectionClient.connectionCallbacks;
    }

    /**
     * Reads the state under the lock but posts outside it: state 3 marks fallbackConnecting and
     * posts what 5, any other state posts what 4, with arg1 the attempt counter and arg2 16. The
     * incoming n is replaced by the code chosen here.
     */
    public static void scheduleReconnect(ConnectionClient connectionClient, int n) {
        int state;
        synchronized (connectionClient.stateLock) {
            state = connectionClient.connectionState;
        }
        if (state == 3) {
            connectionClient.fallbackConnecting = true;
            n = 5;
        } else {
            n = 4;
        }
        Handler handler = connectionClient.handler;
        handler.sendMessage(handler.obtainMessage(n, connectionClient.connectionAttemptCounter.get(), 16));
    }

    /**
     * Always passes a null service whatever is given, so n must not be 4 or the argument check in
     * setConnectionState rejects the call.
     */
    public static void resetConnectionState(ConnectionClient connectionClient, int n, IInterface service) {
        connectionClient.setConnectionState(n, null);
    }

    public static Object getBrokerLock(ConnectionClient connectionClient) {
        return connectionClient.brokerLock;
    }

    public Bundle getExtraBundle() {
        return null;
    }

    public String getEndpointName() {
        return this.endpointName;
    }

    public final Context getContext() {
        return this.context;
    }

    public abstract IInterface createServiceInterface(IBinder ibinder);

    public abstract String getServiceAction();

    public abstract Set getScopes();

    public boolean allowsRetry() {
        return true;
    }

    public boolean usesServiceAccount() {
        return false;
    }

    /**
     * Called by setConnectionState on entering state 4 while stateLock is held; overrides should
     * keep recording the connect time.
     */
    public void onConnectedService(IInterface service) {
        this.lastConnectedTimeMs = System.currentTimeMillis();
    }

    /**
     * Posts what 6 with arg1 the current attempt counter and arg2 the code; getRemoteService uses
     * code 3 when the broker's process has died.
     */
    public void sendErrorMessage(int n) {
        int value = this.connectionAttemptCounter.get();
        Handler obtainMessage = this.handler;
        obtainMessage.sendMessage(obtainMessage.obtainMessage(6, value, n));
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    /**
     * Wraps the result in a CallbackMessage and posts what 1 with arg1 the attempt id and arg2 -1;
     * getRemoteService uses code 8 with a null binder when the request fails.
     */
    public void onPostInitHandler(int connection, IBinder iBinder, Bundle bundle, int id) {
        this.handler.sendMessage(this.handler.obtainMessage(1, id, -1, new CallbackMessage(this, connection, iBinder, bundle)));
    }

    public abstract String getServiceDescriptor();

    public final void checkConnected() {
        if (!this.isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    public boolean requiresAccount() {
        return false;
    }

    public String getExplicitServiceClass() {
        return null;
    }

    public Feature[] getRequiredFeatures() {
        return NO_FEATURES;
    }

    public boolean requiresSignIn() {
        return false;
    }

    public void recordFailure(ConnectionResult connectionResult) {
        // Stores the code read from the result together with the time of failure.
        this.lastErrorCode = connectionResult.〇o0〇o0();
        this.lastFailedConnectTimeMs = System.currentTimeMillis();
    }

    public abstract int getMinApkVersion();

    public void recordSuspension(int n) {
        this.lastSuspendedCause = n;
        this.lastSuspendedTimeMs = System.currentTimeMillis();
    }

    public boolean supportsDynamicLookup() {
        return false;
    }

    /**
     * Both states 2 and 3 count as connecting.
     */
    public boolean isConnecting() {
        synchronized (this.stateLock) {
            if (this.connectionState == 2 || this.connectionState == 3) {
                return true;
            }
            return false;
        }
    }

    public boolean isConnected() {
        synchronized (this.stateLock) {
            return this.connectionState == 4;
        }
    }

    public boolean hasConnectionInfo() {
        return this.connectionInfo != null;
    }

    /**
     * State 5 throws DeadObjectException even though the method declares no checked exception; any
     * other state must be 4 with a non-null service, otherwise an exception is thrown.
     */
    public final IInterface getConnectedService() {
        IInterface service;
        synchronized (this.stateLock) {
            if (this.connectionState != 5) {
                this.checkConnected();
                Checker.checkNotNull(this.service, "Client is connected but service is null");
                service = this.service;
            } else {
                // sneakyThrow throws before it returns; the throw keyword only lets this branch
                // end the method.
                throw sneakyThrow(new DeadObjectException());
            }
        }
        return service;
    }

    /**
     * Posts what 7 with arg1 set to n2, the attempt id, and a ResolutionHandler carrying code n;
     * the bundle is not passed on. A refused bind in setConnectionState arrives here with code 16.
     */
    public final void sendFailureMessage(int n, Bundle bundle, int n2) {
        Handler obtainMessage = this.handler;
        obtainMessage.sendMessage(obtainMessage.obtainMessage(7, n2, -1, new ResolutionHandler(this, n, null)));
    }

    public int getClientVersion() {
        return this.clientVersion;
    }

    public final Feature[] getAvailableFeatures() {
        // Copying the volatile field once keeps the null check and the read on the same object.
        zzk connectionInfo = this.connectionInfo;
        if (connectionInfo == null) {
            return null;
        }
        return connectionInfo.O〇〇8〇;
    }

    public ConnectionTelemetryConfiguration getConnectionTelemetryConfiguration() {
        zzk connectionInfo = this.connectionInfo;
        if (connectionInfo == null) {
            return null;
        }
        return connectionInfo.〇0o0o〇8O〇;
    }

    /**
     * Compares the subclass minimum against a fixed threshold: 211700000 or more gives true,
     * 17895000 gives false. The result is the last argument of the non-explicit Endpoint built in
     * setConnectionState.
     */
    public boolean hasRequiredApkVersion() {
        return this.getMinApkVersion() >= 211700000;
    }

    public String getConnectedPackageName() {
        // Needs both state 4 and an endpoint; otherwise throws rather than return null.
        if (this.isConnected() && this.endpoint != null) {
            return this.endpoint.getPackageName();
        }
        throw new RuntimeException("Failed to connect when checking package");
    }

    public abstract Bundle getRequestExtras();

    /**
     * Builds the request from the client and library version codes, the caller package, the
     * subclass extras and, when set is non-null, its scopes. When an account is required and
     * getAccount returns null, a placeholder account is used, and the accessor binder is attached
     * only on that path; the service-account path stores getAccount as returned, even null. The
     * request is sent only while a broker is present, with a GetServiceCallback stamped with the
     * current attempt.
     */
    public void getRemoteService(com.google.android.gms.common.internal.u3007Ooo_2 iAccountAccessor, Set set) {
        Bundle extras = this.getRequestExtras();
        String str = this.connectionName;
        int n = AnimRes.GMS_VERSION_CODE;
        Scope[] array = GetServiceRequest.o〇8〇;
        Bundle bundle = new Bundle();
        int n2 = this.clientVersion;
        Feature[] array2 = GetServiceRequest.OO〇800Oo8;
        GetServiceRequest request;
        request = new GetServiceRequest(6, n2, n, null, null, array, bundle, null, array2, array2, true, 0, false, str);
        request.〇0o0o〇8O〇 = this.context.getPackageName();
        request.o800 = extras;
        if (set != null) {
            // A set holding anything other than Scope makes toArray throw ArrayStoreException.
            request.O0o8〇0〇oO = (Scope[]) set.toArray(new Scope[0]);
        }
        if (this.requiresAccount()) {
            Account account = this.getAccount();
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            request.〇8o00 = account;
            if (iAccountAccessor != null) {
                request.OO0O = iAccountAccessor.asBinder();
            }
        } else if (this.usesServiceAccount()) {
            request.〇8o00 = this.getAccount();
        }
        request.〇〇088〇OO = NO_FEATURES;
        request.〇〇0〇88 = this.getRequiredFeatures();
        if (this.supportsDynamicLookup()) {
            // Set only when the subclass opts in; otherwise the flag keeps the value from the
            // constructor.
            request.〇O〇〇8O0 = true;
        }
        try {
            synchronized (brokerLock) {
                if (serviceBroker != null) {
                    serviceBroker.getService(new GetServiceCallback(this, connectionAttemptCounter.get()), request);
                }
            }
        } catch (DeadObjectException ex2) {
            this.sendErrorMessage(3);
        } catch (SecurityException ex3) {
            throw ex3;
        } catch (RemoteException | RuntimeException ex4) {
            // Other remote or runtime failures are reported as post-init code 8 with no binder,
            // using the current attempt id.
            this.onPostInitHandler(8, null, null, this.connectionAttemptCounter.get());
        }
    }

    /**
     * The new name is stored first, then the client fully disconnects.
     */
    public void resetEndpoint(String name) {
        this.endpointName = name;
        this.disconnect2();
    }

    /**
     * Updates state and service together under stateLock, then acts on the new state: 1 unbinds
     * any dispatcher, 2 or 3 starts a fresh bind, 4 runs onConnectedService. State 5 only records
     * the value.
     */
    public final void setConnectionState(int val2, IInterface iInterface) {
        boolean b;
        if (val2 == 4) {
            b = true;
        } else {
            b = false;
        }
        boolean b2;
        if (iInterface != null) {
            b2 = true;
        } else {
            b2 = false;
        }
        // only the connected state carries a service
        Checker.checkArgument(b == b2);
        synchronized (this.stateLock) {
            this.connectionState = val2;
            this.service = iInterface;
            if (val2 != 1) {
                if (val2 != 2 && val2 != 3) {
                    if (val2 == 4) {
                        Checker.checkNotNull(iInterface);
                        this.onConnectedService(iInterface);
                    }
                } else {
                    // A connect while a dispatcher and endpoint remain unbinds the old binding and
                    // bumps the attempt counter, so the new dispatcher below gets a fresh attempt
                    // number.
                    if (this.serviceDispatcher != null && this.endpoint != null) {
                        final Endpoint endpoint = this.endpoint;
                        Log.e("GmsClient", "Calling connect() while still connected, missing disconnect() for " + endpoint.getName() + " on " + endpoint.getPackageName());
                        this.supervisor.unbindService(Checker.checkNotNull(endpoint.getName()), endpoint.getPackageName(), 4225, this.serviceDispatcher, this.getCallerName(), endpoint.isDynamicLookup());
                        this.connectionAttemptCounter.incrementAndGet();
                    }
                    ServiceDispatcher service = this.serviceDispatcher = new ServiceDispatcher(this, this.connectionAttemptCounter.get());
                    Endpoint endpoint2;
                    // Only state 3 with an explicit service class binds to this app's own package
                    // and that class; every other case uses getServicePackageName and
                    // getServiceAction.
                    if (this.connectionState == 3 && this.getExplicitServiceClass() != null) {
                        endpoint2 = new Endpoint(this.context.getPackageName(), this.getExplicitServiceClass(), true, 4225, false);
                    } else {
                        endpoint2 = new Endpoint(this.getServicePackageName(), this.getServiceAction(), false, 4225, this.hasRequiredApkVersion());
                    }
                    this.endpoint = endpoint2;
                    // Dynamic lookup requires a subclass minimum of at least 17895000; a lower
                    // value throws here, after this.endpoint has already been replaced.
                    if (this.endpoint.isDynamicLookup() && this.getMinApkVersion() < 17895000) {
                        throw new IllegalStateException("Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: " + endpoint2.getName());
                    }
                    final ConnectionSupervisor supervisor = this.supervisor;
                    final Endpoint endpoint3 = endpoint2;
                    final ConnectionSpec connectionSpecification = new ConnectionSpec(Checker.checkNotNull(endpoint3.getName()), endpoint3.getPackageName(), 4225, endpoint3.isDynamicLookup());
                    final ServiceDispatcher serviceDispatcher = this.serviceDispatcher;
                    final String callerName = this.getCallerName();
                    final Executor callbackExecutor = this.getCallbackExecutor();
                    // If the supervisor refuses the bind, failure code 16 is posted for the
                    // current attempt while the state stays at 2 or 3.
                    if (!supervisor.bindService(connectionSpecification, serviceDispatcher, callerName, callbackExecutor)) {
                        endpoint2.getName();
                        endpoint2.getPackageName();
                        this.sendFailureMessage(16, null, this.connectionAttemptCounter.get());
                    }
                }
            } else if (this.serviceDispatcher != null) {
                // Unbinding uses the endpoint recorded by the last connect, which must therefore
                // be non-null whenever a dispatcher exists.
                this.supervisor.unbindService(Checker.checkNotNull(this.endpoint.getName()), this.endpoint.getPackageName(), 4225, this.serviceDispatcher, this.getCallerName(), this.endpoint.isDynamicLookup());
                this.serviceDispatcher = null;
            }
        }
    }

    public String getServicePackageName() {
        return "com.google.android.gms";
    }

    public abstract Account getAccount();

    /**
     * The counter is bumped first so messages already posted for the old attempt carry an older
     * value. Listeners are cancelled under the list lock and the broker is cleared under
     * brokerLock before the move to state 1 unbinds the service.
     */
    public void disconnect2() {
        this.connectionAttemptCounter.incrementAndGet();
        synchronized (this.pendingRequests) {
            for (int i = 0, size = this.pendingRequests.size(); i < size; ++i) {
                ((ListenerHolder) this.pendingRequests.get(i)).cancel();
            }
            this.pendingRequests.clear();
        }
        synchronized (this.brokerLock) {
            this.serviceBroker = null;
        }
        this.setConnectionState(1, null);
    }

    public void connect2(ConnectionProgressCallback connectionProgressCallback) {
        // A null callback throws here before any state change.
        this.connectionProgressCallback = Checker.checkNotNull(connectionProgressCallback, "Connection progress callbacks cannot be null.");
        this.setConnectionState(2, null);
    }

    public final String getCallerName() {
        // Without an explicit caller name, the context's runtime class name is used.
        if (this.callerName == null) {
            return this.context.getClass().getName();
        }
        return this.callerName;
    }

    public abstract Executor getCallbackExecutor();

    /**
     * Stores the info for the feature and telemetry getters; when dynamic lookup is supported the
     * info must be non-null, since its telemetry field is read, and a missing configuration logs
     * null.
     */
    public static void setConnectionResponse(ConnectionClient connectionClient, zzk connectionInfo) {
        connectionClient.connectionInfo = connectionInfo;
        if (connectionClient.supportsDynamicLookup()) {
            ConnectionTelemetryConfiguration telemetryConfiguration = connectionInfo.〇0o0o〇8O〇;
            TelemetryLogger.getInstance().log((telemetryConfiguration == null) ? null : telemetryConfiguration.O8());
        }
    }

    public void runCallback(Action runnable) {
        // Runs synchronously on the calling thread.
        runnable.execute();
    }

    /**
     * Returns false while fallbackConnecting is set or when either the descriptor or the explicit
     * service class is empty; otherwise reports whether a class named by the descriptor loads.
     */
    public static boolean isClassLoadable(ConnectionClient connectionClient) {
        if (connectionClient.fallbackConnecting) {
            return false;
        }
        final String serviceDescriptor = connectionClient.getServiceDescriptor();
        if (TextUtils.isEmpty(serviceDescriptor)) {
            return false;
        }
        final String explicitServiceClass = connectionClient.getExplicitServiceClass();
        if (TextUtils.isEmpty(explicitServiceClass)) {
            return false;
        }
        try {
            Class.forName(connectionClient.getServiceDescriptor());
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /**
     * Compare-and-set on the state; setConnectionState takes stateLock again, which works because
     * Java monitors are reentrant.
     */
    public static boolean setStateIfEqual(ConnectionClient connectionClient, int val1, int val2, IInterface iInterface) {
        synchronized (connectionClient.stateLock) {
            if (connectionClient.connectionState == val1) {
                connectionClient.setConnectionState(val2, iInterface);
                return true;
            }
            return false;
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through unchanged.
        throw (T) thrown;
    }

    /**
     * When the result's 〇o8OOoO0 check passes, it requests the remote service with the subclass
     * scopes and no accessor; otherwise it notifies the failure listener, or drops the result when
     * none is set.
     */
    public class ConnectionResultAdapter implements ConnectionProgressCallback {
        @Override
        public void onConnectionResult(final ConnectionResult connectionResult) {
            if (connectionResult.〇o8OOoO0()) {
                ConnectionClient.this.getRemoteService(null, ConnectionClient.this.getScopes());
            } else if (ConnectionClient.getConnectionFailedListener(ConnectionClient.this) != null) {
                getConnectionFailedListener(ConnectionClient.this).onConnectionFailed(connectionResult);
            }
        }
    }

    public interface Action {
        void execute();
    }

    /**
     * Receives connection and suspension events from the client's handler side.
     */
    public interface ConnectionCallbacks {
        void onConnected2(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public interface ConnectionProgressCallback {
        void onConnectionResult(ConnectionResult connectionResult);
    }
}
