/*
 * Stand-in for Toaster (com.hjq.toast), which no registry serves: a toast style that inflates the
 * caller's layout; the text goes into its view with id android:id/message (or else its first
 * TextView).
 */
package com.hjq.toast.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class CustomToastStyle implements IToastStyle {
    private final int layoutId;
    private final int gravity;
    private final int xOffset;
    private final int yOffset;

    public CustomToastStyle(int layoutId) {
        this(layoutId, 0);
    }

    public CustomToastStyle(int layoutId, int gravity) {
        this(layoutId, gravity, 0, 0);
    }

    public CustomToastStyle(int layoutId, int gravity, int xOffset, int yOffset) {
        this.layoutId = layoutId;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
