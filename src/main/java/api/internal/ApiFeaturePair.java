package api.internal;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A pair of an ApiKey and a Feature.
 */
public final class ApiFeaturePair {

    public final ApiKey key;
    public final Feature feature;

    /**
     * The tag argument is unused; it only sets this constructor's signature apart.
     */
    public ApiFeaturePair(ApiKey apiKey, Feature feature, DefaultConstructorMarker tag) {
        this.key = apiKey;
        this.feature = feature;
    }

    public static Feature getFeature(ApiFeaturePair pair) {
        return pair.feature;
    }

    public static ApiKey getKey(ApiFeaturePair pair) {
        return pair.key;
    }

    /**
     * @param o The object to compare to (null or not)
     * @return true iff the two objects are equal (by using the <tt>equals</tt> methods)
     */
    @Override
    public final boolean equals(Object o) {
      // Equality uses only key and feature, matching hashCode, so pairs work as map or set keys.
      return o != null
          && o instanceof ApiFeaturePair
          && Objects.equal(this.key, ((ApiFeaturePair) o).key)
          && Objects.equal(this.feature, ((ApiFeaturePair) o).feature);
    }

    @Override
    public final int hashCode() {
      return Objects.hashCode(key, feature);
    }

    @Override
    public final String toString() {
      return Objects.toStringHelper(this)
          .add("key", key)
          .add("feature", feature)
          .toString();
    }

}
