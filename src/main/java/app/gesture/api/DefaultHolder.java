/*
 * Holds one shared BaseInfo, built once at class load from five empty Kotlin lists and false.
 * getInstance returns that same object on every call.
 */
package app.gesture.api;

public abstract class DefaultHolder {
    public static final BaseInfo instance = new BaseInfoImpl(
            kotlin.collections.CollectionsKt.emptyList(),
            kotlin.collections.CollectionsKt.emptyList(),
            kotlin.collections.CollectionsKt.emptyList(),
            kotlin.collections.CollectionsKt.emptyList(),
            kotlin.collections.CollectionsKt.emptyList(),
            false
    );

    public static final BaseInfo getInstance() {
        return instance;
    }
}
