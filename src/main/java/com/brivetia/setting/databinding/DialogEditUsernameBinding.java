/*
 * Binds the username-editing dialog from LayoutIds.dialog_edit_username: a close FrameLayout, a
 * title TextView, a ClearAbleEditText input and a save view, all required. inflate may attach the
 * view to a parent, and bind does the lookups in that order, then either wraps the results or
 * throws naming the first child it could not find.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.base.ui.weiget.ClearAbleEditText;
import com.brivetia.setting.ViewIds;
import com.brivetia.setting.LayoutIds;

public final class DialogEditUsernameBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;
    @NonNull
    public final FrameLayout ivSettingEditNameClose;
    @NonNull
    public final TextView settingEditName;
    /**
     * Typed as ClearAbleEditText, so the layout must declare that widget under this id, or the
     * cast in bind fails.
     */
    @NonNull
    public final ClearAbleEditText tvSettingEditName;
    @NonNull
    public final AppCompatTextView tvSettingEditNameSave;

    private DialogEditUsernameBinding(@NonNull ShadowLayout rootView, @NonNull FrameLayout ivSettingEditNameClose,
            @NonNull TextView settingEditName, @NonNull ClearAbleEditText tvSettingEditName,
            @NonNull AppCompatTextView tvSettingEditNameSave) {
        this.rootView = rootView;
        this.ivSettingEditNameClose = ivSettingEditNameClose;
        this.settingEditName = settingEditName;
        this.tvSettingEditName = tvSettingEditName;
        this.tvSettingEditNameSave = tvSettingEditNameSave;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the addView branch below is
        // skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached even when attaching, so addView adds the view exactly once and the
        // inflater never does.
        View view = inflater.inflate(LayoutIds.dialog_edit_username, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogEditUsernameBinding bind(@NonNull View rootView) {
        // The close button is looked up first; if it is absent, the error names
        // ivSettingEditNameClose and no further lookups run.
        int id = ViewIds.ivSettingEditNameClose;
        FrameLayout ivSettingEditNameClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (ivSettingEditNameClose != null) {
            id = ViewIds.settingEditName;
            TextView settingEditName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingEditName != null) {
                id = ViewIds.tvSettingEditName;
                ClearAbleEditText tvSettingEditName = (ClearAbleEditText) ViewBindings.findChildViewById(rootView,
                        id);
                if (tvSettingEditName != null) {
                    id = ViewIds.tvSettingEditNameSave;
                    AppCompatTextView tvSettingEditNameSave = (AppCompatTextView) ViewBindings
                            .findChildViewById(rootView, id);
                    if (tvSettingEditNameSave != null) {
                        // The root is cast to ShadowLayout only on success, and by then every
                        // field is non-null, matching the NonNull annotations.
                        return new DialogEditUsernameBinding((ShadowLayout) rootView, ivSettingEditNameClose,
                                settingEditName, tvSettingEditName, tvSettingEditNameSave);
                    }
                }
            }
        }
        // For example, if the input is found but the save view is missing, id stays at
        // tvSettingEditNameSave and that becomes the named resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
