/*
 * Contract for dispatching touch input: route delivers to an explicit target, while routeTouch and
 * routeRelease take a callback as pointer info.
 */
package app.gesture.api;

import kotlin.jvm.functions.Function1;

import app.gesture.impl.GestureTarget;

import app.gesture.impl.TouchMarker;

public interface GestureRouter {
    void route(
        TouchMarker event,
        TouchMarker pointerInfo,
        GestureTarget target
    );

    void routeTouch(
        TouchMarker event,
        Function1 pointerInfo
    );

    void routeRelease(
        TouchMarker event,
        Function1 pointerInfo
    );
}
