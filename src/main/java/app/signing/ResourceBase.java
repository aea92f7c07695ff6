/*
 * Exposes two members of GooglePlayServicesUtilLight: its Play services version code constant,
 * under the name RESOURCES_ID, and getResources, which returns the Play services package's
 * Resources for a context.
 */
package app.signing;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

/**
 * Static helpers of Play services' GooglePlayServicesUtilLight, whose constructor is
 * package-private so it cannot be extended here; each member delegates to the library.
 */
public abstract class ResourceBase {
    public static final int RESOURCES_ID = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    public static Resources getResources(Context context) {
        return GooglePlayServicesUtilLight.getRemoteResource(context);
    }
}
