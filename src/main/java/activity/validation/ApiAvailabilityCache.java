/*
 * Resolves and caches Google Play services availability codes, keyed by each client's minimum APK
 * version. resolveErrorCode first checks the entry for that exact version. It then looks for a
 * cached success under a higher version, and only then calls the availability checker, storing
 * whatever it returns. clearCache empties the table, so the next call checks again.
 */
package activity.validation;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;

public final class ApiAvailabilityCache {
    public final SparseIntArray codeCache = new SparseIntArray();
    public GoogleApiAvailabilityLight strategy;

    public ApiAvailabilityCache(GoogleApiAvailabilityLight availabilityChecker) {
        Preconditions.checkNotNull(availabilityChecker);
        this.strategy = availabilityChecker;
    }

    /**
     * Returns the code stored for exactly this minimum version, or -1 when nothing is cached for
     * it.
     */
    public final int getCachedValue(Context context, int minVersion) {
        return this.codeCache.get(minVersion, -1);
    }

    public final int resolveErrorCode(Context context, Api.Client client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        // Clients that do not require Play services get 0 at once and leave the cache untouched.
        if (client.requiresGooglePlayServices()) {
            int minVersion = client.getMinApkVersion();
            int cachedValue = getCachedValue(context, minVersion);
            if (cachedValue != -1) {
                return cachedValue;
            }
            // A success cached for a higher minimum version also covers this one.
            int result = 0;
            int index = 0;
            while (true) {
                if (index >= this.codeCache.size()) {
                    result = -1;
                    break;
                }
                int keyAt = this.codeCache.keyAt(index);
                // Example: with {20: 0} cached and minVersion 10, key 20 is higher and holds 0, so
                // the loop breaks with result 0 and the checker is skipped.
                if (keyAt > minVersion && this.codeCache.get(keyAt) == 0) {
                    break;
                }
                index++;
            }
            if (result == -1) {
                result = this.strategy.isGooglePlayServicesAvailable(context, minVersion);
            }
            // Any result, error codes included, is cached, so later calls for this version return
            // it until clearCache runs.
            this.codeCache.put(minVersion, result);
            return result;
        }
        return 0;
    }

    public final void clearCache() {
        this.codeCache.clear();
    }
}
