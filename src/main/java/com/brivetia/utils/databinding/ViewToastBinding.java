/*
 * Inflates or wraps the layout at LayoutIds.view_toast, whose root must be a ShadowLayout, and
 * exposes its single required child, an AppCompatTextView with the platform id
 * android.R.id.message. bind returns a binding only when that child is found; otherwise it throws
 * a NullPointerException naming the id.
 */
package com.brivetia.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.utils.LayoutIds;

/**
 * ViewBinding implementation for the ViewToast layout.
 */
public final class ViewToastBinding implements ViewBinding {

  @NonNull
  public static ViewToastBinding inflate(@NonNull final LayoutInflater inflater) {
    return ViewToastBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Parent supplies only layout params. It must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View view = inflater.inflate(LayoutIds.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull final View rootView) {
    int id;
    missingId:
    {
      // The child id comes from the platform android.R namespace, not from ViewIds, so the error
      // message names it as android:id/message.
      id = android.R.id.message;
      final AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message != null) {
        return new ViewToastBinding((ShadowLayout) rootView, message);
      }
      break missingId;
    }
    final String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }

  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView message;

  private ViewToastBinding(@NonNull final ShadowLayout rootView, @NonNull final AppCompatTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }
}
