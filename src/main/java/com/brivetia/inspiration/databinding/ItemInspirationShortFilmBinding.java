/*
 * Binds the item_inspiration_short_film card: a ShadowLayout root holding an author avatar, like
 * and film images, and text for the author, like count, content and title. The inflate overloads
 * create the root, attaching it only on request, then call bind. bind resolves all seven children
 * by id in a fixed order. It returns a binding only when every child exists and otherwise throws
 * an exception naming the first missing id. Each returned instance keeps final references to one
 * view tree.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.base.ui.view.AvatarView;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class ItemInspirationShortFilmBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AvatarView ivInspirationAuthorIcon;

  @NonNull
  public final ImageView ivInspirationLike;

  @NonNull
  public final ImageView ivShortFilmImage;

  @NonNull
  public final TextView tvInspirationAuthor;

  @NonNull
  public final TextView tvInspirationLikeCount;

  @NonNull
  public final TextView tvShortFilmContent;

  @NonNull
  public final TextView tvShortFilmTitle;

  /**
   * Private constructor; bind calls it only after all seven lookups have returned non-null views.
   */
  private ItemInspirationShortFilmBinding(@NonNull ShadowLayout rootView,
      @NonNull AvatarView ivInspirationAuthorIcon, @NonNull ImageView ivInspirationLike,
      @NonNull ImageView ivShortFilmImage, @NonNull TextView tvInspirationAuthor,
      @NonNull TextView tvInspirationLikeCount, @NonNull TextView tvShortFilmContent,
      @NonNull TextView tvShortFilmTitle) {
    this.rootView = rootView;
    this.ivInspirationAuthorIcon = ivInspirationAuthorIcon;
    this.ivInspirationLike = ivInspirationLike;
    this.ivShortFilmImage = ivShortFilmImage;
    this.tvInspirationAuthor = tvInspirationAuthor;
    this.tvInspirationLikeCount = tvInspirationLikeCount;
    this.tvShortFilmContent = tvShortFilmContent;
    this.tvShortFilmTitle = tvShortFilmTitle;
  }

  /**
   * Overrides getRoot with a ShadowLayout return type, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationShortFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationShortFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the card root itself; attaching,
    // when requested, is done separately below.
    View root = inflater.inflate(LayoutIds.item_inspiration_short_film, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationShortFilmBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // On any null lookup, control breaks to the code after this block with id set to that lookup's
    // id. Otherwise the return inside ends the method, so the code that throws is reached only on
    // failure.
    missingId: {
      id = ViewIds.ivInspirationAuthorIcon;
      AvatarView ivInspirationAuthorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInspirationAuthorIcon == null) {
        break missingId;
      }

      id = ViewIds.ivInspirationLike;
      ImageView ivInspirationLike = ViewBindings.findChildViewById(rootView, id);
      if (ivInspirationLike == null) {
        break missingId;
      }

      // ivShortFilmImage is declared as a plain ImageView, so any ImageView subclass in the layout
      // fits this lookup.
      id = ViewIds.ivShortFilmImage;
      ImageView ivShortFilmImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShortFilmImage == null) {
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

      id = ViewIds.tvShortFilmContent;
      TextView tvShortFilmContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShortFilmContent == null) {
        break missingId;
      }

      id = ViewIds.tvShortFilmTitle;
      TextView tvShortFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShortFilmTitle == null) {
        break missingId;
      }

      // The root must be a ShadowLayout, or this cast throws ClassCastException after all seven
      // lookups have already succeeded.
      return new ItemInspirationShortFilmBinding((ShadowLayout) rootView,
          ivInspirationAuthorIcon, ivInspirationLike, ivShortFilmImage, tvInspirationAuthor,
          tvInspirationLikeCount, tvShortFilmContent, tvShortFilmTitle);
    }
    // getResourceName maps the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
