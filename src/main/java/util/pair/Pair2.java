/*
 * Two mutable Function1 fields with getters; both stay null until they are assigned directly.
 */
package util.pair;

import kotlin.jvm.functions.Function1;

public final class Pair2 {
    public Function1 first;
    public Function1 second;

    public final Function1 getFirst() {
        return this.first;
    }

    public final Function1 getSecond() {
        return this.second;
    }
}
