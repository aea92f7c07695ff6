/*
 * Binds the profile-editing dialog: inflate builds LayoutIds.dialog_edit_profile, and bind
 * resolves five required children into public final fields, among them an AppCompatEditText input,
 * a counter view and a save view. A missing child stops bind with a NullPointerException naming
 * that child's resource, and a root that is not a ShadowLayout fails at the final cast.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.setting.ViewIds;
import com.brivetia.setting.LayoutIds;

public final class DialogEditProfileBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;
    @NonNull
    public final AppCompatEditText edSettingEditProfile;
    @NonNull
    public final FrameLayout ivClose;
    @NonNull
    public final TextView settingEditProfile;
    @NonNull
    public final TextView tvSettingEditProfileCount;
    @NonNull
    public final AppCompatTextView tvSettingEditProfileSave;

    private DialogEditProfileBinding(@NonNull ShadowLayout rootView, @NonNull AppCompatEditText edSettingEditProfile,
            @NonNull FrameLayout ivClose, @NonNull TextView settingEditProfile,
            @NonNull TextView tvSettingEditProfileCount, @NonNull AppCompatTextView tvSettingEditProfileSave) {
        this.rootView = rootView;
        this.edSettingEditProfile = edSettingEditProfile;
        this.ivClose = ivClose;
        this.settingEditProfile = settingEditProfile;
        this.tvSettingEditProfileCount = tvSettingEditProfileCount;
        this.tvSettingEditProfileSave = tvSettingEditProfileSave;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached, so the view is added to the parent at most once, by the
        // explicit addView below.
        View view = inflater.inflate(LayoutIds.dialog_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogEditProfileBinding bind(@NonNull View rootView) {
        // Five nested checks run in field order, and id tracks the current lookup so the message
        // names whichever child was missing first; for example, a missing ivClose leaves id at
        // ViewIds.ivClose.
        int id = ViewIds.edSettingEditProfile;
        AppCompatEditText edSettingEditProfile = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
        if (edSettingEditProfile != null) {
            id = ViewIds.ivClose;
            FrameLayout ivClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = ViewIds.settingEditProfile;
                TextView settingEditProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (settingEditProfile != null) {
                    id = ViewIds.tvSettingEditProfileCount;
                    TextView tvSettingEditProfileCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvSettingEditProfileCount != null) {
                        id = ViewIds.tvSettingEditProfileSave;
                        AppCompatTextView tvSettingEditProfileSave = (AppCompatTextView) ViewBindings
                                .findChildViewById(rootView, id);
                        if (tvSettingEditProfileSave != null) {
                            // The root cast happens only after all five children are found, so a
                            // wrong root type surfaces as a ClassCastException rather than as the
                            // missing-view error.
                            return new DialogEditProfileBinding((ShadowLayout) rootView, edSettingEditProfile, ivClose,
                                    settingEditProfile, tvSettingEditProfileCount, tvSettingEditProfileSave);
                        }
                    }
                }
            }
        }
        // Every failed check falls through to this point, and the root's Resources turn the
        // numeric id into a readable name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
