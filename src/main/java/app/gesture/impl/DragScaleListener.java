/*
 * Callbacks through which MoveGestureDetector reports drag deltas, flings and pinch scaling.
 */
package app.gesture.impl;

public interface DragScaleListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
