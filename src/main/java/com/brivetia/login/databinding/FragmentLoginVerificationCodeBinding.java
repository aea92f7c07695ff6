/*
 * Binds the verification-code login layout to typed view references. inflate builds the view tree
 * from LoginLayoutIds.fragment_login_verification_code and passes its root to bind. bind looks up
 * each required child by its LoginViewIds id and hands all six to the private constructor. bind
 * throws before constructing if any lookup returns null, so every instance has all of its view
 * fields set. getRoot returns the same ConstraintLayout that bind was given.
 */
package com.brivetia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.base.ui.weiget.StatusBarView;
import com.brivetia.login.LoginLayoutIds;
import com.brivetia.login.LoginViewIds;
import com.brivetia.login.view.VerificationCodeInputView;

public final class FragmentLoginVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tvVerificationCode;

  @NonNull
  public final TextView tvVerificationCodeTitle;

  @NonNull
  public final TextView tvVerificationDesc;

  @NonNull
  public final VerificationCodeInputView vcvVerificationCode;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentLoginVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull StatusBarView statusBarView,
      @NonNull TextView tvVerificationCode, @NonNull TextView tvVerificationCodeTitle,
      @NonNull TextView tvVerificationDesc, @NonNull VerificationCodeInputView vcvVerificationCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.statusBarView = statusBarView;
    this.tvVerificationCode = tvVerificationCode;
    this.tvVerificationCodeTitle = tvVerificationCodeTitle;
    this.tvVerificationDesc = tvVerificationDesc;
    this.vcvVerificationCode = vcvVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and then added by hand. Inflating with
    // attach true would return parent instead of the layout's own root, and bind would search the
    // wrong tree. Passing parent still lets the inflater make layout params for the root. When
    // attachToParent is true, parent must be non-null or addView throws.
    final View _root = inflater.inflate(LoginLayoutIds.fragment_login_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(_root);
    }
    return bind(_root);
  }

  @NonNull
  public static FragmentLoginVerificationCodeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If both ivClose and
      // tvVerificationDesc are absent, only ivClose's id is reported.
      id = LoginViewIds.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = LoginViewIds.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = LoginViewIds.tvVerificationCode;
      TextView tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      id = LoginViewIds.tvVerificationCodeTitle;
      TextView tvVerificationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCodeTitle == null) {
        break missingId;
      }

      id = LoginViewIds.tvVerificationDesc;
      TextView tvVerificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationDesc == null) {
        break missingId;
      }

      id = LoginViewIds.vcvVerificationCode;
      VerificationCodeInputView vcvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (vcvVerificationCode == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new FragmentLoginVerificationCodeBinding((ConstraintLayout) rootView, ivClose,
          statusBarView, tvVerificationCode, tvVerificationCodeTitle, tvVerificationDesc,
          vcvVerificationCode);
    }
    // Turns the numeric id into its package:type/entry resource name for a readable message.
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
