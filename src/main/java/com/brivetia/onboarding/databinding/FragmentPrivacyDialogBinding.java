/*
 * Binds the privacy dialog layout. Inflate turns the layout resource into views, then bind looks
 * up the five required children under the ConstraintLayout root and passes them to the private
 * constructor, which stores them as final fields. Every inflate path ends in bind, so a missing
 * child always fails the same way: a NullPointerException that names the resource.
 */
package com.brivetia.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class FragmentPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnNotAccept;

  @NonNull
  public final AppCompatTextView content;

  /**
   * Refers to the same view as the root, not to a child of it.
   */
  @NonNull
  public final ConstraintLayout flRootPrivacy;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final AppCompatTextView title;

  private FragmentPrivacyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnNotAccept,
      @NonNull AppCompatTextView content, @NonNull ConstraintLayout flRootPrivacy,
      @NonNull NestedScrollView nsScrollView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnNotAccept = btnNotAccept;
    this.content = content;
    this.flRootPrivacy = flRootPrivacy;
    this.nsScrollView = nsScrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while false keeps it from
    // attaching the view. The explicit addView below does the attaching, so the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking the result. Breaking out of this block
    // therefore leaves id holding the first missing view's ID for the error message below. For
    // example, if btnAccept and btnNotAccept exist but content does not, id ends as
    // ViewIds.content.
    missingId: {
      id = ViewIds.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = ViewIds.btnNotAccept;
      AppCompatButton btnNotAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAccept == null) {
        break missingId;
      }

      id = ViewIds.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      ConstraintLayout flRootPrivacy = (ConstraintLayout) rootView;

      id = ViewIds.nsScrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPrivacyDialogBinding((ConstraintLayout) rootView, btnAccept, btnNotAccept,
          content, flRootPrivacy, nsScrollView, title);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
