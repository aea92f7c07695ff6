/*
 * Binds the avatar layout: a FrameLayout root with an ImageView, a ShadowLayout and a TextView,
 * all required. Both inflate overloads create the view without attaching it and pass it to bind.
 * bind looks up the three children in declaration order and throws as soon as one is missing.
 */
package com.brivetia.base.ui.databinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

public final class AvatarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMineUserHead;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvMineUserHead;

  private AvatarViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMineUserHead,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvMineUserHead) {
    this.rootView = rootView;
    this.ivMineUserHead = ivMineUserHead;
    this.shadowLayout = shadowLayout;
    this.tvMineUserHead = tvMineUserHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters; when attachToParent is true the view is
    // added afterwards, so that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewBinding bind(@NonNull View rootView) {
    int id;
    // Only the last id written before a break reaches the error path: if the image and shadow
    // views are found but the text view is not, id is ViewIds.tvMineUserHead.
    missingId: {
      id = ViewIds.ivMineUserHead;
      ImageView ivMineUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMineUserHead == null) {
        break missingId;
      }

      id = ViewIds.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = ViewIds.tvMineUserHead;
      TextView tvMineUserHead = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserHead == null) {
        break missingId;
      }

      return new AvatarViewBinding((FrameLayout) rootView, ivMineUserHead, shadowLayout,
          tvMineUserHead);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and itself
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
