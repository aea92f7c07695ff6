/*
 * Wraps the fragment_privacy_dialog layout: a ConstraintLayout root holding two buttons, a content
 * text, a NestedScrollView and a title. inflate inflates without attaching, optionally adds the
 * root to parent, then calls bind. bind looks up each child by id in turn and stops at the first
 * one missing, throwing a NullPointerException that names its resource. flRootPrivacy is not
 * looked up; it is the root itself, so it and getRoot return the same view.
 */
package com.brivetia.databinding;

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

import res.AppLayouts;
import ids.AppViewIds;

public final class FragmentPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnNotAccept;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ConstraintLayout flRootPrivacy;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(AppLayouts.fragment_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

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

  @NonNull
  public static FragmentPrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first missing view;
    // if btnAccept is found but btnNotAccept is not, the message names btnNotAccept and content,
    // nsScrollView and title are never searched.
    missingId: {
      id = AppViewIds.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = AppViewIds.btnNotAccept;
      AppCompatButton btnNotAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAccept == null) {
        break missingId;
      }

      id = AppViewIds.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this one cannot be missing.
      ConstraintLayout flRootPrivacy = (ConstraintLayout) rootView;

      id = AppViewIds.nsScrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = AppViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new FragmentPrivacyDialogBinding((ConstraintLayout) rootView, btnAccept, btnNotAccept,
          content, flRootPrivacy, nsScrollView, title);
    }
    // Only the id of a view that failed its lookup reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
