/*
 * Binds the entries dialog: a ConstraintLayout root with a close ImageView, a title TextView, a
 * HorizontalScrollView and a ConstraintLayout for the entries. inflate creates it without
 * attaching it and hands it to bind. bind requires all four children and throws a
 * NullPointerException naming the first one missing.
 */
package com.brivetia.base.ui.databinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEntriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Has the same ConstraintLayout type as the root but is a separate child found by
   * ViewIds.layoutEntries; getRoot returns the root, not this view.
   */
  @NonNull
  public final ConstraintLayout layoutEntries;

  @NonNull
  public final HorizontalScrollView scrollEntries;

  @NonNull
  public final TextView tvTitle;

  private DialogEntriesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutEntries, @NonNull HorizontalScrollView scrollEntries,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutEntries = layoutEntries;
    this.scrollEntries = scrollEntries;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching is done next, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEntriesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close icon, entries layout, scroll view, then title; a layout lacking only the
    // title passes three lookups and fails with id at ViewIds.tvTitle.
    missingId: {
      id = ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.layoutEntries;
      ConstraintLayout layoutEntries = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntries == null) {
        break missingId;
      }

      id = ViewIds.scrollEntries;
      HorizontalScrollView scrollEntries = ViewBindings.findChildViewById(rootView, id);
      if (scrollEntries == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the cast is reached only after all four
      // children are found, so a wrong root type shows up as a ClassCastException, not the
      // missing-view message.
      return new DialogEntriesBinding((ConstraintLayout) rootView, ivClose, layoutEntries,
          scrollEntries, tvTitle);
    }
    // The numeric id is turned into its resource name for the message; an id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
