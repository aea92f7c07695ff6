package app.gesture.api;

public abstract class DefaultHolder {
    /**
     * Built once at class load from five results of the same call plus false. Every caller shares
     * it.
     */
    public static final BaseInfo instance = new BaseInfoImpl(
            kotlin.collections.O8u3007oO8u300788_2.〇o〇0O〇0O(),
            kotlin.collections.O8u3007oO8u300788_2.〇o〇0O〇0O(),
            kotlin.collections.O8u3007oO8u300788_2.〇o〇0O〇0O(),
            kotlin.collections.O8u3007oO8u300788_2.〇o〇0O〇0O(),
            kotlin.collections.O8u3007oO8u300788_2.〇o〇0O〇0O(),
            false
    );

    public static final BaseInfo getInstance() {
        return instance;
    }
}
