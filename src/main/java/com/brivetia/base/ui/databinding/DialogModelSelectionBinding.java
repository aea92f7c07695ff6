/*
 * Holds typed references to the views of the dialog_model_selection layout: two option rows, a
 * close icon and a title, under a ConstraintLayout root. The inflate overloads create the tree and
 * pass it to bind. bind checks each child in turn and stops at the first one absent, so a binding
 * exists only when all four were found.
 */
package com.brivetia.base.ui.databinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogModelSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnOption1;

  @NonNull
  public final LinearLayout btnOption2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogModelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent.
    // addView below then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_model_selection, parent, false);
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

  private DialogModelSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnOption1, @NonNull LinearLayout btnOption2,
      @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOption1 = btnOption1;
    this.btnOption2 = btnOption2;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogModelSelectionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order. For example, with btnOption1 and btnOption2 present but
      // ivClose missing, the block is left with id equal to ViewIds.ivClose, and tvTitle is never
      // searched.
      id = ViewIds.btnOption1;
      LinearLayout btnOption1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOption1 == null) {
        break missingId;
      }

      id = ViewIds.btnOption2;
      LinearLayout btnOption2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOption2 == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogModelSelectionBinding((ConstraintLayout) rootView, btnOption1, btnOption2,
          ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
