/*
 * Inflates or wraps the snack bar layout and keeps its root, which must be a ConstraintLayout, for
 * getRoot. Both inflate overloads end in bind, which only checks for null and casts, because no
 * child views are looked up.
 */
package com.brivetia.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import resources.SnackBarLayoutIds;

/** ViewBinding implementation for the SnackBarLayout layout. */
public final class SnackBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and the view is not attached.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View view = inflater.inflate(SnackBarLayoutIds.snack_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SnackBarLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SnackBarLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SnackBarLayoutBinding((ConstraintLayout) rootView);
  }
}
