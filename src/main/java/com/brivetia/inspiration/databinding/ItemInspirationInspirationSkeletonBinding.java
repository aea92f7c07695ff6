/*
 * Binds the placeholder layout item_inspiration_inspiration_skeleton: a ShadowLayout root with one
 * plain View. It follows the same inflate-then-bind path as the other bindings, except that bind
 * needs only a single lookup.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class ItemInspirationInspirationSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View imageView;

  private ItemInspirationInspirationSkeletonBinding(@NonNull ShadowLayout rootView,
      @NonNull View imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationInspirationSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationInspirationSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_inspiration_inspiration_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationInspirationSkeletonBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed; a missing view throws directly from
    // the if below, with its id in the message.
    int id = ViewIds.imageView;
    View imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ShadowLayout, so the layout's top view must be of that type or a
    // ClassCastException is thrown.
    return new ItemInspirationInspirationSkeletonBinding((ShadowLayout) rootView, imageView);
  }
}
