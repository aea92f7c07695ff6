/*
 * View binding for the empty_loading layout, holding a progress bar and a title text. inflate
 * creates the views without attaching them, adds the root to the parent only on request, and then
 * calls bind. bind resolves loadProgress and then tv_title. The first id not found is reported in
 * a NullPointerException built from that id's resource name.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.creatortool.ViewIds;

public final class EmptyLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  private EmptyLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadProgress, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.loadProgress = loadProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent yields a detached view whose layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so a true value needs a non-null parent for the
    // addView call below.
    View root = inflater.inflate(LayoutIds.empty_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block carries the failing id in id; reaching the return means both
    // views were found.
    missingId: {
      id = ViewIds.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      // The title is looked up under the id tv_title, while the field is named tvTitle.
      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes empty_loading has a ConstraintLayout at its top.
      return new EmptyLoadingBinding((ConstraintLayout) rootView, loadProgress, tvTitle);
    }
    // The resource name turns the numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
