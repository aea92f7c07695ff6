/*
 * Stand-in for Toaster (com.hjq.toast), which no registry serves: shows text as an Android Toast,
 * in the view of the style given to init (a plain system toast without one). A new toast replaces
 * the one still showing; calls from other threads are posted to the main thread; empty text shows
 * nothing. Text up to 20 characters stays for Toast.LENGTH_SHORT, longer text for LENGTH_LONG.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.IToastStyle;

public final class Toaster {
    private static Application application;
    private static IToastStyle style;
    private static Toast current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        init(app, null);
    }

    public static void init(Application app, IToastStyle toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static void setStyle(IToastStyle toastStyle) {
        style = toastStyle;
    }

    public static boolean isInit() {
        return application != null;
    }

    public static void show(int id) {
        checkInit();
        show(application.getText(id));
    }

    public static void show(CharSequence text) {
        checkInit();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static void checkInit() {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text) {
        cancel();
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast;
        if (style != null) {
            View view = style.createView(application);
            TextView message = view.findViewById(android.R.id.message);
            if (message == null) {
                message = findTextView(view);
            }
            if (message != null) {
                message.setText(text);
            }
            toast = new Toast(application);
            toast.setView(view);
            toast.setDuration(duration);
            if (style.getGravity() != 0) {
                toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
            }
        } else {
            // With no style this stub shows a plain system toast. The library's init without a
            // style uses its own default style: light text on a dark rounded background.
            toast = Toast.makeText(application, text, duration);
        }
        current = toast;
        toast.show();
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
