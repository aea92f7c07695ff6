/*
 * Holds typed references to the views of the fragment_my_creations layout: a back image, two
 * ShadowLayout and TextView pairs, and a ViewPager2 under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind looks up every view by id and either returns a fully populated
 * binding or throws, so a caller never gets a partly filled instance. The fields are final and set
 * once in the private constructor, so a binding stays tied to the view tree it was built from.
 * Binding another tree needs a new inflate or bind call.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class FragmentMyCreationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShadowLayout slAll;

  @NonNull
  public final ShadowLayout slFavorite;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final ViewPager2 vp2Creations;

  /**
   * Private, so bind is the only way in, and it passes only non-null views it has already found.
   */
  private FragmentMyCreationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ShadowLayout slAll,
      @NonNull ShadowLayout slFavorite, @NonNull TextView tvAll, @NonNull TextView tvFavorite,
      @NonNull ViewPager2 vp2Creations) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.slAll = slAll;
    this.slFavorite = slFavorite;
    this.tvAll = tvAll;
    this.tvFavorite = tvFavorite;
    this.vp2Creations = vp2Creations;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers can
   * use layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCreationsBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is inflated without layout params from a parent and is left
    // detached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCreationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the
    // inflated view, when it attaches. Attaching separately below keeps root pointing at the
    // layout's own top view, which bind requires.
    View root = inflater.inflate(LayoutIds.fragment_my_creations, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCreationsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found. Only when all six views exist does the return inside run, so the code after the block
    // runs only on failure. The lookups run in a fixed order, so with several views absent the
    // error names the first one in that order.
    missingId: {
      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.slAll;
      ShadowLayout slAll = ViewBindings.findChildViewById(rootView, id);
      if (slAll == null) {
        break missingId;
      }

      id = ViewIds.slFavorite;
      ShadowLayout slFavorite = ViewBindings.findChildViewById(rootView, id);
      if (slFavorite == null) {
        break missingId;
      }

      id = ViewIds.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = ViewIds.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = ViewIds.vp2Creations;
      ViewPager2 vp2Creations = ViewBindings.findChildViewById(rootView, id);
      if (vp2Creations == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentMyCreationsBinding((ConstraintLayout) rootView, ivBack, slAll, slFavorite,
          tvAll, tvFavorite, vp2Creations);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the exception
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
