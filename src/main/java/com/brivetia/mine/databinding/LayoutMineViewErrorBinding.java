/*
 * Binds the layout_mine_view_error layout, exposing its FrameLayout root and five required child
 * views of several widget types. Both inflate overloads inflate the layout detached, attach it to
 * parent only on request, and pass the root to bind. bind looks the children up one at a time and
 * throws NullPointerException on the first absent one, so a returned binding holds all five views.
 */
package com.brivetia.mine.databinding;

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

import com.brivetia.mine.R;

public final class LayoutMineViewErrorBinding implements ViewBinding {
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

  private LayoutMineViewErrorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFailure,
      @NonNull AppCompatImageView ivFailure, @NonNull LinearLayout llFailure,
      @NonNull AppCompatTextView tvFailure, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.flFailure = flFailure;
    this.ivFailure = ivFailure;
    this.llFailure = llFailure;
    this.tvFailure = tvFailure;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mine_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineViewErrorBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run flFailure, ivFailure, llFailure, tvFailure, tvRetry, each setting id first. For
    // example, with only tvFailure and tvRetry missing, three lookups succeed, the fourth breaks,
    // and the message names tvFailure.
    missingId: {
      id = R.id.flFailure;
      FrameLayout flFailure = ViewBindings.findChildViewById(rootView, id);
      if (flFailure == null) {
        break missingId;
      }

      id = R.id.ivFailure;
      AppCompatImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivFailure == null) {
        break missingId;
      }

      id = R.id.llFailure;
      LinearLayout llFailure = ViewBindings.findChildViewById(rootView, id);
      if (llFailure == null) {
        break missingId;
      }

      id = R.id.tvFailure;
      AppCompatTextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type throws ClassCastException before
      // a binding is created.
      return new LayoutMineViewErrorBinding((FrameLayout) rootView, flFailure, ivFailure, llFailure,
          tvFailure, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
