/*
 * Binds the item_activity_banner layout to typed view fields. Both inflate overloads build the
 * tree and end in bind. bind finds each required view among the root's descendants and fails on
 * the first one that is absent. Only then does it build an instance holding the root and the three
 * views. Code that already has an inflated tree can call bind directly and gets the same checks.
 */
package com.brivetia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import resources.LayoutRes;
import resources.MainViewIds;

public final class ItemActivityBannerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivHomeImage;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvActivityContentTitle;

  @NonNull
  public static ItemActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params are made for that
    // container. Attaching is left to the next step, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutRes.item_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ItemActivityBannerBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivHomeImage, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvActivityContentTitle) {
    this.rootView = rootView;
    this.ivHomeImage = ivHomeImage;
    this.shadowLayout = shadowLayout;
    this.tvActivityContentTitle = tvActivityContentTitle;
  }

  /**
   * Checks run in field order and stop at the first miss. If the image is present but shadowLayout
   * is absent, the NullPointerException names shadowLayout's resource and the title is never
   * searched.
   */
  @NonNull
  public static ItemActivityBannerBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    id = MainViewIds.ivHomeImage;
    AppCompatImageView ivHomeImage = ViewBindings.findChildViewById(rootView, id);
    if (ivHomeImage == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MainViewIds.shadowLayout;
    ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
    if (shadowLayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MainViewIds.tvActivityContentTitle;
    TextView tvActivityContentTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvActivityContentTitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemActivityBannerBinding((NestedScrollView) rootView, ivHomeImage, shadowLayout,
        tvActivityContentTitle);
  }
}
