/*
 * Inflates or wraps the layout at LayoutIds.dialog_permission_prompt and exposes its FrameLayout
 * root plus two required TextViews, tvMessage and tvTitle. Both inflate overloads end in bind,
 * which finds the children by their ViewIds ids. It builds the binding only if every child is
 * present; otherwise it throws a NullPointerException naming the first id it did not find. The
 * fields are final, so a binding always holds the views found at bind time.
 */
package com.brivetia.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.utils.LayoutIds;
import com.brivetia.utils.ViewIds;

/**
 * ViewBinding implementation for the DialogPermissionPrompt layout.
 */
public final class DialogPermissionPromptBinding implements ViewBinding {

    @NonNull
    public static DialogPermissionPromptBinding inflate(@NonNull final LayoutInflater inflater) {
        return DialogPermissionPromptBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionPromptBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. When attachToParent is
        // true, parent must be non-null, or addView throws NullPointerException.
        View view = inflater.inflate(LayoutIds.dialog_permission_prompt, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogPermissionPromptBinding bind(@NonNull final View rootView) {
        int id;
        // id is set just before each lookup, so when control falls out of the block it names the
        // view that was missing. For example, if tvMessage is found but tvTitle is not, id equals
        // ViewIds.tvTitle when the exception is built.
        missingId:
        {
            id = ViewIds.tvMessage;
            final TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage != null) {
                id = ViewIds.tvTitle;
                final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    // This cast throws ClassCastException if the root is not a FrameLayout, even
                    // after both children were found.
                    return new DialogPermissionPromptBinding((FrameLayout) rootView, tvMessage,
                            tvTitle);
                }
            }
            break missingId;
        }
        final String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private DialogPermissionPromptBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final TextView tvMessage,
            @NonNull final TextView tvTitle) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
