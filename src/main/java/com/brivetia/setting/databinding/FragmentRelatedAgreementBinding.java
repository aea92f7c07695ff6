/*
 * Binds the related agreements layout, inflated from LayoutIds.fragment_related_agreement, to five
 * typed child views and its ConstraintLayout root. Both inflate overloads route through bind,
 * which looks up every id and throws on the first one missing. An instance therefore always holds
 * non-null, final references.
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
import com.brivetia.setting.LayoutIds;
import com.brivetia.setting.ViewIds;

/**
 * 相关协议
 */
public final class FragmentRelatedAgreementBinding implements ViewBinding {
  /**
   * The View handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettingBack;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final AppCompatTextView tvSettingAgreement;

  @NonNull
  public final AppCompatTextView tvSettingPaidServiceAgreement;

  @NonNull
  public final AppCompatTextView tvSettingPrivacyPolicy;

  /**
   * Private constructor; bind calls it only after all five views were found.
   */
  private FragmentRelatedAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSettingBack, @NonNull StatusBarView statusBarView,
      @NonNull AppCompatTextView tvSettingAgreement,
      @NonNull AppCompatTextView tvSettingPaidServiceAgreement,
      @NonNull AppCompatTextView tvSettingPrivacyPolicy) {
    this.rootView = rootView;
    this.ivSettingBack = ivSettingBack;
    this.statusBarView = statusBarView;
    this.tvSettingAgreement = tvSettingAgreement;
    this.tvSettingPaidServiceAgreement = tvSettingPaidServiceAgreement;
    this.tvSettingPrivacyPolicy = tvSettingPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelatedAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelatedAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false; a true attachToParent
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_related_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelatedAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is set before each one, so the first missing view
      // decides the message and later ones are not checked.
      id = ViewIds.ivSettingBack;
      AppCompatImageView ivSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBack == null) {
        break missingId;
      }

      id = ViewIds.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = ViewIds.tvSettingAgreement;
      AppCompatTextView tvSettingAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAgreement == null) {
        break missingId;
      }

      id = ViewIds.tvSettingPaidServiceAgreement;
      AppCompatTextView tvSettingPaidServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPaidServiceAgreement == null) {
        break missingId;
      }

      id = ViewIds.tvSettingPrivacyPolicy;
      AppCompatTextView tvSettingPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new FragmentRelatedAgreementBinding((ConstraintLayout) rootView, ivSettingBack,
          statusBarView, tvSettingAgreement, tvSettingPaidServiceAgreement, tvSettingPrivacyPolicy);
    }
    // Turns the id left by the break into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
