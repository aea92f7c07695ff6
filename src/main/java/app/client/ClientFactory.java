package app.client;

import android.content.Context;
import android.os.Looper;

import activity.validation.ClientSettings;
import api.Api;
import api.Connection;
import com.airbnb.lottie.u3007ou30070Ou30070O_2;
import remote.ImageTransform;

public final class ClientFactory extends Api.ClientBuilder
{
    @Override
    public final Api.Client createClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object options, final Connection.Callbacks callbacks, final Connection.BaseInfo baseInfo) {
        // Passes the options to a helper first; the version read comes after it.
        u3007ou30070Ou30070O_2.O8〇oO8〇88(options);
        final int version = ImageTransform.VERSION;
        // Always ends in a NullPointerException.
        throw null;
    }
}
