/*
 * Exposes ResourceBase's resources id and resources lookup, delegating directly to it.
 */
package app.signing;

import android.content.Context;
import android.content.res.Resources;

public abstract class ResourceUtil extends ResourceBase {
    public static final int resourcesId = ResourceBase.RESOURCES_ID;

    public static Resources getResources(Context context) {
        return ResourceBase.getResources(context);
    }
}
