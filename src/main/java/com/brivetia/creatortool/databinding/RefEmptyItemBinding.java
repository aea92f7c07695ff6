/*
 * Plain view binding for the ref_empty_item layout, with no data variables or rebind cycle. bind
 * looks up four required children by id under the root and wraps them together with the root
 * ConstraintLayout. The inflate overloads build the layout and then call bind. If any child is
 * missing, the whole bind fails with a NullPointerException naming that view's resource.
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
import com.brivetia.creatortool.view.ItemVideoPlayer;

public final class RefEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLabelIcon;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ItemVideoPlayer videoPlayer;

  private RefEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLabelIcon, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull ItemVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivLabelIcon = ivLabelIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. Attachment is therefore done by hand afterwards.
    View root = inflater.inflate(LayoutIds.ref_empty_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefEmptyItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // The lookups run in order, and the first null one jumps past the return. Views after it are
    // never looked up, and only that first missing id is reported.
    missingId: {
      id = ViewIds.ivLabelIcon;
      AppCompatImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = ViewIds.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.videoPlayer;
      ItemVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new RefEmptyItemBinding((ConstraintLayout) rootView, ivLabelIcon, tvSubTitle, tvTitle,
          videoPlayer);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
