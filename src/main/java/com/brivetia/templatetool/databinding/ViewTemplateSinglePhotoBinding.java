/*
 * Wraps the single-photo template layout so callers get typed, non-null references to its nine
 * child views. Callers either use inflate, which adds the layout to a given parent and then binds
 * against that parent, or call bind on a view that already holds those children. bind either
 * returns a complete binding or throws naming the first id it could not find, so a returned
 * instance never holds a missing view.
 */
package com.brivetia.templatetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brivetia.templatetool.LayoutIds;
import com.brivetia.templatetool.ViewIds;

public final class ViewTemplateSinglePhotoBinding implements ViewBinding {
  /**
   * Handed out by getRoot; when the binding comes from inflate this is the parent passed in rather
   * than a view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardPhoto;

  @NonNull
  public final CardView cardTips;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final ShapeableImageView ivTipsImg;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so every instance comes from bind after each argument has been found.
   */
  private ViewTemplateSinglePhotoBinding(@NonNull View rootView, @NonNull CardView cardPhoto,
      @NonNull CardView cardTips, @NonNull ImageView ivMirror, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivReplace, @NonNull ShapeableImageView ivTipsImg,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvEmpty, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cardPhoto = cardPhoto;
    this.cardTips = cardTips;
    this.ivMirror = ivMirror;
    this.ivPhoto = ivPhoto;
    this.ivReplace = ivReplace;
    this.ivTipsImg = ivTipsImg;
    this.pbLoading = pbLoading;
    this.tvEmpty = tvEmpty;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateSinglePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the annotation alone does not stop a null argument, and this
    // class has no way to inflate without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater adds the inflated views to parent, so the lookups in
    // bind start from parent.
    inflater.inflate(LayoutIds.view_template_single_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTemplateSinglePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed;
    // lookups run in a fixed order, so when several views are missing only the first is reported,
    // for example cardPhoto ahead of card_tips.
    missingId: {
      id = ViewIds.cardPhoto;
      CardView cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = ViewIds.card_tips;
      CardView cardTips = ViewBindings.findChildViewById(rootView, id);
      if (cardTips == null) {
        break missingId;
      }

      id = ViewIds.ivMirror;
      ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = ViewIds.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = ViewIds.ivReplace;
      ImageView ivReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivReplace == null) {
        break missingId;
      }

      id = ViewIds.ivTipsImg;
      ShapeableImageView ivTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsImg == null) {
        break missingId;
      }

      id = ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ViewTemplateSinglePhotoBinding(rootView, cardPhoto, cardTips, ivMirror, ivPhoto,
          ivReplace, ivTipsImg, pbLoading, tvEmpty, tvTips);
    }
    // Reached only from a break above; getResourceName turns the recorded numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
