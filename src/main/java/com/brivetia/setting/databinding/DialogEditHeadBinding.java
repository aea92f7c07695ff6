/*
 * Binds the head-edit dialog layout, inflated from LayoutIds.dialog_edit_head, to typed fields for
 * three text choices and the root ShadowLayout. bind casts the root first and then looks up the
 * children in order, throwing on the first one that is missing.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.setting.ViewIds;
import com.brivetia.setting.LayoutIds;

public final class DialogEditHeadBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;
    /**
     * This is the same object as rootView, because the constructor receives the root twice, once
     * for each field.
     */
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final TextView tvAlbum;
    @NonNull
    public final TextView tvCamera;
    @NonNull
    public final TextView tvCancel;

    private DialogEditHeadBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout shadowLayout,
            @NonNull TextView tvAlbum, @NonNull TextView tvCamera, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.shadowLayout = shadowLayout;
        this.tvAlbum = tvAlbum;
        this.tvCamera = tvCamera;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent here only shapes the layout params; attaching happens in the next step and
        // needs a non-null parent.
        View view = inflater.inflate(LayoutIds.dialog_edit_head, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogEditHeadBinding bind(@NonNull View rootView) {
        // 根布局本身即 shadowLayout
        ShadowLayout shadowLayout = (ShadowLayout) rootView;
        // The root cast runs before any lookup, so a non-ShadowLayout root fails with a
        // ClassCastException first. Otherwise the checks run album, camera, then cancel.
        int id = ViewIds.tvAlbum;
        TextView tvAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvAlbum != null) {
            id = ViewIds.tvCamera;
            TextView tvCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCamera != null) {
                id = ViewIds.tvCancel;
                TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCancel != null) {
                    return new DialogEditHeadBinding(shadowLayout, shadowLayout, tvAlbum, tvCamera, tvCancel);
                }
            }
        }
        // The id left from the failed check is the one named; for example, a missing tvCamera
        // leaves id at ViewIds.tvCamera.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
