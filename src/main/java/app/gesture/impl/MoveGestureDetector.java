/*
 * Turns raw MotionEvents into drag, fling and scale callbacks on a DragScaleListener. onTouchEvent
 * sends multi-pointer events to a ScaleGestureDetector, whose listener forwards finite
 * non-negative factors, and then passes every event to processEvent. processEvent follows one
 * active pointer. A down starts a VelocityTracker and records the start point, moves report deltas
 * once they pass the touch slop, and an up reports a fling when speed reaches the system minimum.
 * activePointerIndex is recomputed at the end of each event, and getActiveX and getActiveY read it
 * during the next one.
 */
package app.gesture.impl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class MoveGestureDetector {
    /**
     * Read from ViewConfiguration in pixels per second and compared with tracker speeds on
     * ACTION_UP.
     */
    public final float minimumFlingVelocity;
    /**
     * Distance in pixels a pointer must move from the recorded point before drags are reported.
     */
    public final float touchSlop;
    public final ScaleGestureDetector scaleDetector;
    public VelocityTracker velocityTracker;
    public boolean isDragging;
    public float lastX;
    public float lastY;
    /**
     * -1 means no pointer is tracked; it is set on down and cleared on up or cancel.
     */
    public int activePointerId = -1;
    /**
     * Computed at the end of each event, so during an event it still holds the previous event's
     * index.
     */
    public int activePointerIndex = 0;
    public DragScaleListener listener;

    public MoveGestureDetector(Context context, DragScaleListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener mScaleListener =
            new ScaleGestureDetector.OnScaleGestureListener() {

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scaleFactor = detector.getScaleFactor();
                    // NaN or infinite factors return false; negative finite factors return true
                    // without reaching the listener.
                    if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                        if (scaleFactor >= 0.0f) {
                            MoveGestureDetector.this.listener.onScale(scaleFactor,
                                detector.getFocusX(), detector.getFocusY());
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                }
            };
        this.scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Only multi-pointer events reach the scale detector; single-pointer events go to
            // processEvent alone.
            if (event.getPointerCount() > 1) {
                this.scaleDetector.onTouchEvent(event);
            }
            return processEvent(event);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from either path is swallowed, and the event still
            // counts as handled.
            return true;
        }
    }

    public final boolean processEvent(MotionEvent event) {
        boolean disallowIntercept = false;
        // Masking keeps the action code and drops the pointer index bits that pointer actions
        // carry.
        int action = event.getAction() & 0xFF;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = event.getPointerId(0);
                // Each gesture gets a fresh tracker, which is recycled and cleared on up or
                // cancel.
                this.velocityTracker = VelocityTracker.obtain();
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                }
                this.lastX = getActiveX(event);
                this.lastY = getActiveY(event);
                this.isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = getActiveX(event);
                float y = getActiveY(event);
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                if (!this.isDragging) {
                    // lastX and lastY stay at the down point until this becomes true, so the slop
                    // is measured from there. Example: with slop 8, dx 6 and dy 6 give about 8.49,
                    // which starts the drag, and that first onDrag carries the full 6, 6.
                    this.isDragging = Math.sqrt((double) ((dx * dx) + (dy * dy))) >= this.touchSlop;
                }
                if (this.isDragging) {
                    this.listener.onDrag(dx, dy);
                    this.lastX = x;
                    this.lastY = y;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(event);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = event.getActionIndex();
                if (event.getPointerId(pointerIndex) == this.activePointerId) {
                    // Hands tracking to pointer 1 when pointer 0 lifts, otherwise to pointer 0,
                    // and moves the reference point there so the next delta does not jump.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = event.getPointerId(newPointerIndex);
                    this.lastX = event.getX(newPointerIndex);
                    this.lastY = event.getY(newPointerIndex);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.activePointerId = -1;
                // Flings are checked only for gestures that became drags.
                if (this.isDragging && this.velocityTracker != null) {
                    this.lastX = getActiveX(event);
                    this.lastY = getActiveY(event);
                    this.velocityTracker.addMovement(event);
                    // An argument of 1000 makes velocities pixels per second, matching
                    // minimumFlingVelocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVel = this.velocityTracker.getXVelocity();
                    float yVel = this.velocityTracker.getYVelocity();
                    // Either axis alone may reach the minimum, and the velocities are passed
                    // negated.
                    if (Math.max(Math.abs(xVel), Math.abs(yVel)) >= this.minimumFlingVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -xVel, -yVel);
                    }
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
        }
        // While a pointer is tracked, its id is looked up; otherwise the index of pointer id 0 is
        // used. An index that makes getX or getY throw is absorbed by the fallbacks in getActiveX
        // and getActiveY.
        if (this.activePointerId != -1) {
            disallowIntercept = true;
        }
        this.activePointerIndex = event.findPointerIndex(disallowIntercept ? this.activePointerId : 0);
        // Every event is reported as consumed.
        return true;
    }

    /**
     * Falls back to the event's default X when the stored index makes getX throw.
     */
    public final float getActiveX(MotionEvent event) {
        try {
            return event.getX(this.activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    public final float getActiveY(MotionEvent event) {
        try {
            return event.getY(this.activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    public boolean isDragging() {
        return this.isDragging;
    }

    public boolean isScaling() {
        return this.scaleDetector.isInProgress();
    }
}
