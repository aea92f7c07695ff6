/*
 * Holds two long values fixed at construction. Callers set either value or both on a CoordBuilder,
 * and build copies them into a new Coord; any value left unset stays 0.
 */
package lorvito;

/**
 * Represents a pair of long coordinates.
 *
 * <p>Simple container for storing two long values, created through a builder.
 */
public final class Coord {
    public final long first;
    public final long second;

    public Coord(long first, long second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Built with both values 0, since the builder starts both at 0L.
     */
    public static final Coord EMPTY = new CoordBuilder().build();

    public static CoordBuilder builder() {
        return new CoordBuilder();
    }

    public static final class CoordBuilder {
        public long first;
        public long second;

        public CoordBuilder() {
            this.first = 0L;
            this.second = 0L;
        }

        public Coord build() {
            return new Coord(this.first, this.second);
        }

        /**
         * Returns the same builder so calls can be chained: for example,
         * builder().setFirst(3).setSecond(4).build() gives first 3 and second 4.
         */
        public CoordBuilder setFirst(long val) {
            this.first = val;
            return this;
        }

        public CoordBuilder setSecond(long val) {
            this.second = val;
            return this;
        }
    }

    public long getSecond() {
        return second;
    }

    public long getFirst() {
        return first;
    }

}
