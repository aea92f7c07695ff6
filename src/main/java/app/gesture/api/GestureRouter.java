package app.gesture.api;

import app.action.ClickAction;

import app.gesture.impl.GestureTarget;

import app.touch.TouchPoint;

/**
 * Forwards touch points along with either a gesture target or a click action.
 */
public interface GestureRouter {
    void route(
        TouchPoint event,
        TouchPoint pointerInfo,
        GestureTarget target
    );

    void routeTouch(
        TouchPoint event,
        ClickAction pointerInfo
    );

    void routeRelease(
        TouchPoint event,
        ClickAction pointerInfo
    );
}
