/*
 * View binding for the empty_item layout, holding its label icon and tips text. Inflation creates
 * the view tree and then passes it to bind. bind looks up each required child by id in turn. If
 * one is absent, it throws a NullPointerException naming that id's resource, so a layout missing
 * either view fails at bind time instead of later.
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

public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLabelIcon;

  @NonNull
  public final AppCompatTextView tvTips;

  private EmptyItemBinding(@NonNull ConstraintLayout rootView,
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
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view comes back unattached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the first id that was not found, and the code after the block
    // uses it for the message.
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

      // The cast requires the root of empty_item to be a ConstraintLayout.
      return new EmptyItemBinding((ConstraintLayout) rootView, ivLabelIcon, tvTips);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
