/*
 * Client contract extending Api.Client with a callback setter and a disconnect call.
 */
package app.client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.zae;

public interface ClientCallbacks extends Api.Client
{
    void setCallback(final zae callback);
    
    void disconnect();
}
