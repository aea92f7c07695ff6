/*
 * Stand-in for Toaster (com.hjq.toast), which no registry serves: how a toast looks (its view and
 * where it appears).
 */
package com.hjq.toast.style;

import android.content.Context;
import android.view.View;

public interface IToastStyle {
    View createView(Context context);

    default int getGravity() {
        return 0;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
