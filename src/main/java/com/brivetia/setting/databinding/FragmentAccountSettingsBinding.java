/*
 * Binds the account settings layout to typed fields. inflate builds the view tree from
 * LayoutIds.fragment_account_settings and hands its root to bind. bind looks up six required child
 * views by their ViewIds and keeps them, with the ConstraintLayout root, in final fields. An
 * instance exists only when every view was found; otherwise bind throws, naming the first id it
 * could not find.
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
 * 账户设置
 */
public final class FragmentAccountSettingsBinding implements ViewBinding {
  /**
   * Same View object that was passed to bind, cast to ConstraintLayout; it stays private and is
   * reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettingBack;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final AppCompatTextView tvAssociateAccount;

  @NonNull
  public final AppCompatTextView tvAssociateAccountMark;

  @NonNull
  public final AppCompatTextView tvDeregisterAccount;

  @NonNull
  public final AppCompatTextView tvEditPersonalData;

  /**
   * Private, so instances come only from bind, which has already rejected any null view; each
   * field is assigned once here and never changes afterwards.
   */
  private FragmentAccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSettingBack, @NonNull StatusBarView statusBarView,
      @NonNull AppCompatTextView tvAssociateAccount,
      @NonNull AppCompatTextView tvAssociateAccountMark,
      @NonNull AppCompatTextView tvDeregisterAccount,
      @NonNull AppCompatTextView tvEditPersonalData) {
    this.rootView = rootView;
    this.ivSettingBack = ivSettingBack;
    this.statusBarView = statusBarView;
    this.tvAssociateAccount = tvAssociateAccount;
    this.tvAssociateAccountMark = tvAssociateAccountMark;
    this.tvDeregisterAccount = tvDeregisterAccount;
    this.tvEditPersonalData = tvEditPersonalData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the inflater can build layout
    // params from it while attaching is done separately below; when attachToParent is true, parent
    // must not be null because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in this fixed order and the first null ends the block, so only one
      // missing view is ever reported even if several are absent.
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

      id = ViewIds.tvAssociateAccount;
      AppCompatTextView tvAssociateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociateAccount == null) {
        break missingId;
      }

      id = ViewIds.tvAssociateAccountMark;
      AppCompatTextView tvAssociateAccountMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociateAccountMark == null) {
        break missingId;
      }

      id = ViewIds.tvDeregisterAccount;
      AppCompatTextView tvDeregisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeregisterAccount == null) {
        break missingId;
      }

      id = ViewIds.tvEditPersonalData;
      AppCompatTextView tvEditPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPersonalData == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new FragmentAccountSettingsBinding((ConstraintLayout) rootView, ivSettingBack,
          statusBarView, tvAssociateAccount, tvAssociateAccountMark, tvDeregisterAccount,
          tvEditPersonalData);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
