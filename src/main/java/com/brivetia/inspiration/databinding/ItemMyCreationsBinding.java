/*
 * Binds the item_my_creations layout: a ShadowLayout root with an icon, a RoundTextView status
 * label and a plain mask View. inflate creates the root and attaches it only on request. bind then
 * resolves the three children in order, icon, status and mask, and either returns a fully
 * populated binding or throws naming the first id not found.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.base.ui.weiget.round.RoundTextView;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class ItemMyCreationsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RoundTextView tvStatus;

  @NonNull
  public final View vMask;

  /**
   * Called only from bind once all three views have been found; the references are final
   * afterwards.
   */
  private ItemMyCreationsBinding(@NonNull ShadowLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull RoundTextView tvStatus, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvStatus = tvStatus;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCreationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCreationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the item's ShadowLayout; addView below
    // performs any requested attaching.
    View root = inflater.inflate(LayoutIds.item_my_creations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCreationsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The icon's id is iv_icon while the other ids here are camelCase; the field is still named
      // ivIcon.
      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tvStatus;
      RoundTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIds.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShadowLayout, matching getRoot's return type.
      return new ItemMyCreationsBinding((ShadowLayout) rootView, ivIcon, tvStatus, vMask);
    }
    // id still holds the failed lookup, so the message names iv_icon, tvStatus or vMask, whichever
    // was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
