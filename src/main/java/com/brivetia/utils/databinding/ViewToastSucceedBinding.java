/*
 * Inflates or wraps the layout at LayoutIds.view_toast_succeed and exposes its ShadowLayout root
 * and the AppCompatTextView with id android.R.id.message. inflate creates the view and bind
 * validates it, so a view inflated elsewhere can be passed straight to bind. The result is a
 * binding only when the message child is present under that root.
 */
package com.brivetia.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.utils.LayoutIds;

/** ViewBinding implementation for the ViewToastSucceed layout. */
public final class ViewToastSucceedBinding implements ViewBinding {

    @NonNull
    public static ViewToastSucceedBinding inflate(@NonNull final LayoutInflater inflater) {
        return ViewToastSucceedBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToastSucceedBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Parent must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View view = inflater.inflate(LayoutIds.view_toast_succeed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewToastSucceedBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when the root is not a ViewGroup. That case also ends in the missing-view
            // exception for android:id/message.
            id = android.R.id.message;
            final AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                // The cast throws ClassCastException if the root is not a ShadowLayout, even
                // though message was found.
                return new ViewToastSucceedBinding((ShadowLayout) rootView, message);
            }
            break missingId;
        }
        final String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @NonNull private final ShadowLayout rootView;

    @NonNull public final AppCompatTextView message;

    private ViewToastSucceedBinding(
            @NonNull final ShadowLayout rootView, @NonNull final AppCompatTextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }
}
