/*
 * Stand-in for Tencent RMonitor (com.tencent.rmonitor.memory.leakdetect.ActivityLeakSolution),
 * which no registry serves: clears the framework references that keep a finished activity alive.
 * fixInputMethodManagerLeak drops the InputMethodManager's view fields that point into the
 * activity; fixAudioManagerLeak points the AudioManager's context at the application. Both work by
 * reflection and quietly do nothing where the fields are not there.
 */
package com.tencent.rmonitor.memory.leakdetect;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

public final class ActivityLeakSolution {
    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    private ActivityLeakSolution() {
    }

    public static void fixInputMethodManagerLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        Object imm = activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : IMM_VIEW_FIELDS) {
            try {
                Field field = imm.getClass().getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // Not present on this platform version.
            }
        }
    }

    public static void fixAudioManagerLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        Object audioManager = activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        for (String name : new String[]{"mContext", "mOriginalContext"}) {
            try {
                Field field = audioManager.getClass().getDeclaredField(name);
                field.setAccessible(true);
                if (field.get(audioManager) == activity) {
                    field.set(audioManager, activity.getApplicationContext());
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // Not present on this platform version.
            }
        }
    }
}
