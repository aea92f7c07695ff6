/*
 * Base for API clients that carry an account and a scope set taken from ClientSettings. The
 * constructors funnel into one that hands the looper, supervisor, resolver and adapted listeners
 * to ConnectionClient, then copies the account and validates the allowed scopes. Validation runs
 * expandScopes, a hook subclasses may override, and throws if the result holds any scope outside
 * the allowed set. The checked set is what getScopes and getRequiredFeatures return.
 */
package activity.validation;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import api.internal.ConnectionCallbacks;
import api.internal.ConnectionFailedListener;

import app.signing.ErrorResolver;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class BaseClient extends ConnectionClient
implements Api.Client {


    public final Account account;
    public final ClientSettings clientSettings;
    public final Set scopes;

    public BaseClient(Context context, Looper looper, int n, ClientSettings clientSettings, ApiClient.ConnectionListener connectionListener, ApiClient.FailureListener failureListener) {
        this(context, looper, n, clientSettings, (ConnectionCallbacks)connectionListener, (ConnectionFailedListener)failureListener);

    }

    public BaseClient(Context context, Looper looper, int n, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks,
                      ConnectionFailedListener connectionFailedListener) {
        // Supplies the ServiceSupervisor for this context and the ErrorResolver singleton, and
        // rejects null callbacks through checkNotNull before delegating.
        this(context, looper, ServiceSupervisor.getInstance(context), ErrorResolver.getInstance(), n, clientSettings, (ConnectionCallbacks)ActivityTransitionChecker.checkNotNull(connectionCallbacks), (ConnectionFailedListener)ActivityTransitionChecker.checkNotNull(connectionFailedListener));
    }

    public BaseClient(Context context, Looper looper, ServiceSupervisor serviceSupervisor, ErrorResolver errorResolver, int n, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        // Null listeners stay null, and non-null ones are wrapped in adapters before they reach
        // ConnectionClient.
        super(context, looper, serviceSupervisor, errorResolver, n, connectionCallbacks == null ? null : new ConnectionCallbacksAdapter(connectionCallbacks), connectionFailedListener == null ? null : new ConnectionFailedAdapter(connectionFailedListener), clientSettings.getRealClientPackageName());
        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        // checkScopes calls the overridable expandScopes while this constructor runs, before any
        // subclass constructor body, so an override sees only state set by superclass
        // constructors.
        this.scopes = this.checkScopes(clientSettings.getAllowedScopes());
    }

    public final Set checkScopes(Set set) {
        Set set2 = this.expandScopes(set);
        Iterator iterator = set2.iterator();
        while (iterator.hasNext()) {
            // Every expanded scope must already be in the input set: with allowed {A, B}, an
            // expansion to {A} passes but {A, C} throws.
            if (set.contains((Scope)iterator.next())) continue;
            throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
        }
        return set2;
    }

    @Override
    public Executor getCallbackExecutor() {
        return null;
    }

    public Set expandScopes(Set set) {
        return set;
    }

    @Override
    public Set getRequiredFeatures() {
        // The checked scopes are reported only when requiresAccount() is true; otherwise the empty
        // set is returned.
        if (this.requiresAccount()) {
            return this.scopes;
        }
        return Collections.EMPTY_SET;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public final Set getScopes() {
        return this.scopes;
    }
}
