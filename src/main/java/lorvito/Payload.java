/*
 * Wraps a single LongPair. PayloadBuilder holds the pair until build is called, and a pair that is
 * never set stays null rather than LongPair.EMPTY.
 */
package lorvito;

/**
 * Represents a message payload container.
 *
 * <p>Wraps a LongPair structure holding two long values.
 */
public final class Payload {
    public final LongPair pair;

    public Payload(LongPair pair) {
        this.pair = pair;
    }

    /**
     * EMPTY therefore holds a null pair, so getPair on it returns null.
     */
    public static final Payload EMPTY = new PayloadBuilder().build();

    public static PayloadBuilder builder() {
        return new PayloadBuilder();
    }

    public static final class PayloadBuilder {
        public LongPair pair;

        public PayloadBuilder() {
            this.pair = null;
        }

        public Payload build() {
            return new Payload(this.pair);
        }

        public PayloadBuilder setPair(LongPair val) {
            this.pair = val;
            return this;
        }
    }

    public LongPair getPair() {
        return pair;
    }

}
