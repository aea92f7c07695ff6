/*
 * Binds the layout_view_error layout, a FrameLayout root with an inner FrameLayout, a
 * LinearLayout, an image and two text views. inflate builds the tree and passes it to bind, which
 * resolves the five children in field order. It returns a binding only when every one is present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.brivetia.base.ui.databinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutViewErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFailure;

  @NonNull
  public final AppCompatImageView ivFailure;

  @NonNull
  public final LinearLayout llFailure;

  @NonNull
  public final AppCompatTextView tvFailure;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public static LayoutViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is left to addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private LayoutViewErrorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFailure,
      @NonNull AppCompatImageView ivFailure, @NonNull LinearLayout llFailure,
      @NonNull AppCompatTextView tvFailure, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.flFailure = flFailure;
    this.ivFailure = ivFailure;
    this.llFailure = llFailure;
    this.tvFailure = tvFailure;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static LayoutViewErrorBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // For example, if flFailure, ivFailure and llFailure are found but tvFailure is not, id is
      // ViewIds.tvFailure on leaving the block. tvRetry is never searched, and the message names
      // tvFailure even if tvRetry is missing too.
      id = ViewIds.flFailure;
      FrameLayout flFailure = ViewBindings.findChildViewById(rootView, id);
      if (flFailure == null) {
        break missingId;
      }

      id = ViewIds.ivFailure;
      AppCompatImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivFailure == null) {
        break missingId;
      }

      id = ViewIds.llFailure;
      LinearLayout llFailure = ViewBindings.findChildViewById(rootView, id);
      if (llFailure == null) {
        break missingId;
      }

      id = ViewIds.tvFailure;
      AppCompatTextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      id = ViewIds.tvRetry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      return new LayoutViewErrorBinding((FrameLayout) rootView, flFailure, ivFailure, llFailure,
          tvFailure, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
