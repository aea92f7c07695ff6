/*
 * Inflates or wraps the layout at LayoutIds.retry and exposes its LinearLayout root with a Button,
 * an ImageView and a TextView found by their ViewIds ids. bind requires all three. A missing one
 * stops it before construction and raises a NullPointerException naming that view's resource id,
 * so the public final fields are never null.
 */
package com.brivetia.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.utils.LayoutIds;
import com.brivetia.utils.ViewIds;

/**
 * ViewBinding implementation for the Retry layout.
 */
public final class RetryBinding implements ViewBinding {

  @NonNull
  public static RetryBinding inflate(@NonNull final LayoutInflater inflater) {
    return RetryBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static RetryBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Parent supplies only layout params here. It must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View view = inflater.inflate(LayoutIds.retry, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RetryBinding bind(@NonNull final View rootView) {
    int id;
    missingId:
    {
      id = ViewIds.retry_button;
      final Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton != null) {
        id = ViewIds.retry_image;
        final ImageView retryImage = ViewBindings.findChildViewById(rootView, id);
        if (retryImage != null) {
          id = ViewIds.retry_message;
          final TextView retryMessage = ViewBindings.findChildViewById(rootView, id);
          if (retryMessage != null) {
            // ClassCastException is thrown here if the root is not a LinearLayout.
            return new RetryBinding((LinearLayout) rootView, retryButton, retryImage, retryMessage);
          }
        }
      }
      break missingId;
    }
    final String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView retryImage;

  @NonNull
  public final TextView retryMessage;

  private RetryBinding(
      @NonNull final LinearLayout rootView,
      @NonNull final Button retryButton,
      @NonNull final ImageView retryImage,
      @NonNull final TextView retryMessage) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.retryImage = retryImage;
    this.retryMessage = retryMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
