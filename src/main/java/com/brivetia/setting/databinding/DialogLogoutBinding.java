/*
 * Binds the logout dialog's two AppCompatTextView children, cancel and logout, from
 * LayoutIds.dialog_logout under a ShadowLayout root. inflate optionally attaches the view to a
 * parent before delegating to bind, which either finds both children or throws naming the missing
 * one.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.setting.ViewIds;
import com.brivetia.setting.LayoutIds;

public final class DialogLogoutBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvLogout;

    private DialogLogoutBinding(@NonNull ShadowLayout rootView, @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvLogout) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvLogout = tvLogout;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, a null parent fails at addView, so callers who attach must
        // pass a parent.
        View view = inflater.inflate(LayoutIds.dialog_logout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogLogoutBinding bind(@NonNull View rootView) {
        // Cancel is checked first, so if both views are missing, only tvCancel appears in the
        // message.
        int id = ViewIds.tvCancel;
        AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCancel != null) {
            id = ViewIds.tvLogout;
            AppCompatTextView tvLogout = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLogout != null) {
                return new DialogLogoutBinding((ShadowLayout) rootView, tvCancel, tvLogout);
            }
        }
        // Builds the message from the resource name; for example, a layout lacking tvLogout yields
        // that id's full resource name after the fixed prefix.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
