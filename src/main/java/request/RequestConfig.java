/*
 * Extends Glide's BaseRequestOptions with static factories that each return a fresh options object
 * with one setting applied. shared instead caches one locked instance per memory-cache flag.
 * equals requires a RequestConfig with equal base options.
 */
package request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

public class RequestConfig extends BaseRequestOptions<RequestConfig> {
    public static RequestConfig enabledInstance = null;
    public static RequestConfig disabledInstance = null;

    public static RequestConfig of(DiskCacheStrategy options) {
        return new RequestConfig().diskCacheStrategy(options);
    }

    // Lazily creates one shared, locked instance per flag value.
    public static RequestConfig shared(boolean isMemoryCacheable) {
        // Created lazily on the first call for each flag. In Glide, changing a locked options
        // object throws, so callers must clone a shared instance before changing it.
        if (isMemoryCacheable) {
            if (enabledInstance == null) {
                enabledInstance =
                                new RequestConfig()
                                        .skipMemoryCache(false)
                                        .lock();
            }
            return enabledInstance;
        } else {
            if (disabledInstance == null) {
                disabledInstance =
                                new RequestConfig()
                                        .skipMemoryCache(true)
                                        .lock();
            }
            return disabledInstance;
        }
    }

    public static RequestConfig fromTarget(Transformation target) {
        return new RequestConfig().transform(target);
    }

    public static RequestConfig fromFuture(Key future) {
        return new RequestConfig().signature(future);
    }

    public static RequestConfig forClass(Class clazz) {
        return new RequestConfig().decode(clazz);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check makes other BaseRequestOptions subclasses unequal even when their
        // settings match; hashCode still comes from the base.
        return o instanceof RequestConfig && super.equals(o);
    }
}
