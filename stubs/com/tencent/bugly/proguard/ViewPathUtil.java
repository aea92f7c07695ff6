/*
 * Stand-in for RMonitor's view path helper (Bugly Pro / RMonitor), which no registry serves:
 * describes a view by class, resource name and index in its parent.
 */
package com.tencent.bugly.proguard;

import android.content.res.Resources;
import android.view.View;

public final class ViewPathUtil {
    private ViewPathUtil() {
    }

    public static String describeView(View view, Integer index) {
        if (view == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(view.getClass().getSimpleName());
        int id = view.getId();
        if (id != View.NO_ID) {
            try {
                sb.append('[').append(view.getResources().getResourceEntryName(id)).append(']');
            } catch (Resources.NotFoundException e) {
                sb.append('[').append(id).append(']');
            }
        }
        if (index != null) {
            sb.append('#').append(index);
        }
        return sb.toString();
    }
}
