/*
 * Holds two long values fixed at construction. LongPairBuilder collects them in any order, and
 * build copies them into a new LongPair; any value left unset stays 0.
 */
package lorvito;

/**
 * Represents a pair of long values.
 *
 * <p>Simple container for storing two long values, created through a builder.
 */
public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Built with both values 0, from the builder's starting values.
     */
    public static final LongPair EMPTY = new LongPairBuilder().build();

    public static LongPairBuilder builder() {
        return new LongPairBuilder();
    }

    public static final class LongPairBuilder {
        public long first;
        public long second;

        public LongPairBuilder() {
            this.first = 0L;
            this.second = 0L;
        }

        public LongPair build() {
            return new LongPair(this.first, this.second);
        }

        /**
         * Returns the same builder so calls can be chained: for example,
         * builder().setSecond(7).build() gives first 0 and second 7.
         */
        public LongPairBuilder setSecond(long val) {
            this.second = val;
            return this;
        }

        public LongPairBuilder setFirst(long val) {
            this.first = val;
            return this;
        }
    }

    public long getFirst() {
        return first;
    }

    public long getSecond() {
        return second;
    }

}
