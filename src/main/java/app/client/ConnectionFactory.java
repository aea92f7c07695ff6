/*
 * Builder that the Google API client framework calls to create a sign-in client. It passes the
 * context, looper, settings and connection callbacks to SignInClientImpl, along with a bundle
 * built from the same ClientSettings.
 */
package app.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.signin.internal.SignInClientImpl;

public final class ConnectionFactory extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object options, final GoogleApiClient.ConnectionCallbacks callbacks, final GoogleApiClient.OnConnectionFailedListener baseInfo) {
        final ConnectionOptions connectionOptions = (ConnectionOptions)options;
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.createBundleFromClientSettings(clientSettings), callbacks, baseInfo);
    }
}
