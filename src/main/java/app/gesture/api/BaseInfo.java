package app.gesture.api;

/**
 * The gesture defaults that GestureDefaults hands out; DefaultHolder keeps the shared one.
 */
public interface BaseInfo {
}
