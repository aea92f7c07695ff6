/*
 * Static helpers for hash codes, null-tolerant equality and toString output of the form
 * SimpleName{key=value, ...}.
 */
package activity.validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Objects2 {

    public static int hashObjects(Object ... objectArray) {
        return Arrays.hashCode(objectArray);
    }

    public static boolean equal(Object object, Object object2) {
        // The same reference, including two nulls, is equal; otherwise a null first argument is
        // unequal, and any other case defers to equals.
        if (object != object2) {
            if (object == null) return false;
            if (!object.equals(object2)) return false;
            return true;
        }
        return true;
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object, null);
    }

    public static final class ToStringHelper {
        public final Object instance;
        public final List valueList;
        public ToStringHelper(Object object, DefaultConstructorMarker marker) {
            this.instance = Preconditions.checkNotNull(object);
            this.valueList = new ArrayList();
        }

        public ToStringHelper add(String string, Object object) {
            // Each entry is turned into text at once, so later changes to the value are not
            // reflected. A null value prints as null, while a null key is rejected.
            this.valueList.add(Preconditions.checkNotNull(string) + "=" + object);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder(100).append(this.instance.getClass().getSimpleName());
            stringBuilder.append('{');
            int n = this.valueList.size();
            int n2 = 0;
            while (n2 < n) {
                stringBuilder.append((String)this.valueList.get(n2));
                // The separator goes only between entries: for a=1 and b=2 the result is Name{a=1,
                // b=2}.
                if (n2 < n - 1) {
                    stringBuilder.append(", ");
                }
                ++n2;
            }
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

}
