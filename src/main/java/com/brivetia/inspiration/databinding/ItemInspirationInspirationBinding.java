/*
 * Binds one card view of the item_inspiration_inspiration layout: an avatar, a shapeable picture,
 * a like icon, and text for the title, author and like count under a ConstraintLayout root.
 * inflate produces a detached or attached root and always passes it to bind. bind resolves the six
 * children by id in order and stops at the first one it cannot find. A returned binding therefore
 * always has all fields set, and each call builds a new instance with its own view references.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brivetia.base.ui.view.AvatarView;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class ItemInspirationInspirationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView ivInspirationLike;

  @NonNull
  public final ShapeableImageView ivPicture;

  @NonNull
  public final TextView tvInspirationAuthor;

  @NonNull
  public final TextView tvInspirationLikeCount;

  @NonNull
  public final TextView tvInspirationTitle;

  /**
   * Only bind calls this, after every lookup has succeeded; the fields are then fixed for the
   * binding's lifetime.
   */
  private ItemInspirationInspirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ImageView ivInspirationLike,
      @NonNull ShapeableImageView ivPicture, @NonNull TextView tvInspirationAuthor,
      @NonNull TextView tvInspirationLikeCount, @NonNull TextView tvInspirationTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivInspirationLike = ivInspirationLike;
    this.ivPicture = ivPicture;
    this.tvInspirationAuthor = tvInspirationAuthor;
    this.tvInspirationLikeCount = tvInspirationLikeCount;
    this.tvInspirationTitle = tvInspirationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, so inflate returns the item
    // root rather than the parent, and bind searches the item's own children.
    View root = inflater.inflate(LayoutIds.item_inspiration_inspiration, parent, false);
    if (attachToParent) {
      // A caller attaching to a null parent gets a NullPointerException from addView. For list
      // item views, a non-null parent with attachToParent false is the usual way to get correct
      // layout params without adding the view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationInspirationBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // id is reassigned before each lookup, so on a break it names the view just missed. For
    // example, if avatar and ivPicture are found but ivInspirationLike is not, id still equals
    // ViewIds.ivInspirationLike when control leaves the block.
    missingId: {
      id = ViewIds.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.ivInspirationLike;
      ImageView ivInspirationLike = ViewBindings.findChildViewById(rootView, id);
      if (ivInspirationLike == null) {
        break missingId;
      }

      id = ViewIds.ivPicture;
      ShapeableImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = ViewIds.tvInspirationAuthor;
      TextView tvInspirationAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvInspirationAuthor == null) {
        break missingId;
      }

      id = ViewIds.tvInspirationLikeCount;
      TextView tvInspirationLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInspirationLikeCount == null) {
        break missingId;
      }

      id = ViewIds.tvInspirationTitle;
      TextView tvInspirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInspirationTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose top view has another type fails here
      // with ClassCastException.
      return new ItemInspirationInspirationBinding((ConstraintLayout) rootView, avatar,
          ivInspirationLike, ivPicture, tvInspirationAuthor, tvInspirationLikeCount,
          tvInspirationTitle);
    }
    // Resolves the missing id's name through the root's resources for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
