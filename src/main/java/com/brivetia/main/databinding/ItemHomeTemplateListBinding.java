/*
 * Binds the item_home_template_list layout, whose root is a ShadowLayout, to typed fields for its
 * image, tag image, inner shadow layout and title. Inflation always goes through bind, which
 * checks the four views in a fixed order and throws on the first one missing. The private
 * constructor is reached only after every check has passed.
 */
package com.brivetia.main.databinding;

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

import resources.LayoutRes;
import resources.MainViewIds;

public final class ItemHomeTemplateListBinding implements ViewBinding {
  /**
   * The root and the shadowLayout field are both ShadowLayouts but separate objects.
   * findChildViewById only searches below the root, so the field is always a descendant.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatImageView ivHomeTemplateImage;

  @NonNull
  public final AppCompatImageView ivHomeTemplateTag;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvHomeTemplateTitle;

  @NonNull
  public static ItemHomeTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. When asked, the root is attached in
    // the next step, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.item_home_template_list, parent, false);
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

  private ItemHomeTemplateListBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatImageView ivHomeTemplateImage,
      @NonNull AppCompatImageView ivHomeTemplateTag, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvHomeTemplateTitle) {
    this.rootView = rootView;
    this.ivHomeTemplateImage = ivHomeTemplateImage;
    this.ivHomeTemplateTag = ivHomeTemplateTag;
    this.shadowLayout = shadowLayout;
    this.tvHomeTemplateTitle = tvHomeTemplateTitle;
  }

  /**
   * Each miss ends the method with a NullPointerException whose message carries the resource name
   * from getResourceName. For example, the message holds the tag image's name when the main image
   * is found but the tag is not.
   */
  @NonNull
  public static ItemHomeTemplateListBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    id = MainViewIds.ivHomeTemplateImage;
    AppCompatImageView ivHomeTemplateImage = ViewBindings.findChildViewById(rootView, id);
    if (ivHomeTemplateImage == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MainViewIds.ivHomeTemplateTag;
    AppCompatImageView ivHomeTemplateTag = ViewBindings.findChildViewById(rootView, id);
    if (ivHomeTemplateTag == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MainViewIds.shadowLayout;
    ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
    if (shadowLayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MainViewIds.tvHomeTemplateTitle;
    TextView tvHomeTemplateTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvHomeTemplateTitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs only after all four lookups succeed. A root that is not a ShadowLayout still fails here
    // with ClassCastException.
    return new ItemHomeTemplateListBinding((ShadowLayout) rootView, ivHomeTemplateImage,
        ivHomeTemplateTag, shadowLayout, tvHomeTemplateTitle);
  }
}
