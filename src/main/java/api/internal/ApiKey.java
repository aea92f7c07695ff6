/*
 * Identifies an API client by its Api, its options and a tag, with value equality over all three
 * fields; the hash is computed once up front, and getApiName delegates to the Api's zad().
 */
package api.internal;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.api.Api;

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
        // The hash is computed once, from the same three fields that equals compares, so equal
        // keys give equal hashes and hashCode does no work per call.
        this.hash = Objects.hashCode(api, options, tag);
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
        return Objects.equal(api, other.api)
                && Objects.equal(options, other.options)
                && Objects.equal(tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    public final String getApiName() {
        return api.zad();
    }
}
