/*
 * Empty interface used only as a tag on implementing classes.
 */
package app.gesture.impl;

public interface GestureStateMarker {
}
