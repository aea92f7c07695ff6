/*
 * Binds the item_inspiration_short_film_skeleton placeholder: a ShadowLayout root containing a
 * ShimmerFrameLayout and a plain View. inflate creates the root and passes it to bind. bind needs
 * both children to exist: if either is absent it throws with that child's resource name, otherwise
 * it returns a binding whose two fields are never null.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lihang.ShadowLayout;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class ItemInspirationShortFilmSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * shimmerLayout is exposed as a ShimmerFrameLayout, so callers can use that library's own
   * methods on it without casting.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View skeletonImage;

  private ItemInspirationShortFilmSkeletonBinding(@NonNull ShadowLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View skeletonImage) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.skeletonImage = skeletonImage;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationShortFilmSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationShortFilmSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the skeleton's own ShadowLayout, the
    // type that bind casts to.
    View root = inflater.inflate(LayoutIds.item_inspiration_short_film_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationShortFilmSkeletonBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The ids in this layout use underscores while the fields are camelCase, so the field
      // shimmerLayout is found through ViewIds.shimmer_layout.
      id = ViewIds.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.skeleton_image;
      View skeletonImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage == null) {
        break missingId;
      }

      // The cast makes a layout whose top view is not a ShadowLayout fail with ClassCastException.
      return new ItemInspirationShortFilmSkeletonBinding((ShadowLayout) rootView, shimmerLayout,
          skeletonImage);
    }
    // Reached only through a break; id holds shimmer_layout or skeleton_image, whichever lookup
    // came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
