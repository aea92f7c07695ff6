/*
 * Binds the template list item, whose ShadowLayout root holds two image views, a second
 * ShadowLayout and a name TextView. inflate gives bind the detached root. bind finds four children
 * by id, reuses the root itself as rootContainer, and throws on the first absent id.
 */
package com.brivetia.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.template.TemplateIds;
import com.brivetia.template.TemplateLayouts;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatImageView ivTemplateImage;

  @NonNull
  public final AppCompatImageView ivTemplateTag;

  /**
   * Same object as getRoot, because bind assigns the root rather than searching for it.
   */
  @NonNull
  public final ShadowLayout rootContainer;

  /**
   * Found by id below the root, so it is a separate view from rootContainer even though both are
   * ShadowLayouts.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets parent-derived layout params; attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(TemplateLayouts.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  private ItemTemplateBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatImageView ivTemplateImage, @NonNull AppCompatImageView ivTemplateTag,
      @NonNull ShadowLayout rootContainer, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvTemplateName) {
    this.rootView = rootView;
    this.ivTemplateImage = ivTemplateImage;
    this.ivTemplateTag = ivTemplateTag;
    this.rootContainer = rootContainer;
    this.shadowLayout = shadowLayout;
    this.tvTemplateName = tvTemplateName;
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id is stored before each lookup so a break leaves it at the view that was not found;
      // for example, if ivTemplateImage exists but ivTemplateTag does not, the error names
      // ivTemplateTag's resource.
      id = TemplateIds.ivTemplateImage;
      AppCompatImageView ivTemplateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateImage == null) {
        break missingId;
      }

      id = TemplateIds.ivTemplateTag;
      AppCompatImageView ivTemplateTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateTag == null) {
        break missingId;
      }

      // Casts unchecked, so a root that is not a ShadowLayout throws ClassCastException here,
      // before the shadowLayout and name lookups run.
      ShadowLayout rootContainer = (ShadowLayout) rootView;

      id = TemplateIds.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = TemplateIds.tvTemplateName;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      return new ItemTemplateBinding((ShadowLayout) rootView, ivTemplateImage, ivTemplateTag,
          rootContainer, shadowLayout, tvTemplateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
