/*
 * Member-less marker interface; implementing it only tags a type.
 */
package app.gesture.impl;

public interface FlingMarker {
}
