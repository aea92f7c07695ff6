/*
 * Binder interface with one call, which submits a GetServiceRequest together with client
 * callbacks.
 */
package activity.validation;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface ServiceCallbacks extends IInterface
{
    void getService(ClientCallbacks clientCallbacks, GetServiceRequest getServiceRequest);
}
