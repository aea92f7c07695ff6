package activity.validation;

import android.content.Context;
import android.util.SparseIntArray;

import api.ApiDefinition;
import app.signing.AvailabilityChecker;

/**
 * Caches the availability result per minimum APK version so repeated checks skip the checker.
 */
public final class ApiAvailabilityCache {
    public final SparseIntArray codeCache = new SparseIntArray();
    public AvailabilityChecker strategy;

    public ApiAvailabilityCache(AvailabilityChecker availabilityChecker) {
        ActivityTransitionChecker.checkNotNull(availabilityChecker);
        this.strategy = availabilityChecker;
    }

    public final int getCachedValue(Context context, int minVersion) {
        // A missing entry reads as -1, which callers treat as "not cached".
        return this.codeCache.get(minVersion, -1);
    }

    public final int resolveErrorCode(Context context, ApiDefinition.Client client) {
        ActivityTransitionChecker.checkNotNull(context);
        ActivityTransitionChecker.checkNotNull(client);
        if (client.requiresPlayServices()) {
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
                if (keyAt > minVersion && this.codeCache.get(keyAt) == 0) {
                    break;
                }
                index++;
            }
            if (result == -1) {
                result = this.strategy.checkAvailability(context, minVersion);
            }
            // Whatever result was found, it is stored, so failures are cached too until
            // clearCache.
            this.codeCache.put(minVersion, result);
            return result;
        }
        // Clients that do not require Play services always count as available.
        return 0;
    }

    public final void clearCache() {
        this.codeCache.clear();
    }
}
