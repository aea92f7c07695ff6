/*
 * Binds the login layout. inflate builds the view tree from LoginLayoutIds.fragment_login and
 * passes its root to bind, which resolves ten required views through LoginViewIds in a fixed
 * order. Success yields a binding whose fields point at those views for as long as it lives. The
 * first absent view stops the search and raises a NullPointerException carrying that view's
 * resource name, so views later in the order are never checked.
 */
package com.brivetia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.login.LoginLayoutIds;
import com.brivetia.login.LoginViewIds;

/**
 * Holds only view references and no other state; getRoot returns the LinearLayout that bind
 * received.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final AppCompatEditText etLoginPhone;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final LinearLayout llInputBox;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfService;

  @NonNull
  public final TextView tvTips;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode, @NonNull AppCompatEditText etLoginPhone, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPrivacy, @NonNull LinearLayout llInputBox, @NonNull LinearLayout llPrivacy, @NonNull TextView tvInvitationCode, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfService, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.etLoginPhone = etLoginPhone;
    this.ivClose = ivClose;
    this.ivPrivacy = ivPrivacy;
    this.llInputBox = llInputBox;
    this.llPrivacy = llPrivacy;
    this.tvInvitationCode = tvInvitationCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfService = tvTermsOfService;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root starts
   * unattached.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout parameters but not attached, so bind
    // sees the layout root; attaching then needs a non-null parent, else addView throws
    // NullPointerException.
    final View _root = inflater.inflate(LoginLayoutIds.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(_root);
    }
    return bind(_root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, btnGetCode first and tvTips last; if both etLoginPhone and
    // tvTips were absent, the message would name etLoginPhone, because the block ends at the first
    // miss.
    missingId: {
      id = LoginViewIds.btnGetCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = LoginViewIds.etLoginPhone;
      AppCompatEditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = LoginViewIds.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = LoginViewIds.ivPrivacy;
      AppCompatImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = LoginViewIds.llInputBox;
      LinearLayout llInputBox = ViewBindings.findChildViewById(rootView, id);
      if (llInputBox == null) {
        break missingId;
      }

      id = LoginViewIds.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = LoginViewIds.tvInvitationCode;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = LoginViewIds.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = LoginViewIds.tvTermsOfService;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      id = LoginViewIds.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the eleven arguments follow the
      // constructor's order exactly.
      return new FragmentLoginBinding((LinearLayout) rootView, btnGetCode, etLoginPhone, ivClose, ivPrivacy, llInputBox, llPrivacy, tvInvitationCode, tvPrivacyPolicy, tvTermsOfService, tvTips);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
