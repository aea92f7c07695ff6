/*
 * Inflates or wraps the layout at LayoutIds.loading and keeps its FrameLayout root for getRoot. No
 * children are looked up, so any layout with that root type binds.
 */
package com.brivetia.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivetia.utils.LayoutIds;

/**
 * ViewBinding implementation for the Loading layout.
 */
public final class LoadingBinding implements ViewBinding {

  @NonNull
  public static LoadingBinding inflate(@NonNull final LayoutInflater inflater) {
    return LoadingBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Parent is passed only for layout params. It must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View view = inflater.inflate(LayoutIds.loading, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A null root fails above with a NullPointerException naming rootView; a root that is not a
    // FrameLayout fails here with ClassCastException.
    return new LoadingBinding((FrameLayout) rootView);
  }

  @NonNull
  private final FrameLayout rootView;

  private LoadingBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
