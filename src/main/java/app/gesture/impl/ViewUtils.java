/*
 * Thin wrappers that post a Runnable to run on the view's next animation frame through
 * View.postOnAnimation.
 */
package app.gesture.impl;

import android.view.View;

public abstract class ViewUtils {
    public static void postOnAnimation(View view, Runnable runnable) {
        postOnAnimationCompat(view, runnable);
    }

    public static void postOnAnimationCompat(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
