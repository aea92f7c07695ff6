/*
 * Binds the bottom_privacy layout by plain view lookup, with no data-binding variables. inflate
 * creates the view tree and passes it to bind. bind finds each required child by id and builds a
 * holder whose final fields are the root ConstraintLayout, two dividers and three text views.
 * FragmentPayResultBinding exposes one of these holders as its bottomLayout field.
 */
package com.brivetia.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.brivetia.products.LayoutIds;
import com.brivetia.products.ViewIds;

public final class BottomPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider d1;

  @NonNull
  public final MaterialDivider d2;

  @NonNull
  public final AppCompatTextView tvPaidServiceAgreement;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvTermOfService;

  private BottomPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialDivider d1,
      @NonNull MaterialDivider d2, @NonNull AppCompatTextView tvPaidServiceAgreement,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvTermOfService) {
    this.rootView = rootView;
    this.d1 = d1;
    this.d2 = d2;
    this.tvPaidServiceAgreement = tvPaidServiceAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermOfService = tvTermOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root takes no LayoutParams from a container and
   * nothing is attached.
   */
  @NonNull
  public static BottomPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards because inflate with true would return
    // parent instead of the new root, and bind needs the new root. parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.bottom_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break from the labelled block leaves id
    // naming the first missing view. Lookups run in field order and stop at the first failure.
    missingId: {
      id = ViewIds.d1;
      MaterialDivider d1 = ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = ViewIds.d2;
      MaterialDivider d2 = ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = ViewIds.tvPaidServiceAgreement;
      AppCompatTextView tvPaidServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidServiceAgreement == null) {
        break missingId;
      }

      id = ViewIds.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.tvTermOfService;
      AppCompatTextView tvTermOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfService == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BottomPrivacyBinding((ConstraintLayout) rootView, d1, d2,
          tvPaidServiceAgreement, tvPrivacyPolicy, tvTermOfService);
    }
    // The message carries the resource name rather than the number. For example, if d1 is found
    // but d2 is missing, it names the ViewIds.d2 resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
