/*
 * Binds the cancel-account dialog layout: inflate builds the view tree from
 * LayoutIds.dialog_cancel_account, and bind looks up four required children by ViewIds, casting
 * each to its widget type. The root is cast to ShadowLayout only after every child is found, so a
 * wrong root type shows up as a ClassCastException. Callers reach the widgets through the public
 * final fields and the whole tree through getRoot.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.setting.ViewIds;
import com.brivetia.setting.LayoutIds;

public final class DialogCancelAccountBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;
    @NonNull
    public final TextView edSettingEditProfile;
    @NonNull
    public final FrameLayout ivSettingClose;
    /**
     * The confirm control is itself a ShadowLayout and is a separate child, distinct from the root
     * of the same type.
     */
    @NonNull
    public final ShadowLayout settingCancelAccountConfirm;
    @NonNull
    public final TextView settingEditProfile;

    private DialogCancelAccountBinding(@NonNull ShadowLayout rootView, @NonNull TextView edSettingEditProfile,
            @NonNull FrameLayout ivSettingClose, @NonNull ShadowLayout settingCancelAccountConfirm,
            @NonNull TextView settingEditProfile) {
        this.rootView = rootView;
        this.edSettingEditProfile = edSettingEditProfile;
        this.ivSettingClose = ivSettingClose;
        this.settingCancelAccountConfirm = settingCancelAccountConfirm;
        this.settingEditProfile = settingEditProfile;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCancelAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params, and the view is added
        // afterwards only when asked. attachToParent true needs a non-null parent, or addView
        // cannot be called.
        View view = inflater.inflate(LayoutIds.dialog_cancel_account, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCancelAccountBinding bind(@NonNull View rootView) {
        // Each step stores the next id before searching and stops at the first miss, so after a
        // failure id always names the first missing view.
        int id = ViewIds.edSettingEditProfile;
        TextView edSettingEditProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (edSettingEditProfile != null) {
            id = ViewIds.ivSettingClose;
            FrameLayout ivSettingClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivSettingClose != null) {
                id = ViewIds.settingCancelAccountConfirm;
                ShadowLayout settingCancelAccountConfirm = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
                if (settingCancelAccountConfirm != null) {
                    id = ViewIds.settingEditProfile;
                    TextView settingEditProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (settingEditProfile != null) {
                        return new DialogCancelAccountBinding((ShadowLayout) rootView, edSettingEditProfile,
                                ivSettingClose, settingCancelAccountConfirm, settingEditProfile);
                    }
                }
            }
        }
        // Reached only when a child is missing; for example, a null ivSettingClose leaves id at
        // ViewIds.ivSettingClose, and getResourceName turns that id into the name shown in the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
