/*
 * Connects sign-in and connection-progress events for one ApiKey to the GoogleApiManager.
 * Connection results are posted to the manager's handler, sign-in results are stored and handed to
 * the Api.Client, and failures or suspensions are forwarded to the ClientSession the manager holds
 * for the key. Delivery of a successful sign-in waits until ready is set and a token has arrived.
 */
package api.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

import activity.validation.ConnectionClient;
import api.Api;

public final class SignInCallbacks implements ConnectionClient.ConnectionProgressCallback, SignInResultListener {
    public final Api.Client callbacks;
    public final ApiKey apiKey;
    public final GoogleApiManager manager;
    public com.google.android.gms.common.internal.u3007Ooo_2 token;
    public Set scopes;
    public boolean ready;

    public SignInCallbacks(GoogleApiManager manager, Api.Client client, ApiKey apiKey) {
        this.manager = manager;
        this.token = null;
        this.scopes = null;
        this.ready = false;
        this.callbacks = client;
        this.apiKey = apiKey;
    }

    public static ApiKey getApiKey(SignInCallbacks signInCallbacks) {
        return signInCallbacks.apiKey;
    }

    public static void setReady(SignInCallbacks signInCallbacks, boolean ready) {
        signInCallbacks.ready = true;
    }

    public static Api.Client getCallbacks(SignInCallbacks signInCallbacks) {
        return signInCallbacks.callbacks;
    }

    public static void deliverPending(SignInCallbacks signInCallbacks) {
        signInCallbacks.deliverIfReady();
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult) {
        GoogleApiManager.getHandler(this.manager).post(new ArrayCollector(this, connectionResult));
    }

    @Override
    public final void onSignInSuccess(com.google.android.gms.common.internal.u3007Ooo_2 newToken, Set newScopes) {
        // A null token or scope set is logged and turned into a failure with ConnectionResult code
        // 4 instead of being stored.
        if (newToken == null || newScopes == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onSignInFailed(new ConnectionResult(4));
            return;
        }

        this.token = newToken;
        this.scopes = newScopes;
        deliverIfReady();
    }

    @Override
    public final void onSignInFailed(ConnectionResult connectionResult) {
        // The session may have been removed from the manager's map; in that case the failure is
        // dropped.
        ClientSession clientSession = (ClientSession)GoogleApiManager.getApiClients(this.manager).get(this.apiKey);
        if (clientSession != null) {
            clientSession.onSignInFailed(connectionResult);
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ClientSession session = (ClientSession) GoogleApiManager.getApiClients(this.manager).get(this.apiKey);
        if (session == null) {
            return;
        }
        // A suspension that arrives while the session is already suspended is reported as a
        // sign-in failure with code 17 instead.
        if (!ClientSession.isSuspended(session)) {
            session.onConnectionSuspended(cause);
        } else {
            session.onSignInFailed(new ConnectionResult(17));
        }
    }

    /**
     * Called from both onSignInSuccess and deliverPending, so whichever comes last, token arrival
     * or readiness, triggers delivery.
     */
    public final void deliverIfReady() {
        if (this.ready && this.token != null) {
            this.callbacks.onSignInComplete(this.token, this.scopes);
        }
    }
}
