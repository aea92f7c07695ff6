package location.parcel;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

import com.google.android.gms.common.internal.Preconditions;

/**
 * The class implements the {@link Comparator}
 */
public final class ArrayCollector implements Comparator {

    /**
     * Compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.<p>
     * <p>
     * The implementor must ensure that <tt>sgn(compare(x, y)) ==
     * -sgn(compare(y, x))</tt> for all <tt>x</tt> and <tt>y</tt>.  (This
     * implies that <tt>compare(x, y)</tt> must throw an exception if and only
     * if <tt>compare(y, x)</tt> throws an exception.)<p>
     * <p>
     * The implementor must also ensure that the relation is transitive:
     * <tt>((compare(x, y)&gt;0) &amp;&amp; (compare(y, z)&gt;0))</tt> implies
     * <tt>compare(x, z)&gt;0</tt>.<p>
     * <p>
     * Finally, the implementer must ensure that <tt>compare(x, y)==0</tt>
     * implies that <tt>sgn(compare(x, z))==sgn(compare(y, z))</tt> for all
     * <tt>z</tt>.<p>
     * <p>
     * It is generally the case, but <i>not</i> strictly required that
     * <tt>(compare(x, y)==0) == (x.equals(y))</tt>.  Generally speaking,
     * any comparator that violates this condition should clearly indicate
     * this fact.  The recommended language is "Note: this comparator
     * imposes orderings that are inconsistent with equals."
     *
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return a negative integer, zero, or a positive integer as the
     * first argument is less than, equal to, or greater than the
     * second.
     * @throws ClassCastException if the arguments' types prevent them from
     *                            being compared by this comparator.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments are cast, so a non-ActivityTransition element throws ClassCastException.
        ActivityTransition activityTransition2 = (ActivityTransition) o1;
        ActivityTransition activityTransition = (ActivityTransition) o2;
        // Both transitions pass through the checker before any value is read.
        Preconditions.checkNotNull(activityTransition2);
        Preconditions.checkNotNull(activityTransition);
        // Orders first by this value, ascending; comparing with branches rather than subtraction
        // avoids int overflow.
        int i2 = activityTransition2.getActivityType();
        int i = activityTransition.getActivityType();
        if (i2 != i) {
            return i2 >= i ? 1 : -1;
        }
        // Ties on the first value are ordered by this second value, ascending; equal on both
        // yields 0, so such transitions count as equal even if other state differs.
        int i3 = activityTransition2.getTransitionType();
        int i4 = activityTransition.getTransitionType();
        if (i3 == i4) {
            return 0;
        }
        return i3 < i4 ? -1 : 1;
    }
}
