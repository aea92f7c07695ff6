/*
 * Inflates or wraps the layout at LayoutIds.empty and holds its LinearLayout root. It binds no
 * child views, so bind only checks for null and casts, and any layout with that root type binds.
 */
package com.brivetia.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivetia.utils.LayoutIds;

/** ViewBinding implementation for the Empty layout. */
public final class EmptyBinding implements ViewBinding {

    @NonNull
    public static EmptyBinding inflate(@NonNull final LayoutInflater inflater) {
        return EmptyBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Parent only supplies layout params here. It must be non-null when attachToParent is
        // true, or addView throws NullPointerException.
        View view = inflater.inflate(LayoutIds.empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException rather than with a
        // missing-view error.
        return new EmptyBinding((LinearLayout) rootView);
    }

    @NonNull
    private final LinearLayout rootView;

    private EmptyBinding(@NonNull final LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
