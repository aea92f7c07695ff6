/*
 * Binds the layout_custom_dialog layout, a ShadowLayout root holding a title, a scrollable
 * message, a close icon and a two-button row whose left and right buttons are ShadowLayouts with
 * text views beside them. inflate creates the tree and hands it to bind, which resolves nine
 * children one by one and stops at the first one absent. The resulting object keeps eleven final
 * references. rootView and rootContainer point at the same ShadowLayout, so either field reaches
 * the outer frame.
 */
package com.brivetia.base.ui.databinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

public final class LayoutCustomDialogBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout btnDialogLeft;

  @NonNull
  public final ShadowLayout btnDialogRight;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final ShadowLayout rootContainer;

  @NonNull
  public final ConstraintLayout trTwoButton;

  @NonNull
  public final AppCompatTextView tvDialogLeft;

  @NonNull
  public final AppCompatTextView tvDialogMessage;

  @NonNull
  public final AppCompatTextView tvDialogRight;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is attached by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  private LayoutCustomDialogBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout btnDialogLeft, @NonNull ShadowLayout btnDialogRight,
      @NonNull NestedScrollView content, @NonNull AppCompatImageView ivDialogClose,
      @NonNull ShadowLayout rootContainer, @NonNull ConstraintLayout trTwoButton,
      @NonNull AppCompatTextView tvDialogLeft, @NonNull AppCompatTextView tvDialogMessage,
      @NonNull AppCompatTextView tvDialogRight, @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.content = content;
    this.ivDialogClose = ivDialogClose;
    this.rootContainer = rootContainer;
    this.trTwoButton = trTwoButton;
    this.tvDialogLeft = tvDialogLeft;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogRight = tvDialogRight;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static LayoutCustomDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups follow field order. For example, if both buttons, content and ivDialogClose are
      // found but tr_two_button is missing, id holds ViewIds.tr_two_button when the block is left,
      // and the four text views are not searched.
      id = ViewIds.btn_dialog_left;
      ShadowLayout btnDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLeft == null) {
        break missingId;
      }

      id = ViewIds.btn_dialog_right;
      ShadowLayout btnDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRight == null) {
        break missingId;
      }

      id = ViewIds.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.ivDialogClose;
      AppCompatImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      // rootContainer needs no lookup because it is the root itself, cast to ShadowLayout. This
      // cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException even if later children are missing.
      ShadowLayout rootContainer = (ShadowLayout) rootView;

      id = ViewIds.tr_two_button;
      ConstraintLayout trTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (trTwoButton == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_left;
      AppCompatTextView tvDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_message;
      AppCompatTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_right;
      AppCompatTextView tvDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRight == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new LayoutCustomDialogBinding((ShadowLayout) rootView, btnDialogLeft, btnDialogRight,
          content, ivDialogClose, rootContainer, trTwoButton, tvDialogLeft, tvDialogMessage,
          tvDialogRight, tvDialogTitle);
    }
    // getResourceName turns the stored id into its full name, in package:type/entry form, for the
    // message. The error is a NullPointerException, as in the other lookup failures in these
    // bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
