/*
 * Binds fragment_inspiration_submit, a FrameLayout root holding seventeen required child views:
 * containers, shadow wrappers, image and text views, three editable fields and a
 * CustomVideoPlayer. Both inflate forms end in bind, which searches for the children one at a time
 * in a fixed order and gives up at the first that is missing, naming it in a NullPointerException.
 * Only a complete set reaches the private constructor, so a returned binding has every field
 * non-null and final.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.base.ui.view.CustomVideoPlayer;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class FragmentInspirationSubmitBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the FrameLayout type rather than
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSubmit;

  @NonNull
  public final AppCompatImageView ivUploadCoverAdd;

  @NonNull
  public final AppCompatImageView ivUploadCoverClose;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final NestedScrollView nsvSubmit;

  @NonNull
  public final ShadowLayout slShortFilmDesc;

  @NonNull
  public final ShadowLayout slShortFilmLink;

  @NonNull
  public final ShadowLayout slShortFilmTitle;

  @NonNull
  public final ShadowLayout slUploadCover;

  @NonNull
  public final AppCompatTextView tvShortFilmContent;

  /**
   * One of three editable fields here, together with tvShortFilmLink and tvShortFilmTitle; the
   * other tv-named fields are AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText tvShortFilmDesc;

  @NonNull
  public final AppCompatTextView tvShortFilmDescNumber;

  @NonNull
  public final AppCompatEditText tvShortFilmLink;

  @NonNull
  public final AppCompatEditText tvShortFilmTitle;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvUploadCover;

  /**
   * CustomVideoPlayer comes from com.brivetia.base.ui.view; bind requires it like every other
   * child, so a layout without the video view cannot be bound.
   */
  @NonNull
  public final CustomVideoPlayer video;

  @NonNull
  public static FragmentInspirationSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, and layout attributes on it are
    // not turned into layout params because no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspirationSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that bind receives the inflated root itself; had the
    // inflater attached it, inflate would return the parent instead and the FrameLayout cast in
    // bind would see the wrong view.
    View root = inflater.inflate(LayoutIds.fragment_inspiration_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every null check, so inflate adds none of its own and a missing view surfaces as
    // the exception thrown from bind.
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentInspirationSubmitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSubmit, @NonNull AppCompatImageView ivUploadCoverAdd,
      @NonNull AppCompatImageView ivUploadCoverClose, @NonNull LinearLayout llSubmit,
      @NonNull NestedScrollView nsvSubmit, @NonNull ShadowLayout slShortFilmDesc,
      @NonNull ShadowLayout slShortFilmLink, @NonNull ShadowLayout slShortFilmTitle,
      @NonNull ShadowLayout slUploadCover, @NonNull AppCompatTextView tvShortFilmContent,
      @NonNull AppCompatEditText tvShortFilmDesc,
      @NonNull AppCompatTextView tvShortFilmDescNumber,
      @NonNull AppCompatEditText tvShortFilmLink, @NonNull AppCompatEditText tvShortFilmTitle,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvUploadCover,
      @NonNull CustomVideoPlayer video) {
    this.rootView = rootView;
    this.flSubmit = flSubmit;
    this.ivUploadCoverAdd = ivUploadCoverAdd;
    this.ivUploadCoverClose = ivUploadCoverClose;
    this.llSubmit = llSubmit;
    this.nsvSubmit = nsvSubmit;
    this.slShortFilmDesc = slShortFilmDesc;
    this.slShortFilmLink = slShortFilmLink;
    this.slShortFilmTitle = slShortFilmTitle;
    this.slUploadCover = slUploadCover;
    this.tvShortFilmContent = tvShortFilmContent;
    this.tvShortFilmDesc = tvShortFilmDesc;
    this.tvShortFilmDescNumber = tvShortFilmDescNumber;
    this.tvShortFilmLink = tvShortFilmLink;
    this.tvShortFilmTitle = tvShortFilmTitle;
    this.tvSubmit = tvSubmit;
    this.tvUploadCover = tvUploadCover;
    this.video = video;
  }

  @NonNull
  public static FragmentInspirationSubmitBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // Labeled block: any break jumps past the return to the error path, carrying in id the
    // identifier of the view that was not found.
    missingId: {
      // Lookup order here sets which ID is reported when several are missing: with both flSubmit
      // and video absent, the message names flSubmit.
      id = ViewIds.flSubmit;
      FrameLayout flSubmit = ViewBindings.findChildViewById(rootView, id);
      if (flSubmit == null) {
        break missingId;
      }

      id = ViewIds.ivUploadCoverAdd;
      AppCompatImageView ivUploadCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCoverAdd == null) {
        break missingId;
      }

      id = ViewIds.ivUploadCoverClose;
      AppCompatImageView ivUploadCoverClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadCoverClose == null) {
        break missingId;
      }

      id = ViewIds.llSubmit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = ViewIds.nsvSubmit;
      NestedScrollView nsvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (nsvSubmit == null) {
        break missingId;
      }

      id = ViewIds.slShortFilmDesc;
      ShadowLayout slShortFilmDesc = ViewBindings.findChildViewById(rootView, id);
      if (slShortFilmDesc == null) {
        break missingId;
      }

      id = ViewIds.slShortFilmLink;
      ShadowLayout slShortFilmLink = ViewBindings.findChildViewById(rootView, id);
      if (slShortFilmLink == null) {
        break missingId;
      }

      id = ViewIds.slShortFilmTitle;
      ShadowLayout slShortFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (slShortFilmTitle == null) {
        break missingId;
      }

      id = ViewIds.slUploadCover;
      ShadowLayout slUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (slUploadCover == null) {
        break missingId;
      }

      id = ViewIds.tvShortFilmContent;
      AppCompatTextView tvShortFilmContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShortFilmContent == null) {
        break missingId;
      }

      id = ViewIds.tvShortFilmDesc;
      AppCompatEditText tvShortFilmDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShortFilmDesc == null) {
        break missingId;
      }

      id = ViewIds.tvShortFilmDescNumber;
      AppCompatTextView tvShortFilmDescNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShortFilmDescNumber == null) {
        break missingId;
      }

      id = ViewIds.tvShortFilmLink;
      AppCompatEditText tvShortFilmLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShortFilmLink == null) {
        break missingId;
      }

      id = ViewIds.tvShortFilmTitle;
      AppCompatEditText tvShortFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShortFilmTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSubmit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ViewIds.tvUploadCover;
      AppCompatTextView tvUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCover == null) {
        break missingId;
      }

      // Last check; reaching the return below means all seventeen lookups succeeded.
      id = ViewIds.video;
      CustomVideoPlayer video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout assumes the layout's root is that type; a different root
      // fails here with ClassCastException, not with the missing-view message.
      return new FragmentInspirationSubmitBinding((FrameLayout) rootView, flSubmit, ivUploadCoverAdd,
          ivUploadCoverClose, llSubmit, nsvSubmit, slShortFilmDesc, slShortFilmLink, slShortFilmTitle,
          slUploadCover, tvShortFilmContent, tvShortFilmDesc, tvShortFilmDescNumber, tvShortFilmLink,
          tvShortFilmTitle, tvSubmit, tvUploadCover, video);
    }
    // getResourceName produces a package:type/name string, so the message names the missing view
    // rather than printing its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
