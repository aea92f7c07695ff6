/*
 * View binding for the empty_no_network_item layout, with a label icon and a tips text under a
 * ConstraintLayout. inflate builds the tree and attaches it only when asked, then bind checks for
 * each required child by id. The first missing child stops the lookup and raises a
 * NullPointerException carrying that id's resource name, so callers get either a complete binding
 * or an exception.
 */
package com.brivetia.creatortool.databinding;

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

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.creatortool.ViewIds;

public final class EmptyNoNetworkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLabelIcon;

  @NonNull
  public final AppCompatTextView tvTips;

  private EmptyNoNetworkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLabelIcon, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivLabelIcon = ivLabelIcon;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNoNetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNoNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, and addView does the attaching; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(LayoutIds.empty_no_network_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNoNetworkItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break reports the view that was not found.
    missingId: {
      id = ViewIds.ivLabelIcon;
      AppCompatImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = ViewIds.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout.
      return new EmptyNoNetworkItemBinding((ConstraintLayout) rootView, ivLabelIcon, tvTips);
    }
    // Reached only after a break; getResourceName turns the failing id into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
