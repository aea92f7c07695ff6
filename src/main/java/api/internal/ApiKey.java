package api.internal;

import activity.validation.Objects2;
import api.Api;

/**
 * Identifies a client by api, options and tag; equal keys find the same session in the manager's
 * map.
 */
public final class ApiKey {
    public final Api api;
    public final Api.ApiOptions options;
    public final String tag;
    public final int hash;

    public ApiKey(Api api, Api.ApiOptions options,
           String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;
        // The hash is computed once at construction, so the three fields must not change
        // afterwards.
        this.hash = Objects2.hashCode(api, options, tag);
    }

    public static ApiKey of(Api api,
            Api.ApiOptions options, String tag) {
        return new ApiKey(api, options, tag);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof ApiKey)) {
            return false;
        }
        ApiKey other = (ApiKey) o;
        return Objects2.equal(api, other.api)
                && Objects2.equal(options, other.options)
                && Objects2.equal(tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    public final String getApiName() {
        return api.getName();
    }
}
