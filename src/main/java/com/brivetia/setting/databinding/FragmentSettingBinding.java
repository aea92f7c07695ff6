/*
 * Holds typed references to the views of the fragment_setting layout: a ConstraintLayout root with
 * a back image, a LinearLayout, a StatusBarView and eight text views. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind. Both
 * paths end in bind, which looks up every child by id and throws, naming the missing id, if any
 * child is absent. Every field is final and set once by the private constructor, so a binding only
 * ever holds views that bind actually found.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.base.ui.weiget.StatusBarView;
import com.brivetia.setting.ViewIds;
import com.brivetia.setting.LayoutIds;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettingBack;

  @NonNull
  public final LinearLayout llSettingUnidiffuser;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final AppCompatTextView tvSettingAccountSetting;

  @NonNull
  public final AppCompatTextView tvSettingAppVersion;

  @NonNull
  public final AppCompatTextView tvSettingCreatorCommunity;

  @NonNull
  public final AppCompatTextView tvSettingHelpCenter;

  @NonNull
  public final AppCompatTextView tvSettingLogout;

  @NonNull
  public final AppCompatTextView tvSettingMyCredit;

  @NonNull
  public final AppCompatTextView tvSettingRelatedAgreement;

  @NonNull
  public final AppCompatTextView tvSettingSubscriptionPackage;

  /**
   * Private so that instances come only from bind, which passes a view for every argument only
   * after all of them were found; the constructor itself only stores the references.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSettingBack, @NonNull LinearLayout llSettingUnidiffuser,
      @NonNull StatusBarView statusBarView, @NonNull AppCompatTextView tvSettingAccountSetting,
      @NonNull AppCompatTextView tvSettingAppVersion,
      @NonNull AppCompatTextView tvSettingCreatorCommunity,
      @NonNull AppCompatTextView tvSettingHelpCenter, @NonNull AppCompatTextView tvSettingLogout,
      @NonNull AppCompatTextView tvSettingMyCredit,
      @NonNull AppCompatTextView tvSettingRelatedAgreement,
      @NonNull AppCompatTextView tvSettingSubscriptionPackage) {
    this.rootView = rootView;
    this.ivSettingBack = ivSettingBack;
    this.llSettingUnidiffuser = llSettingUnidiffuser;
    this.statusBarView = statusBarView;
    this.tvSettingAccountSetting = tvSettingAccountSetting;
    this.tvSettingAppVersion = tvSettingAppVersion;
    this.tvSettingCreatorCommunity = tvSettingCreatorCommunity;
    this.tvSettingHelpCenter = tvSettingHelpCenter;
    this.tvSettingLogout = tvSettingLogout;
    this.tvSettingMyCredit = tvSettingMyCredit;
    this.tvSettingRelatedAgreement = tvSettingRelatedAgreement;
    this.tvSettingSubscriptionPackage = tvSettingSubscriptionPackage;
  }

  /**
   * Returns the same root on every call; this is the view to place on screen, not any of the
   * public child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater can build layout params from parent without
    // attaching. Attaching separately keeps root as the inflated layout itself, whereas inflating
    // with attach set to true would return parent instead. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in field order with ViewBindings.findChildViewById, which searches the
   * child views of rootView. The first null stops the search, so only one missing id is reported
   * even if several are absent.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, with id
    // still holding the id that was searched last. For example, if llSettingUnidiffuser and
    // tvSettingLogout are both absent, the block exits after the second lookup with id equal to
    // ViewIds.llSettingUnidiffuser, and tvSettingLogout is never searched.
    missingId: {
      id = ViewIds.ivSettingBack;
      AppCompatImageView ivSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBack == null) {
        break missingId;
      }

      id = ViewIds.llSettingUnidiffuser;
      LinearLayout llSettingUnidiffuser = ViewBindings.findChildViewById(rootView, id);
      if (llSettingUnidiffuser == null) {
        break missingId;
      }

      id = ViewIds.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = ViewIds.tvSettingAccountSetting;
      AppCompatTextView tvSettingAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAccountSetting == null) {
        break missingId;
      }

      id = ViewIds.tvSettingAppVersion;
      AppCompatTextView tvSettingAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAppVersion == null) {
        break missingId;
      }

      id = ViewIds.tvSettingCreatorCommunity;
      AppCompatTextView tvSettingCreatorCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCreatorCommunity == null) {
        break missingId;
      }

      id = ViewIds.tvSettingHelpCenter;
      AppCompatTextView tvSettingHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingHelpCenter == null) {
        break missingId;
      }

      id = ViewIds.tvSettingLogout;
      AppCompatTextView tvSettingLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLogout == null) {
        break missingId;
      }

      id = ViewIds.tvSettingMyCredit;
      AppCompatTextView tvSettingMyCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingMyCredit == null) {
        break missingId;
      }

      id = ViewIds.tvSettingRelatedAgreement;
      AppCompatTextView tvSettingRelatedAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRelatedAgreement == null) {
        break missingId;
      }

      id = ViewIds.tvSettingSubscriptionPackage;
      AppCompatTextView tvSettingSubscriptionPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSubscriptionPackage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even when every child exists.
      return new FragmentSettingBinding((ConstraintLayout) rootView, ivSettingBack,
          llSettingUnidiffuser, statusBarView, tvSettingAccountSetting, tvSettingAppVersion,
          tvSettingCreatorCommunity, tvSettingHelpCenter, tvSettingLogout, tvSettingMyCredit,
          tvSettingRelatedAgreement, tvSettingSubscriptionPackage);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
