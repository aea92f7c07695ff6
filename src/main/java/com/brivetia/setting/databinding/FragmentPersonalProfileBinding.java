/*
 * Binds the personal profile layout to nine typed child views and its ConstraintLayout root.
 * inflate builds the tree from LayoutIds.fragment_personal_profile and always passes its root to
 * bind. bind looks up each id in turn and stops at the first one that is missing. When all nine
 * are found, it builds the instance through the private constructor, so every public field is
 * non-null and final.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.base.ui.weiget.StatusBarView;
import com.brivetia.base.ui.weiget.round.RoundFrameLayout;
import com.brivetia.setting.LayoutIds;
import com.brivetia.setting.ViewIds;

/**
 * 个人资料
 */
public final class FragmentPersonalProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the RoundFrameLayout class from the base UI widgets; the view under this id must be of
   * that class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundFrameLayout flUserHead;

  @NonNull
  public final AppCompatImageView ivSelectCamera;

  @NonNull
  public final AppCompatImageView ivSettingBack;

  /**
   * Looked up on its own from the root, just like flUserHead, so it is found even if it sits
   * inside another container of the layout.
   */
  @NonNull
  public final AppCompatImageView ivUserHead;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final AppCompatTextView tvUserIntroduction;

  @NonNull
  public final AppCompatTextView tvUserIntroductionTitle;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserNameTitle;

  /**
   * Private, so only bind can build an instance, and it does so only after checking all nine views
   * for null.
   */
  private FragmentPersonalProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout flUserHead, @NonNull AppCompatImageView ivSelectCamera,
      @NonNull AppCompatImageView ivSettingBack, @NonNull AppCompatImageView ivUserHead,
      @NonNull StatusBarView statusBarView, @NonNull AppCompatTextView tvUserIntroduction,
      @NonNull AppCompatTextView tvUserIntroductionTitle,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvUserNameTitle) {
    this.rootView = rootView;
    this.flUserHead = flUserHead;
    this.ivSelectCamera = ivSelectCamera;
    this.ivSettingBack = ivSettingBack;
    this.ivUserHead = ivUserHead;
    this.statusBarView = statusBarView;
    this.tvUserIntroduction = tvUserIntroduction;
    this.tvUserIntroductionTitle = tvUserIntroductionTitle;
    this.tvUserName = tvUserName;
    this.tvUserNameTitle = tvUserNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller places getRoot() into its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the inflater only takes layout
    // params from the parent; the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_personal_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id first, so on a break id still names the view that was not found; with
      // several views missing, only the first in this order is reported.
      id = ViewIds.flUserHead;
      RoundFrameLayout flUserHead = ViewBindings.findChildViewById(rootView, id);
      if (flUserHead == null) {
        break missingId;
      }

      id = ViewIds.ivSelectCamera;
      AppCompatImageView ivSelectCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCamera == null) {
        break missingId;
      }

      id = ViewIds.ivSettingBack;
      AppCompatImageView ivSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBack == null) {
        break missingId;
      }

      id = ViewIds.ivUserHead;
      AppCompatImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = ViewIds.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = ViewIds.tvUserIntroduction;
      AppCompatTextView tvUserIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIntroduction == null) {
        break missingId;
      }

      id = ViewIds.tvUserIntroductionTitle;
      AppCompatTextView tvUserIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIntroductionTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = ViewIds.tvUserNameTitle;
      AppCompatTextView tvUserNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      // All nine views are present at this point; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentPersonalProfileBinding((ConstraintLayout) rootView, flUserHead,
          ivSelectCamera, ivSettingBack, ivUserHead, statusBarView, tvUserIntroduction,
          tvUserIntroductionTitle, tvUserName, tvUserNameTitle);
    }
    // Converts the stored id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
