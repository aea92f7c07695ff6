/*
 * Static entry points that turn a lifecycle host (activity, fragment, view or context) into a
 * GlideRequests by calling Glide.with and casting the result. Each cast succeeds only if Glide
 * hands back a GlideRequests for that host; otherwise it throws ClassCastException.
 */
package app.glide.api;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * 支持Glide图片工具依赖
 */
public abstract class GlideApp {

    public static GlideRequests with(FragmentActivity fragmentActivity) {
        return (GlideRequests) Glide.with(fragmentActivity);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    /**
     * Takes the AndroidX fragment, while with(Fragment) above takes the framework one.
     */
    public static GlideRequests with2(androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
