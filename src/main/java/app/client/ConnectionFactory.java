package app.client;

import android.content.Context;
import android.os.Looper;

import activity.validation.ClientSettings;
import api.Api;
import api.Connection;
import remote.ImageTransform;

public final class ConnectionFactory extends Api.ClientBuilder
{
    @Override
    public final Api.Client createClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object options, final Connection.Callbacks callbacks, final Connection.BaseInfo baseInfo) {
        final ConnectionOptions connectionOptions = (ConnectionOptions)options;
        // Builds the client from the settings; the options are cast but not passed on.
        return new ImageTransform(context, looper, true, clientSettings, ImageTransform.fromSettings(clientSettings), callbacks, baseInfo);
    }
}
