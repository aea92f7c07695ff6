package util.pair;

import action.ClickAction;

/**
 * Mutable pair of two click actions; either may be null.
 */
public final class Pair2 {
    public ClickAction first;
    public ClickAction second;

    public final ClickAction getFirst() {
        return this.first;
    }

    public final ClickAction getSecond() {
        return this.second;
    }
}
