/*
 * Declares an abstract type that is both an Api.Client and a ServiceConnection.
 */
package api.internal;

import android.content.ServiceConnection;
import com.google.android.gms.common.api.Api;

public abstract class ServiceConnectionBase implements Api.Client, ServiceConnection {}
