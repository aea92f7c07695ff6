/*
 * Binds the fragment_ucrop_photo_box layout, whose ConstraintLayout root holds a FrameLayout, a
 * back image, a ShadowLayout and two TextViews. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order. It then either builds the binding with all five references or
 * throws, naming the first id it could not find.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.setting.ViewIds;
import com.brivetia.setting.LayoutIds;

public final class FragmentUcropPhotoBoxBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the five public fields are child views of it, as found by
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShadowLayout slSave;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private FragmentUcropPhotoBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivBack,
      @NonNull ShadowLayout slSave, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.slSave = slSave;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUcropPhotoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUcropPhotoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the view itself if asked. This keeps
    // root as the layout root rather than parent, so bind searches the right tree. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_ucrop_photo_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order flContainer, ivBack, slSave, tvCancel, tvSave decides which id is reported.
   * If slSave and tvSave are both absent, the exception names slSave and tvSave is never searched.
   */
  @NonNull
  public static FragmentUcropPhotoBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.slSave;
      ShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root view throws
      // ClassCastException here even when all five children exist.
      return new FragmentUcropPhotoBoxBinding((ConstraintLayout) rootView, flContainer, ivBack,
          slSave, tvCancel, tvSave);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into the
    // qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
