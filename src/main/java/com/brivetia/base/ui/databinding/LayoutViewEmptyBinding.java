/*
 * Binds the layout_view_empty layout, a FrameLayout root with an inner FrameLayout and a hint text
 * view. inflate creates the tree and passes it to bind, which resolves flEmptyView and then tvHint
 * before building the binding, and throws naming the first id it cannot find.
 */
package com.brivetia.base.ui.databinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutViewEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEmptyView;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public static LayoutViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params. The
    // addView below does the attaching and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_view_empty, parent, false);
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

  private LayoutViewEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEmptyView, @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.flEmptyView = flEmptyView;
    this.tvHint = tvHint;
  }

  @NonNull
  public static LayoutViewEmptyBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = ViewIds.flEmptyView;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      // This is reached only when flEmptyView was found. If tvHint is missing, id now holds
      // ViewIds.tvHint, and the message names it.
      id = ViewIds.tvHint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found.
      return new LayoutViewEmptyBinding((FrameLayout) rootView, flEmptyView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
